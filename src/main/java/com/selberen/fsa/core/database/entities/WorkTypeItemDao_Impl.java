/*
 * Maps WorkTypeItem entities to and from rows of the WorkTypeItem SQLite table through Room.
 * Writes use three statement adapters built once in the constructor: an insert-or-replace, a
 * delete keyed by id and an update keyed by id. Each adapter binds fields in the same column order
 * as its SQL text, and the blocking write methods run each one inside its own transaction. Reads
 * turn cursor rows back into entities: the fixed-column queries look up every column strictly and
 * fail when one is missing, while caller-supplied raw queries go through a lenient converter that
 * fills absent columns with defaults. Durations and timestamps pass through the two shared
 * converter instances as text, booleans are stored as 1 or 0, and both enum types are stored by
 * constant name through private switch helpers that work in both directions.
 */
package com.selberen.fsa.core.database.entities;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selberen.fsa.core.database.util.DurationConverter;
import com.selberen.fsa.core.database.util.OffsetDateTimeConverter;
import com.selberen.fsa.core.database.util.RestState;
import com.selberen.fsa.core.database.util.WorkTypeItemType;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * All fields are final and set in the constructor, so the adapters and converters built here are
 * reused by every call on this instance rather than created per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkTypeItemDao_Impl extends WorkTypeItemDao {
  // Database that every statement, transaction and cursor in this class runs against.
  private final RoomDatabase __db;

  // Insert-or-replace statement wrapper that binds all twenty columns of one entity per execution.
  private final EntityInsertionAdapter<WorkTypeItem> __insertionAdapterOfWorkTypeItem;

  // Shared by the insert and update binders and by every read path, so writes and reads must agree
  // on its text form or stored durations will not load back.
  private final DurationConverter __durationConverter = new DurationConverter();

  // Shared in the same way for the created, modified and deleted timestamps, so the written text
  // must stay parseable by the reading side.
  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  // Deletes by primary key only; no other field of the passed entity is read.
  private final EntityDeletionOrUpdateAdapter<WorkTypeItem> __deletionAdapterOfWorkTypeItem;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<WorkTypeItem> __updateAdapterOfWorkTypeItem;

  // Builds the three statement adapters against the given database; none of them touch the
  // database until a DAO method runs them.
  public WorkTypeItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkTypeItem = new EntityInsertionAdapter<WorkTypeItem>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes SQLite delete a row that clashes on a unique or primary key and
        // insert this one in its place, so re-inserting an entity with an existing id overwrites
        // that row instead of failing. nullif(?, 0) turns a bound id of 0 into NULL: id 0 is
        // inserted as NULL while id 42 stays 42.
        return "INSERT OR REPLACE INTO `WorkTypeItem` (`workRequestId`,`name`,`description`,`duration`,`quantity`,`unitPrice`,`totalPrice`,`isTaxable`,`actualDuration`,`actualQuantity`,`actualTotalPrice`,`type`,`workTypeId`,`id`,`serverId`,`restState`,`dateCreated`,`dateModified`,`isDeleted`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WorkTypeItem value) {
        // Placeholders are 1-based and follow the column list in the SQL; adding a column means
        // adding it to the SQL and shifting every later index in step.
        stmt.bindLong(1, value.getWorkRequestId());
        // Name and description are bound without a null check, unlike the optional columns below.
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getDescription());
        // The converter may yield null for a missing duration, which is stored as SQL NULL instead
        // of text.
        final String _tmp = __durationConverter.durationToString(value.getDuration());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getQuantity());
        stmt.bindDouble(6, value.getUnitPrice());
        stmt.bindDouble(7, value.getTotalPrice());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers treat any nonzero value as true.
        final int _tmp_1 = value.isTaxable() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final String _tmp_2 = __durationConverter.durationToString(value.getActualDuration());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // Boxed optional values are stored as NULL when absent, so readers can tell an unset
        // actual quantity from a quantity of 0.
        if (value.getActualQuantity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getActualQuantity());
        }
        if (value.getActualTotalPrice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getActualTotalPrice());
        }
        // The type is optional: null becomes SQL NULL, otherwise the constant's name is stored.
        if (value.getType() == null) {
          stmt.bindNull(12);
        } else {
          final String _tmp_3 = __WorkTypeItemType_enumToString(value.getType());
          stmt.bindString(12, _tmp_3);
        }
        if (value.getWorkTypeId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getWorkTypeId());
        }
        // This value reaches the nullif in the SQL, so an id of 0 is stored as NULL there.
        stmt.bindLong(14, value.getId());
        stmt.bindLong(15, value.getServerId());
        // Rest state has no null branch; the switch in the helper throws a NullPointerException
        // when given null, so every entity must carry a rest state before it is written.
        final String _tmp_4 = __RestState_enumToString(value.getRestState());
        stmt.bindString(16, _tmp_4);
        // Each timestamp goes through the shared converter and a null result is stored as NULL,
        // although the readers reject NULL for the created and modified dates.
        final String _tmp_5 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        final String _tmp_6 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        // Stored as 1 or 0; the work-request query below keeps only rows where this column is 0.
        final int _tmp_7 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(19, _tmp_7);
        final String _tmp_8 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_8 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_8);
        }
      }
    };
    // Delete adapter whose statement binds one value, the entity's id.
    this.__deletionAdapterOfWorkTypeItem = new EntityDeletionOrUpdateAdapter<WorkTypeItem>(__db) {
      @Override
      protected String createQuery() {
        // Matches at most the single row with this id; when no row has that id nothing is removed
        // and no error is raised.
        return "DELETE FROM `WorkTypeItem` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WorkTypeItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWorkTypeItem = new EntityDeletionOrUpdateAdapter<WorkTypeItem>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its changes on a constraint clash, so the
        // error reaches the caller instead of replacing another row. The id appears in both SET
        // and WHERE: slot 14 rewrites it and slot 21 finds the row, and both come from the same
        // getter, so the key itself does not change.
        return "UPDATE OR ABORT `WorkTypeItem` SET `workRequestId` = ?,`name` = ?,`description` = ?,`duration` = ?,`quantity` = ?,`unitPrice` = ?,`totalPrice` = ?,`isTaxable` = ?,`actualDuration` = ?,`actualQuantity` = ?,`actualTotalPrice` = ?,`type` = ?,`workTypeId` = ?,`id` = ?,`serverId` = ?,`restState` = ?,`dateCreated` = ?,`dateModified` = ?,`isDeleted` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WorkTypeItem value) {
        // Slots 1 to 20 use the same order and null handling as the insert binder; a change to one
        // binder must be copied to the other.
        stmt.bindLong(1, value.getWorkRequestId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getDescription());
        final String _tmp = __durationConverter.durationToString(value.getDuration());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getQuantity());
        stmt.bindDouble(6, value.getUnitPrice());
        stmt.bindDouble(7, value.getTotalPrice());
        final int _tmp_1 = value.isTaxable() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final String _tmp_2 = __durationConverter.durationToString(value.getActualDuration());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getActualQuantity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getActualQuantity());
        }
        if (value.getActualTotalPrice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getActualTotalPrice());
        }
        if (value.getType() == null) {
          stmt.bindNull(12);
        } else {
          final String _tmp_3 = __WorkTypeItemType_enumToString(value.getType());
          stmt.bindString(12, _tmp_3);
        }
        if (value.getWorkTypeId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getWorkTypeId());
        }
        stmt.bindLong(14, value.getId());
        stmt.bindLong(15, value.getServerId());
        final String _tmp_4 = __RestState_enumToString(value.getRestState());
        stmt.bindString(16, _tmp_4);
        final String _tmp_5 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        final String _tmp_6 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        final int _tmp_7 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(19, _tmp_7);
        final String _tmp_8 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_8 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_8);
        }
        // Slot 21 feeds the WHERE clause; an entity whose id matches no row updates nothing and
        // raises no error.
        stmt.bindLong(21, value.getId());
      }
    };
  }

  // Runs the single-row insert in its own transaction: setTransactionSuccessful is reached only
  // when the insert returns normally, so a throw leaves endTransaction to roll the work back.
  @Override
  public void insert(final WorkTypeItem item) {
    // Refuses to run this blocking write from inside a suspending Room transaction; the same guard
    // opens every blocking method here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkTypeItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all items in one transaction, so either every row is written or, if any row throws,
  // none are; an empty list commits nothing.
  @Override
  public void insert(final List<? extends WorkTypeItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkTypeItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as the single insert, but returns the rowid SQLite reports for the
  // row just written.
  @Override
  public long insertAndGetId(final WorkTypeItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWorkTypeItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      // The return sits inside try, so the finally still ends the transaction, already marked
      // successful, before the value reaches the caller.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose id matches the entity, inside its own transaction.
  @Override
  public void delete(final WorkTypeItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the affected row count, which is dropped here, so callers cannot tell
      // whether a row existed.
      __deletionAdapterOfWorkTypeItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row with every field of the entity, inside its own transaction.
  @Override
  public void update(final WorkTypeItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkTypeItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a Flow that re-runs the query and emits a fresh list each time Room reports a change
  // to the WorkTypeItem table; soft-deleted rows, those with isDeleted not 0, are left out.
  @Override
  public Flow<List<WorkTypeItem>> getAllByWorkRequestId(final long workRequestId) {
    final String _sql = "SELECT * FROM WorkTypeItem WHERE workRequestId = ? AND isDeleted = 0";
    // The statement is bound once here and reused for every emission, so it is released only when
    // the callable is finalized, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workRequestId);
    // false means the read is not wrapped in a transaction; WorkTypeItem is the only table
    // observed, so changes to other tables trigger no new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"WorkTypeItem"}, new Callable<List<WorkTypeItem>>() {
      @Override
      @NonNull
      public List<WorkTypeItem> call() throws Exception {
        // Each run opens a fresh cursor; the finally below closes it whether mapping succeeds or
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, and getColumnIndexOrThrow fails fast if
          // the result lacks any expected column.
          final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
          final int _cursorIndexOfActualDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "actualDuration");
          final int _cursorIndexOfActualQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "actualQuantity");
          final int _cursorIndexOfActualTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalPrice");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWorkTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workTypeId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          // Sized from the row count; an empty result yields an empty list, not null.
          final List<WorkTypeItem> _result = new ArrayList<WorkTypeItem>(_cursor.getCount());
          // Rows come back in whatever order SQLite returns them, since the query has no ORDER BY.
          while (_cursor.moveToNext()) {
            final WorkTypeItem _item;
            final long _tmpWorkRequestId;
            _tmpWorkRequestId = _cursor.getLong(_cursorIndexOfWorkRequestId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Duration _tmpDuration;
            final String _tmp;
            // A NULL duration column is handed to the converter as null rather than read as text.
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDuration);
            }
            _tmpDuration = __durationConverter.stringToDuration(_tmp);
            final long _tmpQuantity;
            _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
            final double _tmpUnitPrice;
            _tmpUnitPrice = _cursor.getDouble(_cursorIndexOfUnitPrice);
            final double _tmpTotalPrice;
            _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
            final boolean _tmpIsTaxable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaxable);
            // Any nonzero stored value counts as true: 1 or 2 both give true, and 0 gives false.
            _tmpIsTaxable = _tmp_1 != 0;
            final Duration _tmpActualDuration;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfActualDuration)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfActualDuration);
            }
            _tmpActualDuration = __durationConverter.stringToDuration(_tmp_2);
            final Long _tmpActualQuantity;
            // Nullable numeric columns are checked before reading, because reading a NULL through
            // the primitive getter would not yield null.
            if (_cursor.isNull(_cursorIndexOfActualQuantity)) {
              _tmpActualQuantity = null;
            } else {
              _tmpActualQuantity = _cursor.getLong(_cursorIndexOfActualQuantity);
            }
            final Double _tmpActualTotalPrice;
            if (_cursor.isNull(_cursorIndexOfActualTotalPrice)) {
              _tmpActualTotalPrice = null;
            } else {
              _tmpActualTotalPrice = _cursor.getDouble(_cursorIndexOfActualTotalPrice);
            }
            final WorkTypeItemType _tmpType;
            // A stored name other than SERVICE or INVENTORY makes the helper throw, which fails
            // this emission.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = __WorkTypeItemType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            }
            final Long _tmpWorkTypeId;
            if (_cursor.isNull(_cursorIndexOfWorkTypeId)) {
              _tmpWorkTypeId = null;
            } else {
              _tmpWorkTypeId = _cursor.getLong(_cursorIndexOfWorkTypeId);
            }
            // The constructor takes only the first thirteen columns; the key, sync and audit
            // fields are set through setters afterwards.
            _item = new WorkTypeItem(_tmpWorkRequestId,_tmpName,_tmpDescription,_tmpDuration,_tmpQuantity,_tmpUnitPrice,_tmpTotalPrice,_tmpIsTaxable,_tmpActualDuration,_tmpActualQuantity,_tmpActualTotalPrice,_tmpType,_tmpWorkTypeId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            _item.setServerId(_tmpServerId);
            final RestState _tmpRestState;
            // Read without a NULL check, so a NULL rest state column makes the switch in the
            // helper throw.
            _tmpRestState = __RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState));
            _item.setRestState(_tmpRestState);
            final OffsetDateTime _tmpDateCreated;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDateCreated);
            }
            final OffsetDateTime _tmp_4 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
            // Created and modified dates must be non-null: a NULL column, or text the converter
            // maps to null, throws IllegalStateException and fails the whole run.
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _tmpDateCreated = _tmp_4;
            }
            _item.setDateCreated(_tmpDateCreated);
            final OffsetDateTime _tmpDateModified;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDateModified);
            }
            final OffsetDateTime _tmp_6 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _tmpDateModified = _tmp_6;
            }
            _item.setDateModified(_tmpDateModified);
            final boolean _tmpIsDeleted;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_7 != 0;
            _item.setDeleted(_tmpIsDeleted);
            final OffsetDateTime _tmpDateDeleted;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDateDeleted);
            }
            // The deletion date alone may be null, so no check follows this conversion.
            _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_8);
            _item.setDateDeleted(_tmpDateDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement only when the callable is garbage collected, because the
      // Flow may run the query again at any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one row by id without filtering soft-deleted rows, so a row with isDeleted set is
  // still returned.
  @Override
  public WorkTypeItem getWithId(final long id) {
    final String _sql = "SELECT * FROM WorkTypeItem WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, and false means no transaction is opened for the
    // read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
      final int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
      final int _cursorIndexOfActualDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "actualDuration");
      final int _cursorIndexOfActualQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "actualQuantity");
      final int _cursorIndexOfActualTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalPrice");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWorkTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workTypeId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final WorkTypeItem _result;
      // Only the first row is mapped; when no row has this id the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpWorkRequestId;
        _tmpWorkRequestId = _cursor.getLong(_cursorIndexOfWorkRequestId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Duration _tmpDuration;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDuration);
        }
        _tmpDuration = __durationConverter.stringToDuration(_tmp);
        final long _tmpQuantity;
        _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
        final double _tmpUnitPrice;
        _tmpUnitPrice = _cursor.getDouble(_cursorIndexOfUnitPrice);
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        final boolean _tmpIsTaxable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaxable);
        _tmpIsTaxable = _tmp_1 != 0;
        final Duration _tmpActualDuration;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfActualDuration)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfActualDuration);
        }
        _tmpActualDuration = __durationConverter.stringToDuration(_tmp_2);
        final Long _tmpActualQuantity;
        if (_cursor.isNull(_cursorIndexOfActualQuantity)) {
          _tmpActualQuantity = null;
        } else {
          _tmpActualQuantity = _cursor.getLong(_cursorIndexOfActualQuantity);
        }
        final Double _tmpActualTotalPrice;
        if (_cursor.isNull(_cursorIndexOfActualTotalPrice)) {
          _tmpActualTotalPrice = null;
        } else {
          _tmpActualTotalPrice = _cursor.getDouble(_cursorIndexOfActualTotalPrice);
        }
        final WorkTypeItemType _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = __WorkTypeItemType_stringToEnum(_cursor.getString(_cursorIndexOfType));
        }
        final Long _tmpWorkTypeId;
        if (_cursor.isNull(_cursorIndexOfWorkTypeId)) {
          _tmpWorkTypeId = null;
        } else {
          _tmpWorkTypeId = _cursor.getLong(_cursorIndexOfWorkTypeId);
        }
        // Same mapping as the Flow query above; a change to one must be mirrored in the other and
        // in the lenient converter.
        _result = new WorkTypeItem(_tmpWorkRequestId,_tmpName,_tmpDescription,_tmpDuration,_tmpQuantity,_tmpUnitPrice,_tmpTotalPrice,_tmpIsTaxable,_tmpActualDuration,_tmpActualQuantity,_tmpActualTotalPrice,_tmpType,_tmpWorkTypeId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        _result.setServerId(_tmpServerId);
        final RestState _tmpRestState;
        _tmpRestState = __RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState));
        _result.setRestState(_tmpRestState);
        final OffsetDateTime _tmpDateCreated;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDateCreated);
        }
        // A NULL created date throws here even though the row itself was found.
        final OffsetDateTime _tmp_4 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
        if (_tmp_4 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _tmpDateCreated = _tmp_4;
        }
        _result.setDateCreated(_tmpDateCreated);
        final OffsetDateTime _tmpDateModified;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDateModified);
        }
        final OffsetDateTime _tmp_6 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_5);
        if (_tmp_6 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _tmpDateModified = _tmp_6;
        }
        _result.setDateModified(_tmpDateModified);
        final boolean _tmpIsDeleted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_7 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final OffsetDateTime _tmpDateDeleted;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDateDeleted);
        }
        _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_8);
        _result.setDateDeleted(_tmpDateDeleted);
      } else {
        // No row for this id, so the caller receives null.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement both happen in finally, so a mapping
      // exception leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending read for a caller-built query: Room runs the callable through its coroutine support
  // and resumes the continuation with the list. The query's columns are not known in advance, so
  // each row goes through the lenient converter.
  @Override
  protected Object getAll(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends WorkTypeItem>> arg1) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WorkTypeItem>>() {
      @Override
      @NonNull
      public List<WorkTypeItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<WorkTypeItem> _result = new ArrayList<WorkTypeItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorkTypeItem _item;
            // Unlike the fixed queries, this path accepts any projection: absent columns fall back
            // to defaults instead of throwing.
            _item = __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesWorkTypeItem(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, arg1);
  }

  // Runs the caller's query synchronously, with no transaction, and returns the integer in the
  // first column of the first row, or 0 when the query yields no rows; a single row holding 3
  // gives 3.
  @Override
  protected int deleteAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // Only the first row and first column are read; any further rows or columns are ignored.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Returns no converter classes, since both converters are created directly as fields of this
  // class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Stores each constant by its exact name, so stored rows depend on these strings; renaming a
  // constant leaves rows written under the old name unreadable by the reverse helper.
  private String __WorkTypeItemType_enumToString(@NonNull final WorkTypeItemType _value) {
    switch (_value) {
      case SERVICE: return "SERVICE";
      case INVENTORY: return "INVENTORY";
      // Reached only by a constant that exists in the enum but has no case here.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Same name-based mapping for rest state; each value written here must have a matching case in
  // the reverse helper.
  private String __RestState_enumToString(@NonNull final RestState _value) {
    switch (_value) {
      case Dirty: return "Dirty";
      case Delete: return "Delete";
      case None: return "None";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse of the enum-to-string helper; matching is exact and case-sensitive, so "service"
  // throws rather than mapping to SERVICE.
  private WorkTypeItemType __WorkTypeItemType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "SERVICE": return WorkTypeItemType.SERVICE;
      case "INVENTORY": return WorkTypeItemType.INVENTORY;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Called without a null check by every reader, so a null argument makes the string switch throw
  // a NullPointerException.
  private RestState __RestState_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Dirty": return RestState.Dirty;
      case "Delete": return RestState.Delete;
      case "None": return RestState.None;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Maps the cursor's current row leniently: getColumnIndex yields -1 for a column the query did
  // not select, and each such column takes a default instead of failing. For example, a row from
  // SELECT id, name FROM WorkTypeItem gives workRequestId 0, quantity 0, both prices 0.0,
  // isTaxable false and null optional fields, while id and name are read from the row.
  private WorkTypeItem __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesWorkTypeItem(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndex(cursor, "workRequestId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(cursor, "duration");
    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(cursor, "quantity");
    final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndex(cursor, "unitPrice");
    final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndex(cursor, "totalPrice");
    final int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndex(cursor, "isTaxable");
    final int _cursorIndexOfActualDuration = CursorUtil.getColumnIndex(cursor, "actualDuration");
    final int _cursorIndexOfActualQuantity = CursorUtil.getColumnIndex(cursor, "actualQuantity");
    final int _cursorIndexOfActualTotalPrice = CursorUtil.getColumnIndex(cursor, "actualTotalPrice");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfWorkTypeId = CursorUtil.getColumnIndex(cursor, "workTypeId");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndex(cursor, "serverId");
    final int _cursorIndexOfRestState = CursorUtil.getColumnIndex(cursor, "restState");
    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndex(cursor, "dateCreated");
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(cursor, "dateModified");
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(cursor, "isDeleted");
    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndex(cursor, "dateDeleted");
    final WorkTypeItem _item;
    final long _tmpWorkRequestId;
    // -1 means the column is absent from the projection; primitives fall back to 0 or false,
    // objects to null.
    if (_cursorIndexOfWorkRequestId == -1) {
      _tmpWorkRequestId = 0;
    } else {
      _tmpWorkRequestId = cursor.getLong(_cursorIndexOfWorkRequestId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      // A missing name column passes null to the constructor, unlike the strict readers, which
      // always read it from the row.
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final Duration _tmpDuration;
    // Absence is checked first, then SQL NULL, so both cases give a null duration.
    if (_cursorIndexOfDuration == -1) {
      _tmpDuration = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfDuration)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfDuration);
      }
      _tmpDuration = __durationConverter.stringToDuration(_tmp);
    }
    final long _tmpQuantity;
    if (_cursorIndexOfQuantity == -1) {
      _tmpQuantity = 0;
    } else {
      _tmpQuantity = cursor.getLong(_cursorIndexOfQuantity);
    }
    final double _tmpUnitPrice;
    if (_cursorIndexOfUnitPrice == -1) {
      _tmpUnitPrice = 0.0;
    } else {
      _tmpUnitPrice = cursor.getDouble(_cursorIndexOfUnitPrice);
    }
    final double _tmpTotalPrice;
    if (_cursorIndexOfTotalPrice == -1) {
      _tmpTotalPrice = 0;
    } else {
      _tmpTotalPrice = cursor.getDouble(_cursorIndexOfTotalPrice);
    }
    final boolean _tmpIsTaxable;
    if (_cursorIndexOfIsTaxable == -1) {
      _tmpIsTaxable = false;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfIsTaxable);
      _tmpIsTaxable = _tmp_1 != 0;
    }
    final Duration _tmpActualDuration;
    if (_cursorIndexOfActualDuration == -1) {
      _tmpActualDuration = null;
    } else {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfActualDuration)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfActualDuration);
      }
      _tmpActualDuration = __durationConverter.stringToDuration(_tmp_2);
    }
    final Long _tmpActualQuantity;
    // A column that is present may still hold NULL, which is kept as null rather than read as 0.
    if (_cursorIndexOfActualQuantity == -1) {
      _tmpActualQuantity = null;
    } else {
      if (cursor.isNull(_cursorIndexOfActualQuantity)) {
        _tmpActualQuantity = null;
      } else {
        _tmpActualQuantity = cursor.getLong(_cursorIndexOfActualQuantity);
      }
    }
    final Double _tmpActualTotalPrice;
    if (_cursorIndexOfActualTotalPrice == -1) {
      _tmpActualTotalPrice = null;
    } else {
      if (cursor.isNull(_cursorIndexOfActualTotalPrice)) {
        _tmpActualTotalPrice = null;
      } else {
        _tmpActualTotalPrice = cursor.getDouble(_cursorIndexOfActualTotalPrice);
      }
    }
    final WorkTypeItemType _tmpType;
    if (_cursorIndexOfType == -1) {
      _tmpType = null;
    } else {
      if (cursor.isNull(_cursorIndexOfType)) {
        _tmpType = null;
      } else {
        _tmpType = __WorkTypeItemType_stringToEnum(cursor.getString(_cursorIndexOfType));
      }
    }
    final Long _tmpWorkTypeId;
    if (_cursorIndexOfWorkTypeId == -1) {
      _tmpWorkTypeId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfWorkTypeId)) {
        _tmpWorkTypeId = null;
      } else {
        _tmpWorkTypeId = cursor.getLong(_cursorIndexOfWorkTypeId);
      }
    }
    // Built the same way as in the strict readers; only the source of each argument differs.
    _item = new WorkTypeItem(_tmpWorkRequestId,_tmpName,_tmpDescription,_tmpDuration,_tmpQuantity,_tmpUnitPrice,_tmpTotalPrice,_tmpIsTaxable,_tmpActualDuration,_tmpActualQuantity,_tmpActualTotalPrice,_tmpType,_tmpWorkTypeId);
    // For the setter-backed fields, an absent column skips the setter entirely, so the entity
    // keeps whatever value its constructor gave that field.
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfServerId != -1) {
      final long _tmpServerId;
      _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
      _item.setServerId(_tmpServerId);
    }
    // Once selected, the rest state column must hold a known name; NULL or unknown text throws.
    if (_cursorIndexOfRestState != -1) {
      final RestState _tmpRestState;
      _tmpRestState = __RestState_stringToEnum(cursor.getString(_cursorIndexOfRestState));
      _item.setRestState(_tmpRestState);
    }
    // An absent created date leaves the field untouched, but a selected column that is NULL still
    // throws, as in the strict readers.
    if (_cursorIndexOfDateCreated != -1) {
      final OffsetDateTime _tmpDateCreated;
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfDateCreated)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfDateCreated);
      }
      final OffsetDateTime _tmp_4 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
      if (_tmp_4 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _tmpDateCreated = _tmp_4;
      }
      _item.setDateCreated(_tmpDateCreated);
    }
    if (_cursorIndexOfDateModified != -1) {
      final OffsetDateTime _tmpDateModified;
      final String _tmp_5;
      if (cursor.isNull(_cursorIndexOfDateModified)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfDateModified);
      }
      final OffsetDateTime _tmp_6 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_5);
      if (_tmp_6 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _tmpDateModified = _tmp_6;
      }
      _item.setDateModified(_tmpDateModified);
    }
    if (_cursorIndexOfIsDeleted != -1) {
      final boolean _tmpIsDeleted;
      final int _tmp_7;
      _tmp_7 = cursor.getInt(_cursorIndexOfIsDeleted);
      _tmpIsDeleted = _tmp_7 != 0;
      _item.setDeleted(_tmpIsDeleted);
    }
    // The deletion date is the only timestamp allowed to convert to null.
    if (_cursorIndexOfDateDeleted != -1) {
      final OffsetDateTime _tmpDateDeleted;
      final String _tmp_8;
      if (cursor.isNull(_cursorIndexOfDateDeleted)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = cursor.getString(_cursorIndexOfDateDeleted);
      }
      _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_8);
      _item.setDateDeleted(_tmpDateDeleted);
    }
    // Returns a new entity per call without moving the cursor; the caller's loop advances it.
    return _item;
  }
}
