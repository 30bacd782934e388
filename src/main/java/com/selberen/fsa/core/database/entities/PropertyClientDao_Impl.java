/*
 * Maps PropertyClient entities to and from the PropertyClient table through Room. The constructor
 * builds three statement adapters: insert-or-replace, delete by id and update by id. Their bind
 * methods share one OffsetDateTimeConverter and the RestState string mapping. Each of insert,
 * delete and update runs its adapter inside a transaction that commits only if the adapter returns
 * normally. Reads take two routes: getByPropertyName runs a fixed three-key query and builds at
 * most one entity, while getAll and deleteAll run a caller-built SupportSQLiteQuery, with getAll
 * running as a coroutine and mapping rows through a converter that tolerates absent columns; every
 * read closes its cursor in a finally block.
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

import com.selberen.fsa.core.database.util.OffsetDateTimeConverter;
import com.selberen.fsa.core.database.util.RestState;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PropertyClientDao_Impl extends PropertyClientDao {
  // Database that every statement and query runs against; it also owns the transactions opened by
  // the write methods.
  private final RoomDatabase __db;

  // Binds all eleven columns; on a key conflict, SQLite's REPLACE removes the clashing row and
  // inserts this one in its place.
  private final EntityInsertionAdapter<PropertyClient> __insertionAdapterOfPropertyClient;

  // Matches rows by id alone, so of the passed entity only getId() matters.
  private final EntityDeletionOrUpdateAdapter<PropertyClient> __deletionAdapterOfPropertyClient;

  // Binds twelve parameters: the eleven columns, then the id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<PropertyClient> __updateAdapterOfPropertyClient;

  // Shared by the insert and update binds and by both read paths; turns dates into their stored
  // string form and back.
  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  public PropertyClientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPropertyClient = new EntityInsertionAdapter<PropertyClient>(__db) {
      @Override
      protected String createQuery() {
        // Parameter 5 is wrapped in nullif, so an entity whose id is 0 is written with a NULL id
        // instead of 0; any other id is written as given.
        return "INSERT OR REPLACE INTO `PropertyClient` (`propertyName`,`propertyValue`,`fsaUserId`,`clientId`,`id`,`serverId`,`restState`,`dateCreated`,`dateModified`,`isDeleted`,`dateDeleted`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PropertyClient value) {
        // Indexes follow the column list in createQuery, from 1 for propertyName to 11 for
        // dateDeleted; reordering one side without the other writes values into the wrong columns.
        stmt.bindString(1, value.getPropertyName());
        stmt.bindString(2, value.getPropertyValue());
        // Nullable ids are bound as SQL NULL rather than as 0.
        if (value.getFsaUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getFsaUserId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getClientId());
        }
        stmt.bindLong(5, value.getId());
        stmt.bindLong(6, value.getServerId());
        // RestState is stored as its constant name; a null state makes the switch in
        // __RestState_enumToString throw NullPointerException, which leaves the transaction
        // unmarked so it rolls back.
        stmt.bindString(7, __RestState_enumToString(value.getRestState()));
        final String _tmp;
        // A null converter result is stored as NULL, but both read paths require dateCreated and
        // dateModified to convert to non-null values, so a row stored that way makes reads throw.
        _tmp = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final int _tmp_2;
        // Booleans are stored as 1 for true and 0 for false.
        _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final String _tmp_3;
        // dateDeleted may be NULL, and the reads accept it as null.
        _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfPropertyClient = new EntityDeletionOrUpdateAdapter<PropertyClient>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PropertyClient` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PropertyClient value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPropertyClient = new EntityDeletionOrUpdateAdapter<PropertyClient>(__db) {
      @Override
      protected String createQuery() {
        // The id is both set and matched, so an update never moves a row to another id; OR ABORT
        // makes a constraint conflict stop the statement and throw.
        return "UPDATE OR ABORT `PropertyClient` SET `propertyName` = ?,`propertyValue` = ?,`fsaUserId` = ?,`clientId` = ?,`id` = ?,`serverId` = ?,`restState` = ?,`dateCreated` = ?,`dateModified` = ?,`isDeleted` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PropertyClient value) {
        stmt.bindString(1, value.getPropertyName());
        stmt.bindString(2, value.getPropertyValue());
        if (value.getFsaUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getFsaUserId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getClientId());
        }
        stmt.bindLong(5, value.getId());
        stmt.bindLong(6, value.getServerId());
        stmt.bindString(7, __RestState_enumToString(value.getRestState()));
        final String _tmp;
        _tmp = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final String _tmp_3;
        _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        // Index 12 feeds the WHERE clause with the same id that index 5 writes.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  @Override
  public void insert(final PropertyClient item) {
    // Room check that rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the adapter returns, so an exception leaves the
    // transaction unmarked and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPropertyClient.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PropertyClient> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items share one transaction, so if any row fails, none of the list is kept.
      __insertionAdapterOfPropertyClient.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final PropertyClient item) {
    __db.assertNotSuspendingTransaction();
    final long _result;
    __db.beginTransaction();
    try {
      // Holds the row id SQLite reports for this insert; it is captured before the commit and
      // returned after endTransaction.
      _result = __insertionAdapterOfPropertyClient.insertAndReturnId(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public void delete(final PropertyClient item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is dropped here, so deleting an entity
      // whose id matches no row completes silently.
      __deletionAdapterOfPropertyClient.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PropertyClient item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is dropped, so an entity whose id matches no row changes nothing
      // and raises no error.
      __updateAdapterOfPropertyClient.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PropertyClient getByPropertyName(final long fsaUserId, final long clientId,
      final String propertyName) {
    // Returns only the first matching row; with no ORDER BY, SQLite decides which row comes first
    // when several share the same user, client and name.
    final String _sql = "SELECT * FROM PropertyClient WHERE fsaUserId = ? AND clientId = ? AND propertyName = ?";
    // Takes a pooled query object sized for three arguments; the finally block releases it back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Arguments bind in placeholder order: user id, then client id, then property name.
    _statement.bindLong(_argIndex, fsaUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, clientId);
    _argIndex = 3;
    _statement.bindString(_argIndex, propertyName);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unlike the getAll path, a column missing from the result here throws an exception instead
      // of leaving the entity's default.
      final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyName");
      final int _cursorIndexOfPropertyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyValue");
      final int _cursorIndexOfFsaUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fsaUserId");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final PropertyClient _result;
      // When no row matches, the caller gets null.
      if(_cursor.moveToFirst()) {
        final String _tmpPropertyName;
        _tmpPropertyName = _cursor.getString(_cursorIndexOfPropertyName);
        final String _tmpPropertyValue;
        _tmpPropertyValue = _cursor.getString(_cursorIndexOfPropertyValue);
        final Long _tmpFsaUserId;
        if (_cursor.isNull(_cursorIndexOfFsaUserId)) {
          _tmpFsaUserId = null;
        } else {
          _tmpFsaUserId = _cursor.getLong(_cursorIndexOfFsaUserId);
        }
        final Long _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        }
        // The four constructor fields are set first; the remaining columns are applied through
        // setters.
        _result = new PropertyClient(_tmpPropertyName,_tmpPropertyValue,_tmpFsaUserId,_tmpClientId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        _result.setServerId(_tmpServerId);
        final RestState _tmpRestState;
        _tmpRestState = __RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState));
        _result.setRestState(_tmpRestState);
        final String _tmpDateCreated;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        }
        final OffsetDateTime _tmp;
        // A NULL dateCreated, or any value the converter turns into null, throws
        // IllegalStateException, and no entity is returned.
        _tmp = __offsetDateTimeConverter.stringToOffsetDateTime(_tmpDateCreated);
        if (_tmp == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _result.setDateCreated(_tmp);
        }
        final String _tmpDateModified;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmpDateModified = null;
        } else {
          _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified);
        }
        final OffsetDateTime _tmp_1;
        // dateModified follows the same non-null rule as dateCreated.
        _tmp_1 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmpDateModified);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _result.setDateModified(_tmp_1);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        // Any nonzero stored value counts as deleted; for example, both 1 and 2 give true.
        _tmpIsDeleted = _tmp_2 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final String _tmpDateDeleted;
        if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
          _tmpDateDeleted = null;
        } else {
          _tmpDateDeleted = _cursor.getString(_cursorIndexOfDateDeleted);
        }
        final OffsetDateTime _tmp_3;
        // dateDeleted is the only date allowed to stay null.
        _tmp_3 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmpDateDeleted);
        _result.setDateDeleted(_tmp_3);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected Object getAll(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends PropertyClient>> p1) {
    // Lets cancellation of the coroutine cancel the running query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    final Callable<List<PropertyClient>> _implementation = new Callable<List<PropertyClient>>() {
      @Override
      public List<PropertyClient> call() throws Exception {
        // The caller's query may select any subset of the columns; each row is mapped by the
        // lenient converter below.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Capacity comes from getCount; a query with no rows yields an empty list, never null.
          final List<PropertyClient> _result = new ArrayList<PropertyClient>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PropertyClient _item;
            _item = __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesPropertyClient(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    };
    // Runs the callable through Room's coroutine support with inTransaction false, returning
    // either the list or a suspension marker, as Kotlin suspend functions require.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, _implementation, p1);
  }

  @Override
  protected int deleteAll(final SupportSQLiteQuery query) {
    // Blocking call, so it is subject to the same suspending-transaction check as the writes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // The result is the integer in the first column of the first returned row; for example, a
      // query yielding the single value 3 returns 3, and a query with no rows returns 0.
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

  public static List<Class<?>> getRequiredConverters() {
    // No converters have to be supplied from outside; the OffsetDateTimeConverter is created in
    // its field.
    return Collections.emptyList();
  }

  // Each RestState is mapped to its constant name; these strings are what the restState column
  // holds, so they must stay in step with __RestState_stringToEnum.
  private String __RestState_enumToString(final RestState _value) {
    switch (_value) {
      case None: return "None";
      case Delete: return "Delete";
      case Dirty: return "Dirty";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private RestState __RestState_stringToEnum(final String _value) {
    // Inverse of the method above; matching is case-sensitive, so for example "dirty" in lower
    // case throws IllegalArgumentException.
    switch (_value) {
      case "None": return RestState.None;
      case "Delete": return RestState.Delete;
      case "Dirty": return RestState.Dirty;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Columns missing from the cursor are skipped and keep the entity's defaults.
  private PropertyClient __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesPropertyClient(
      final Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select, and each block below checks
    // for it.
    final int _columnIndexOfPropertyName = CursorUtil.getColumnIndex(cursor, "propertyName");
    final int _columnIndexOfPropertyValue = CursorUtil.getColumnIndex(cursor, "propertyValue");
    final int _columnIndexOfFsaUserId = CursorUtil.getColumnIndex(cursor, "fsaUserId");
    final int _columnIndexOfClientId = CursorUtil.getColumnIndex(cursor, "clientId");
    final int _columnIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _columnIndexOfServerId = CursorUtil.getColumnIndex(cursor, "serverId");
    final int _columnIndexOfRestState = CursorUtil.getColumnIndex(cursor, "restState");
    final int _columnIndexOfDateCreated = CursorUtil.getColumnIndex(cursor, "dateCreated");
    final int _columnIndexOfDateModified = CursorUtil.getColumnIndex(cursor, "dateModified");
    final int _columnIndexOfIsDeleted = CursorUtil.getColumnIndex(cursor, "isDeleted");
    final int _columnIndexOfDateDeleted = CursorUtil.getColumnIndex(cursor, "dateDeleted");

    final String _tmpPropertyName;
    // Absent propertyName or propertyValue columns pass null to the constructor.
    if (_columnIndexOfPropertyName == -1) {
      _tmpPropertyName = null;
    } else {
      _tmpPropertyName = cursor.getString(_columnIndexOfPropertyName);
    }
    final String _tmpPropertyValue;
    if (_columnIndexOfPropertyValue == -1) {
      _tmpPropertyValue = null;
    } else {
      _tmpPropertyValue = cursor.getString(_columnIndexOfPropertyValue);
    }
    final Long _tmpFsaUserId;
    // -1 is checked first, so isNull is never called with an invalid index.
    if (_columnIndexOfFsaUserId == -1 || cursor.isNull(_columnIndexOfFsaUserId)) {
      _tmpFsaUserId = null;
    } else {
      _tmpFsaUserId = cursor.getLong(_columnIndexOfFsaUserId);
    }
    final Long _tmpClientId;
    if (_columnIndexOfClientId == -1 || cursor.isNull(_columnIndexOfClientId)) {
      _tmpClientId = null;
    } else {
      _tmpClientId = cursor.getLong(_columnIndexOfClientId);
    }
    final PropertyClient _object = new PropertyClient(_tmpPropertyName,_tmpPropertyValue,_tmpFsaUserId,_tmpClientId);
    if (_columnIndexOfId != -1 ) {
      final long _tmp;
      _tmp = cursor.getLong(_columnIndexOfId);
      _object.setId(_tmp);
    }
    if (_columnIndexOfServerId != -1 ) {
      final long _tmp_1;
      _tmp_1 = cursor.getLong(_columnIndexOfServerId);
      _object.setServerId(_tmp_1);
    }
    // A present restState column goes through the strict mapping, so unknown text still throws.
    if (_columnIndexOfRestState != -1 ) {
      final RestState _tmp_2;
      _tmp_2 = __RestState_stringToEnum(cursor.getString(_columnIndexOfRestState));
      _object.setRestState(_tmp_2);
    }
    // When the column is present, dateCreated must convert to non-null; only a missing column
    // skips this check.
    if (_columnIndexOfDateCreated != -1 ) {
      final String _tmp_3;
      if (cursor.isNull(_columnIndexOfDateCreated)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_columnIndexOfDateCreated);
      }
      final OffsetDateTime _tmp_4;
      _tmp_4 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
      if (_tmp_4 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _object.setDateCreated(_tmp_4);
      }
    }
    // A present dateModified column has the same non-null requirement as dateCreated.
    if (_columnIndexOfDateModified != -1 ) {
      final String _tmp_5;
      if (cursor.isNull(_columnIndexOfDateModified)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_columnIndexOfDateModified);
      }
      final OffsetDateTime _tmp_6;
      _tmp_6 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_5);
      if (_tmp_6 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _object.setDateModified(_tmp_6);
      }
    }
    // A present isDeleted column maps any nonzero value to true.
    if (_columnIndexOfIsDeleted != -1 ) {
      final boolean _tmp_7;
      final int _tmp_8;
      _tmp_8 = cursor.getInt(_columnIndexOfIsDeleted);
      _tmp_7 = _tmp_8 != 0;
      _object.setDeleted(_tmp_7);
    }
    // A present dateDeleted column may hold NULL, which sets the date to whatever the converter
    // returns for null.
    if (_columnIndexOfDateDeleted != -1 ) {
      final String _tmp_9;
      if (cursor.isNull(_columnIndexOfDateDeleted)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = cursor.getString(_columnIndexOfDateDeleted);
      }
      final OffsetDateTime _tmp_10;
      _tmp_10 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_9);
      _object.setDateDeleted(_tmp_10);
    }
    return _object;
  }
}
