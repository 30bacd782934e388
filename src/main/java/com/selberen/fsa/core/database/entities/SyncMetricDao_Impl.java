/*
 * Maps SyncMetric objects to and from the SyncMetric table through Room. The constructor builds
 * three statement adapters once, for insert, delete and update, and each of them binds a
 * SyncMetric's fields. All three share one converter that turns the OffsetDateTime fields into
 * strings. Each write method runs its adapter inside its own transaction. The lookup method reads
 * a cursor row back into a SyncMetric through the same converter, and every method calls
 * assertNotSuspendingTransaction before it touches the database.
 */
package com.selberen.fsa.core.database.entities;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selberen.fsa.core.database.util.OffsetDateTimeConverter;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncMetricDao_Impl implements SyncMetricDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<SyncMetric> __insertionAdapterOfSyncMetric;

  private final EntityDeletionOrUpdateAdapter<SyncMetric> __deletionAdapterOfSyncMetric;

  private final EntityDeletionOrUpdateAdapter<SyncMetric> __updateAdapterOfSyncMetric;

  // One converter instance serves every adapter and the lookup, so timestamps are written and read
  // back in the same string format.
  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  public SyncMetricDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSyncMetric = new EntityInsertionAdapter<SyncMetric>(__db) {
      @Override
      protected String createQuery() {
        // nullif binds an id of 0 as NULL, which lets the table assign a key when id is its
        // integer primary key. OR REPLACE replaces a row with a clashing key instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `SyncMetric` (`id`,`entityName`,`userServerId`,`modifiedFrom`,`lastDownloadSync`,`lastUploadSync`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SyncMetric value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getEntityName());
        // userServerId is a boxed Long, so a null value becomes SQL NULL rather than being
        // unboxed.
        if (value.getUserServerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUserServerId());
        }
        // Whenever the converter returns null for a timestamp, the column gets NULL; the same
        // pattern repeats for the two sync timestamps below.
        final String _tmp = __offsetDateTimeConverter.offsetDateTimeToString(value.getModifiedFrom());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __offsetDateTimeConverter.offsetDateTimeToString(value.getLastDownloadSync());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __offsetDateTimeConverter.offsetDateTimeToString(value.getLastUploadSync());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfSyncMetric = new EntityDeletionOrUpdateAdapter<SyncMetric>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is matched, so the other fields of the passed object have no effect on which
        // row is deleted.
        return "DELETE FROM `SyncMetric` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SyncMetric value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSyncMetric = new EntityDeletionOrUpdateAdapter<SyncMetric>(__db) {
      @Override
      protected String createQuery() {
        // The id appears twice: once in SET and once in WHERE. OR ABORT makes a constraint
        // violation abort the statement, and that error propagates out of update().
        return "UPDATE OR ABORT `SyncMetric` SET `id` = ?,`entityName` = ?,`userServerId` = ?,`modifiedFrom` = ?,`lastDownloadSync` = ?,`lastUploadSync` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SyncMetric value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getEntityName());
        if (value.getUserServerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUserServerId());
        }
        final String _tmp = __offsetDateTimeConverter.offsetDateTimeToString(value.getModifiedFrom());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __offsetDateTimeConverter.offsetDateTimeToString(value.getLastDownloadSync());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __offsetDateTimeConverter.offsetDateTimeToString(value.getLastUploadSync());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // The WHERE id comes from the same getId() as the SET id in position 1, so an update can
        // never move a row to a different key.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void insert(final SyncMetric item) {
    this.db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached. If
    // the adapter throws, the insert is rolled back.
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfSyncMetric.insert(item);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void delete(final SyncMetric item) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // If no row has this id, nothing is removed and no error is raised.
      this.__deletionAdapterOfSyncMetric.handle(item);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void update(final SyncMetric item) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__updateAdapterOfSyncMetric.handle(item);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public SyncMetric getByEntityName(final String entityName, final long userServerId) {
    final String _sql = "SELECT * FROM SyncMetric where entityName = ? AND userServerId = ?;";
    // The statement comes from a shared pool sized for two arguments. It must be released in the
    // finally block below, or pooled statements leak.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, entityName);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userServerId);
    this.db.assertNotSuspendingTransaction();
    // The flag is false, so the cursor is read directly rather than copied.
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfUserServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "userServerId");
      final int _cursorIndexOfModifiedFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedFrom");
      final int _cursorIndexOfLastDownloadSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDownloadSync");
      final int _cursorIndexOfLastUploadSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadSync");
      final SyncMetric _result;
      // Only the first row is used. If several rows share the entityName and userServerId pair,
      // the rest are ignored, and when no row matches the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpEntityName;
        _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        final Long _tmpUserServerId;
        // Checking isNull first keeps a NULL userServerId from being read as 0 by getLong.
        if (_cursor.isNull(_cursorIndexOfUserServerId)) {
          _tmpUserServerId = null;
        } else {
          _tmpUserServerId = _cursor.getLong(_cursorIndexOfUserServerId);
        }
        final java.time.OffsetDateTime _tmpModifiedFrom;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfModifiedFrom)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfModifiedFrom);
        }
        // modifiedFrom is mandatory: a NULL column, or a string the converter maps to null, throws
        // IllegalStateException instead of producing a metric.
        final java.time.OffsetDateTime _tmp_1 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _tmpModifiedFrom = _tmp_1;
        }
        final java.time.OffsetDateTime _tmpLastDownloadSync;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastDownloadSync)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLastDownloadSync);
        }
        // Unlike modifiedFrom, both sync timestamps may come back null, for example on an entity
        // that has never been synced.
        _tmpLastDownloadSync = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_2);
        final java.time.OffsetDateTime _tmpLastUploadSync;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLastUploadSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLastUploadSync);
        }
        _tmpLastUploadSync = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
        _result = new SyncMetric(_tmpId,_tmpEntityName,_tmpUserServerId,_tmpModifiedFrom,_tmpLastDownloadSync,_tmpLastUploadSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled statement is released back.
      _statement.release();
    }
  }

  @Override
  public int deleteAll(final SupportSQLiteQuery query) {
    this.db.assertNotSuspendingTransaction();
    // The caller supplies the whole query, and no transaction wraps it. The result is column 0 of
    // the first row read as an int, so a query that returns no rows yields 0.
    final Cursor _cursor = DBUtil.query(this.db, query, false, null);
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

  // Delegates to the interface's default implementation.
  @Override
  public void deleteAll() {
    SyncMetricDao.DefaultImpls.deleteAll(this);
  }

  // The list is empty because the converter here is constructed directly in a field rather than
  // supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
