/*
 * Maps WorkType objects to and from rows of the WorkType table through SQLite statements and
 * cursors. Three write adapters, one each for insert, delete and update, each bind an entity into
 * a fixed parameter order, and every public write runs inside a transaction opened on the shared
 * database. Reads come back in two ways: a Flow that re-runs a full-table query whenever the table
 * changes, and suspend or blocking calls that take a caller-supplied query. Enum and time fields
 * are stored as text, with private switch helpers and two converter instances translating in both
 * directions.
 */
package com.selberen.fsa.core.database.entities;

import android.database.Cursor;
import android.os.CancellationSignal;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the WorkTypeDao contract on a single RoomDatabase passed to the constructor; the
 * adapters and converters created there are reused for every call, so instances hold no per-call
 * state apart from the pooled Flow statement.
 */
@SuppressWarnings("unchecked")
public final class WorkTypeDao_Impl extends WorkTypeDao {
  /**
   * Shared by every adapter and query below; each write method opens and closes its own
   * transaction on it.
   */
  private final RoomDatabase db;

  /**
   * Backed by INSERT OR REPLACE, so a row that clashes with an existing key is replaced rather
   * than causing an error.
   */
  private final EntityInsertionAdapter<WorkType> insertionAdapterOfWorkType;

  /**
   * Deletes by primary key only; the other fields of the entity passed in play no part.
   */
  private final EntityDeletionOrUpdateAdapter<WorkType> deletionAdapterOfWorkType;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<WorkType> updateAdapterOfWorkType;

  /**
   * One converter instance serves both the bind paths and the cursor paths, so a Duration written
   * here is read back by the same object.
   */
  private final DurationConverter durationConverter = new DurationConverter();

  /**
   * Used for dateCreated, dateModified and dateDeleted in both directions.
   */
  private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();

