/*
 * Maps Note objects to and from rows of the Note table through Room on SQLite. Writes go through
 * three statement adapters built once in the constructor. Each adapter binds a Note's fields to
 * positional parameters in the same column order. Every write method wraps its adapter call in a
 * transaction that commits only if the call returns normally. Reads rebuild Notes from cursors:
 * two methods return Flows that re-run their query when the Note table changes, two look up one
 * row on the calling thread, and one suspending method runs any caller-built query. Enum and date
 * columns pass through the private enum converters and the shared OffsetDateTimeConverter in both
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

import com.selberen.fsa.core.database.util.NoteType;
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
 * Concrete data-access object for Note. The superclass declares the operations and this class
 * supplies the SQL and the field-by-field mapping. All state is fixed at construction, so one
 * instance serves every call on its database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDao_Impl extends NoteDao {
  // Database that every statement, transaction and cursor here runs against; the three adapters
  // are bound to the same instance.
  private final RoomDatabase __db;

  // Writes whole Notes with the INSERT OR REPLACE statement below, used by both insert overloads
  // and insertAndGetId.
  private final EntityInsertionAdapter<Note> __insertionAdapterOfNote;

  // Deletes by id alone, so only the id of the passed Note matters.
  private final EntityDeletionOrUpdateAdapter<Note> __deletionAdapterOfNote;

  // Overwrites every column of the row whose id matches the passed Note.
  private final EntityDeletionOrUpdateAdapter<Note> __updateAdapterOfNote;

  // Turns OffsetDateTime into the text stored in the three date columns and back. It is shared by
  // both write adapters and every read path, so a change to its format affects all of them at
  // once.
  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  // Builds the three adapters up front. Each supplies its SQL text in createQuery and fills the
  // parameters in bind. A column added to Note must therefore be added to both SQL strings, both
  // bind methods and every read path.
  public NoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that a row breaking a uniqueness constraint is removed before the new
        // one is written. The id goes through nullif(?, 0), so a Note whose id is still 0 is
        // written with NULL in that column instead of 0; any other id, say 42, is written as is.
        return "INSERT OR REPLACE INTO `Note` (`noteType`,`noteValue`,`servLocId`,`workRequestId`,`createdBy`,`createdByName`,`modifiedBy`,`modifiedByName`,`workRequestNumber`,`id`,`serverId`,`restState`,`dateCreated`,`dateModified`,`isDeleted`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Note value) {
        // Parameter numbers follow the column list above: 1 is noteType, 9 is workRequestNumber,
        // 10 is id and 16 is dateDeleted. The enum is stored as its constant name, and a null type
        // makes the converter's switch throw NullPointerException.
        stmt.bindString(1, __NoteType_enumToString(value.getNoteType()));
        stmt.bindString(2, value.getNoteValue());
        // servLocId, workRequestId and workRequestNumber are primitive longs, so they are always
        // bound as numbers and never as NULL.
        stmt.bindLong(3, value.getServLocId());
        stmt.bindLong(4, value.getWorkRequestId());
        // The four audit fields are nullable, so each one is checked and written as SQL NULL when
        // absent instead of being unboxed.
        if (value.getCreatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCreatedBy());
        }
        if (value.getCreatedByName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedByName());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getModifiedBy());
        }
        if (value.getModifiedByName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedByName());
        }
        stmt.bindLong(9, value.getWorkRequestNumber());
        // This value lands inside nullif(?, 0) in the SQL, so an id of 0 bound here ends up stored
        // as NULL.
        stmt.bindLong(10, value.getId());
        // serverId is written exactly as given, including 0; only the id column gets the nullif
        // treatment.
        stmt.bindLong(11, value.getServerId());
        stmt.bindString(12, __RestState_enumToString(value.getRestState()));
        // The converter's result decides between NULL and text, so a null date, or one the
        // converter maps to null, is stored as NULL.
        final String _tmp;
        _tmp = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        // The flag is stored as an integer, true as 1 and false as 0; the readers treat any
        // non-zero value as true.
        final int _tmp_2;
        _tmp_2 = value.isDeleted()?1:0;
        stmt.bindLong(15, _tmp_2);
        final String _tmp_3;
        _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is bound, so the other fields of the passed Note may differ from the stored
        // row. A Note whose id matches no row changes nothing.
        return "DELETE FROM `Note` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Note value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception, and
        // update() then rolls the transaction back. The id is both set and matched, so the row
        // keeps its key; parameter 17 is the WHERE id.
        return "UPDATE OR ABORT `Note` SET `noteType` = ?,`noteValue` = ?,`servLocId` = ?,`workRequestId` = ?,`createdBy` = ?,`createdByName` = ?,`modifiedBy` = ?,`modifiedByName` = ?,`workRequestNumber` = ?,`id` = ?,`serverId` = ?,`restState` = ?,`dateCreated` = ?,`dateModified` = ?,`isDeleted` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Note value) {
        // Parameters 1 to 16 are bound exactly as in the insert adapter, so a change to one bind
        // method must be mirrored in the other.
        stmt.bindString(1, __NoteType_enumToString(value.getNoteType()));
        stmt.bindString(2, value.getNoteValue());
        stmt.bindLong(3, value.getServLocId());
        stmt.bindLong(4, value.getWorkRequestId());
        if (value.getCreatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCreatedBy());
        }
        if (value.getCreatedByName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedByName());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getModifiedBy());
        }
        if (value.getModifiedByName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedByName());
        }
        stmt.bindLong(9, value.getWorkRequestNumber());
        stmt.bindLong(10, value.getId());
        stmt.bindLong(11, value.getServerId());
        stmt.bindString(12, __RestState_enumToString(value.getRestState()));
        final String _tmp;
        _tmp = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isDeleted()?1:0;
        stmt.bindLong(15, _tmp_2);
        final String _tmp_3;
        _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        // Same id as parameter 10, here used by the WHERE clause. A Note whose id has no row
        // updates nothing and raises no error.
        stmt.bindLong(17, value.getId());
      }
    };
  }

  @Override
  public void insert(final Note item) {
    // Throws if the calling thread is inside a suspending Room transaction, because this blocking
    // write must not run there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNote.insert(item);
      // Marked successful only after the adapter returns. An exception skips this line, and
      // endTransaction in finally then rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Note> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNote.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final Note item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Takes the row id that SQLite reports for the inserted row, read while the transaction is
      // still open.
      long _result = __insertionAdapterOfNote.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      // The return sits inside the try, so endTransaction in finally still runs and commits before
      // the caller sees the id.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Note item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows were deleted, but that count is dropped here, so deleting a
      // note that is not stored is silent.
      __deletionAdapterOfNote.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Note item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so to the caller an update that matched no
      // row looks the same as one that did.
      __updateAdapterOfNote.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<Note>> getAllByWorkRequestId(final long workRequestId) {
    // Selects every row with the given workRequestId in whatever order SQLite returns them; no
    // ORDER BY is applied.
    final String _sql = "SELECT * FROM Note WHERE workRequestId = ?";
    // Acquired and bound once, then reused by every re-run of the query below. It is released only
    // in the Callable's finalize, because the Flow may run the query any number of times while it
    // is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workRequestId);
    // The Flow re-runs the Callable each time the Note table is reported changed and emits a fresh
    // list. The false argument means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Note"}, new Callable<List<Note>>() {
      @Override
      public List<Note> call() throws Exception {
        // Each run opens its own cursor and closes it in finally, even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. A missing column throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfNoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "noteType");
          final int _cursorIndexOfNoteValue = CursorUtil.getColumnIndexOrThrow(_cursor, "noteValue");
          final int _cursorIndexOfServLocId = CursorUtil.getColumnIndexOrThrow(_cursor, "servLocId");
          final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestId");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByName");
          final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
          final int _cursorIndexOfModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedByName");
          final int _cursorIndexOfWorkRequestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestNumber");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          // The cursor count only sets the list's starting capacity. No matching rows means an
          // empty list is emitted, not null.
          final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Note _item;
            final NoteType _tmpNoteType;
            // The stored text must be one of the three constant names, or the converter throws and
            // the run fails.
            _tmpNoteType = __NoteType_stringToEnum(_cursor.getString(_cursorIndexOfNoteType));
            final String _tmpNoteValue;
            _tmpNoteValue = _cursor.getString(_cursorIndexOfNoteValue);
            final long _tmpServLocId;
            _tmpServLocId = _cursor.getLong(_cursorIndexOfServLocId);
            final long _tmpWorkRequestId;
            _tmpWorkRequestId = _cursor.getLong(_cursorIndexOfWorkRequestId);
            final Long _tmpCreatedBy;
            // Nullable columns are checked with isNull first, since getLong returns a primitive
            // and cannot express NULL.
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getLong(_cursorIndexOfCreatedBy);
            }
            final String _tmpCreatedByName;
            if (_cursor.isNull(_cursorIndexOfCreatedByName)) {
              _tmpCreatedByName = null;
            } else {
              _tmpCreatedByName = _cursor.getString(_cursorIndexOfCreatedByName);
            }
            final Long _tmpModifiedBy;
            if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
              _tmpModifiedBy = null;
            } else {
              _tmpModifiedBy = _cursor.getLong(_cursorIndexOfModifiedBy);
            }
            final String _tmpModifiedByName;
            if (_cursor.isNull(_cursorIndexOfModifiedByName)) {
              _tmpModifiedByName = null;
            } else {
              _tmpModifiedByName = _cursor.getString(_cursorIndexOfModifiedByName);
            }
            final long _tmpWorkRequestNumber;
            _tmpWorkRequestNumber = _cursor.getLong(_cursorIndexOfWorkRequestNumber);
            // The constructor takes the first nine columns. id, serverId, restState, the three
            // dates and the deleted flag are applied afterwards through setters.
            _item = new Note(_tmpNoteType,_tmpNoteValue,_tmpServLocId,_tmpWorkRequestId,_tmpCreatedBy,_tmpCreatedByName,_tmpModifiedBy,_tmpModifiedByName,_tmpWorkRequestNumber);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
            final RestState _tmpRestState;
            _tmpRestState = __RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState));
            _item.setRestState(_tmpRestState);
            final OffsetDateTime _tmpDateCreated;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateCreated);
            }
            // dateCreated must convert to a non-null value. A NULL column, or text the converter
            // turns into null, throws IllegalStateException and fails the whole list, not just
            // this row.
            _tmpDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp);
            if (_tmpDateCreated == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _item.setDateCreated(_tmpDateCreated);
            }
            final OffsetDateTime _tmpDateModified;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDateModified);
            }
            // dateModified follows the same non-null rule as dateCreated.
            _tmpDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_1);
            if (_tmpDateModified == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _item.setDateModified(_tmpDateModified);
            }
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            // Any non-zero integer counts as deleted, so a stored 2 reads as true just like 1.
            _tmpIsDeleted = _tmp_2 != 0;
            _item.setDeleted(_tmpIsDeleted);
            final OffsetDateTime _tmpDateDeleted;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDateDeleted);
            }
            // dateDeleted is the only date allowed to stay null.
            _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
            _item.setDateDeleted(_tmpDateDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the shared statement back to Room's pool when the garbage collector finalizes this
      // Callable, not when collection of the Flow stops.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Note>> getAllByServLocId(final long servLocId) {
    // Same shape as getAllByWorkRequestId, but filtering on servLocId. The column mapping below
    // repeats the other readers field for field and must stay in step with them.
    final String _sql = "SELECT * FROM Note WHERE servLocId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, servLocId);
    // Watches the same table, so a write through any method here (insert, update or delete) makes
    // every collected Flow on Note run again and emit a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Note"}, new Callable<List<Note>>() {
      @Override
      public List<Note> call() throws Exception {
        // Runs once per emission, and the cursor is closed after mapping even when a row fails to
        // convert.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The lookups here are strict as well: the query selects *, so every mapped column is
          // expected to exist.
          final int _cursorIndexOfNoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "noteType");
          final int _cursorIndexOfNoteValue = CursorUtil.getColumnIndexOrThrow(_cursor, "noteValue");
          final int _cursorIndexOfServLocId = CursorUtil.getColumnIndexOrThrow(_cursor, "servLocId");
          final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestId");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByName");
          final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
          final int _cursorIndexOfModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedByName");
          final int _cursorIndexOfWorkRequestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestNumber");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Note _item;
            final NoteType _tmpNoteType;
            // A NULL or unknown type text throws here, and the exception reaches the Flow's
            // collector instead of a list.
            _tmpNoteType = __NoteType_stringToEnum(_cursor.getString(_cursorIndexOfNoteType));
            final String _tmpNoteValue;
            _tmpNoteValue = _cursor.getString(_cursorIndexOfNoteValue);
            final long _tmpServLocId;
            _tmpServLocId = _cursor.getLong(_cursorIndexOfServLocId);
            final long _tmpWorkRequestId;
            _tmpWorkRequestId = _cursor.getLong(_cursorIndexOfWorkRequestId);
            final Long _tmpCreatedBy;
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getLong(_cursorIndexOfCreatedBy);
            }
            final String _tmpCreatedByName;
            if (_cursor.isNull(_cursorIndexOfCreatedByName)) {
              _tmpCreatedByName = null;
            } else {
              _tmpCreatedByName = _cursor.getString(_cursorIndexOfCreatedByName);
            }
            final Long _tmpModifiedBy;
            if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
              _tmpModifiedBy = null;
            } else {
              _tmpModifiedBy = _cursor.getLong(_cursorIndexOfModifiedBy);
            }
            final String _tmpModifiedByName;
            if (_cursor.isNull(_cursorIndexOfModifiedByName)) {
              _tmpModifiedByName = null;
            } else {
              _tmpModifiedByName = _cursor.getString(_cursorIndexOfModifiedByName);
            }
            final long _tmpWorkRequestNumber;
            _tmpWorkRequestNumber = _cursor.getLong(_cursorIndexOfWorkRequestNumber);
            _item = new Note(_tmpNoteType,_tmpNoteValue,_tmpServLocId,_tmpWorkRequestId,_tmpCreatedBy,_tmpCreatedByName,_tmpModifiedBy,_tmpModifiedByName,_tmpWorkRequestNumber);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
            final RestState _tmpRestState;
            _tmpRestState = __RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState));
            _item.setRestState(_tmpRestState);
            final OffsetDateTime _tmpDateCreated;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateCreated);
            }
            // As in the other readers, a null creation date or modification date ends the run with
            // IllegalStateException.
            _tmpDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp);
            if (_tmpDateCreated == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _item.setDateCreated(_tmpDateCreated);
            }
            final OffsetDateTime _tmpDateModified;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDateModified);
            }
            _tmpDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_1);
            if (_tmpDateModified == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _item.setDateModified(_tmpDateModified);
            }
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            _item.setDeleted(_tmpIsDeleted);
            final OffsetDateTime _tmpDateDeleted;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDateDeleted);
            }
            // A NULL dateDeleted stays null on the Note.
            _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
            _item.setDateDeleted(_tmpDateDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Note getWithServerId(final long id) {
    // Looks up a note by serverId. Nothing here makes that value unique, so if several rows match,
    // only the first one the cursor returns is mapped.
    final String _sql = "SELECT * FROM Note WHERE serverId = ?";
    // Unlike in the Flow readers, this statement lives only for this call and is released in
    // finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Strict lookups: a column missing from the result throws IllegalArgumentException.
      final int _cursorIndexOfNoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "noteType");
      final int _cursorIndexOfNoteValue = CursorUtil.getColumnIndexOrThrow(_cursor, "noteValue");
      final int _cursorIndexOfServLocId = CursorUtil.getColumnIndexOrThrow(_cursor, "servLocId");
      final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByName");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
      final int _cursorIndexOfModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedByName");
      final int _cursorIndexOfWorkRequestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestNumber");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final Note _result;
      // moveToFirst is false on an empty result, which makes the method return null instead of
      // throwing, so callers must check for null.
      if(_cursor.moveToFirst()) {
        final NoteType _tmpNoteType;
        _tmpNoteType = __NoteType_stringToEnum(_cursor.getString(_cursorIndexOfNoteType));
        final String _tmpNoteValue;
        _tmpNoteValue = _cursor.getString(_cursorIndexOfNoteValue);
        final long _tmpServLocId;
        _tmpServLocId = _cursor.getLong(_cursorIndexOfServLocId);
        final long _tmpWorkRequestId;
        _tmpWorkRequestId = _cursor.getLong(_cursorIndexOfWorkRequestId);
        final Long _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getLong(_cursorIndexOfCreatedBy);
        }
        final String _tmpCreatedByName;
        if (_cursor.isNull(_cursorIndexOfCreatedByName)) {
          _tmpCreatedByName = null;
        } else {
          _tmpCreatedByName = _cursor.getString(_cursorIndexOfCreatedByName);
        }
        final Long _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getLong(_cursorIndexOfModifiedBy);
        }
        final String _tmpModifiedByName;
        if (_cursor.isNull(_cursorIndexOfModifiedByName)) {
          _tmpModifiedByName = null;
        } else {
          _tmpModifiedByName = _cursor.getString(_cursorIndexOfModifiedByName);
        }
        final long _tmpWorkRequestNumber;
        _tmpWorkRequestNumber = _cursor.getLong(_cursorIndexOfWorkRequestNumber);
        _result = new Note(_tmpNoteType,_tmpNoteValue,_tmpServLocId,_tmpWorkRequestId,_tmpCreatedBy,_tmpCreatedByName,_tmpModifiedBy,_tmpModifiedByName,_tmpWorkRequestNumber);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        final RestState _tmpRestState;
        _tmpRestState = __RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState));
        _result.setRestState(_tmpRestState);
        final OffsetDateTime _tmpDateCreated;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateCreated);
        }
        // As in the list readers, a null creation or modification date throws instead of returning
        // a partly filled Note.
        _tmpDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp);
        if (_tmpDateCreated == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _result.setDateCreated(_tmpDateCreated);
        }
        final OffsetDateTime _tmpDateModified;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDateModified);
        }
        _tmpDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_1);
        if (_tmpDateModified == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _result.setDateModified(_tmpDateModified);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final OffsetDateTime _tmpDateDeleted;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDateDeleted);
        }
        _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
        _result.setDateDeleted(_tmpDateDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, whether a row was found,
      // none was found, or mapping threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Note getWithId(final long id) {
    // Looks up by local id, the same key that delete and update match on. No matching row gives
    // null, as in getWithServerId.
    final String _sql = "SELECT * FROM Note WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "noteType");
      final int _cursorIndexOfNoteValue = CursorUtil.getColumnIndexOrThrow(_cursor, "noteValue");
      final int _cursorIndexOfServLocId = CursorUtil.getColumnIndexOrThrow(_cursor, "servLocId");
      final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByName");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
      final int _cursorIndexOfModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedByName");
      final int _cursorIndexOfWorkRequestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestNumber");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final Note _result;
      // Only the first matching row is mapped.
      if(_cursor.moveToFirst()) {
        final NoteType _tmpNoteType;
        _tmpNoteType = __NoteType_stringToEnum(_cursor.getString(_cursorIndexOfNoteType));
        final String _tmpNoteValue;
        _tmpNoteValue = _cursor.getString(_cursorIndexOfNoteValue);
        final long _tmpServLocId;
        _tmpServLocId = _cursor.getLong(_cursorIndexOfServLocId);
        final long _tmpWorkRequestId;
        _tmpWorkRequestId = _cursor.getLong(_cursorIndexOfWorkRequestId);
        final Long _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getLong(_cursorIndexOfCreatedBy);
        }
        final String _tmpCreatedByName;
        if (_cursor.isNull(_cursorIndexOfCreatedByName)) {
          _tmpCreatedByName = null;
        } else {
          _tmpCreatedByName = _cursor.getString(_cursorIndexOfCreatedByName);
        }
        final Long _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getLong(_cursorIndexOfModifiedBy);
        }
        final String _tmpModifiedByName;
        if (_cursor.isNull(_cursorIndexOfModifiedByName)) {
          _tmpModifiedByName = null;
        } else {
          _tmpModifiedByName = _cursor.getString(_cursorIndexOfModifiedByName);
        }
        final long _tmpWorkRequestNumber;
        _tmpWorkRequestNumber = _cursor.getLong(_cursorIndexOfWorkRequestNumber);
        _result = new Note(_tmpNoteType,_tmpNoteValue,_tmpServLocId,_tmpWorkRequestId,_tmpCreatedBy,_tmpCreatedByName,_tmpModifiedBy,_tmpModifiedByName,_tmpWorkRequestNumber);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        final RestState _tmpRestState;
        _tmpRestState = __RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState));
        _result.setRestState(_tmpRestState);
        final OffsetDateTime _tmpDateCreated;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateCreated);
        }
        _tmpDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp);
        if (_tmpDateCreated == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _result.setDateCreated(_tmpDateCreated);
        }
        final OffsetDateTime _tmpDateModified;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDateModified);
        }
        _tmpDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_1);
        if (_tmpDateModified == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _result.setDateModified(_tmpDateModified);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final OffsetDateTime _tmpDateDeleted;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDateDeleted);
        }
        _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
        _result.setDateDeleted(_tmpDateDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected Object getAll(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends Note>> p1) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Note>>() {
      @Override
      public List<Note> call() throws Exception {
        // The caller's query may select any set of columns, so rows are mapped through
        // __entityFromCursor, which tolerates missing ones, instead of the strict lookups used by
        // the fixed queries.
        final Cursor _result = DBUtil.query(__db, query, false, null);
        try {
          // An empty result gives an empty list, not null.
          final List<Note> _resultList = new ArrayList<Note>(_result.getCount());
          while(_result.moveToNext()) {
            final Note _item;
            _item = __entityFromCursor(_result);
            _resultList.add(_item);
          }
          return _resultList;
        } finally {
          _result.close();
        }
      }
    }, p1);
  }

  @Override
  protected int deleteAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // No row yields 0
      final int _result;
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

  // No type converters need to be supplied from outside; this class creates its date converter
  // itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes an enum as its constant name, the exact text __NoteType_stringToEnum expects to read
  // back. A constant added to NoteType without a case here throws IllegalArgumentException when
  // written.
  private String __NoteType_enumToString(final NoteType value) {
    switch (value) {
      case JOB: return "JOB";
      case ESTIMATE: return "ESTIMATE";
      case INVOICE: return "INVOICE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
    }
  }

  // Same scheme for RestState. The names are case-sensitive, so "Dirty" and "dirty" differ to the
  // reader.
  private String __RestState_enumToString(final RestState value) {
    switch (value) {
      case Dirty: return "Dirty";
      case Delete: return "Delete";
      case None: return "None";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
    }
  }

  // Reverse of __NoteType_enumToString. A NULL column arrives as a null String, and switching on
  // it throws NullPointerException; any other unknown text throws IllegalArgumentException.
  private NoteType __NoteType_stringToEnum(final String value) {
    switch (value) {
      case "JOB": return NoteType.JOB;
      case "ESTIMATE": return NoteType.ESTIMATE;
      case "INVOICE": return NoteType.INVOICE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  // Reverse of __RestState_enumToString, with the same failures on null or unknown text.
  private RestState __RestState_stringToEnum(final String value) {
    switch (value) {
      case "Dirty": return RestState.Dirty;
      case "Delete": return RestState.Delete;
      case "None": return RestState.None;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  // Lenient mapper for caller-built queries. getColumnIndex returns -1 for a column the query did
  // not select, and that field then falls back to null, 0 or the Note's own default. For example,
  // SELECT id, noteValue FROM Note gives a Note with id and noteValue set, noteType null and
  // servLocId 0.
  private Note __entityFromCursor(final Cursor _cursor) {
    final int _cursorIndexOfNoteType = CursorUtil.getColumnIndex(_cursor, "noteType");
    final int _cursorIndexOfNoteValue = CursorUtil.getColumnIndex(_cursor, "noteValue");
    final int _cursorIndexOfServLocId = CursorUtil.getColumnIndex(_cursor, "servLocId");
    final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndex(_cursor, "workRequestId");
    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "createdBy");
    final int _cursorIndexOfCreatedByName = CursorUtil.getColumnIndex(_cursor, "createdByName");
    final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndex(_cursor, "modifiedBy");
    final int _cursorIndexOfModifiedByName = CursorUtil.getColumnIndex(_cursor, "modifiedByName");
    final int _cursorIndexOfWorkRequestNumber = CursorUtil.getColumnIndex(_cursor, "workRequestNumber");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndex(_cursor, "serverId");
    final int _cursorIndexOfRestState = CursorUtil.getColumnIndex(_cursor, "restState");
    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndex(_cursor, "dateCreated");
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(_cursor, "dateModified");
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(_cursor, "isDeleted");
    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndex(_cursor, "dateDeleted");
    final Note _item;
    final NoteType _tmpNoteType;
    // A missing type column becomes null, but a present one still goes through the strict
    // converter and can throw.
    if (_cursorIndexOfNoteType == -1) {
      _tmpNoteType = null;
    } else {
      _tmpNoteType = __NoteType_stringToEnum(_cursor.getString(_cursorIndexOfNoteType));
    }
    final String _tmpNoteValue;
    if (_cursorIndexOfNoteValue == -1) {
      _tmpNoteValue = null;
    } else {
      _tmpNoteValue = _cursor.getString(_cursorIndexOfNoteValue);
    }
    // Primitive fields cannot be null, so a missing column reads as 0.
    final long _tmpServLocId;
    if (_cursorIndexOfServLocId == -1) {
      _tmpServLocId = 0;
    } else {
      _tmpServLocId = _cursor.getLong(_cursorIndexOfServLocId);
    }
    final long _tmpWorkRequestId;
    if (_cursorIndexOfWorkRequestId == -1) {
      _tmpWorkRequestId = 0;
    } else {
      _tmpWorkRequestId = _cursor.getLong(_cursorIndexOfWorkRequestId);
    }
    // Nullable fields need two checks: the column may be absent, or present but holding NULL. Both
    // cases give null.
    final Long _tmpCreatedBy;
    if (_cursorIndexOfCreatedBy == -1) {
      _tmpCreatedBy = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
        _tmpCreatedBy = null;
      } else {
        _tmpCreatedBy = _cursor.getLong(_cursorIndexOfCreatedBy);
      }
    }
    final String _tmpCreatedByName;
    if (_cursorIndexOfCreatedByName == -1) {
      _tmpCreatedByName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfCreatedByName)) {
        _tmpCreatedByName = null;
      } else {
        _tmpCreatedByName = _cursor.getString(_cursorIndexOfCreatedByName);
      }
    }
    final Long _tmpModifiedBy;
    if (_cursorIndexOfModifiedBy == -1) {
      _tmpModifiedBy = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
        _tmpModifiedBy = null;
      } else {
        _tmpModifiedBy = _cursor.getLong(_cursorIndexOfModifiedBy);
      }
    }
    final String _tmpModifiedByName;
    if (_cursorIndexOfModifiedByName == -1) {
      _tmpModifiedByName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfModifiedByName)) {
        _tmpModifiedByName = null;
      } else {
        _tmpModifiedByName = _cursor.getString(_cursorIndexOfModifiedByName);
      }
    }
    final long _tmpWorkRequestNumber;
    if (_cursorIndexOfWorkRequestNumber == -1) {
      _tmpWorkRequestNumber = 0;
    } else {
      _tmpWorkRequestNumber = _cursor.getLong(_cursorIndexOfWorkRequestNumber);
    }
    // From here on, a missing column skips its setter, so the Note keeps whatever value its
    // constructor gave that field.
    _item = new Note(_tmpNoteType,_tmpNoteValue,_tmpServLocId,_tmpWorkRequestId,_tmpCreatedBy,_tmpCreatedByName,_tmpModifiedBy,_tmpModifiedByName,_tmpWorkRequestNumber);
    if (_cursorIndexOfId != -1) {
      _item.setId(_cursor.getLong(_cursorIndexOfId));
    }
    if (_cursorIndexOfServerId != -1) {
      _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
    }
    if (_cursorIndexOfRestState != -1) {
      final RestState _tmpRestState;
      _tmpRestState = __RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState));
      _item.setRestState(_tmpRestState);
    }
    // A present dateCreated column must still hold a convertible date; NULL throws
    // IllegalStateException just as in the strict readers.
    if (_cursorIndexOfDateCreated != -1) {
      final OffsetDateTime _tmpDateCreated;
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfDateCreated)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfDateCreated);
      }
      _tmpDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp);
      if (_tmpDateCreated == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _item.setDateCreated(_tmpDateCreated);
      }
    }
    if (_cursorIndexOfDateModified != -1) {
      final OffsetDateTime _tmpDateModified;
      final String _tmp_1;
      if (_cursor.isNull(_cursorIndexOfDateModified)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getString(_cursorIndexOfDateModified);
      }
      _tmpDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_1);
      if (_tmpDateModified == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _item.setDateModified(_tmpDateModified);
      }
    }
    // When the flag column is present, any non-zero value marks the Note deleted.
    if (_cursorIndexOfIsDeleted != -1) {
      final boolean _tmpIsDeleted;
      final int _tmp_2;
      _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
      _tmpIsDeleted = _tmp_2 != 0;
      _item.setDeleted(_tmpIsDeleted);
    }
    // dateDeleted may be absent or NULL; neither case throws.
    if (_cursorIndexOfDateDeleted != -1) {
      final OffsetDateTime _tmpDateDeleted;
      final String _tmp_3;
      if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = _cursor.getString(_cursorIndexOfDateDeleted);
      }
      _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
      _item.setDateDeleted(_tmpDateDeleted);
    }
    return _item;
  }
}
