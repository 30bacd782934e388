/*
 * Stores and loads WorkRequest rows in a SQLite table through Room, flattening each entity into 21
 * columns and rebuilding it on read. Booleans go to 0/1, the two enums go to their constant names
 * through private switch helpers, and durations, timestamps and the skill list go to strings
 * through the three converter fields. Writes (insert, update, delete) each run in their own
 * blocking transaction using adapters built once in the constructor. Reads come in three forms: a
 * blocking lookup by id, a Flow by serverId that re-runs whenever the table changes, and
 * suspending or blocking runs of a caller-supplied query. The lookups demand every column, while
 * caller-supplied queries tolerate missing ones.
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
import com.selberen.fsa.core.database.util.ListSkillConverter;
import com.selberen.fsa.core.database.util.OffsetDateTimeConverter;
import com.selberen.fsa.core.database.util.RestState;
import com.selberen.fsa.core.database.util.WorkRequestStatus;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkRequestDao_Impl extends WorkRequestDao {
  // Database handle shared by the adapters, every query and every transaction; the adapters are
  // bound to it at construction.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE, so inserting an entity whose key already exists
  // overwrites that row instead of failing.
  private final EntityInsertionAdapter<WorkRequest> __insertionAdapterOfWorkRequest;

  // One converter instance is shared by both binders and all three readers, so the string form it
  // writes is the same form they parse back.
  private final DurationConverter __durationConverter = new DurationConverter();

  // Removes rows by primary key only; no other field of the passed entity is read.
  private final EntityDeletionOrUpdateAdapter<WorkRequest> __deletionAdapterOfWorkRequest;

  // Rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<WorkRequest> __updateAdapterOfWorkRequest;

  // Turns the skills list into one text column and back; used by both binders and every reader.
  private final ListSkillConverter __listSkillConverter = new ListSkillConverter();

  // Handles dateCreated, dateModified and dateDeleted in both directions; a null result on write
  // is stored as SQL NULL.
  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  // Builds the three adapters once so each write method only binds values; each adapter pairs a
  // SQL text with a bind routine whose parameter positions must match that text.
  public WorkRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkRequest = new EntityInsertionAdapter<WorkRequest>(__db) {
      @Override
      protected String createQuery() {
        // The id placeholder is wrapped in nullif(?, 0), so an entity whose id is still 0 is
        // written with a NULL key and the table assigns one, while a nonzero id such as 7 targets
        // and replaces row 7.
        return "INSERT OR REPLACE INTO `WorkRequest` (`servLocId`,`estimateId`,`invoiceId`,`description`,`num`,`estimateRequired`,`estimateDuration`,`notes`,`prefTechId`,`recurring`,`prevStatus`,`status`,`skills`,`poNumber`,`id`,`serverId`,`restState`,`dateCreated`,`dateModified`,`isDeleted`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WorkRequest entity) {
        // Positions 1 to 21 follow the column list in the SQL text exactly; reordering either side
        // silently stores values in the wrong columns.
        stmt.bindLong(1, entity.getServLocId());
        // Nullable Long ids are checked first because unboxing a null would throw; a missing
        // estimate id becomes SQL NULL.
        if (entity.getEstimateId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getEstimateId());
        }
        if (entity.getInvoiceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, entity.getInvoiceId());
        }
        // Description is bound with no null check, so the entity must carry a non-null string
        // here; the same holds for notes, the skills text and the enum names.
        stmt.bindString(4, entity.getDescription());
        stmt.bindLong(5, entity.getNum());
        final int _tmp;
        // Booleans are stored as integers: true becomes 1, false becomes 0, and readers treat any
        // nonzero value as true.
        _tmp = entity.getEstimateRequired() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final String _tmp_1;
        // The duration is stored as converter text; a null result is written as NULL, but every
        // reader throws IllegalStateException when this column comes back NULL.
        _tmp_1 = __durationConverter.durationToString(entity.getEstimateDuration());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindString(8, entity.getNotes());
        if (entity.getPrefTechId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getPrefTechId());
        }
        final int _tmp_2;
        _tmp_2 = entity.getRecurring() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final String _tmp_3;
        // Both status columns store the enum constant name; a null status reaches a switch on null
        // inside the helper and throws NullPointerException before anything is written.
        _tmp_3 = __WorkRequestStatus_enumToString(entity.getPrevStatus());
        stmt.bindString(11, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __WorkRequestStatus_enumToString(entity.getStatus());
        stmt.bindString(12, _tmp_4);
        final String _tmp_5;
        // The whole skills list becomes a single string column; readers rebuild it with the
        // converter's matching parse method.
        _tmp_5 = __listSkillConverter.listToString(entity.getSkills());
        stmt.bindString(13, _tmp_5);
        if (entity.getPoNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getPoNumber());
        }
        // Bound at position 15, which the SQL text passes through nullif, so 0 here means "let the
        // table choose the key".
        stmt.bindLong(15, entity.getId());
        stmt.bindLong(16, entity.getServerId());
        final String _tmp_6;
        // Sync state is stored by constant name, e.g. RestState.Dirty becomes the text Dirty.
        _tmp_6 = __RestState_enumToString(entity.getRestState());
        stmt.bindString(17, _tmp_6);
        final String _tmp_7;
        // Timestamps are stored as converter text; dateCreated and dateModified must later parse
        // back to non-null values or reads throw, while dateDeleted may stay NULL.
        _tmp_7 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateCreated());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateModified());
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        final int _tmp_9;
        // Soft-delete flag stored as 1 or 0, independent of the dateDeleted column bound next.
        _tmp_9 = entity.isDeleted() ? 1 : 0;
        stmt.bindLong(20, _tmp_9);
        final String _tmp_10;
        _tmp_10 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateDeleted());
        if (_tmp_10 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_10);
        }
      }
    };
    // Deletion needs only the key, so its binder uses a single parameter.
    this.__deletionAdapterOfWorkRequest = new EntityDeletionOrUpdateAdapter<WorkRequest>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `WorkRequest` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WorkRequest entity) {
        // Only the id is bound; an entity that was never inserted, with id 0, matches no row and
        // deletes nothing.
        stmt.bindLong(1, entity.getId());
      }
    };
    // Update adapter: same 21 column values as the insert, plus the key for the WHERE clause.
    this.__updateAdapterOfWorkRequest = new EntityDeletionOrUpdateAdapter<WorkRequest>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT cancels the statement on a constraint violation; id is both in the SET
        // list (position 15) and the WHERE clause (position 22), and both get the same value, so
        // the key itself never changes.
        return "UPDATE OR ABORT `WorkRequest` SET `servLocId` = ?,`estimateId` = ?,`invoiceId` = ?,`description` = ?,`num` = ?,`estimateRequired` = ?,`estimateDuration` = ?,`notes` = ?,`prefTechId` = ?,`recurring` = ?,`prevStatus` = ?,`status` = ?,`skills` = ?,`poNumber` = ?,`id` = ?,`serverId` = ?,`restState` = ?,`dateCreated` = ?,`dateModified` = ?,`isDeleted` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WorkRequest entity) {
        // Positions 1 to 21 mirror the insertion binder and must stay in the SET order of the SQL
        // text.
        stmt.bindLong(1, entity.getServLocId());
        if (entity.getEstimateId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getEstimateId());
        }
        if (entity.getInvoiceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, entity.getInvoiceId());
        }
        stmt.bindString(4, entity.getDescription());
        stmt.bindLong(5, entity.getNum());
        final int _tmp;
        _tmp = entity.getEstimateRequired() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final String _tmp_1;
        _tmp_1 = __durationConverter.durationToString(entity.getEstimateDuration());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindString(8, entity.getNotes());
        if (entity.getPrefTechId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getPrefTechId());
        }
        final int _tmp_2;
        _tmp_2 = entity.getRecurring() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final String _tmp_3;
        _tmp_3 = __WorkRequestStatus_enumToString(entity.getPrevStatus());
        stmt.bindString(11, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __WorkRequestStatus_enumToString(entity.getStatus());
        stmt.bindString(12, _tmp_4);
        final String _tmp_5;
        _tmp_5 = __listSkillConverter.listToString(entity.getSkills());
        stmt.bindString(13, _tmp_5);
        if (entity.getPoNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getPoNumber());
        }
        // Unlike the insert, position 15 has no nullif here, so the entity's id is written back
        // unchanged.
        stmt.bindLong(15, entity.getId());
        stmt.bindLong(16, entity.getServerId());
        final String _tmp_6;
        _tmp_6 = __RestState_enumToString(entity.getRestState());
        stmt.bindString(17, _tmp_6);
        final String _tmp_7;
        _tmp_7 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateCreated());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateModified());
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        final int _tmp_9;
        _tmp_9 = entity.isDeleted() ? 1 : 0;
        stmt.bindLong(20, _tmp_9);
        final String _tmp_10;
        _tmp_10 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateDeleted());
        if (_tmp_10 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_10);
        }
        // Position 22 selects the target row; an entity with an id not present in the table
        // updates zero rows without error.
        stmt.bindLong(22, entity.getId());
      }
    };
  }

  // Inserts or replaces one entity inside its own transaction.
  @Override
  public void insert(final WorkRequest workRequest) {
    // Refuses to run when the current thread is inside a coroutine-based Room transaction, where a
    // blocking transaction would not join it correctly.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkRequest.insert(workRequest);
      // Marking success before endTransaction commits; if insert throws, this line is skipped and
      // endTransaction in finally rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All entities of the list are written in one transaction, so a failure on any of them rolls
  // back the whole batch; an empty list commits nothing.
  @Override
  public void insert(final List<? extends WorkRequest> workRequests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkRequest.insert(workRequests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the rowid the insertion adapter reports for the written row, e.g. the table-assigned
  // key when the entity's id was 0.
  @Override
  public long insertAndGetId(final WorkRequest workRequest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfWorkRequest.insertAndReturnId(workRequest);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id in a transaction; the number of rows affected is discarded, so deleting a
  // missing row is silent.
  @Override
  public void delete(final WorkRequest workRequest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWorkRequest.handle(workRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates by id in a transaction; like delete, the affected-row count is not returned, so a
  // missing row goes unnoticed by the caller.
  @Override
  public void update(final WorkRequest workRequest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkRequest.handle(workRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a Flow that emits the row whose serverId matches, re-querying on each change to the
  // WorkRequest table, and emits null when no row matches.
  @Override
  public Flow<WorkRequest> getWithServerId(final long serverId) {
    final String _sql = "SELECT * FROM WorkRequest WHERE serverId = ?";
    // The pooled query is bound once here and reused for every re-run of the Flow, so it is not
    // released after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serverId);
    // The table list tells Room which invalidations trigger a re-run; false means the callable is
    // not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"WorkRequest"}, new Callable<WorkRequest>() {
      @Override
      public WorkRequest call() throws Exception {
        // Each emission opens a fresh cursor over the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails fast if SELECT * lacks any of the 21 expected columns.
          final int _cursorIndexOfServLocId = CursorUtil.getColumnIndexOrThrow(_cursor, "servLocId");
          final int _cursorIndexOfEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateId");
          final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfEstimateRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateRequired");
          final int _cursorIndexOfEstimateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateDuration");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPrefTechId = CursorUtil.getColumnIndexOrThrow(_cursor, "prefTechId");
          final int _cursorIndexOfRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
          final int _cursorIndexOfPrevStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "prevStatus");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
          final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final WorkRequest _result;
          // Only the first row is read; if several rows share a serverId, the rest are ignored,
          // and which one comes first is not fixed by the SQL.
          if (_cursor.moveToFirst()) {
            final long _tmpServLocId;
            _tmpServLocId = _cursor.getLong(_cursorIndexOfServLocId);
            final Long _tmpEstimateId;
            if (_cursor.isNull(_cursorIndexOfEstimateId)) {
              _tmpEstimateId = null;
            } else {
              _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
            }
            final Long _tmpInvoiceId;
            if (_cursor.isNull(_cursorIndexOfInvoiceId)) {
              _tmpInvoiceId = null;
            } else {
              _tmpInvoiceId = _cursor.getLong(_cursorIndexOfInvoiceId);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final long _tmpNum;
            _tmpNum = _cursor.getLong(_cursorIndexOfNum);
            final boolean _tmpEstimateRequired;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEstimateRequired);
            // Any nonzero integer reads as true, e.g. 1 or 2 both give true, 0 gives false.
            _tmpEstimateRequired = _tmp != 0;
            final Duration _tmpEstimateDuration;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEstimateDuration)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEstimateDuration);
            }
            // A NULL column is passed to the converter as null; if it yields null the read throws,
            // so a stored NULL duration makes this Flow fail.
            _tmpEstimateDuration = __durationConverter.stringToDuration(_tmp_1);
            if (_tmpEstimateDuration == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
            }
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Long _tmpPrefTechId;
            if (_cursor.isNull(_cursorIndexOfPrefTechId)) {
              _tmpPrefTechId = null;
            } else {
              _tmpPrefTechId = _cursor.getLong(_cursorIndexOfPrefTechId);
            }
            final boolean _tmpRecurring;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRecurring);
            _tmpRecurring = _tmp_2 != 0;
            final WorkRequestStatus _tmpPrevStatus;
            // Status text must match a constant name exactly; an unknown or differently cased
            // string throws IllegalArgumentException from the helper.
            _tmpPrevStatus = __WorkRequestStatus_stringToEnum(_cursor.getString(_cursorIndexOfPrevStatus));
            final WorkRequestStatus _tmpStatus;
            _tmpStatus = __WorkRequestStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
            final List<SkillSet> _tmpSkills;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSkills);
            // The skills text is handed to the converter even if the column is NULL, since no
            // isNull check guards this read.
            _tmpSkills = __listSkillConverter.stringToList(_tmp_3);
            final String _tmpPoNumber;
            if (_cursor.isNull(_cursorIndexOfPoNumber)) {
              _tmpPoNumber = null;
            } else {
              _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
            }
            // The constructor takes the first 14 columns; the remaining 7 bookkeeping fields are
            // applied through setters afterwards.
            _result = new WorkRequest(_tmpServLocId,_tmpEstimateId,_tmpInvoiceId,_tmpDescription,_tmpNum,_tmpEstimateRequired,_tmpEstimateDuration,_tmpNotes,_tmpPrefTechId,_tmpRecurring,_tmpPrevStatus,_tmpStatus,_tmpSkills,_tmpPoNumber);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
            // A stored restState must be one of Dirty, Delete or None, otherwise the helper
            // throws.
            _result.setRestState(__RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState)));
            final OffsetDateTime _tmpDateCreated;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateCreated);
            }
            // dateCreated is required: a NULL column or one the converter cannot turn into a value
            // ends the read with IllegalStateException.
            _tmpDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_4);
            if (_tmpDateCreated == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            }
            _result.setDateCreated(_tmpDateCreated);
            final OffsetDateTime _tmpDateModified;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDateModified);
            }
            // dateModified follows the same non-null rule as dateCreated.
            _tmpDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_5);
            if (_tmpDateModified == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            }
            _result.setDateModified(_tmpDateModified);
            final boolean _tmpIsDeleted;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_6 != 0;
            _result.setDeleted(_tmpIsDeleted);
            final OffsetDateTime _tmpDateDeleted;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDateDeleted);
            }
            // dateDeleted is the one timestamp allowed to be null, so no check follows the
            // conversion.
            _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_7);
            _result.setDateDeleted(_tmpDateDeleted);
          } else {
            // No matching row: the Flow emits null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every emission; the statement stays alive for the next one.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this callable is garbage-collected, because the
      // Flow may keep re-running it for as long as it is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup by primary key; returns null when no row has this id.
  @Override
  public WorkRequest getWithId(final long mId) {
    final String _sql = "SELECT * FROM WorkRequest WHERE id = ?";
    // Acquired from Room's pool and released in the finally block once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mId);
    // Same guard as the write methods: blocking reads are rejected inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 21 columns are mandatory here; a missing column throws before any row is read.
      final int _cursorIndexOfServLocId = CursorUtil.getColumnIndexOrThrow(_cursor, "servLocId");
      final int _cursorIndexOfEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateId");
      final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfEstimateRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateRequired");
      final int _cursorIndexOfEstimateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateDuration");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfPrefTechId = CursorUtil.getColumnIndexOrThrow(_cursor, "prefTechId");
      final int _cursorIndexOfRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
      final int _cursorIndexOfPrevStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "prevStatus");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
      final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final WorkRequest _result;
      // At most one row can match the key, so reading only the first is enough.
      if (_cursor.moveToFirst()) {
        final long _tmpServLocId;
        _tmpServLocId = _cursor.getLong(_cursorIndexOfServLocId);
        final Long _tmpEstimateId;
        if (_cursor.isNull(_cursorIndexOfEstimateId)) {
          _tmpEstimateId = null;
        } else {
          _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
        }
        final Long _tmpInvoiceId;
        if (_cursor.isNull(_cursorIndexOfInvoiceId)) {
          _tmpInvoiceId = null;
        } else {
          _tmpInvoiceId = _cursor.getLong(_cursorIndexOfInvoiceId);
        }
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final long _tmpNum;
        _tmpNum = _cursor.getLong(_cursorIndexOfNum);
        final boolean _tmpEstimateRequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEstimateRequired);
        _tmpEstimateRequired = _tmp != 0;
        final Duration _tmpEstimateDuration;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEstimateDuration)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEstimateDuration);
        }
        // As in the Flow reader, a NULL or unparsable estimateDuration throws instead of returning
        // a partial entity.
        _tmpEstimateDuration = __durationConverter.stringToDuration(_tmp_1);
        if (_tmpEstimateDuration == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
        }
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final Long _tmpPrefTechId;
        if (_cursor.isNull(_cursorIndexOfPrefTechId)) {
          _tmpPrefTechId = null;
        } else {
          _tmpPrefTechId = _cursor.getLong(_cursorIndexOfPrefTechId);
        }
        final boolean _tmpRecurring;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecurring);
        _tmpRecurring = _tmp_2 != 0;
        final WorkRequestStatus _tmpPrevStatus;
        // Status names are converted by the private switch helpers, so any value outside the 17
        // known names aborts the lookup.
        _tmpPrevStatus = __WorkRequestStatus_stringToEnum(_cursor.getString(_cursorIndexOfPrevStatus));
        final WorkRequestStatus _tmpStatus;
        _tmpStatus = __WorkRequestStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
        final List<SkillSet> _tmpSkills;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSkills);
        _tmpSkills = __listSkillConverter.stringToList(_tmp_3);
        final String _tmpPoNumber;
        if (_cursor.isNull(_cursorIndexOfPoNumber)) {
          _tmpPoNumber = null;
        } else {
          _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        }
        // Fourteen constructor arguments first, then id, serverId, restState and the timestamps
        // through setters.
        _result = new WorkRequest(_tmpServLocId,_tmpEstimateId,_tmpInvoiceId,_tmpDescription,_tmpNum,_tmpEstimateRequired,_tmpEstimateDuration,_tmpNotes,_tmpPrefTechId,_tmpRecurring,_tmpPrevStatus,_tmpStatus,_tmpSkills,_tmpPoNumber);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        _result.setRestState(__RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState)));
        final OffsetDateTime _tmpDateCreated;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDateCreated);
        }
        // dateCreated and, below, dateModified must convert to non-null values or the lookup
        // throws.
        _tmpDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_4);
        if (_tmpDateCreated == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        }
        _result.setDateCreated(_tmpDateCreated);
        final OffsetDateTime _tmpDateModified;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDateModified);
        }
        _tmpDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_5);
        if (_tmpDateModified == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        }
        _result.setDateModified(_tmpDateModified);
        final boolean _tmpIsDeleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_6 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final OffsetDateTime _tmpDateDeleted;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfDateDeleted);
        }
        // dateDeleted passes through unchecked, so a NULL column leaves it null on the entity.
        _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_7);
        _result.setDateDeleted(_tmpDateDeleted);
      } else {
        _result = null;
      }
      // Returns the built entity, or null from the else branch when no row had the id.
      return _result;
    } finally {
      // Cursor is closed before the statement is released, so the statement is not returned to the
      // pool while still in use.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs any caller-supplied query as a suspending call and maps every row into a WorkRequest.
  @Override
  protected Object getAll(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends WorkRequest>> $completion) {
    // The signal is handed to CoroutinesRoom.execute so the call is tied to the coroutine's
    // cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WorkRequest>>() {
      @Override
      public List<WorkRequest> call() throws Exception {
        // The caller's query is run as given; no arguments are bound here.
        final Cursor _result = DBUtil.query(__db, query, false, null);
        try {
          // Sizing the list with the row count avoids regrowth; an empty result yields an empty
          // list, never null.
          final List<WorkRequest> _list = new ArrayList<WorkRequest>(_result.getCount());
          while(_result.moveToNext()) {
            final WorkRequest _item;
            // Uses the tolerant row mapper because an arbitrary query may select only some
            // columns.
            _item = __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesWorkRequest(_result);
            _list.add(_item);
          }
          return _list;
        } finally {
          _result.close();
        }
      }
    }, $completion);
  }

  // Runs a caller-supplied query on the calling thread and returns the first column of its first
  // row as an int, or 0 when the query yields no row.
  @Override
  protected int deleteAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Reads column 0 whatever it holds; a value outside int range is narrowed by the cursor.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // This DAO needs no extra type converters beyond the three it creates itself, so the list is
  // empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each of the 17 status constants to its own name for storage; a constant not listed here
  // reaches the default branch and throws, and a null argument throws NullPointerException at the
  // switch.
  private String __WorkRequestStatus_enumToString(final WorkRequestStatus _value) {
    switch (_value) {
      case Created: return "Created";
      case EstCreated: return "EstCreated";
      case EstScheduled: return "EstScheduled";
      case EstStarted: return "EstStarted";
      case EstCompleted: return "EstCompleted";
      case EstSent: return "EstSent";
      case EstApproved: return "EstApproved";
      case EstDenied: return "EstDenied";
      case Cancelled: return "Cancelled";
      case Scheduled: return "Scheduled";
      case Started: return "Started";
      case Completed: return "Completed";
      case InvoiceCreated: return "InvoiceCreated";
      case InvoiceSent: return "InvoiceSent";
      case Collected: return "Collected";
      case Archived: return "Archived";
      case None: return "None";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Maps the 3 sync-state constants to their names; the same default and null rules as the status
  // helper apply.
  private String __RestState_enumToString(final RestState _value) {
    switch (_value) {
      case Dirty: return "Dirty";
      case Delete: return "Delete";
      case None: return "None";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse of the status mapping: exact, case-sensitive match on the stored text, e.g. Completed
  // gives WorkRequestStatus.Completed but completed throws IllegalArgumentException, and a null
  // string throws NullPointerException.
  private WorkRequestStatus __WorkRequestStatus_stringToEnum(final String _value) {
    switch (_value) {
      case "Created": return WorkRequestStatus.Created;
      case "EstCreated": return WorkRequestStatus.EstCreated;
      case "EstScheduled": return WorkRequestStatus.EstScheduled;
      case "EstStarted": return WorkRequestStatus.EstStarted;
      case "EstCompleted": return WorkRequestStatus.EstCompleted;
      case "EstSent": return WorkRequestStatus.EstSent;
      case "EstApproved": return WorkRequestStatus.EstApproved;
      case "EstDenied": return WorkRequestStatus.EstDenied;
      case "Cancelled": return WorkRequestStatus.Cancelled;
      case "Scheduled": return WorkRequestStatus.Scheduled;
      case "Started": return WorkRequestStatus.Started;
      case "Completed": return WorkRequestStatus.Completed;
      case "InvoiceCreated": return WorkRequestStatus.InvoiceCreated;
      case "InvoiceSent": return WorkRequestStatus.InvoiceSent;
      case "Collected": return WorkRequestStatus.Collected;
      case "Archived": return WorkRequestStatus.Archived;
      case "None": return WorkRequestStatus.None;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Reverse of the sync-state mapping; only Dirty, Delete and None are accepted.
  private RestState __RestState_stringToEnum(final String _value) {
    switch (_value) {
      case "Dirty": return RestState.Dirty;
      case "Delete": return RestState.Delete;
      case "None": return RestState.None;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Builds one entity from the cursor's current row without requiring every column: getColumnIndex
  // returns -1 for an absent column, and each field then falls back to a default instead of
  // throwing.
  private WorkRequest __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesWorkRequest(
      final Cursor cursor) {
    final WorkRequest _entity;
    // Indexes are looked up per row because the column set depends on the caller's query.
    final int _cursorIndexOfServLocId = CursorUtil.getColumnIndex(cursor, "servLocId");
    final int _cursorIndexOfEstimateId = CursorUtil.getColumnIndex(cursor, "estimateId");
    final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndex(cursor, "invoiceId");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
    final int _cursorIndexOfNum = CursorUtil.getColumnIndex(cursor, "num");
    final int _cursorIndexOfEstimateRequired = CursorUtil.getColumnIndex(cursor, "estimateRequired");
    final int _cursorIndexOfEstimateDuration = CursorUtil.getColumnIndex(cursor, "estimateDuration");
    final int _cursorIndexOfNotes = CursorUtil.getColumnIndex(cursor, "notes");
    final int _cursorIndexOfPrefTechId = CursorUtil.getColumnIndex(cursor, "prefTechId");
    final int _cursorIndexOfRecurring = CursorUtil.getColumnIndex(cursor, "recurring");
    final int _cursorIndexOfPrevStatus = CursorUtil.getColumnIndex(cursor, "prevStatus");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
    final int _cursorIndexOfSkills = CursorUtil.getColumnIndex(cursor, "skills");
    final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndex(cursor, "poNumber");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndex(cursor, "serverId");
    final int _cursorIndexOfRestState = CursorUtil.getColumnIndex(cursor, "restState");
    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndex(cursor, "dateCreated");
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(cursor, "dateModified");
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(cursor, "isDeleted");
    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndex(cursor, "dateDeleted");
    final long _tmpServLocId;
    // An absent numeric column becomes 0, e.g. a query selecting only id and description yields
    // servLocId 0 and num 0.
    if (_cursorIndexOfServLocId == -1) {
      _tmpServLocId = 0;
    } else {
      _tmpServLocId = cursor.getLong(_cursorIndexOfServLocId);
    }
    final Long _tmpEstimateId;
    // Absent and NULL both produce a null estimate id; the two cases cannot be told apart
    // afterwards.
    if (_cursorIndexOfEstimateId == -1) {
      _tmpEstimateId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfEstimateId)) {
        _tmpEstimateId = null;
      } else {
        _tmpEstimateId = cursor.getLong(_cursorIndexOfEstimateId);
      }
    }
    final Long _tmpInvoiceId;
    if (_cursorIndexOfInvoiceId == -1) {
      _tmpInvoiceId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfInvoiceId)) {
        _tmpInvoiceId = null;
      } else {
        _tmpInvoiceId = cursor.getLong(_cursorIndexOfInvoiceId);
      }
    }
    final String _tmpDescription;
    // An absent description or notes column becomes null, which the binders would not accept if
    // this entity were written back unchanged.
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final long _tmpNum;
    if (_cursorIndexOfNum == -1) {
      _tmpNum = 0;
    } else {
      _tmpNum = cursor.getLong(_cursorIndexOfNum);
    }
    final boolean _tmpEstimateRequired;
    // Absent boolean columns read as false.
    if (_cursorIndexOfEstimateRequired == -1) {
      _tmpEstimateRequired = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfEstimateRequired);
      _tmpEstimateRequired = _tmp != 0;
    }
    final Duration _tmpEstimateDuration;
    // An absent duration column gives null, but a present column holding NULL still throws, so
    // absence and NULL behave differently here.
    if (_cursorIndexOfEstimateDuration == -1) {
      _tmpEstimateDuration = null;
    } else {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfEstimateDuration)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfEstimateDuration);
      }
      _tmpEstimateDuration = __durationConverter.stringToDuration(_tmp_1);
      if (_tmpEstimateDuration == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
      }
    }
    final String _tmpNotes;
    if (_cursorIndexOfNotes == -1) {
      _tmpNotes = null;
    } else {
      _tmpNotes = cursor.getString(_cursorIndexOfNotes);
    }
    final Long _tmpPrefTechId;
    if (_cursorIndexOfPrefTechId == -1) {
      _tmpPrefTechId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPrefTechId)) {
        _tmpPrefTechId = null;
      } else {
        _tmpPrefTechId = cursor.getLong(_cursorIndexOfPrefTechId);
      }
    }
    final boolean _tmpRecurring;
    if (_cursorIndexOfRecurring == -1) {
      _tmpRecurring = false;
    } else {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfRecurring);
      _tmpRecurring = _tmp_2 != 0;
    }
    final WorkRequestStatus _tmpPrevStatus;
    // Absent status columns give null enums, which would throw in the enum helpers if this entity
    // were later inserted or updated.
    if (_cursorIndexOfPrevStatus == -1) {
      _tmpPrevStatus = null;
    } else {
      _tmpPrevStatus = __WorkRequestStatus_stringToEnum(cursor.getString(_cursorIndexOfPrevStatus));
    }
    final WorkRequestStatus _tmpStatus;
    if (_cursorIndexOfStatus == -1) {
      _tmpStatus = null;
    } else {
      _tmpStatus = __WorkRequestStatus_stringToEnum(cursor.getString(_cursorIndexOfStatus));
    }
    final List<SkillSet> _tmpSkills;
    // An absent skills column gives a null list; a present one is always passed through the
    // converter.
    if (_cursorIndexOfSkills == -1) {
      _tmpSkills = null;
    } else {
      final String _tmp_3;
      _tmp_3 = cursor.getString(_cursorIndexOfSkills);
      _tmpSkills = __listSkillConverter.stringToList(_tmp_3);
    }
    final String _tmpPoNumber;
    if (_cursorIndexOfPoNumber == -1) {
      _tmpPoNumber = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPoNumber)) {
        _tmpPoNumber = null;
      } else {
        _tmpPoNumber = cursor.getString(_cursorIndexOfPoNumber);
      }
    }
    // The constructor receives defaults for absent columns; the setters below run only for columns
    // that are present.
    _entity = new WorkRequest(_tmpServLocId,_tmpEstimateId,_tmpInvoiceId,_tmpDescription,_tmpNum,_tmpEstimateRequired,_tmpEstimateDuration,_tmpNotes,_tmpPrefTechId,_tmpRecurring,_tmpPrevStatus,_tmpStatus,_tmpSkills,_tmpPoNumber);
    // When id is absent the entity keeps whatever id the constructor set, so writing it back may
    // insert a new row instead of touching the original.
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfServerId != -1) {
      final long _tmpServerId;
      _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
      _entity.setServerId(_tmpServerId);
    }
    // restState is converted only when its column is present; an unknown name still throws.
    if (_cursorIndexOfRestState != -1) {
      final RestState _tmpRestState;
      _tmpRestState = __RestState_stringToEnum(cursor.getString(_cursorIndexOfRestState));
      _entity.setRestState(_tmpRestState);
    }
    // A present dateCreated or dateModified column must convert to a non-null value even under
    // this tolerant mapping.
    if (_cursorIndexOfDateCreated != -1) {
      final OffsetDateTime _tmpDateCreated;
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfDateCreated)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfDateCreated);
      }
      _tmpDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_4);
      if (_tmpDateCreated == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      }
      _entity.setDateCreated(_tmpDateCreated);
    }
    if (_cursorIndexOfDateModified != -1) {
      final OffsetDateTime _tmpDateModified;
      final String _tmp_5;
      if (cursor.isNull(_cursorIndexOfDateModified)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfDateModified);
      }
      _tmpDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_5);
      if (_tmpDateModified == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      }
      _entity.setDateModified(_tmpDateModified);
    }
    if (_cursorIndexOfIsDeleted != -1) {
      final boolean _tmpIsDeleted;
      final int _tmp_6;
      _tmp_6 = cursor.getInt(_cursorIndexOfIsDeleted);
      _tmpIsDeleted = _tmp_6 != 0;
      _entity.setDeleted(_tmpIsDeleted);
    }
    // dateDeleted is set only when its column exists, and may be set to null.
    if (_cursorIndexOfDateDeleted != -1) {
      final OffsetDateTime _tmpDateDeleted;
      final String _tmp_7;
      if (cursor.isNull(_cursorIndexOfDateDeleted)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getString(_cursorIndexOfDateDeleted);
      }
      _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_7);
      _entity.setDateDeleted(_tmpDateDeleted);
    }
    // Returns a fully built entity for the current row; the caller advances the cursor.
    return _entity;
  }
}