  public WorkTypeDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfWorkType = new EntityInsertionAdapter<WorkType>(db) {
      @Override
      protected String createQuery() {
        // Parameter 12 goes through nullif(?, 0), so an entity whose id is still 0 binds NULL for
        // id and leaves the key for the table to assign; an id of 7 is stored as 7 and replaces
        // any row already holding 7.
        return "INSERT OR REPLACE INTO `WorkType` (`clientId`,`name`,`description`,`price`,`estimatedDuration`,`type`,`sku`,`cost`,`isTaxable`,`quantityOnHand`,`quickbooksId`,`id`,`serverId`,`restState`,`dateCreated`,`dateModified`,`isDeleted`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final WorkType entity) {
        statement.bindLong(1, entity.getClientId());
        // The name is bound without a null check, so callers must supply a non-null name.
        statement.bindString(2, entity.getName());
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        statement.bindDouble(4, entity.getPrice());
        // The converter may return null, for example for a missing duration, and that case is
        // stored as SQL NULL.
        final String _tmp = durationConverter.durationToString(entity.getEstimatedDuration());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          // Stored as the constant's name text, which stringToWorkTypeItemType parses back when
          // the row is read.
          statement.bindString(6, workTypeItemTypeToString(entity.getType()));
        }
        if (entity.getSku() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSku());
        }
        if (entity.getCost() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getCost());
        }
        // Keeps three states: null becomes NULL, true becomes 1, false becomes 0.
        final Integer _tmp_1 = entity.isTaxable() == null ? null : (entity.isTaxable() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        if (entity.getQuantityOnHand() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getQuantityOnHand());
        }
        if (entity.getQuickbooksId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getQuickbooksId());
        }
        // The raw id is bound here; the nullif in the SQL is what turns 0 into NULL.
        statement.bindLong(12, entity.getId());
        statement.bindLong(13, entity.getServerId());
        // restState has no null branch; a null value makes the switch in restStateToString throw a
        // NullPointerException.
        statement.bindString(14, restStateToString(entity.getRestState()));
        // Dates are written as converter text; a null date binds NULL, but the read paths later
        // reject NULL for dateCreated and dateModified.
        final String _tmp_2 = offsetDateTimeConverter.offsetDateTimeToString(entity.getDateCreated());
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_2);
        }
        final String _tmp_3 = offsetDateTimeConverter.offsetDateTimeToString(entity.getDateModified());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_3);
        }
        // isDeleted is a primitive flag, so this column always receives 0 or 1, never NULL.
        final int _tmp_4 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(17, _tmp_4);
        final String _tmp_5 = offsetDateTimeConverter.offsetDateTimeToString(entity.getDateDeleted());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_5);
        }
      }
    };
    this.deletionAdapterOfWorkType = new EntityDeletionOrUpdateAdapter<WorkType>(db) {
      @Override
      protected String createQuery() {
        // If no row has the id, the statement changes nothing and raises no error.
        return "DELETE FROM `WorkType` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final WorkType entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapterOfWorkType = new EntityDeletionOrUpdateAdapter<WorkType>(db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict abort the statement instead of replacing rows; id
        // is set to the value it already holds, because parameter 12 and the WHERE parameter both
        // come from the same getId().
        return "UPDATE OR ABORT `WorkType` SET `clientId` = ?,`name` = ?,`description` = ?,`price` = ?,`estimatedDuration` = ?,`type` = ?,`sku` = ?,`cost` = ?,`isTaxable` = ?,`quantityOnHand` = ?,`quickbooksId` = ?,`id` = ?,`serverId` = ?,`restState` = ?,`dateCreated` = ?,`dateModified` = ?,`isDeleted` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final WorkType entity) {
        // Parameters 1 to 18 bind exactly as in the insert adapter; only the trailing WHERE
        // parameter differs.
        statement.bindLong(1, entity.getClientId());
        statement.bindString(2, entity.getName());
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        statement.bindDouble(4, entity.getPrice());
        final String _tmp = durationConverter.durationToString(entity.getEstimatedDuration());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, workTypeItemTypeToString(entity.getType()));
        }
        if (entity.getSku() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSku());
        }
        if (entity.getCost() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getCost());
        }
        final Integer _tmp_1 = entity.isTaxable() == null ? null : (entity.isTaxable() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        if (entity.getQuantityOnHand() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getQuantityOnHand());
        }
        if (entity.getQuickbooksId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getQuickbooksId());
        }
        statement.bindLong(12, entity.getId());
        statement.bindLong(13, entity.getServerId());
        statement.bindString(14, restStateToString(entity.getRestState()));
        final String _tmp_2 = offsetDateTimeConverter.offsetDateTimeToString(entity.getDateCreated());
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_2);
        }
        final String _tmp_3 = offsetDateTimeConverter.offsetDateTimeToString(entity.getDateModified());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_3);
        }
        final int _tmp_4 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(17, _tmp_4);
        final String _tmp_5 = offsetDateTimeConverter.offsetDateTimeToString(entity.getDateDeleted());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_5);
        }
        // The WHERE key is the entity's own id, so an entity whose id matches no row updates
        // nothing.
        statement.bindLong(19, entity.getId());
      }
    };
  }

  /**
   * Refuses to run inside a coroutine-held transaction, then wraps the insert in its own; if the
   * insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  @Override
  public void insert(final WorkType item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapterOfWorkType.insert(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * All items share one transaction, so a failure on any item rolls back the items written before
   * it as well.
   */
  @Override
  public void insert(final List<? extends WorkType> items) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapterOfWorkType.insert(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns the row id that SQLite reports for the inserted row; with nullif on id that is the key
   * assigned when the entity's id was 0.
   */
  @Override
  public long insertAndGetId(final WorkType item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final long _result = insertionAdapterOfWorkType.insertAndReturnId(item);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * The row count returned by handle is discarded.
   */
  @Override
  public void delete(final WorkType item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapterOfWorkType.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as delete; the count of updated rows is not returned.
   */
  @Override
  public void update(final WorkType item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapterOfWorkType.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * The Flow observes the WorkType table and runs the Callable again after each invalidation, so
   * collectors get a fresh full list after every write to the table.
   */
  @Override
  public Flow<List<WorkType>> getAllTypes() {
    final String _sql = "SELECT * FROM WorkType";
    // Acquired once per Flow and reused by every re-run of the query; it is given back only
    // through finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, false, new String[]{"WorkType"}, new Callable<List<WorkType>>() {
      @Override
      public List<WorkType> call() throws Exception {
        // Unlike the cursor converter further down, this path uses getColumnIndexOrThrow, so a
        // missing column fails the whole read instead of falling back to a default.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfEstimatedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedDuration");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
          final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOnHand");
          final int _cursorIndexOfQuickbooksId = CursorUtil.getColumnIndexOrThrow(_cursor, "quickbooksId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          // Pre-sized to the row count, since the loop adds exactly one entity per row.
          final List<WorkType> _result = new ArrayList<WorkType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorkType _item;
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfEstimatedDuration)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfEstimatedDuration);
            }
            final Duration _tmpEstimatedDuration;
            _tmpEstimatedDuration = durationConverter.stringToDuration(_tmp);
            final WorkTypeItemType _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfType);
              _tmpType = stringToWorkTypeItemType(_tmp_1);
            }
            final String _tmpSku;
            if (_cursor.isNull(_cursorIndexOfSku)) {
              _tmpSku = null;
            } else {
              _tmpSku = _cursor.getString(_cursorIndexOfSku);
            }
            final Double _tmpCost;
            if (_cursor.isNull(_cursorIndexOfCost)) {
              _tmpCost = null;
            } else {
              _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
            }
            final Boolean _tmpIsTaxable;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsTaxable)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsTaxable);
            }
            // NULL stays null, 0 becomes false and any other integer becomes true, reversing the
            // encoding used when binding.
            _tmpIsTaxable = _tmp_2 == null ? null : _tmp_2 != 0;
            final Double _tmpQuantityOnHand;
            if (_cursor.isNull(_cursorIndexOfQuantityOnHand)) {
              _tmpQuantityOnHand = null;
            } else {
              _tmpQuantityOnHand = _cursor.getDouble(_cursorIndexOfQuantityOnHand);
            }
            final String _tmpQuickbooksId;
            if (_cursor.isNull(_cursorIndexOfQuickbooksId)) {
              _tmpQuickbooksId = null;
            } else {
              _tmpQuickbooksId = _cursor.getString(_cursorIndexOfQuickbooksId);
            }
            // The constructor takes the first eleven columns; the remaining seven are applied
            // through setters afterwards.
            _item = new WorkType(_tmpClientId,_tmpName,_tmpDescription,_tmpPrice,_tmpEstimatedDuration,_tmpType,_tmpSku,_tmpCost,_tmpIsTaxable,_tmpQuantityOnHand,_tmpQuickbooksId);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
            // Text in restState that matches no constant makes stringToRestState throw
            // IllegalArgumentException, ending this emission.
            _item.setRestState(stringToRestState(_cursor.getString(_cursorIndexOfRestState)));
            final java.time.OffsetDateTime _tmpDateCreated;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDateCreated);
            }
            // A NULL or unparseable dateCreated throws here, so one bad row stops the entire list
            // from being returned rather than skipping the row.
            _tmpDateCreated = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
            if (_tmpDateCreated == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            }
            _item.setDateCreated(_tmpDateCreated);
            final java.time.OffsetDateTime _tmpDateModified;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateModified);
            }
            _tmpDateModified = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_4);
            if (_tmpDateModified == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            }
            _item.setDateModified(_tmpDateModified);
            // Any non-zero value reads as deleted.
            _item.setDeleted(_cursor.getInt(_cursorIndexOfIsDeleted) != 0);
            final java.time.OffsetDateTime _tmpDateDeleted;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDateDeleted);
            }
            // dateDeleted is the one date allowed to stay null.
            _tmpDateDeleted = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_5);
            _item.setDateDeleted(_tmpDateDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when a row fails to convert.
          _cursor.close();
        }
      }

      // Returns the pooled statement when the Callable is garbage collected, tying its lifetime to
      // that of the Flow.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs any query the caller builds as a suspend call through CoroutinesRoom.execute; the
   * cancellation signal lets a cancelled coroutine interrupt the running query.
   */
  @Override
  protected Object getAll(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends WorkType>> cont) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<WorkType>>() {
      @Override
      public List<WorkType> call() throws Exception {
        // The query is used as given, so it may select only some columns; the converter below
        // copes with missing ones.
        final Cursor _cursor = DBUtil.query(db, query, false, null);
        try {
          final List<WorkType> _result = new ArrayList<WorkType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each row is mapped on its own through the column-tolerant converter, which looks up
            // the column indexes again for every row.
            _result.add(__entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesWorkType(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, cont);
  }

  /**
   * Runs the caller's query on the calling thread without opening a transaction and returns the
   * integer in the first column of the first row, or 0 when the result has no rows; for example a
   * first row whose first column holds 3 yields 3.
   */
  @Override
  protected int deleteAll(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports an empty list because both converters are created by this class itself and need
   * nothing supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps each constant to its exact name; a constant not listed here reaches the default branch
   * and throws.
   */
  private String workTypeItemTypeToString(final WorkTypeItemType _value) {
    switch (_value) {
      case SERVICE: return "SERVICE";
      case INVENTORY: return "INVENTORY";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Names are case-sensitive and must match what stringToRestState accepts.
   */
  private String restStateToString(final RestState _value) {
    switch (_value) {
      case Dirty: return "Dirty";
      case Delete: return "Delete";
      case None: return "None";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Matching is exact and case-sensitive, so stored text such as "service" throws
   * IllegalArgumentException instead of mapping to SERVICE.
   */
  private WorkTypeItemType stringToWorkTypeItemType(final String _value) {
    switch (_value) {
      case "SERVICE": return WorkTypeItemType.SERVICE;
      case "INVENTORY": return WorkTypeItemType.INVENTORY;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Accepts only the three spellings written by restStateToString; any other text throws.
   */
  private RestState stringToRestState(final String _value) {
    switch (_value) {
      case "Dirty": return RestState.Dirty;
      case "Delete": return RestState.Delete;
      case "None": return RestState.None;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Builds one WorkType from the current cursor row; getColumnIndex returns -1 for a column the
   * query did not select, and each field then falls back to a default instead of failing.
   */
  private WorkType __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesWorkType(
      final Cursor cursor) {
    final int _cursorIndexOfClientId = androidx.room.util.CursorUtil.getColumnIndex(cursor, "clientId");
    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndex(cursor, "description");
    final int _cursorIndexOfPrice = androidx.room.util.CursorUtil.getColumnIndex(cursor, "price");
    final int _cursorIndexOfEstimatedDuration = androidx.room.util.CursorUtil.getColumnIndex(cursor, "estimatedDuration");
    final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfSku = androidx.room.util.CursorUtil.getColumnIndex(cursor, "sku");
    final int _cursorIndexOfCost = androidx.room.util.CursorUtil.getColumnIndex(cursor, "cost");
    final int _cursorIndexOfIsTaxable = androidx.room.util.CursorUtil.getColumnIndex(cursor, "isTaxable");
    final int _cursorIndexOfQuantityOnHand = androidx.room.util.CursorUtil.getColumnIndex(cursor, "quantityOnHand");
    final int _cursorIndexOfQuickbooksId = androidx.room.util.CursorUtil.getColumnIndex(cursor, "quickbooksId");
    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfServerId = androidx.room.util.CursorUtil.getColumnIndex(cursor, "serverId");
    final int _cursorIndexOfRestState = androidx.room.util.CursorUtil.getColumnIndex(cursor, "restState");
    final int _cursorIndexOfDateCreated = androidx.room.util.CursorUtil.getColumnIndex(cursor, "dateCreated");
    final int _cursorIndexOfDateModified = androidx.room.util.CursorUtil.getColumnIndex(cursor, "dateModified");
    final int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndex(cursor, "isDeleted");
    final int _cursorIndexOfDateDeleted = androidx.room.util.CursorUtil.getColumnIndex(cursor, "dateDeleted");
    final WorkType _entity;
    final long _tmpClientId;
    // Example: a query selecting only id and name yields clientId 0, price 0.0 and null for the
    // other constructor fields.
    if (_cursorIndexOfClientId != -1) {
      _tmpClientId = cursor.getLong(_cursorIndexOfClientId);
    } else  {
      _tmpClientId = 0;
    }
    final String _tmpName;
    // With the name column absent, null is passed to the constructor as the name.
    if (_cursorIndexOfName != -1) {
      _tmpName = cursor.getString(_cursorIndexOfName);
    } else  {
      _tmpName = null;
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription != -1) {
      if (cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      }
    } else  {
      _tmpDescription = null;
    }
    final double _tmpPrice;
    if (_cursorIndexOfPrice != -1) {
      _tmpPrice = cursor.getDouble(_cursorIndexOfPrice);
    } else  {
      _tmpPrice = 0.0;
    }
    final java.time.Duration _tmpEstimatedDuration;
    if (_cursorIndexOfEstimatedDuration != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfEstimatedDuration)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfEstimatedDuration);
      }
      // A present but NULL duration still passes through the converter, which receives null.
      _tmpEstimatedDuration = durationConverter.stringToDuration(_tmp);
    } else  {
      _tmpEstimatedDuration = null;
    }
    final WorkTypeItemType _tmpType;
    if (_cursorIndexOfType != -1) {
      if (cursor.isNull(_cursorIndexOfType)) {
        _tmpType = null;
      } else {
        final String _tmp_1;
        _tmp_1 = cursor.getString(_cursorIndexOfType);
        _tmpType = stringToWorkTypeItemType(_tmp_1);
      }
    } else  {
      _tmpType = null;
    }
    final String _tmpSku;
    if (_cursorIndexOfSku != -1) {
      if (cursor.isNull(_cursorIndexOfSku)) {
        _tmpSku = null;
      } else {
        _tmpSku = cursor.getString(_cursorIndexOfSku);
      }
    } else  {
      _tmpSku = null;
    }
    final Double _tmpCost;
    if (_cursorIndexOfCost != -1) {
      if (cursor.isNull(_cursorIndexOfCost)) {
        _tmpCost = null;
      } else {
        _tmpCost = cursor.getDouble(_cursorIndexOfCost);
      }
    } else  {
      _tmpCost = null;
    }
    final Boolean _tmpIsTaxable;
    if (_cursorIndexOfIsTaxable != -1) {
      final Integer _tmp_2;
      if (cursor.isNull(_cursorIndexOfIsTaxable)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getInt(_cursorIndexOfIsTaxable);
      }
      // Same three-state decoding as in the Flow path: NULL stays null, non-zero becomes true.
      _tmpIsTaxable = _tmp_2 == null ? null : _tmp_2 != 0;
    } else  {
      _tmpIsTaxable = null;
    }
    final Double _tmpQuantityOnHand;
    if (_cursorIndexOfQuantityOnHand != -1) {
      if (cursor.isNull(_cursorIndexOfQuantityOnHand)) {
        _tmpQuantityOnHand = null;
      } else {
        _tmpQuantityOnHand = cursor.getDouble(_cursorIndexOfQuantityOnHand);
      }
    } else  {
      _tmpQuantityOnHand = null;
    }
    final String _tmpQuickbooksId;
    if (_cursorIndexOfQuickbooksId != -1) {
      if (cursor.isNull(_cursorIndexOfQuickbooksId)) {
        _tmpQuickbooksId = null;
      } else {
        _tmpQuickbooksId = cursor.getString(_cursorIndexOfQuickbooksId);
      }
    } else  {
      _tmpQuickbooksId = null;
    }
    // Constructor fields are fixed here; the seven setter-backed fields below are left as the
    // constructor set them when their column is absent.
    _entity = new WorkType(_tmpClientId,_tmpName,_tmpDescription,_tmpPrice,_tmpEstimatedDuration,_tmpType,_tmpSku,_tmpCost,_tmpIsTaxable,_tmpQuantityOnHand,_tmpQuickbooksId);
    // Each setter runs only when its column was selected, so a partial query never overwrites
    // those defaults.
    if(_cursorIndexOfId != -1) {
      _entity.setId(cursor.getLong(_cursorIndexOfId));
    }
    if(_cursorIndexOfServerId != -1) {
      _entity.setServerId(cursor.getLong(_cursorIndexOfServerId));
    }
    if(_cursorIndexOfRestState != -1) {
      _entity.setRestState(stringToRestState(cursor.getString(_cursorIndexOfRestState)));
    }
    // Only an absent column skips the check; a dateCreated column that is present but NULL still
    // throws IllegalStateException.
    if(_cursorIndexOfDateCreated != -1) {
      final java.time.OffsetDateTime _tmpDateCreated;
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfDateCreated)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfDateCreated);
      }
      _tmpDateCreated = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
      if (_tmpDateCreated == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      }
      _entity.setDateCreated(_tmpDateCreated);
    }
    if(_cursorIndexOfDateModified != -1) {
      final java.time.OffsetDateTime _tmpDateModified;
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfDateModified)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfDateModified);
      }
      _tmpDateModified = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_4);
      if (_tmpDateModified == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      }
      _entity.setDateModified(_tmpDateModified);
    }
    // Any non-zero value is read as deleted, matching the Flow path.
    if(_cursorIndexOfIsDeleted != -1) {
      final boolean _tmpIsDeleted;
      _tmpIsDeleted = cursor.getInt(_cursorIndexOfIsDeleted) != 0;
      _entity.setDeleted(_tmpIsDeleted);
    }
    if(_cursorIndexOfDateDeleted != -1) {
      final java.time.OffsetDateTime _tmpDateDeleted;
      final String _tmp_5;
      if (cursor.isNull(_cursorIndexOfDateDeleted)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfDateDeleted);
      }
      // A NULL dateDeleted is passed through as null without any error.
      _tmpDateDeleted = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_5);
      _entity.setDateDeleted(_tmpDateDeleted);
    }
    return _entity;
  }
}
