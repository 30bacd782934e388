/*
 * Stores AppNotification entities in a SQLite table through Room and reads them back, mapping each
 * entity field to one column. The constructor builds reusable statements once: insert-or-replace,
 * delete by id, update by id, and a pooled delete keyed by userServerId. Each write method wraps
 * one of these in a transaction on the shared database. Reads rebuild entities from cursor rows
 * through the private enum and date converters, as a single lookup, as a Flow that re-queries when
 * the table changes, or for a query the caller builds. Enums are stored by constant name and dates
 * as strings from OffsetDateTimeConverter.
 */
package com.selberen.fsa.core.database.entities;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selberen.fsa.core.database.util.NotificationAction;
import com.selberen.fsa.core.database.util.OffsetDateTimeConverter;
import com.selberen.fsa.core.database.util.RestState;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the abstract AppNotificationDao. Every access goes through __db, and the statement
 * objects held in the final fields are built once in the constructor and reused by each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppNotificationDao_Impl extends AppNotificationDao {
  // Database that every statement is compiled against; its begin, set-successful and end
  // transaction calls bracket every write in this class.
  private final RoomDatabase __db;

  // Prepared insert-or-replace, shared by both insert overloads and insertAndGetId.
  private final EntityInsertionAdapter<AppNotification> __insertionAdapterOfAppNotification;

  // Deletes by primary key only, so the id is the only field of the passed entity that matters.
  private final EntityDeletionOrUpdateAdapter<AppNotification> __deletionAdapterOfAppNotification;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<AppNotification> __updateAdapterOfAppNotification;

  // Pooled DELETE statement keyed by userServerId. A caller must acquire it and release it after
  // use, as clearAllByUserServerId does, or the pooled instance is not handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClearAllByUserServerId;

  // A single converter instance handles every date column in both directions.
  // getRequiredConverters returns an empty list, so nothing outside this class supplies it.
  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  public AppNotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppNotification = new EntityInsertionAdapter<AppNotification>(__db) {
      @Override
      protected String createQuery() {
        // The placeholder order must match the bind calls below: 13 slots. The seventh slot, id,
        // goes through nullif, so an id of 0 is written as NULL; an integer primary key column
        // then fills it with a new rowid. Because of OR REPLACE, a nonzero id that already exists
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `AppNotification` (`userServerId`,`wasSeen`,`action`,`title`,`message`,`userInfo`,`id`,`serverId`,`restState`,`dateCreated`,`dateModified`,`isDeleted`,`dateDeleted`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AppNotification value) {
        stmt.bindLong(1, value.getUserServerId());
        final int _tmp;
        // Booleans are stored as 1 or 0. The readers treat any nonzero value as true.
        _tmp = value.getWasSeen() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final String _tmp_1;
        // Enums are written as their constant names. A null action reaches the enum switch and
        // throws NullPointerException, and a constant with no case in the helper throws
        // IllegalArgumentException.
        _tmp_1 = __NotificationAction_enumToString(value.getAction());
        stmt.bindString(3, _tmp_1);
        stmt.bindString(4, value.getTitle());
        stmt.bindString(5, value.getMessage());
        stmt.bindString(6, value.getUserInfo());
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getServerId());
        final String _tmp_2;
        _tmp_2 = __RestState_enumToString(value.getRestState());
        stmt.bindString(9, _tmp_2);
        final String _tmp_3;
        // The three date columns accept NULL. When the converter returns null, the slot is bound
        // with bindNull instead of a string.
        _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final int _tmp_5;
        // Stored as 1 or 0, like wasSeen.
        _tmp_5 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final String _tmp_6;
        _tmp_6 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfAppNotification = new EntityDeletionOrUpdateAdapter<AppNotification>(__db) {
      @Override
      protected String createQuery() {
        // Matches on id alone. If no row has that id, nothing is removed and no error is raised.
        return "DELETE FROM `AppNotification` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AppNotification value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAppNotification = new EntityDeletionOrUpdateAdapter<AppNotification>(__db) {
      @Override
      protected String createQuery() {
        // Uses the same thirteen bindings as the insert, plus a fourteenth parameter for the WHERE
        // clause. OR ABORT makes a constraint violation fail the statement instead of replacing
        // rows. An id with no matching row changes nothing.
        return "UPDATE OR ABORT `AppNotification` SET `userServerId` = ?,`wasSeen` = ?,`action` = ?,`title` = ?,`message` = ?,`userInfo` = ?,`id` = ?,`serverId` = ?,`restState` = ?,`dateCreated` = ?,`dateModified` = ?,`isDeleted` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AppNotification value) {
        stmt.bindLong(1, value.getUserServerId());
        final int _tmp;
        _tmp = value.getWasSeen() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final String _tmp_1;
        _tmp_1 = __NotificationAction_enumToString(value.getAction());
        stmt.bindString(3, _tmp_1);
        stmt.bindString(4, value.getTitle());
        stmt.bindString(5, value.getMessage());
        stmt.bindString(6, value.getUserInfo());
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getServerId());
        final String _tmp_2;
        _tmp_2 = __RestState_enumToString(value.getRestState());
        stmt.bindString(9, _tmp_2);
        final String _tmp_3;
        _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final String _tmp_6;
        _tmp_6 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_6);
        }
        // Binds the key used by WHERE id = ?. Because id also appears in the SET list with the
        // same value, an update never moves a row to another key.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfClearAllByUserServerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every notification of one user in a single statement, whatever its wasSeen,
        // restState or isDeleted values.
        final String _query = "DELETE FROM AppNotification WHERE userServerId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AppNotification item) {
    // Blocking writes must not run inside a transaction held by a suspended coroutine; the assert
    // rejects that case before anything is written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The change is committed only if setTransactionSuccessful is reached before endTransaction.
      // If the insert throws, endTransaction in finally rolls it back.
      __insertionAdapterOfAppNotification.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends AppNotification> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any item also rolls back the items
      // inserted earlier in the same call.
      __insertionAdapterOfAppNotification.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final AppNotification item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Holds the row id reported for the insert. It is captured before the commit but returned
      // only after endTransaction runs in finally.
      long _result = __insertionAdapterOfAppNotification.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AppNotification item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the id, so differences in the entity's other fields have no effect on
      // which row is deleted.
      __deletionAdapterOfAppNotification.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AppNotification item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all fourteen parameters from the entity, so every stored column is overwritten with
      // the entity's current values, including the sync and date fields.
      __updateAdapterOfAppNotification.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAllByUserServerId(final long userServerId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts. The outer finally
    // releases it back to the pool even when execution or commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllByUserServerId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userServerId);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, but this method does not return
        // it.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAllByUserServerId.release(_stmt);
    }
  }

  @Override
  public AppNotification getByLocalId(final long id) {
    // Looks up by id, the local key; serverId is just another column in this table.
    final String _sql = "SELECT * FROM AppNotification WHERE id = ?";
    // Takes a pooled query with one argument slot. It is released together with the cursor in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // A plain blocking read on the calling thread: there is no cancellation signal and no wrapping
    // transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow requires SELECT * to return every mapped column. If one is missing,
      // an IllegalArgumentException is thrown before any row is read.
      final int _cursorIndexOfUserServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "userServerId");
      final int _cursorIndexOfWasSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "wasSeen");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final AppNotification _result;
      // Only the first row is used. An id with no row returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpUserServerId;
        _tmpUserServerId = _cursor.getLong(_cursorIndexOfUserServerId);
        final boolean _tmpWasSeen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWasSeen);
        _tmpWasSeen = _tmp != 0;
        final NotificationAction _tmpAction;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAction);
        _tmpAction = __NotificationAction_stringToEnum(_tmp_1);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpUserInfo;
        _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
        // The constructor takes only the first six columns. The id, serverId, restState, date and
        // deletion fields are applied afterward through setters, so each of those columns must be
        // copied explicitly.
        _result = new AppNotification(_tmpUserServerId,_tmpWasSeen,_tmpAction,_tmpTitle,_tmpMessage,_tmpUserInfo);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        _result.setServerId(_tmpServerId);
        final RestState _tmpRestState;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfRestState);
        // Reads the stored name back into RestState. A NULL column passes null to the string
        // switch and throws NullPointerException; an unknown name throws IllegalArgumentException.
        _tmpRestState = __RestState_stringToEnum(_tmp_2);
        _result.setRestState(_tmpRestState);
        final OffsetDateTime _tmpDateCreated;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDateCreated);
        }
        // dateCreated is required. A NULL column, or a string the converter maps to null, throws
        // IllegalStateException and aborts the whole read; dateModified below follows the same
        // rule.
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
        // dateDeleted is the only nullable date, so a null result passes straight through to the
        // setter.
        _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_8);
        _result.setDateDeleted(_tmpDateDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on the found path, the not-found path and when mapping throws, so neither the cursor
      // nor the pooled query leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<AppNotification>> getAllByUserServerId(final long userServerId) {
    // Selects every row of one user, including rows flagged isDeleted or in any restState.
    final String _sql = "SELECT * FROM AppNotification WHERE userServerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userServerId);
    // createFlow watches the AppNotification table. Each write that invalidates the table reruns
    // call and emits a fresh list, even when the changed rows belong to another user. The false
    // argument means the query runs without a wrapping transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AppNotification"}, new Callable<List<AppNotification>>() {
      @Override
      public List<AppNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "userServerId");
          final int _cursorIndexOfWasSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "wasSeen");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          // Presizing with getCount avoids regrowing the list. A user with no rows yields an empty
          // list, never null.
          final List<AppNotification> _result = new ArrayList<AppNotification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppNotification _item;
            final long _tmpUserServerId;
            _tmpUserServerId = _cursor.getLong(_cursorIndexOfUserServerId);
            final boolean _tmpWasSeen;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWasSeen);
            _tmpWasSeen = _tmp != 0;
            final NotificationAction _tmpAction;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAction);
            _tmpAction = __NotificationAction_stringToEnum(_tmp_1);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpUserInfo;
            _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
            _item = new AppNotification(_tmpUserServerId,_tmpWasSeen,_tmpAction,_tmpTitle,_tmpMessage,_tmpUserInfo);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            _item.setServerId(_tmpServerId);
            final RestState _tmpRestState;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfRestState);
            _tmpRestState = __RestState_stringToEnum(_tmp_2);
            _item.setRestState(_tmpRestState);
            final OffsetDateTime _tmpDateCreated;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDateCreated);
            }
            final OffsetDateTime _tmp_4 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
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
            _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_8);
            _item.setDateDeleted(_tmpDateDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same bound statement serves every re-query of the flow. It is therefore released only
      // when the callable itself is finalized, not after each call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // This is a suspend function in Kotlin's continuation-passing form. It returns either the list
  // or a suspension marker, and the query runs on Room's executor instead of the caller's thread.
  @Override
  protected Object getAll(final SupportSQLiteQuery query,
      Continuation<? super List<? extends AppNotification>> continuation) {
    // The signal lets coroutine cancellation stop a query that is already running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AppNotification>>() {
      @Override
      public List<AppNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<AppNotification> _result = new ArrayList<AppNotification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppNotification _item;
            // Uses the tolerant converter because a caller-built query may select any subset of
            // the columns.
            _item = __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesAppNotification(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  @Override
  protected int deleteAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The query is read through a cursor rather than executed as an update. The result is the
    // integer in column 0 of the first row, or 0 if the cursor is empty. Example: a query yielding
    // one row whose first value is 5 returns 5.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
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

  // Returns an empty list because the only converter is created directly as a field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each NotificationAction to its constant name. These strings must stay identical to those
  // matched in __NotificationAction_stringToEnum, or stored rows can no longer be read back.
  private String __NotificationAction_enumToString(final NotificationAction _value) {
    switch (_value) {
      case NONE: return "NONE";
      case APPOINTMENT: return "APPOINTMENT";
      case CANCELLED: return "CANCELLED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The stored names keep the constants' mixed case: None, Dirty and Delete. The reader below
  // matches them case-sensitively.
  private String __RestState_enumToString(final RestState _value) {
    switch (_value) {
      case None: return "None";
      case Dirty: return "Dirty";
      case Delete: return "Delete";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matches exactly and case-sensitively, so a stored value such as appointment throws
  // IllegalArgumentException. A NULL column value reaches the switch as null and throws
  // NullPointerException.
  private NotificationAction __NotificationAction_stringToEnum(final String _value) {
    switch (_value) {
      case "NONE": return NotificationAction.NONE;
      case "APPOINTMENT": return NotificationAction.APPOINTMENT;
      case "CANCELLED": return NotificationAction.CANCELLED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Inverse of __RestState_enumToString, with the same case-sensitive matching and the same
  // exceptions for unknown or null input.
  private RestState __RestState_stringToEnum(final String _value) {
    switch (_value) {
      case "None": return RestState.None;
      case "Dirty": return RestState.Dirty;
      case "Delete": return RestState.Delete;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Column indexes come from getColumnIndex, which returns -1 for a column the query did not
  // select. Each field is therefore read only when its column is present.
  private AppNotification __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesAppNotification(
      final Cursor cursor) {
    final int _cursorIndexOfUserServerId = CursorUtil.getColumnIndex(cursor, "userServerId");
    final int _cursorIndexOfWasSeen = CursorUtil.getColumnIndex(cursor, "wasSeen");
    final int _cursorIndexOfAction = CursorUtil.getColumnIndex(cursor, "action");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(cursor, "title");
    final int _cursorIndexOfMessage = CursorUtil.getColumnIndex(cursor, "message");
    final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndex(cursor, "userInfo");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndex(cursor, "serverId");
    final int _cursorIndexOfRestState = CursorUtil.getColumnIndex(cursor, "restState");
    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndex(cursor, "dateCreated");
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(cursor, "dateModified");
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(cursor, "isDeleted");
    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndex(cursor, "dateDeleted");

    final long _tmpUserServerId;
    // Missing constructor columns fall back to 0, false or null. Example: a query selecting only
    // id and title builds an entity with userServerId 0, wasSeen false, null action, message and
    // userInfo, plus the selected id and title.
    if (_cursorIndexOfUserServerId == -1) {
      _tmpUserServerId = 0;
    } else {
      _tmpUserServerId = cursor.getLong(_cursorIndexOfUserServerId);
    }
    final boolean _tmpWasSeen;
    final int _tmp;
    if (_cursorIndexOfWasSeen == -1) {
      _tmp = 0;
    } else {
      _tmp = cursor.getInt(_cursorIndexOfWasSeen);
    }
    _tmpWasSeen = _tmp != 0;
    final NotificationAction _tmpAction;
    if (_cursorIndexOfAction == -1) {
      _tmpAction = null;
    } else {
      final String _tmp_1;
      _tmp_1 = cursor.getString(_cursorIndexOfAction);
      _tmpAction = __NotificationAction_stringToEnum(_tmp_1);
    }
    final String _tmpTitle;
    if (_cursorIndexOfTitle == -1) {
      _tmpTitle = null;
    } else {
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpMessage;
    if (_cursorIndexOfMessage == -1) {
      _tmpMessage = null;
    } else {
      _tmpMessage = cursor.getString(_cursorIndexOfMessage);
    }
    final String _tmpUserInfo;
    if (_cursorIndexOfUserInfo == -1) {
      _tmpUserInfo = null;
    } else {
      _tmpUserInfo = cursor.getString(_cursorIndexOfUserInfo);
    }
    final AppNotification _item = new AppNotification(_tmpUserServerId,_tmpWasSeen,_tmpAction,_tmpTitle,_tmpMessage,_tmpUserInfo);
    final long _tmpId;
    // For setter-backed fields, a missing column skips the setter, so the field keeps whatever the
    // constructor gave it.
    if (_cursorIndexOfId != -1) {
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _item.setId(_tmpId);
    }
    final long _tmpServerId;
    if (_cursorIndexOfServerId != -1) {
      _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
      _item.setServerId(_tmpServerId);
    }
    final RestState _tmpRestState;
    if (_cursorIndexOfRestState != -1) {
      final String _tmp_2;
      _tmp_2 = cursor.getString(_cursorIndexOfRestState);
      _tmpRestState = __RestState_stringToEnum(_tmp_2);
      _item.setRestState(_tmpRestState);
    }
    final OffsetDateTime _tmpDateCreated;
    // If dateCreated is selected, it must still convert to a non-null value. Only leaving the
    // column out of the query avoids the IllegalStateException; dateModified below works the same
    // way.
    if (_cursorIndexOfDateCreated != -1) {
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
    final OffsetDateTime _tmpDateModified;
    if (_cursorIndexOfDateModified != -1) {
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
    final boolean _tmpIsDeleted;
    if (_cursorIndexOfIsDeleted != -1) {
      final int _tmp_7;
      _tmp_7 = cursor.getInt(_cursorIndexOfIsDeleted);
      _tmpIsDeleted = _tmp_7 != 0;
      _item.setDeleted(_tmpIsDeleted);
    }
    final OffsetDateTime _tmpDateDeleted;
    // dateDeleted may be NULL here too, and a NULL value is passed to the setter as null.
    if (_cursorIndexOfDateDeleted != -1) {
      final String _tmp_8;
      if (cursor.isNull(_cursorIndexOfDateDeleted)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = cursor.getString(_cursorIndexOfDateDeleted);
      }
      _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_8);
      _item.setDateDeleted(_tmpDateDeleted);
    }
    return _item;
  }
}
