/*
 * Stores and reads `Datastore` rows through Room on SQLite, mapping each entity field to one of 19
 * columns and back. Writes go through three statement adapters (insert-or-replace, delete by id,
 * update by id), and each write method wraps its call in its own transaction. Reads either watch
 * rows for one work request as a Flow that re-queries when the table changes, or run a
 * caller-supplied query as a suspending call. Both read paths turn the two enums into their
 * constant-name strings and parse them back, and both use the shared `OffsetDateTimeConverter` for
 * the three timestamp columns.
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

import com.selberen.fsa.core.database.util.DatastorePurpose;
import com.selberen.fsa.core.database.util.OffsetDateTimeConverter;
import com.selberen.fsa.core.database.util.RestState;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DatastoreDao_Impl extends DatastoreDao {
  // Database every statement and transaction in this class runs against.
  private final RoomDatabase __db;

  // Insert-or-replace adapter; its bind order must match the 19 columns listed in its SQL.
  private final EntityInsertionAdapter<Datastore> __insertionAdapterOfDatastore;

  // One converter instance serves every bind and read here for `dateCreated`, `dateModified` and
  // `dateDeleted`.
  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  // Deletes a single row matched only by `id`. Other fields of the passed entity are ignored.
  private final EntityDeletionOrUpdateAdapter<Datastore> __deletionAdapterOfDatastore;

  // Rewrites every column of the row whose `id` matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<Datastore> __updateAdapterOfDatastore;

  // All three adapters are created up front. Each compiles its SQL against `__db` when it is first
  // used.
  public DatastoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatastore = new EntityInsertionAdapter<Datastore>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE removes any existing row that conflicts on a unique key before inserting.
        // `nullif(?, 0)` stores an id of 0 as NULL, so an entity that still holds the default id
        // does not write a literal 0 into `id`.
        return "INSERT OR REPLACE INTO `Datastore` (`workRequestId`,`clientId`,`resellerId`,`directory`,`description`,`dataName`,`purpose`,`length`,`mediaType`,`imageWidth`,`imageHeight`,`dataB64`,`id`,`serverId`,`restState`,`dateCreated`,`dateModified`,`isDeleted`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Datastore value) {
        // Nullable fields get an explicit `bindNull`. Non-null fields are bound directly, so each
        // `bindString` call here assumes its getter does not return null.
        if (value.getWorkRequestId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getWorkRequestId());
        }
        stmt.bindLong(2, value.getClientId());
        stmt.bindLong(3, value.getResellerId());
        if (value.getDirectory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDirectory());
        }
        stmt.bindString(5, value.getDescription());
        stmt.bindString(6, value.getDataName());
        // Each enum is written as its constant name, for example `LogoHigh`. A null purpose makes
        // the switch in `__DatastorePurpose_enumToString` throw `NullPointerException`.
        final String _tmp = __DatastorePurpose_enumToString(value.getPurpose());
        stmt.bindString(7, _tmp);
        stmt.bindLong(8, value.getLength());
        stmt.bindString(9, value.getMediaType());
        if (value.getImageWidth() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getImageWidth());
        }
        if (value.getImageHeight() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getImageHeight());
        }
        if (value.getDataB64() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDataB64());
        }
        // Binding 0 here becomes NULL through the `nullif` in the SQL.
        stmt.bindLong(13, value.getId());
        stmt.bindLong(14, value.getServerId());
        final String _tmp_1 = __RestState_enumToString(value.getRestState());
        stmt.bindString(15, _tmp_1);
        final String _tmp_2 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final String _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        // Booleans are stored as 1 or 0. Reads treat any non-zero value as true.
        final int _tmp_4 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        // `dateDeleted` is the only timestamp that may legitimately be null. The read paths accept
        // null for it but throw for the other two.
        final String _tmp_5 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfDatastore = new EntityDeletionOrUpdateAdapter<Datastore>(__db) {
      @Override
      protected String createQuery() {
        // Only the primary key is bound. Deleting an id that has no row changes nothing.
        return "DELETE FROM `Datastore` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Datastore value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDatastore = new EntityDeletionOrUpdateAdapter<Datastore>(__db) {
      @Override
      protected String createQuery() {
        // Twenty placeholders: the first 19 set the columns in the same order as the insert, and
        // the 20th selects the row. OR ABORT undoes this statement if it violates a constraint.
        return "UPDATE OR ABORT `Datastore` SET `workRequestId` = ?,`clientId` = ?,`resellerId` = ?,`directory` = ?,`description` = ?,`dataName` = ?,`purpose` = ?,`length` = ?,`mediaType` = ?,`imageWidth` = ?,`imageHeight` = ?,`dataB64` = ?,`id` = ?,`serverId` = ?,`restState` = ?,`dateCreated` = ?,`dateModified` = ?,`isDeleted` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Datastore value) {
        if (value.getWorkRequestId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getWorkRequestId());
        }
        stmt.bindLong(2, value.getClientId());
        stmt.bindLong(3, value.getResellerId());
        if (value.getDirectory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDirectory());
        }
        stmt.bindString(5, value.getDescription());
        stmt.bindString(6, value.getDataName());
        final String _tmp = __DatastorePurpose_enumToString(value.getPurpose());
        stmt.bindString(7, _tmp);
        stmt.bindLong(8, value.getLength());
        stmt.bindString(9, value.getMediaType());
        if (value.getImageWidth() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getImageWidth());
        }
        if (value.getImageHeight() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getImageHeight());
        }
        if (value.getDataB64() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDataB64());
        }
        stmt.bindLong(13, value.getId());
        stmt.bindLong(14, value.getServerId());
        final String _tmp_1 = __RestState_enumToString(value.getRestState());
        stmt.bindString(15, _tmp_1);
        final String _tmp_2 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final String _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        final int _tmp_4 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        final String _tmp_5 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
        // The id is bound a second time for the WHERE clause. With id 42, parameters 13 and 20
        // both hold 42, so the row keeps its own key.
        stmt.bindLong(20, value.getId());
      }
    };
  }

  // Single-row insert. The adapter's exception, if any, propagates after `endTransaction` rolls
  // the transaction back.
  @Override
  public void insert(final Datastore datastore) {
    // Rejects this blocking call when it is made inside a suspending Room transaction, which could
    // otherwise deadlock the database's transaction thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatastore.insert(datastore);
      // Marks success only after the adapter returns. If it throws, `endTransaction` in the
      // finally block rolls back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list shares one transaction. If one row fails, no row from this call is kept, and an
  // empty list commits nothing.
  @Override
  public void insert(final List<? extends Datastore> datastores) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatastore.insert(datastores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the SQLite rowid of the inserted row. After a REPLACE, this is the rowid of the new
  // row.
  @Override
  public long insertAndGetId(final Datastore datastore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDatastore.insertAndReturnId(datastore);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Routes to the delete adapter, which binds only `getId()`.
  @Override
  public void delete(final Datastore datastore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDatastore.handle(datastore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Routes to the update adapter. If no row has the entity's id, nothing is written and no error
  // is raised.
  @Override
  public void update(final Datastore datastore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDatastore.handle(datastore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rows whose `workRequestId` is NULL never match, because `= ?` is never true for NULL in SQL.
  @Override
  public Flow<List<Datastore>> getPhotosByWorkRequestId(final long id) {
    final String _sql = "SELECT * FROM Datastore WHERE workRequestId = ?";
    // The pooled statement has exactly one parameter slot, which is filled right below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // `createFlow` re-runs the Callable each time the `Datastore` table is invalidated, so every
    // insert, update or delete makes the flow emit a fresh full list. `false` means the query runs
    // outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Datastore"}, new Callable<List<Datastore>>() {
      @Override
      public List<Datastore> call() throws Exception {
        // Uses the statement already bound with `id`. The statement is reused on each re-run
        // rather than rebuilt.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The `OrThrow` lookups make a missing column a hard error. `SELECT *` on this table
          // should always include all 19 columns.
          final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfResellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "resellerId");
          final int _cursorIndexOfDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "directory");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDataName = CursorUtil.getColumnIndexOrThrow(_cursor, "dataName");
          final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
          final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
          final int _cursorIndexOfDataB64 = CursorUtil.getColumnIndexOrThrow(_cursor, "dataB64");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          // Sized to the row count. An id with no rows yields an empty list, not null.
          final List<Datastore> _result = new ArrayList<Datastore>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Datastore _item;
            final Long _tmpWorkRequestId;
            if (_cursor.isNull(_cursorIndexOfWorkRequestId)) {
              _tmpWorkRequestId = null;
            } else {
              _tmpWorkRequestId = _cursor.getLong(_cursorIndexOfWorkRequestId);
            }
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            final long _tmpResellerId;
            _tmpResellerId = _cursor.getLong(_cursorIndexOfResellerId);
            final String _tmpDirectory;
            if (_cursor.isNull(_cursorIndexOfDirectory)) {
              _tmpDirectory = null;
            } else {
              _tmpDirectory = _cursor.getString(_cursorIndexOfDirectory);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDataName;
            _tmpDataName = _cursor.getString(_cursorIndexOfDataName);
            final DatastorePurpose _tmpPurpose;
            // An unrecognised purpose string, or NULL, in the column throws and aborts the whole
            // list for this emission.
            _tmpPurpose = __DatastorePurpose_stringToEnum(_cursor.getString(_cursorIndexOfPurpose));
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            final String _tmpMediaType;
            _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
            final Long _tmpImageWidth;
            if (_cursor.isNull(_cursorIndexOfImageWidth)) {
              _tmpImageWidth = null;
            } else {
              _tmpImageWidth = _cursor.getLong(_cursorIndexOfImageWidth);
            }
            final Long _tmpImageHeight;
            if (_cursor.isNull(_cursorIndexOfImageHeight)) {
              _tmpImageHeight = null;
            } else {
              _tmpImageHeight = _cursor.getLong(_cursorIndexOfImageHeight);
            }
            final String _tmpDataB64;
            if (_cursor.isNull(_cursorIndexOfDataB64)) {
              _tmpDataB64 = null;
            } else {
              _tmpDataB64 = _cursor.getString(_cursorIndexOfDataB64);
            }
            // The constructor takes only the first 12 columns. Id, server id, REST state, dates
            // and the deleted flag are applied through setters afterwards.
            _item = new Datastore(_tmpWorkRequestId,_tmpClientId,_tmpResellerId,_tmpDirectory,_tmpDescription,_tmpDataName,_tmpPurpose,_tmpLength,_tmpMediaType,_tmpImageWidth,_tmpImageHeight,_tmpDataB64);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            _item.setServerId(_tmpServerId);
            final RestState _tmpRestState;
            _tmpRestState = __RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState));
            _item.setRestState(_tmpRestState);
            final OffsetDateTime _tmp;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDateCreated);
            }
            _tmp = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_1);
            // A NULL or unparsable `dateCreated` fails the read instead of yielding an entity
            // without a creation time. `dateModified` is handled the same way below.
            if (_tmp == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _item.setDateCreated(_tmp);
            }
            final OffsetDateTime _tmp_2;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDateModified);
            }
            _tmp_2 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _item.setDateModified(_tmp_2);
            }
            final boolean _tmpIsDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            // Any non-zero stored value, for example 2, reads as true.
            _tmpIsDeleted = _tmp_4 != 0;
            _item.setDeleted(_tmpIsDeleted);
            final OffsetDateTime _tmpDateDeleted;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDateDeleted);
            }
            // A null `dateDeleted` is passed through to the entity as is, with no check.
            _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_5);
            _item.setDateDeleted(_tmpDateDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only when the Callable is garbage-collected, because the
      // flow may re-run the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns 0 when no row has this work request id and data name. With several matches, it returns
  // whichever row the cursor yields first, since the query has no ORDER BY.
  @Override
  public long getIdByFilename(final long workRequestId, final String filename) {
    final String _sql = "SELECT id FROM Datastore WHERE workRequestId = ? AND dataName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workRequestId);
    _argIndex = 2;
    _statement.bindString(_argIndex, filename);
    // The binding above happens before this check, so a rejected call still holds an acquired
    // statement until the finally block releases it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // The query selects only `id`, so column 0 holds the id.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releases the pooled statement right away, unlike the Flow query, because this query runs
      // once.
      _statement.release();
    }
  }

  // Reports no converters the database must supply. The date converter is created directly in this
  // class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each `DatastorePurpose` constant to a string equal to its name. Any added constant must
  // be listed here and in `__DatastorePurpose_stringToEnum`, or reads and writes of it will throw.
  private String __DatastorePurpose_enumToString(DatastorePurpose _value) {
    switch (_value) {
      case LogoHigh: return "LogoHigh";
      case LogoMedium: return "LogoMedium";
      case LogoLow: return "LogoLow";
      case WorkRequest: return "WorkRequest";
      case StreetView: return "StreetView";
      case Signature: return "Signature";
      case Document: return "Document";
      case Testing: return "Testing";
      case General: return "General";
      case Unknown: return "Unknown";
      // This branch is reached only by a constant missing from the cases above.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + (_value));
    }
  }

  // Writes `RestState` as its constant name, with the same two-way pairing as the purpose mapping.
  private String __RestState_enumToString(RestState _value) {
    switch (_value) {
      case Dirty: return "Dirty";
      case Delete: return "Delete";
      case None: return "None";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + (_value));
    }
  }

  // Exact, case-sensitive match. "logohigh" is not accepted, and a null string makes the switch
  // throw `NullPointerException`.
  private DatastorePurpose __DatastorePurpose_stringToEnum(String _value) {
    switch (_value) {
      case "LogoHigh": return DatastorePurpose.LogoHigh;
      case "LogoMedium": return DatastorePurpose.LogoMedium;
      case "LogoLow": return DatastorePurpose.LogoLow;
      case "WorkRequest": return DatastorePurpose.WorkRequest;
      case "StreetView": return DatastorePurpose.StreetView;
      case "Signature": return DatastorePurpose.Signature;
      case "Document": return DatastorePurpose.Document;
      case "Testing": return DatastorePurpose.Testing;
      case "General": return DatastorePurpose.General;
      case "Unknown": return DatastorePurpose.Unknown;
      // An unrecognised stored value throws, which fails the read that encountered it.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + (_value));
    }
  }

  // Inverse of `__RestState_enumToString`, with the same exact-match rule.
  private RestState __RestState_stringToEnum(String _value) {
    switch (_value) {
      case "Dirty": return RestState.Dirty;
      case "Delete": return RestState.Delete;
      case "None": return RestState.None;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + (_value));
    }
  }

  // Runs an arbitrary caller-built query as a suspending call. Results are mapped through the
  // tolerant converter, so queries that select only some columns still produce entities.
  @Override
  protected Object getAll(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends Datastore>> $completion) {
    // The cancellation signal lets the running SQLite query stop when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `false` runs the query outside a transaction. Unlike the Flow read, this returns one result
    // and does not watch the table.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Datastore>>() {
      @Override
      public List<Datastore> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<Datastore> _result = new ArrayList<Datastore>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Column indices are looked up again for every row, because the converter receives
            // only the cursor.
            _result.add(__entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesDatastore(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Runs the caller's query and returns the first column of the first row as an int. It returns 0
  // when the query produces no rows, and it returns whatever the query puts in that column.
  @Override
  protected int deleteAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // Only the first row and column are read. Any further rows or columns are ignored.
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

  // Builds one entity from the cursor's current row. A column the query did not return gets index
  // -1, and its field falls back to a default instead of throwing.
  private Datastore __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesDatastore(
      final Cursor cursor) {
    // `getColumnIndex` returns -1 for an absent column, whereas the Flow read's `OrThrow` variant
    // throws.
    final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndex(cursor, "workRequestId");
    final int _cursorIndexOfClientId = CursorUtil.getColumnIndex(cursor, "clientId");
    final int _cursorIndexOfResellerId = CursorUtil.getColumnIndex(cursor, "resellerId");
    final int _cursorIndexOfDirectory = CursorUtil.getColumnIndex(cursor, "directory");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
    final int _cursorIndexOfDataName = CursorUtil.getColumnIndex(cursor, "dataName");
    final int _cursorIndexOfPurpose = CursorUtil.getColumnIndex(cursor, "purpose");
    final int _cursorIndexOfLength = CursorUtil.getColumnIndex(cursor, "length");
    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndex(cursor, "mediaType");
    final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndex(cursor, "imageWidth");
    final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndex(cursor, "imageHeight");
    final int _cursorIndexOfDataB64 = CursorUtil.getColumnIndex(cursor, "dataB64");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndex(cursor, "serverId");
    final int _cursorIndexOfRestState = CursorUtil.getColumnIndex(cursor, "restState");
    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndex(cursor, "dateCreated");
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(cursor, "dateModified");
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(cursor, "isDeleted");
    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndex(cursor, "dateDeleted");
    final Long _tmpWorkRequestId;
    if (_cursorIndexOfWorkRequestId == -1 || cursor.isNull(_cursorIndexOfWorkRequestId)) {
      _tmpWorkRequestId = null;
    } else {
      _tmpWorkRequestId = cursor.getLong(_cursorIndexOfWorkRequestId);
    }
    final long _tmpClientId;
    // A missing numeric column gives 0. A missing `clientId` therefore reads as client 0, not as
    // an error.
    if (_cursorIndexOfClientId == -1) {
      _tmpClientId = 0;
    } else {
      _tmpClientId = cursor.getLong(_cursorIndexOfClientId);
    }
    final long _tmpResellerId;
    if (_cursorIndexOfResellerId == -1) {
      _tmpResellerId = 0;
    } else {
      _tmpResellerId = cursor.getLong(_cursorIndexOfResellerId);
    }
    final String _tmpDirectory;
    if (_cursorIndexOfDirectory == -1 || cursor.isNull(_cursorIndexOfDirectory)) {
      _tmpDirectory = null;
    } else {
      _tmpDirectory = cursor.getString(_cursorIndexOfDirectory);
    }
    final String _tmpDescription;
    // Missing text columns give null even for fields the insert binds as non-null strings, so such
    // an entity may fail if it is later written back.
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final String _tmpDataName;
    if (_cursorIndexOfDataName == -1) {
      _tmpDataName = null;
    } else {
      _tmpDataName = cursor.getString(_cursorIndexOfDataName);
    }
    final DatastorePurpose _tmpPurpose;
    if (_cursorIndexOfPurpose == -1) {
      // When the column is absent, the purpose is left null without going through the enum parser.
      // A column that is present but holds NULL still throws in the parser.
      _tmpPurpose = null;
    } else {
      _tmpPurpose = __DatastorePurpose_stringToEnum(cursor.getString(_cursorIndexOfPurpose));
    }
    final long _tmpLength;
    if (_cursorIndexOfLength == -1) {
      _tmpLength = 0;
    } else {
      _tmpLength = cursor.getLong(_cursorIndexOfLength);
    }
    final String _tmpMediaType;
    if (_cursorIndexOfMediaType == -1) {
      _tmpMediaType = null;
    } else {
      _tmpMediaType = cursor.getString(_cursorIndexOfMediaType);
    }
    final Long _tmpImageWidth;
    if (_cursorIndexOfImageWidth == -1 || cursor.isNull(_cursorIndexOfImageWidth)) {
      _tmpImageWidth = null;
    } else {
      _tmpImageWidth = cursor.getLong(_cursorIndexOfImageWidth);
    }
    final Long _tmpImageHeight;
    if (_cursorIndexOfImageHeight == -1 || cursor.isNull(_cursorIndexOfImageHeight)) {
      _tmpImageHeight = null;
    } else {
      _tmpImageHeight = cursor.getLong(_cursorIndexOfImageHeight);
    }
    final String _tmpDataB64;
    if (_cursorIndexOfDataB64 == -1 || cursor.isNull(_cursorIndexOfDataB64)) {
      _tmpDataB64 = null;
    } else {
      _tmpDataB64 = cursor.getString(_cursorIndexOfDataB64);
    }
    // As in the Flow read, only these 12 values go to the constructor. The remaining fields are
    // set below, and only if their column exists.
    final Datastore _result = new Datastore(_tmpWorkRequestId,_tmpClientId,_tmpResellerId,_tmpDirectory,_tmpDescription,_tmpDataName,_tmpPurpose,_tmpLength,_tmpMediaType,_tmpImageWidth,_tmpImageHeight,_tmpDataB64);
    // When `id` is not selected, the entity keeps whatever id the constructor gives it. A later
    // update or delete with it targets that id.
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _result.setId(_tmpId);
    }
    if (_cursorIndexOfServerId != -1) {
      final long _tmpServerId;
      _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
      _result.setServerId(_tmpServerId);
    }
    if (_cursorIndexOfRestState != -1) {
      final RestState _tmpRestState;
      _tmpRestState = __RestState_stringToEnum(cursor.getString(_cursorIndexOfRestState));
      _result.setRestState(_tmpRestState);
    }
    // The inner `== -1` test can never be true here, since the outer check already excludes it.
    // What decides the outcome is whether the value is NULL.
    if (_cursorIndexOfDateCreated != -1) {
      final OffsetDateTime _tmp;
      final String _tmp_1;
      if (_cursorIndexOfDateCreated == -1 || cursor.isNull(_cursorIndexOfDateCreated)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfDateCreated);
      }
      _tmp = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_1);
      // The column is present but NULL or unparsable, so the read fails just as in the Flow read.
      // An absent column skips this check entirely.
      if (_tmp == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _result.setDateCreated(_tmp);
      }
    }
    if (_cursorIndexOfDateModified != -1) {
      final OffsetDateTime _tmp_2;
      final String _tmp_3;
      if (_cursorIndexOfDateModified == -1 || cursor.isNull(_cursorIndexOfDateModified)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfDateModified);
      }
      _tmp_2 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
      if (_tmp_2 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _result.setDateModified(_tmp_2);
      }
    }
    // The deleted flag is read with the same rule as elsewhere: non-zero means true, and an absent
    // column leaves the constructor's value.
    if (_cursorIndexOfIsDeleted != -1) {
      final boolean _tmpIsDeleted;
      final int _tmp_4;
      _tmp_4 = cursor.getInt(_cursorIndexOfIsDeleted);
      _tmpIsDeleted = _tmp_4 != 0;
      _result.setDeleted(_tmpIsDeleted);
    }
    // An absent `dateDeleted` column leaves the field untouched. A column holding NULL sets the
    // field to null explicitly.
    if (_cursorIndexOfDateDeleted != -1) {
      final OffsetDateTime _tmpDateDeleted;
      final String _tmp_5;
      if (_cursorIndexOfDateDeleted == -1 || cursor.isNull(_cursorIndexOfDateDeleted)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfDateDeleted);
      }
      _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_5);
      _result.setDateDeleted(_tmpDateDeleted);
    }
    return _result;
  }
}
