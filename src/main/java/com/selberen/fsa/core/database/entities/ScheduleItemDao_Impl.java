/*
 * Maps ScheduleItem objects to and from rows of the ScheduleItem SQLite table through Room. Writes
 * go through three statement adapters built once in the constructor: insert-or-replace, delete by
 * id, and update by id. The public insert, delete and update methods each run one of them inside
 * its own transaction. Reads bind their arguments into a pooled RoomSQLiteQuery, walk a Cursor,
 * and rebuild each row column by column, turning stored text back into dates, times and enums with
 * the shared converter fields and the private enum switches. Most queries return a Flow that
 * reruns whenever the ScheduleItem table changes; getWithId and the two protected raw-query
 * methods run once per call.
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

import com.selberen.fsa.core.database.util.LocalDateConverter;
import com.selberen.fsa.core.database.util.LocalTimeConverter;
import com.selberen.fsa.core.database.util.OffsetDateTimeConverter;
import com.selberen.fsa.core.database.util.RestState;
import com.selberen.fsa.core.database.util.ScheduleType;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Concrete ScheduleItemDao whose state is fixed at construction: the database handle, three write
 * adapters and three converter instances, all final. The annotation changes no behaviour at run
 * time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScheduleItemDao_Impl extends ScheduleItemDao {
  // Database that every query, transaction and Flow in this class runs against. It is passed in by
  // the caller and kept, never created or closed here. The Flow queries also register the
  // ScheduleItem table with it, so later writes through it trigger a re-query.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and the binder that copies all 26 columns of a
  // ScheduleItem into it. Both insert methods and insertAndGetId share it, so changing its column
  // order changes every insert.
  private final EntityInsertionAdapter<ScheduleItem> __insertionAdapterOfScheduleItem;

  // Binds only the id of the given item, so delete removes whichever row has that id, however the
  // item's other fields differ from what is stored.
  private final EntityDeletionOrUpdateAdapter<ScheduleItem> __deletionAdapterOfScheduleItem;

  // Same adapter type as the deletion one, but carrying the full-row UPDATE statement; update
  // hands items to it one at a time through handle.
  private final EntityDeletionOrUpdateAdapter<ScheduleItem> __updateAdapterOfScheduleItem;

  // One LocalDate converter is shared by binding (localDateToString) and reading
  // (stringToLocalDate). The text it writes for scheduleDay and actualDay must be text its parse
  // method accepts, or every query that reads those rows fails.
  private final LocalDateConverter localDateConverter = new LocalDateConverter();

  // Converts the five LocalTime fields (beginTime, endTime, actualBeginTime, actualEndTime,
  // driveStartTime) in both directions; a null string result is written as SQL NULL.
  private final LocalTimeConverter localTimeConverter = new LocalTimeConverter();

  // Converts the five OffsetDateTime fields (actualBeginDateTime, actualEndDateTime, dateCreated,
  // dateModified and dateDeleted) to and from their stored text.
  private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();

  // Builds the three write adapters as anonymous classes that close over the converter fields.
  // Field initialisers run before the constructor body, so the converters already exist when the
  // binders are created.
  public ScheduleItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. The statement text and the bind positions below must stay in step, since
    // position n in bind fills the n-th column listed in the INSERT.
    this.__insertionAdapterOfScheduleItem = new EntityInsertionAdapter<ScheduleItem>(__db) {
      @Override
      protected String createQuery() {
        // Lists 26 columns and 26 placeholders. INSERT OR REPLACE means a row that collides on a
        // unique key, such as the id, is removed and the new one is stored in its place. The
        // twentieth placeholder, for id, is wrapped in nullif(?, 0): an id of 0 reaches the table
        // as NULL, while an id of 42 is stored as 42.
        return "INSERT OR REPLACE INTO `ScheduleItem` (`workRequestId`,`techId`,`scheduledById`,`scheduleDay`,`actualDay`,`scheduleType`,`beginTime`,`endTime`,`actualBeginTime`,`actualEndTime`,`actualBeginDateTime`,`actualEndDateTime`,`skillUsed`,`isCancelled`,`beginTimeLatitude`,`beginTimeLongitude`,`endTimeLatitude`,`endTimeLongitude`,`driveStartTime`,`id`,`serverId`,`restState`,`dateCreated`,`dateModified`,`isDeleted`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      // Copies one ScheduleItem into the compiled statement. Dates, times and offsets go through
      // the converters and become text, and a null converter result is bound as NULL instead of
      // being passed to bindString. Booleans become 1 or 0, and nullable Double coordinates are
      // bound as REAL or NULL.
      @Override
      protected void bind(SupportSQLiteStatement stmt, ScheduleItem value) {
        // workRequestId, techId and scheduledById go through bindLong with no null branch, so they
        // are always written as integers.
        stmt.bindLong(1, value.getWorkRequestId());
        stmt.bindLong(2, value.getTechId());
        stmt.bindLong(3, value.getScheduledById());
        // scheduleDay is converted to text first. The null check is on the converted string, so
        // whatever the converter returns for a null date decides whether the column gets NULL.
        final String _tmp = localDateConverter.localDateToString(value.getScheduleDay());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // actualDay is handled like scheduleDay. On read, however, a null result here is kept as a
        // missing value, whereas scheduleDay must come back non-null.
        final String _tmp_1 = localDateConverter.localDateToString(value.getActualDay());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // The enum is stored as its constant name, e.g. EstimateSchedule becomes the text
        // "EstimateSchedule". There is no null branch: the helper switches on the value, so a null
        // scheduleType throws NullPointerException and aborts the insert.
        stmt.bindString(6, __ScheduleType_enumToString(value.getScheduleType()));
        // Scheduled begin and end times. The read paths demand both be non-null, so storing NULL
        // here makes later reads of this row throw whenever the converter maps that NULL back to
        // null.
        final String _tmp_2 = localTimeConverter.localTimeToString(value.getBeginTime());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = localTimeConverter.localTimeToString(value.getEndTime());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        // Actual begin and end times may be absent. They are written as NULL when the converter
        // yields null and are read back through the same converter without a null check.
        final String _tmp_4 = localTimeConverter.localTimeToString(value.getActualBeginTime());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5 = localTimeConverter.localTimeToString(value.getActualEndTime());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        // Full timestamps of the actual begin and end, kept as converter text alongside the
        // separate LocalTime columns.
        final String _tmp_6 = offsetDateTimeConverter.offsetDateTimeToString(value.getActualBeginDateTime());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_6);
        }
        final String _tmp_7 = offsetDateTimeConverter.offsetDateTimeToString(value.getActualEndDateTime());
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
        // skillUsed is plain text, bound directly or as NULL.
        if (value.getSkillUsed() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSkillUsed());
        }
        // SQLite has no boolean type, so isCancelled is stored as an integer: true binds 1 and
        // false binds 0.
        final int _tmp_8 = value.isCancelled() ? 1 : 0;
        stmt.bindLong(14, _tmp_8);
        // Each coordinate is a boxed Double. The null test keeps a missing value as NULL; unboxing
        // a null for bindDouble would throw NullPointerException.
        if (value.getBeginTimeLatitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getBeginTimeLatitude());
        }
        if (value.getBeginTimeLongitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getBeginTimeLongitude());
        }
        if (value.getEndTimeLatitude() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getEndTimeLatitude());
        }
        if (value.getEndTimeLongitude() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getEndTimeLongitude());
        }
        // driveStartTime is optional LocalTime text, like the actual times.
        final String _tmp_9 = localTimeConverter.localTimeToString(value.getDriveStartTime());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }
        // Bound as a plain long, but the SQL wraps this position in nullif, so 0 is the one id
        // value that reaches the table as NULL.
        stmt.bindLong(20, value.getId());
        // serverId has no null branch and no nullif, so a serverId of 0 is stored as 0.
        stmt.bindLong(21, value.getServerId());
        // restState follows the same rule as scheduleType: it is stored by constant name, e.g.
        // Dirty as "Dirty", and a null value throws.
        stmt.bindString(22, __RestState_enumToString(value.getRestState()));
        // dateCreated and dateModified are written through the offset converter. Reads demand both
        // be non-null, so an item saved with either one null cannot be loaded again if the
        // converter turns NULL back into null.
        final String _tmp_10 = offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_10);
        }
        final String _tmp_11 = offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_11 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_11);
        }
        // isDeleted is a flag stored as 1 or 0 like isCancelled; setting it keeps the row in the
        // table.
        final int _tmp_12 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(25, _tmp_12);
        // dateDeleted is the last column and may be NULL.
        final String _tmp_13 = offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_13 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_13);
        }
      }
    };
    // Delete adapter keyed on id alone.
    this.__deletionAdapterOfScheduleItem = new EntityDeletionOrUpdateAdapter<ScheduleItem>(__db) {
      @Override
      protected String createQuery() {
        // Deletes by the id column. When no row has that id, nothing is deleted and no error is
        // raised.
        return "DELETE FROM `ScheduleItem` WHERE `id` = ?";
      }

      // Only position 1 is bound; the item's other fields are never read here.
      @Override
      protected void bind(SupportSQLiteStatement stmt, ScheduleItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter that rewrites every stored column of the row whose id matches the item's id.
    this.__updateAdapterOfScheduleItem = new EntityDeletionOrUpdateAdapter<ScheduleItem>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT: a constraint violation aborts the statement with an exception, which
        // the update method's transaction then rolls back. The 26 SET placeholders mirror the
        // insert order, and a 27th in the WHERE clause selects the row. The id column is also set,
        // to the same value it is matched on, so the key does not change.
        return "UPDATE OR ABORT `ScheduleItem` SET `workRequestId` = ?,`techId` = ?,`scheduledById` = ?,`scheduleDay` = ?,`actualDay` = ?,`scheduleType` = ?,`beginTime` = ?,`endTime` = ?,`actualBeginTime` = ?,`actualEndTime` = ?,`actualBeginDateTime` = ?,`actualEndDateTime` = ?,`skillUsed` = ?,`isCancelled` = ?,`beginTimeLatitude` = ?,`beginTimeLongitude` = ?,`endTimeLatitude` = ?,`endTimeLongitude` = ?,`driveStartTime` = ?,`id` = ?,`serverId` = ?,`restState` = ?,`dateCreated` = ?,`dateModified` = ?,`isDeleted` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      // Positions 1 to 26 are bound exactly as the insert adapter binds them, including the null
      // handling and the 1/0 flags; position 27 is the extra WHERE value.
      @Override
      protected void bind(SupportSQLiteStatement stmt, ScheduleItem value) {
        stmt.bindLong(1, value.getWorkRequestId());
        stmt.bindLong(2, value.getTechId());
        stmt.bindLong(3, value.getScheduledById());
        final String _tmp = localDateConverter.localDateToString(value.getScheduleDay());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = localDateConverter.localDateToString(value.getActualDay());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // scheduleType goes through the enum switch on updates too, so an update with a null type
        // throws before anything is written.
        stmt.bindString(6, __ScheduleType_enumToString(value.getScheduleType()));
        final String _tmp_2 = localTimeConverter.localTimeToString(value.getBeginTime());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = localTimeConverter.localTimeToString(value.getEndTime());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4 = localTimeConverter.localTimeToString(value.getActualBeginTime());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5 = localTimeConverter.localTimeToString(value.getActualEndTime());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        final String _tmp_6 = offsetDateTimeConverter.offsetDateTimeToString(value.getActualBeginDateTime());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_6);
        }
        final String _tmp_7 = offsetDateTimeConverter.offsetDateTimeToString(value.getActualEndDateTime());
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
        if (value.getSkillUsed() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSkillUsed());
        }
        final int _tmp_8 = value.isCancelled() ? 1 : 0;
        stmt.bindLong(14, _tmp_8);
        if (value.getBeginTimeLatitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getBeginTimeLatitude());
        }
        if (value.getBeginTimeLongitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getBeginTimeLongitude());
        }
        if (value.getEndTimeLatitude() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getEndTimeLatitude());
        }
        if (value.getEndTimeLongitude() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getEndTimeLongitude());
        }
        final String _tmp_9 = localTimeConverter.localTimeToString(value.getDriveStartTime());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }
        // Unlike the insert, this SET position has no nullif. An item with id 0 therefore sets id
        // to 0, and its WHERE clause looks for a row whose id is 0.
        stmt.bindLong(20, value.getId());
        stmt.bindLong(21, value.getServerId());
        // restState is rewritten on every update; the value the item carries replaces the stored
        // one.
        stmt.bindString(22, __RestState_enumToString(value.getRestState()));
        final String _tmp_10 = offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_10);
        }
        final String _tmp_11 = offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_11 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_11);
        }
        // isDeleted is updated as 1 or 0, so an item flagged as deleted stays in the table with
        // the flag set.
        final int _tmp_12 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(25, _tmp_12);
        final String _tmp_13 = offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_13 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_13);
        }
        // The WHERE value. For an item with id 7, both position 20 and position 27 get 7, so row 7
        // is rewritten in place.
        stmt.bindLong(27, value.getId());
      }
    };
  }

  // Writes one item in a single-statement transaction; a key collision replaces the stored row
  // instead of failing.
  @Override
  public void insert(final ScheduleItem item) {
    // Room's guard against mixing this blocking call with a suspending coroutine transaction; it
    // throws instead of running when the two are combined.
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful, end. endTransaction in the finally block commits only when
    // setTransactionSuccessful was reached, so an exception from the insert rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScheduleItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction. If any element fails to bind or insert, none of the
  // list is kept; an empty list runs an empty transaction and changes nothing.
  @Override
  public void insert(final List<? extends ScheduleItem> sched) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the insert once per element in iteration order. Elements that collide with earlier
      // ones replace them, so when ids repeat, the last item with that id wins.
      __insertionAdapterOfScheduleItem.insert(sched);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same as the single insert, but returns the row id SQLite reports for the inserted row; this is
  // how a caller learns the row id given to an item whose id was 0.
  @Override
  public long insertAndGetId(final ScheduleItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Read inside the transaction. It is returned only after setTransactionSuccessful, so a
      // failed insert throws instead of returning an id.
      long _result = __insertionAdapterOfScheduleItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id equals the item's id, inside its own transaction.
  @Override
  public void delete(final ScheduleItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, but that count is dropped here, so callers
      // cannot tell whether a row existed.
      __deletionAdapterOfScheduleItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row with the same id. If none exists, nothing is written and no row is
  // created, unlike insert.
  @Override
  public void update(final ScheduleItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint violation throws from handle and skips setTransactionSuccessful, so the
      // finally block rolls the change back.
      __updateAdapterOfScheduleItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Observable list of rows whose scheduleType text equals statusFilter, e.g. "JobSchedule". The
  // Flow emits a fresh list each time the ScheduleItem table is invalidated by a write through
  // this database.
  @Override
  public Flow<List<ScheduleItem>> getAll(final String statusFilter) {
    // The test on the first placeholder makes the whole WHERE false when the bound value is SQL
    // NULL. With a non-null filter the query reduces to scheduleType = ?.
    final String _sql = "select * from ScheduleItem where (? is not null and scheduleType = ?)";
    // Takes a statement from Room's shared pool, sized for two arguments. It goes back to the pool
    // through finalize below rather than after each query, because the Flow may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same string fills both placeholders, first for the null test and then for the
    // comparison.
    _statement.bindString(_argIndex, statusFilter);
    _argIndex = 2;
    _statement.bindString(_argIndex, statusFilter);
    // createFlow reruns the Callable on each invalidation of the ScheduleItem table; false means
    // the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ScheduleItem"}, new Callable<List<ScheduleItem>>() {
      @Override
      public List<ScheduleItem> call() throws Exception {
        // Runs the pooled statement without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. The OrThrow variant makes a
          // column missing from the result fail at once instead of reading the wrong cell.
          final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestId");
          final int _cursorIndexOfTechId = CursorUtil.getColumnIndexOrThrow(_cursor, "techId");
          final int _cursorIndexOfScheduledById = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledById");
          final int _cursorIndexOfScheduleDay = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleDay");
          final int _cursorIndexOfActualDay = CursorUtil.getColumnIndexOrThrow(_cursor, "actualDay");
          final int _cursorIndexOfScheduleType = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleType");
          final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfActualBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualBeginTime");
          final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndTime");
          final int _cursorIndexOfActualBeginDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualBeginDateTime");
          final int _cursorIndexOfActualEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndDateTime");
          final int _cursorIndexOfSkillUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "skillUsed");
          final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelled");
          final int _cursorIndexOfBeginTimeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTimeLatitude");
          final int _cursorIndexOfBeginTimeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTimeLongitude");
          final int _cursorIndexOfEndTimeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLatitude");
          final int _cursorIndexOfEndTimeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLongitude");
          final int _cursorIndexOfDriveStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driveStartTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          // Sized from the row count so the list does not grow while it fills; an empty result
          // gives an empty list, not null.
          final List<ScheduleItem> _result = new ArrayList<ScheduleItem>(_cursor.getCount());
          // One ScheduleItem per row in cursor order. The SQL has no ORDER BY, so that order is
          // not specified.
          while(_cursor.moveToNext()) {
            final ScheduleItem _item;
            final long _tmpWorkRequestId;
            _tmpWorkRequestId = _cursor.getLong(_cursorIndexOfWorkRequestId);
            final long _tmpTechId;
            _tmpTechId = _cursor.getLong(_cursorIndexOfTechId);
            final long _tmpScheduledById;
            _tmpScheduledById = _cursor.getLong(_cursorIndexOfScheduledById);
            final LocalDate _tmpScheduleDay;
            final String _tmp;
            // A NULL cell is passed to the converter as null instead of being read with getString.
            if (_cursor.isNull(_cursorIndexOfScheduleDay)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfScheduleDay);
            }
            // scheduleDay is required. If the converter returns null, the run throws
            // IllegalStateException and the exception reaches the Flow's collector, so one bad row
            // stops the whole list.
            final LocalDate _tmp_1 = localDateConverter.stringToLocalDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            }
            _tmpScheduleDay = _tmp_1;
            final LocalDate _tmpActualDay;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfActualDay)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfActualDay);
            }
            // actualDay is optional and keeps a null result.
            _tmpActualDay = localDateConverter.stringToLocalDate(_tmp_2);
            final ScheduleType _tmpScheduleType;
            // Stored text is matched against the enum names; any other text throws
            // IllegalArgumentException.
            _tmpScheduleType = __ScheduleType_stringToEnum(_cursor.getString(_cursorIndexOfScheduleType));
            final LocalTime _tmpBeginTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBeginTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfBeginTime);
            }
            // beginTime and endTime are both mandatory and are checked the same way as
            // scheduleDay.
            final LocalTime _tmp_4 = localTimeConverter.stringToLocalTime(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
            }
            _tmpBeginTime = _tmp_4;
            final LocalTime _tmpEndTime;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEndTime);
            }
            final LocalTime _tmp_6 = localTimeConverter.stringToLocalTime(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
            }
            _tmpEndTime = _tmp_6;
            final LocalTime _tmpActualBeginTime;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfActualBeginTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfActualBeginTime);
            }
            // actualBeginTime may be null and is not checked.
            _tmpActualBeginTime = localTimeConverter.stringToLocalTime(_tmp_7);
            final LocalTime _tmpActualEndTime;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfActualEndTime);
            }
            _tmpActualEndTime = localTimeConverter.stringToLocalTime(_tmp_8);
            final OffsetDateTime _tmpActualBeginDateTime;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfActualBeginDateTime)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfActualBeginDateTime);
            }
            // Optional timestamps; a null from the converter is kept.
            _tmpActualBeginDateTime = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_9);
            final OffsetDateTime _tmpActualEndDateTime;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfActualEndDateTime)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfActualEndDateTime);
            }
            _tmpActualEndDateTime = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_10);
            final String _tmpSkillUsed;
            if (_cursor.isNull(_cursorIndexOfSkillUsed)) {
              _tmpSkillUsed = null;
            } else {
              _tmpSkillUsed = _cursor.getString(_cursorIndexOfSkillUsed);
            }
            final boolean _tmpIsCancelled;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsCancelled);
            // Any non-zero integer reads as true: 1 and 2 both give true, and only 0 gives false.
            _tmpIsCancelled = _tmp_11 != 0;
            final Double _tmpBeginTimeLatitude;
            // isNull is tested before getDouble so that a NULL coordinate stays null instead of
            // coming back as a number.
            if (_cursor.isNull(_cursorIndexOfBeginTimeLatitude)) {
              _tmpBeginTimeLatitude = null;
            } else {
              _tmpBeginTimeLatitude = _cursor.getDouble(_cursorIndexOfBeginTimeLatitude);
            }
            final Double _tmpBeginTimeLongitude;
            if (_cursor.isNull(_cursorIndexOfBeginTimeLongitude)) {
              _tmpBeginTimeLongitude = null;
            } else {
              _tmpBeginTimeLongitude = _cursor.getDouble(_cursorIndexOfBeginTimeLongitude);
            }
            final Double _tmpEndTimeLatitude;
            if (_cursor.isNull(_cursorIndexOfEndTimeLatitude)) {
              _tmpEndTimeLatitude = null;
            } else {
              _tmpEndTimeLatitude = _cursor.getDouble(_cursorIndexOfEndTimeLatitude);
            }
            final Double _tmpEndTimeLongitude;
            if (_cursor.isNull(_cursorIndexOfEndTimeLongitude)) {
              _tmpEndTimeLongitude = null;
            } else {
              _tmpEndTimeLongitude = _cursor.getDouble(_cursorIndexOfEndTimeLongitude);
            }
            final LocalTime _tmpDriveStartTime;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfDriveStartTime)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfDriveStartTime);
            }
            _tmpDriveStartTime = localTimeConverter.stringToLocalTime(_tmp_12);
            // The constructor takes the first 19 columns, in table order up to driveStartTime. The
            // remaining seven (id, serverId, restState, dateCreated, dateModified, isDeleted,
            // dateDeleted) are applied through setters after construction.
            _item = new ScheduleItem(_tmpWorkRequestId,_tmpTechId,_tmpScheduledById,_tmpScheduleDay,_tmpActualDay,_tmpScheduleType,_tmpBeginTime,_tmpEndTime,_tmpActualBeginTime,_tmpActualEndTime,_tmpActualBeginDateTime,_tmpActualEndDateTime,_tmpSkillUsed,_tmpIsCancelled,_tmpBeginTimeLatitude,_tmpBeginTimeLongitude,_tmpEndTimeLatitude,_tmpEndTimeLongitude,_tmpDriveStartTime);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
            // restState is read through the text-to-enum switch; text other than None, Dirty or
            // Delete throws.
            _item.setRestState(__RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState)));
            final OffsetDateTime _tmpDateCreated;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfDateCreated);
            }
            // dateCreated, like dateModified below, must convert to a non-null value, or the row
            // aborts the run.
            final OffsetDateTime _tmp_14 = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_13);
            if (_tmp_14 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            }
            _tmpDateCreated = _tmp_14;
            _item.setDateCreated(_tmpDateCreated);
            final OffsetDateTime _tmpDateModified;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfDateModified);
            }
            final OffsetDateTime _tmp_16 = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_15);
            if (_tmp_16 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            }
            _tmpDateModified = _tmp_16;
            _item.setDateModified(_tmpDateModified);
            final boolean _tmpIsDeleted;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_17 != 0;
            _item.setDeleted(_tmpIsDeleted);
            final OffsetDateTime _tmpDateDeleted;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfDateDeleted);
            }
            // dateDeleted is optional.
            _tmpDateDeleted = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_18);
            _item.setDateDeleted(_tmpDateDeleted);
            _result.add(_item);
          }
          // Each emission is a new list; lists emitted earlier are not changed.
          return _result;
        } finally {
          // The cursor is closed after every run, while the statement stays alive for the next
          // invalidation.
          _cursor.close();
        }
      }

      // Releases the pooled statement when the Callable is garbage-collected, that is, once the
      // Flow no longer holds it. Releasing it earlier would hand the statement to another query
      // while this Flow could still rerun it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observable list of rows scheduled on one date; statusFilter here is a LocalDate, compared with
  // the scheduleDay text.
  @Override
  public Flow<List<ScheduleItem>> getByScheduleDate(final LocalDate statusFilter) {
    // Matching is on the converter's text, so a row matches only when its stored scheduleDay
    // string is identical to the string produced for the argument.
    final String _sql = "select * from ScheduleItem where scheduleDay = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The date goes through the same converter used when rows are written. A null result binds
    // NULL, and scheduleDay = NULL is never true in SQL, so the Flow then emits empty lists.
    final String _tmp = localDateConverter.localDateToString(statusFilter);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Reruns on every ScheduleItem invalidation, including writes that do not touch the selected
    // date.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ScheduleItem"}, new Callable<List<ScheduleItem>>() {
      @Override
      public List<ScheduleItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestId");
          final int _cursorIndexOfTechId = CursorUtil.getColumnIndexOrThrow(_cursor, "techId");
          final int _cursorIndexOfScheduledById = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledById");
          final int _cursorIndexOfScheduleDay = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleDay");
          final int _cursorIndexOfActualDay = CursorUtil.getColumnIndexOrThrow(_cursor, "actualDay");
          final int _cursorIndexOfScheduleType = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleType");
          final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfActualBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualBeginTime");
          final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndTime");
          final int _cursorIndexOfActualBeginDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualBeginDateTime");
          final int _cursorIndexOfActualEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndDateTime");
          final int _cursorIndexOfSkillUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "skillUsed");
          final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelled");
          final int _cursorIndexOfBeginTimeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTimeLatitude");
          final int _cursorIndexOfBeginTimeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTimeLongitude");
          final int _cursorIndexOfEndTimeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLatitude");
          final int _cursorIndexOfEndTimeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLongitude");
          final int _cursorIndexOfDriveStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driveStartTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          // The list is built fresh on each run; a failed conversion on any row discards the
          // partial list.
          final List<ScheduleItem> _result = new ArrayList<ScheduleItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScheduleItem _item;
            final long _tmpWorkRequestId;
            _tmpWorkRequestId = _cursor.getLong(_cursorIndexOfWorkRequestId);
            final long _tmpTechId;
            _tmpTechId = _cursor.getLong(_cursorIndexOfTechId);
            final long _tmpScheduledById;
            _tmpScheduledById = _cursor.getLong(_cursorIndexOfScheduledById);
            final LocalDate _tmpScheduleDay;
            final String _tmp_1;
            // Temporaries start at _tmp_1 here because _tmp holds the bound date string; the
            // decoding itself matches getAll(String) column for column.
            if (_cursor.isNull(_cursorIndexOfScheduleDay)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfScheduleDay);
            }
            // A row selected here already has non-NULL scheduleDay text, yet the converter's
            // result is still checked for null.
            final LocalDate _tmp_2 = localDateConverter.stringToLocalDate(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            }
            _tmpScheduleDay = _tmp_2;
            final LocalDate _tmpActualDay;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfActualDay)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfActualDay);
            }
            _tmpActualDay = localDateConverter.stringToLocalDate(_tmp_3);
            final ScheduleType _tmpScheduleType;
            // The enum column is parsed through the same strict switch as in the other reads.
            _tmpScheduleType = __ScheduleType_stringToEnum(_cursor.getString(_cursorIndexOfScheduleType));
            final LocalTime _tmpBeginTime;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBeginTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfBeginTime);
            }
            final LocalTime _tmp_5 = localTimeConverter.stringToLocalTime(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
            }
            _tmpBeginTime = _tmp_5;
            final LocalTime _tmpEndTime;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfEndTime);
            }
            final LocalTime _tmp_7 = localTimeConverter.stringToLocalTime(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
            }
            _tmpEndTime = _tmp_7;
            final LocalTime _tmpActualBeginTime;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfActualBeginTime)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfActualBeginTime);
            }
            _tmpActualBeginTime = localTimeConverter.stringToLocalTime(_tmp_8);
            final LocalTime _tmpActualEndTime;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfActualEndTime);
            }
            _tmpActualEndTime = localTimeConverter.stringToLocalTime(_tmp_9);
            final OffsetDateTime _tmpActualBeginDateTime;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfActualBeginDateTime)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfActualBeginDateTime);
            }
            _tmpActualBeginDateTime = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_10);
            final OffsetDateTime _tmpActualEndDateTime;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfActualEndDateTime)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfActualEndDateTime);
            }
            _tmpActualEndDateTime = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_11);
            final String _tmpSkillUsed;
            if (_cursor.isNull(_cursorIndexOfSkillUsed)) {
              _tmpSkillUsed = null;
            } else {
              _tmpSkillUsed = _cursor.getString(_cursorIndexOfSkillUsed);
            }
            final boolean _tmpIsCancelled;
            final int _tmp_12;
            // isCancelled: a stored 0 reads as false, anything else as true.
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsCancelled);
            _tmpIsCancelled = _tmp_12 != 0;
            final Double _tmpBeginTimeLatitude;
            if (_cursor.isNull(_cursorIndexOfBeginTimeLatitude)) {
              _tmpBeginTimeLatitude = null;
            } else {
              _tmpBeginTimeLatitude = _cursor.getDouble(_cursorIndexOfBeginTimeLatitude);
            }
            final Double _tmpBeginTimeLongitude;
            if (_cursor.isNull(_cursorIndexOfBeginTimeLongitude)) {
              _tmpBeginTimeLongitude = null;
            } else {
              _tmpBeginTimeLongitude = _cursor.getDouble(_cursorIndexOfBeginTimeLongitude);
            }
            final Double _tmpEndTimeLatitude;
            if (_cursor.isNull(_cursorIndexOfEndTimeLatitude)) {
              _tmpEndTimeLatitude = null;
            } else {
              _tmpEndTimeLatitude = _cursor.getDouble(_cursorIndexOfEndTimeLatitude);
            }
            final Double _tmpEndTimeLongitude;
            if (_cursor.isNull(_cursorIndexOfEndTimeLongitude)) {
              _tmpEndTimeLongitude = null;
            } else {
              _tmpEndTimeLongitude = _cursor.getDouble(_cursorIndexOfEndTimeLongitude);
            }
            final LocalTime _tmpDriveStartTime;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfDriveStartTime)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfDriveStartTime);
            }
            _tmpDriveStartTime = localTimeConverter.stringToLocalTime(_tmp_13);
            _item = new ScheduleItem(_tmpWorkRequestId,_tmpTechId,_tmpScheduledById,_tmpScheduleDay,_tmpActualDay,_tmpScheduleType,_tmpBeginTime,_tmpEndTime,_tmpActualBeginTime,_tmpActualEndTime,_tmpActualBeginDateTime,_tmpActualEndDateTime,_tmpSkillUsed,_tmpIsCancelled,_tmpBeginTimeLatitude,_tmpBeginTimeLongitude,_tmpEndTimeLatitude,_tmpEndTimeLongitude,_tmpDriveStartTime);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
            // restState must parse, or the run throws IllegalArgumentException.
            _item.setRestState(__RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState)));
            final OffsetDateTime _tmpDateCreated;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfDateCreated);
            }
            // The creation timestamp is required.
            final OffsetDateTime _tmp_15 = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_14);
            if (_tmp_15 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            }
            _tmpDateCreated = _tmp_15;
            _item.setDateCreated(_tmpDateCreated);
            final OffsetDateTime _tmpDateModified;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfDateModified);
            }
            final OffsetDateTime _tmp_17 = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_16);
            if (_tmp_17 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            }
            _tmpDateModified = _tmp_17;
            _item.setDateModified(_tmpDateModified);
            final boolean _tmpIsDeleted;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_18 != 0;
            _item.setDeleted(_tmpIsDeleted);
            final OffsetDateTime _tmpDateDeleted;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfDateDeleted);
            }
            _tmpDateDeleted = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_19);
            _item.setDateDeleted(_tmpDateDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor each run frees its rows, while the statement stays checked out
          // until finalize.
          _cursor.close();
        }
      }

      // Same pooled-statement release as in the other Flow queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observable single item: the first row whose workRequestId equals the argument, or null when
  // none match. The parameter is named serverId but is compared with the workRequestId column.
  @Override
  public Flow<ScheduleItem> getByWorkRequestId(final long serverId) {
    final String _sql = "select * from ScheduleItem where workRequestId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as an integer, so SQLite compares it numerically with workRequestId.
    _statement.bindLong(_argIndex, serverId);
    // The Callable yields one ScheduleItem, or null, rather than a list, and it re-queries
    // whenever the table changes, even when this row did not.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ScheduleItem"}, new Callable<ScheduleItem>() {
      @Override
      public ScheduleItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestId");
          final int _cursorIndexOfTechId = CursorUtil.getColumnIndexOrThrow(_cursor, "techId");
          final int _cursorIndexOfScheduledById = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledById");
          final int _cursorIndexOfScheduleDay = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleDay");
          final int _cursorIndexOfActualDay = CursorUtil.getColumnIndexOrThrow(_cursor, "actualDay");
          final int _cursorIndexOfScheduleType = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleType");
          final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfActualBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualBeginTime");
          final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndTime");
          final int _cursorIndexOfActualBeginDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualBeginDateTime");
          final int _cursorIndexOfActualEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndDateTime");
          final int _cursorIndexOfSkillUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "skillUsed");
          final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelled");
          final int _cursorIndexOfBeginTimeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTimeLatitude");
          final int _cursorIndexOfBeginTimeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTimeLongitude");
          final int _cursorIndexOfEndTimeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLatitude");
          final int _cursorIndexOfEndTimeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLongitude");
          final int _cursorIndexOfDriveStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driveStartTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final ScheduleItem _result;
          // Only the first row is used. If several rows share the workRequestId, which one is
          // returned depends on the database's row order, since the SQL has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final long _tmpWorkRequestId;
            _tmpWorkRequestId = _cursor.getLong(_cursorIndexOfWorkRequestId);
            final long _tmpTechId;
            _tmpTechId = _cursor.getLong(_cursorIndexOfTechId);
            final long _tmpScheduledById;
            _tmpScheduledById = _cursor.getLong(_cursorIndexOfScheduledById);
            final LocalDate _tmpScheduleDay;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfScheduleDay)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfScheduleDay);
            }
            // The required-field checks apply to the single row as they do to list rows; a bad row
            // makes the Flow fail instead of emitting null.
            final LocalDate _tmp_1 = localDateConverter.stringToLocalDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            }
            _tmpScheduleDay = _tmp_1;
            final LocalDate _tmpActualDay;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfActualDay)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfActualDay);
            }
            _tmpActualDay = localDateConverter.stringToLocalDate(_tmp_2);
            final ScheduleType _tmpScheduleType;
            _tmpScheduleType = __ScheduleType_stringToEnum(_cursor.getString(_cursorIndexOfScheduleType));
            final LocalTime _tmpBeginTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBeginTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfBeginTime);
            }
            final LocalTime _tmp_4 = localTimeConverter.stringToLocalTime(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
            }
            _tmpBeginTime = _tmp_4;
            final LocalTime _tmpEndTime;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEndTime);
            }
            final LocalTime _tmp_6 = localTimeConverter.stringToLocalTime(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
            }
            _tmpEndTime = _tmp_6;
            final LocalTime _tmpActualBeginTime;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfActualBeginTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfActualBeginTime);
            }
            _tmpActualBeginTime = localTimeConverter.stringToLocalTime(_tmp_7);
            final LocalTime _tmpActualEndTime;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfActualEndTime);
            }
            _tmpActualEndTime = localTimeConverter.stringToLocalTime(_tmp_8);
            final OffsetDateTime _tmpActualBeginDateTime;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfActualBeginDateTime)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfActualBeginDateTime);
            }
            _tmpActualBeginDateTime = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_9);
            final OffsetDateTime _tmpActualEndDateTime;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfActualEndDateTime)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfActualEndDateTime);
            }
            _tmpActualEndDateTime = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_10);
            final String _tmpSkillUsed;
            if (_cursor.isNull(_cursorIndexOfSkillUsed)) {
              _tmpSkillUsed = null;
            } else {
              _tmpSkillUsed = _cursor.getString(_cursorIndexOfSkillUsed);
            }
            final boolean _tmpIsCancelled;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsCancelled);
            _tmpIsCancelled = _tmp_11 != 0;
            final Double _tmpBeginTimeLatitude;
            if (_cursor.isNull(_cursorIndexOfBeginTimeLatitude)) {
              _tmpBeginTimeLatitude = null;
            } else {
              _tmpBeginTimeLatitude = _cursor.getDouble(_cursorIndexOfBeginTimeLatitude);
            }
            final Double _tmpBeginTimeLongitude;
            if (_cursor.isNull(_cursorIndexOfBeginTimeLongitude)) {
              _tmpBeginTimeLongitude = null;
            } else {
              _tmpBeginTimeLongitude = _cursor.getDouble(_cursorIndexOfBeginTimeLongitude);
            }
            final Double _tmpEndTimeLatitude;
            if (_cursor.isNull(_cursorIndexOfEndTimeLatitude)) {
              _tmpEndTimeLatitude = null;
            } else {
              _tmpEndTimeLatitude = _cursor.getDouble(_cursorIndexOfEndTimeLatitude);
            }
            final Double _tmpEndTimeLongitude;
            if (_cursor.isNull(_cursorIndexOfEndTimeLongitude)) {
              _tmpEndTimeLongitude = null;
            } else {
              _tmpEndTimeLongitude = _cursor.getDouble(_cursorIndexOfEndTimeLongitude);
            }
            final LocalTime _tmpDriveStartTime;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfDriveStartTime)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfDriveStartTime);
            }
            _tmpDriveStartTime = localTimeConverter.stringToLocalTime(_tmp_12);
            // Assigned straight to _result instead of a list element; the setters below complete
            // it.
            _result = new ScheduleItem(_tmpWorkRequestId,_tmpTechId,_tmpScheduledById,_tmpScheduleDay,_tmpActualDay,_tmpScheduleType,_tmpBeginTime,_tmpEndTime,_tmpActualBeginTime,_tmpActualEndTime,_tmpActualBeginDateTime,_tmpActualEndDateTime,_tmpSkillUsed,_tmpIsCancelled,_tmpBeginTimeLatitude,_tmpBeginTimeLongitude,_tmpEndTimeLatitude,_tmpEndTimeLongitude,_tmpDriveStartTime);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
            _result.setRestState(__RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState)));
            final OffsetDateTime _tmpDateCreated;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfDateCreated);
            }
            final OffsetDateTime _tmp_14 = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_13);
            if (_tmp_14 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            }
            _tmpDateCreated = _tmp_14;
            _result.setDateCreated(_tmpDateCreated);
            final OffsetDateTime _tmpDateModified;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfDateModified);
            }
            final OffsetDateTime _tmp_16 = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_15);
            if (_tmp_16 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            }
            _tmpDateModified = _tmp_16;
            _result.setDateModified(_tmpDateModified);
            final boolean _tmpIsDeleted;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_17 != 0;
            _result.setDeleted(_tmpIsDeleted);
            final OffsetDateTime _tmpDateDeleted;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfDateDeleted);
            }
            _tmpDateDeleted = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_18);
            _result.setDateDeleted(_tmpDateDeleted);
          } else {
            // With no matching row, the Flow emits null instead of throwing.
            _result = null;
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

  // Blocking one-shot lookup by id that runs on the caller's thread and returns null when no row
  // has that id.
  @Override
  public ScheduleItem getWithId(final long itemId) {
    // Unlike the Flow queries, this statement is used once and released in the finally block
    // below.
    final String _sql = "SELECT * FROM ScheduleItem WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    // The guard runs after binding but before the query, so misuse is reported before any cursor
    // is opened.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied; it is read and closed within this call.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestId");
      final int _cursorIndexOfTechId = CursorUtil.getColumnIndexOrThrow(_cursor, "techId");
      final int _cursorIndexOfScheduledById = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledById");
      final int _cursorIndexOfScheduleDay = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleDay");
      final int _cursorIndexOfActualDay = CursorUtil.getColumnIndexOrThrow(_cursor, "actualDay");
      final int _cursorIndexOfScheduleType = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleType");
      final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfActualBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualBeginTime");
      final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndTime");
      final int _cursorIndexOfActualBeginDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualBeginDateTime");
      final int _cursorIndexOfActualEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndDateTime");
      final int _cursorIndexOfSkillUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "skillUsed");
      final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelled");
      final int _cursorIndexOfBeginTimeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTimeLatitude");
      final int _cursorIndexOfBeginTimeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTimeLongitude");
      final int _cursorIndexOfEndTimeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLatitude");
      final int _cursorIndexOfEndTimeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLongitude");
      final int _cursorIndexOfDriveStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driveStartTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final ScheduleItem _result;
      // moveToFirst is false on an empty result, which leads to the null return.
      if(_cursor.moveToFirst()) {
        final long _tmpWorkRequestId;
        _tmpWorkRequestId = _cursor.getLong(_cursorIndexOfWorkRequestId);
        final long _tmpTechId;
        _tmpTechId = _cursor.getLong(_cursorIndexOfTechId);
        final long _tmpScheduledById;
        _tmpScheduledById = _cursor.getLong(_cursorIndexOfScheduledById);
        final LocalDate _tmpScheduleDay;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfScheduleDay)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfScheduleDay);
        }
        // A failure here throws straight to the caller of getWithId, after the finally block has
        // closed the cursor and released the statement.
        final LocalDate _tmp_1 = localDateConverter.stringToLocalDate(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
        }
        _tmpScheduleDay = _tmp_1;
        final LocalDate _tmpActualDay;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfActualDay)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfActualDay);
        }
        _tmpActualDay = localDateConverter.stringToLocalDate(_tmp_2);
        final ScheduleType _tmpScheduleType;
        _tmpScheduleType = __ScheduleType_stringToEnum(_cursor.getString(_cursorIndexOfScheduleType));
        final LocalTime _tmpBeginTime;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfBeginTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfBeginTime);
        }
        final LocalTime _tmp_4 = localTimeConverter.stringToLocalTime(_tmp_3);
        if (_tmp_4 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
        }
        _tmpBeginTime = _tmp_4;
        final LocalTime _tmpEndTime;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfEndTime);
        }
        final LocalTime _tmp_6 = localTimeConverter.stringToLocalTime(_tmp_5);
        if (_tmp_6 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
        }
        _tmpEndTime = _tmp_6;
        final LocalTime _tmpActualBeginTime;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfActualBeginTime)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfActualBeginTime);
        }
        _tmpActualBeginTime = localTimeConverter.stringToLocalTime(_tmp_7);
        final LocalTime _tmpActualEndTime;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfActualEndTime);
        }
        _tmpActualEndTime = localTimeConverter.stringToLocalTime(_tmp_8);
        final OffsetDateTime _tmpActualBeginDateTime;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfActualBeginDateTime)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfActualBeginDateTime);
        }
        _tmpActualBeginDateTime = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_9);
        final OffsetDateTime _tmpActualEndDateTime;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfActualEndDateTime)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfActualEndDateTime);
        }
        _tmpActualEndDateTime = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_10);
        final String _tmpSkillUsed;
        if (_cursor.isNull(_cursorIndexOfSkillUsed)) {
          _tmpSkillUsed = null;
        } else {
          _tmpSkillUsed = _cursor.getString(_cursorIndexOfSkillUsed);
        }
        final boolean _tmpIsCancelled;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCancelled);
        _tmpIsCancelled = _tmp_11 != 0;
        final Double _tmpBeginTimeLatitude;
        if (_cursor.isNull(_cursorIndexOfBeginTimeLatitude)) {
          _tmpBeginTimeLatitude = null;
        } else {
          _tmpBeginTimeLatitude = _cursor.getDouble(_cursorIndexOfBeginTimeLatitude);
        }
        final Double _tmpBeginTimeLongitude;
        if (_cursor.isNull(_cursorIndexOfBeginTimeLongitude)) {
          _tmpBeginTimeLongitude = null;
        } else {
          _tmpBeginTimeLongitude = _cursor.getDouble(_cursorIndexOfBeginTimeLongitude);
        }
        final Double _tmpEndTimeLatitude;
        if (_cursor.isNull(_cursorIndexOfEndTimeLatitude)) {
          _tmpEndTimeLatitude = null;
        } else {
          _tmpEndTimeLatitude = _cursor.getDouble(_cursorIndexOfEndTimeLatitude);
        }
        final Double _tmpEndTimeLongitude;
        if (_cursor.isNull(_cursorIndexOfEndTimeLongitude)) {
          _tmpEndTimeLongitude = null;
        } else {
          _tmpEndTimeLongitude = _cursor.getDouble(_cursorIndexOfEndTimeLongitude);
        }
        final LocalTime _tmpDriveStartTime;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfDriveStartTime)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfDriveStartTime);
        }
        _tmpDriveStartTime = localTimeConverter.stringToLocalTime(_tmp_12);
        _result = new ScheduleItem(_tmpWorkRequestId,_tmpTechId,_tmpScheduledById,_tmpScheduleDay,_tmpActualDay,_tmpScheduleType,_tmpBeginTime,_tmpEndTime,_tmpActualBeginTime,_tmpActualEndTime,_tmpActualBeginDateTime,_tmpActualEndDateTime,_tmpSkillUsed,_tmpIsCancelled,_tmpBeginTimeLatitude,_tmpBeginTimeLongitude,_tmpEndTimeLatitude,_tmpEndTimeLongitude,_tmpDriveStartTime);
        // id is re-read from the row, so the returned item carries the id that was asked for.
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        _result.setRestState(__RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState)));
        final OffsetDateTime _tmpDateCreated;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfDateCreated);
        }
        final OffsetDateTime _tmp_14 = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_13);
        if (_tmp_14 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        }
        _tmpDateCreated = _tmp_14;
        _result.setDateCreated(_tmpDateCreated);
        final OffsetDateTime _tmpDateModified;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfDateModified);
        }
        final OffsetDateTime _tmp_16 = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_15);
        if (_tmp_16 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        }
        _tmpDateModified = _tmp_16;
        _result.setDateModified(_tmpDateModified);
        final boolean _tmpIsDeleted;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_17 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final OffsetDateTime _tmpDateDeleted;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfDateDeleted);
        }
        _tmpDateDeleted = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_18);
        _result.setDateDeleted(_tmpDateDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are released on every exit, including when a
      // conversion throws.
      _cursor.close();
      // Release returns the statement to Room's pool; it must not be used after this.
      _statement.release();
    }
  }

  // Observable list of every row for one techId. The parameter is named serverId but is matched
  // against the techId column, not serverId.
  @Override
  public Flow<List<ScheduleItem>> getAllByTechId(final long serverId) {
    final String _sql = "SELECT * FROM ScheduleItem WHERE techId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single integer argument is bound once.
    _statement.bindLong(_argIndex, serverId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ScheduleItem"}, new Callable<List<ScheduleItem>>() {
      @Override
      public List<ScheduleItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestId");
          final int _cursorIndexOfTechId = CursorUtil.getColumnIndexOrThrow(_cursor, "techId");
          final int _cursorIndexOfScheduledById = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledById");
          final int _cursorIndexOfScheduleDay = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleDay");
          final int _cursorIndexOfActualDay = CursorUtil.getColumnIndexOrThrow(_cursor, "actualDay");
          final int _cursorIndexOfScheduleType = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleType");
          final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfActualBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualBeginTime");
          final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndTime");
          final int _cursorIndexOfActualBeginDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualBeginDateTime");
          final int _cursorIndexOfActualEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndDateTime");
          final int _cursorIndexOfSkillUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "skillUsed");
          final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelled");
          final int _cursorIndexOfBeginTimeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTimeLatitude");
          final int _cursorIndexOfBeginTimeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTimeLongitude");
          final int _cursorIndexOfEndTimeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLatitude");
          final int _cursorIndexOfEndTimeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLongitude");
          final int _cursorIndexOfDriveStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driveStartTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final List<ScheduleItem> _result = new ArrayList<ScheduleItem>(_cursor.getCount());
          // One item per matching row; a techId with no rows yields an empty list.
          while(_cursor.moveToNext()) {
            final ScheduleItem _item;
            final long _tmpWorkRequestId;
            _tmpWorkRequestId = _cursor.getLong(_cursorIndexOfWorkRequestId);
            final long _tmpTechId;
            _tmpTechId = _cursor.getLong(_cursorIndexOfTechId);
            final long _tmpScheduledById;
            _tmpScheduledById = _cursor.getLong(_cursorIndexOfScheduledById);
            final LocalDate _tmpScheduleDay;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfScheduleDay)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfScheduleDay);
            }
            final LocalDate _tmp_1 = localDateConverter.stringToLocalDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            }
            _tmpScheduleDay = _tmp_1;
            final LocalDate _tmpActualDay;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfActualDay)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfActualDay);
            }
            _tmpActualDay = localDateConverter.stringToLocalDate(_tmp_2);
            final ScheduleType _tmpScheduleType;
            // The schedule type text must match a listed constant.
            _tmpScheduleType = __ScheduleType_stringToEnum(_cursor.getString(_cursorIndexOfScheduleType));
            final LocalTime _tmpBeginTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBeginTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfBeginTime);
            }
            final LocalTime _tmp_4 = localTimeConverter.stringToLocalTime(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
            }
            _tmpBeginTime = _tmp_4;
            final LocalTime _tmpEndTime;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEndTime);
            }
            final LocalTime _tmp_6 = localTimeConverter.stringToLocalTime(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
            }
            _tmpEndTime = _tmp_6;
            final LocalTime _tmpActualBeginTime;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfActualBeginTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfActualBeginTime);
            }
            _tmpActualBeginTime = localTimeConverter.stringToLocalTime(_tmp_7);
            final LocalTime _tmpActualEndTime;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfActualEndTime);
            }
            _tmpActualEndTime = localTimeConverter.stringToLocalTime(_tmp_8);
            final OffsetDateTime _tmpActualBeginDateTime;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfActualBeginDateTime)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfActualBeginDateTime);
            }
            _tmpActualBeginDateTime = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_9);
            final OffsetDateTime _tmpActualEndDateTime;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfActualEndDateTime)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfActualEndDateTime);
            }
            _tmpActualEndDateTime = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_10);
            final String _tmpSkillUsed;
            if (_cursor.isNull(_cursorIndexOfSkillUsed)) {
              _tmpSkillUsed = null;
            } else {
              _tmpSkillUsed = _cursor.getString(_cursorIndexOfSkillUsed);
            }
            final boolean _tmpIsCancelled;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsCancelled);
            _tmpIsCancelled = _tmp_11 != 0;
            final Double _tmpBeginTimeLatitude;
            if (_cursor.isNull(_cursorIndexOfBeginTimeLatitude)) {
              _tmpBeginTimeLatitude = null;
            } else {
              _tmpBeginTimeLatitude = _cursor.getDouble(_cursorIndexOfBeginTimeLatitude);
            }
            final Double _tmpBeginTimeLongitude;
            if (_cursor.isNull(_cursorIndexOfBeginTimeLongitude)) {
              _tmpBeginTimeLongitude = null;
            } else {
              _tmpBeginTimeLongitude = _cursor.getDouble(_cursorIndexOfBeginTimeLongitude);
            }
            final Double _tmpEndTimeLatitude;
            if (_cursor.isNull(_cursorIndexOfEndTimeLatitude)) {
              _tmpEndTimeLatitude = null;
            } else {
              _tmpEndTimeLatitude = _cursor.getDouble(_cursorIndexOfEndTimeLatitude);
            }
            final Double _tmpEndTimeLongitude;
            if (_cursor.isNull(_cursorIndexOfEndTimeLongitude)) {
              _tmpEndTimeLongitude = null;
            } else {
              _tmpEndTimeLongitude = _cursor.getDouble(_cursorIndexOfEndTimeLongitude);
            }
            final LocalTime _tmpDriveStartTime;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfDriveStartTime)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfDriveStartTime);
            }
            _tmpDriveStartTime = localTimeConverter.stringToLocalTime(_tmp_12);
            _item = new ScheduleItem(_tmpWorkRequestId,_tmpTechId,_tmpScheduledById,_tmpScheduleDay,_tmpActualDay,_tmpScheduleType,_tmpBeginTime,_tmpEndTime,_tmpActualBeginTime,_tmpActualEndTime,_tmpActualBeginDateTime,_tmpActualEndDateTime,_tmpSkillUsed,_tmpIsCancelled,_tmpBeginTimeLatitude,_tmpBeginTimeLongitude,_tmpEndTimeLatitude,_tmpEndTimeLongitude,_tmpDriveStartTime);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
            _item.setRestState(__RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState)));
            final OffsetDateTime _tmpDateCreated;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfDateCreated);
            }
            final OffsetDateTime _tmp_14 = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_13);
            if (_tmp_14 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            }
            _tmpDateCreated = _tmp_14;
            _item.setDateCreated(_tmpDateCreated);
            final OffsetDateTime _tmpDateModified;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfDateModified);
            }
            final OffsetDateTime _tmp_16 = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_15);
            if (_tmp_16 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            }
            _tmpDateModified = _tmp_16;
            _item.setDateModified(_tmpDateModified);
            final boolean _tmpIsDeleted;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_17 != 0;
            _item.setDeleted(_tmpIsDeleted);
            final OffsetDateTime _tmpDateDeleted;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfDateDeleted);
            }
            // dateDeleted stays null when the converter gives null for it.
            _tmpDateDeleted = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_18);
            _item.setDateDeleted(_tmpDateDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run.
          _cursor.close();
        }
      }

      // Lets the pooled statement go only when this Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspending query over SQL supplied by the caller. The Continuation is the coroutine callback,
  // and the result is delivered through it as a list of ScheduleItem built with the lenient row
  // decoder.
  @Override
  protected Object getAll(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends ScheduleItem>> arg0) {
    // Created per call and handed to CoroutinesRoom.execute together with the Callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // execute runs the Callable outside a transaction (false) and resumes arg0 with the list or
    // with the exception it threw.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ScheduleItem>>() {
      @Override
      public List<ScheduleItem> call() throws Exception {
        // The caller's query object is used as is; nothing is bound here.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Capacity comes from the row count; no rows gives an empty list.
          final List<ScheduleItem> _result = new ArrayList<ScheduleItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScheduleItem _item;
            // The lenient decoder is used because a raw query may return only some columns;
            // missing ones get default values instead of an exception.
            _item = __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesScheduleItem(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, arg0);
  }

  // Runs the caller's query and returns the integer in the first column of its first row, or 0
  // when the query returns no rows. What the query changes and what that number means are set by
  // the SQL the caller passes.
  @Override
  protected int deleteAll(final SupportSQLiteQuery query) {
    // Blocking call, guarded like the write methods but with no transaction of its own.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // Example: a query whose single row holds 3 returns 3, and an empty result returns 0.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // Reads column 0 only; extra columns and rows are ignored.
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closed on every path. The query object belongs to the caller and is not released here.
      _cursor.close();
    }
  }

  // Reports no converters that must be supplied from outside; the three this class uses are
  // created as its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps a ScheduleType to the text stored in scheduleType using the constant names, so
  // JobSchedule gives "JobSchedule". The default branch throws IllegalArgumentException for any
  // constant not listed, so a new enum constant needs a case here and in the reverse switch. A
  // null argument throws NullPointerException from the switch itself.
  private String __ScheduleType_enumToString(ScheduleType _value) {
    switch (_value) {
      case JobSchedule: return "JobSchedule";
      case EstimateSchedule: return "EstimateSchedule";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Same scheme for RestState: None, Dirty and Delete are stored under their own names, and any
  // other constant throws.
  private String __RestState_enumToString(RestState _value) {
    switch (_value) {
      case None: return "None";
      case Dirty: return "Dirty";
      case Delete: return "Delete";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse of the enum-to-text switch. Matching is exact and case-sensitive: "JobSchedule"
  // parses, while "jobSchedule" throws IllegalArgumentException, and a null string throws
  // NullPointerException.
  private ScheduleType __ScheduleType_stringToEnum(String _value) {
    switch (_value) {
      case "JobSchedule": return ScheduleType.JobSchedule;
      case "EstimateSchedule": return ScheduleType.EstimateSchedule;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Accepts exactly the three names None, Dirty and Delete; every read path uses it for restState.
  private RestState __RestState_stringToEnum(String _value) {
    switch (_value) {
      case "None": return RestState.None;
      case "Dirty": return RestState.Dirty;
      case "Delete": return RestState.Delete;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Decodes the current cursor row without assuming which columns exist; the raw getAll uses it
  // for caller-supplied queries. It does not move the cursor, so the caller must position it
  // first.
  private ScheduleItem __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesScheduleItem(
      final Cursor cursor) {
    // getColumnIndex returns -1 for an absent column instead of throwing; each field below checks
    // for that -1 before reading.
    final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndex(cursor, "workRequestId");
    final int _cursorIndexOfTechId = CursorUtil.getColumnIndex(cursor, "techId");
    final int _cursorIndexOfScheduledById = CursorUtil.getColumnIndex(cursor, "scheduledById");
    final int _cursorIndexOfScheduleDay = CursorUtil.getColumnIndex(cursor, "scheduleDay");
    final int _cursorIndexOfActualDay = CursorUtil.getColumnIndex(cursor, "actualDay");
    final int _cursorIndexOfScheduleType = CursorUtil.getColumnIndex(cursor, "scheduleType");
    final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndex(cursor, "beginTime");
    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(cursor, "endTime");
    final int _cursorIndexOfActualBeginTime = CursorUtil.getColumnIndex(cursor, "actualBeginTime");
    final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndex(cursor, "actualEndTime");
    final int _cursorIndexOfActualBeginDateTime = CursorUtil.getColumnIndex(cursor, "actualBeginDateTime");
    final int _cursorIndexOfActualEndDateTime = CursorUtil.getColumnIndex(cursor, "actualEndDateTime");
    final int _cursorIndexOfSkillUsed = CursorUtil.getColumnIndex(cursor, "skillUsed");
    final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndex(cursor, "isCancelled");
    final int _cursorIndexOfBeginTimeLatitude = CursorUtil.getColumnIndex(cursor, "beginTimeLatitude");
    final int _cursorIndexOfBeginTimeLongitude = CursorUtil.getColumnIndex(cursor, "beginTimeLongitude");
    final int _cursorIndexOfEndTimeLatitude = CursorUtil.getColumnIndex(cursor, "endTimeLatitude");
    final int _cursorIndexOfEndTimeLongitude = CursorUtil.getColumnIndex(cursor, "endTimeLongitude");
    final int _cursorIndexOfDriveStartTime = CursorUtil.getColumnIndex(cursor, "driveStartTime");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndex(cursor, "serverId");
    final int _cursorIndexOfRestState = CursorUtil.getColumnIndex(cursor, "restState");
    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndex(cursor, "dateCreated");
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(cursor, "dateModified");
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(cursor, "isDeleted");
    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndex(cursor, "dateDeleted");
    final ScheduleItem _item;
    final long _tmpWorkRequestId;
    // Missing id columns default to 0.
    if (_cursorIndexOfWorkRequestId == -1) {
      _tmpWorkRequestId = 0;
    } else {
      _tmpWorkRequestId = cursor.getLong(_cursorIndexOfWorkRequestId);
    }
    final long _tmpTechId;
    if (_cursorIndexOfTechId == -1) {
      _tmpTechId = 0;
    } else {
      _tmpTechId = cursor.getLong(_cursorIndexOfTechId);
    }
    final long _tmpScheduledById;
    if (_cursorIndexOfScheduledById == -1) {
      _tmpScheduledById = 0;
    } else {
      _tmpScheduledById = cursor.getLong(_cursorIndexOfScheduledById);
    }
    final LocalDate _tmpScheduleDay;
    // When the scheduleDay column is absent, the constructor receives null, yet a present value
    // that converts to null still throws below. Absence and NULL are treated differently.
    if (_cursorIndexOfScheduleDay == -1) {
      _tmpScheduleDay = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfScheduleDay)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfScheduleDay);
      }
      // For a present column, the same required check applies as in the fixed queries.
      final LocalDate _tmp_1 = localDateConverter.stringToLocalDate(_tmp);
      if (_tmp_1 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
      }
      _tmpScheduleDay = _tmp_1;
    }
    final LocalDate _tmpActualDay;
    if (_cursorIndexOfActualDay == -1) {
      _tmpActualDay = null;
    } else {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfActualDay)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfActualDay);
      }
      _tmpActualDay = localDateConverter.stringToLocalDate(_tmp_2);
    }
    final ScheduleType _tmpScheduleType;
    // An absent scheduleType gives null, while present text still goes through the strict switch.
    if (_cursorIndexOfScheduleType == -1) {
      _tmpScheduleType = null;
    } else {
      _tmpScheduleType = __ScheduleType_stringToEnum(cursor.getString(_cursorIndexOfScheduleType));
    }
    final LocalTime _tmpBeginTime;
    // An absent beginTime gives null; a present value that converts to null throws, the same split
    // as for scheduleDay.
    if (_cursorIndexOfBeginTime == -1) {
      _tmpBeginTime = null;
    } else {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfBeginTime)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfBeginTime);
      }
      final LocalTime _tmp_4 = localTimeConverter.stringToLocalTime(_tmp_3);
      if (_tmp_4 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
      }
      _tmpBeginTime = _tmp_4;
    }
    final LocalTime _tmpEndTime;
    if (_cursorIndexOfEndTime == -1) {
      _tmpEndTime = null;
    } else {
      final String _tmp_5;
      if (cursor.isNull(_cursorIndexOfEndTime)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfEndTime);
      }
      final LocalTime _tmp_6 = localTimeConverter.stringToLocalTime(_tmp_5);
      if (_tmp_6 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
      }
      _tmpEndTime = _tmp_6;
    }
    final LocalTime _tmpActualBeginTime;
    if (_cursorIndexOfActualBeginTime == -1) {
      _tmpActualBeginTime = null;
    } else {
      final String _tmp_7;
      if (cursor.isNull(_cursorIndexOfActualBeginTime)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getString(_cursorIndexOfActualBeginTime);
      }
      _tmpActualBeginTime = localTimeConverter.stringToLocalTime(_tmp_7);
    }
    final LocalTime _tmpActualEndTime;
    if (_cursorIndexOfActualEndTime == -1) {
      _tmpActualEndTime = null;
    } else {
      final String _tmp_8;
      if (cursor.isNull(_cursorIndexOfActualEndTime)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = cursor.getString(_cursorIndexOfActualEndTime);
      }
      _tmpActualEndTime = localTimeConverter.stringToLocalTime(_tmp_8);
    }
    final OffsetDateTime _tmpActualBeginDateTime;
    if (_cursorIndexOfActualBeginDateTime == -1) {
      _tmpActualBeginDateTime = null;
    } else {
      final String _tmp_9;
      if (cursor.isNull(_cursorIndexOfActualBeginDateTime)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = cursor.getString(_cursorIndexOfActualBeginDateTime);
      }
      _tmpActualBeginDateTime = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_9);
    }
    final OffsetDateTime _tmpActualEndDateTime;
    if (_cursorIndexOfActualEndDateTime == -1) {
      _tmpActualEndDateTime = null;
    } else {
      final String _tmp_10;
      if (cursor.isNull(_cursorIndexOfActualEndDateTime)) {
        _tmp_10 = null;
      } else {
        _tmp_10 = cursor.getString(_cursorIndexOfActualEndDateTime);
      }
      _tmpActualEndDateTime = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_10);
    }
    final String _tmpSkillUsed;
    if (_cursorIndexOfSkillUsed == -1) {
      _tmpSkillUsed = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSkillUsed)) {
        _tmpSkillUsed = null;
      } else {
        _tmpSkillUsed = cursor.getString(_cursorIndexOfSkillUsed);
      }
    }
    final boolean _tmpIsCancelled;
    // An absent isCancelled column defaults to false; a present one follows the non-zero-is-true
    // rule.
    if (_cursorIndexOfIsCancelled == -1) {
      _tmpIsCancelled = false;
    } else {
      final int _tmp_11;
      _tmp_11 = cursor.getInt(_cursorIndexOfIsCancelled);
      _tmpIsCancelled = _tmp_11 != 0;
    }
    final Double _tmpBeginTimeLatitude;
    // Coordinates come out null whether the column is absent or holds NULL.
    if (_cursorIndexOfBeginTimeLatitude == -1) {
      _tmpBeginTimeLatitude = null;
    } else {
      if (cursor.isNull(_cursorIndexOfBeginTimeLatitude)) {
        _tmpBeginTimeLatitude = null;
      } else {
        _tmpBeginTimeLatitude = cursor.getDouble(_cursorIndexOfBeginTimeLatitude);
      }
    }
    final Double _tmpBeginTimeLongitude;
    if (_cursorIndexOfBeginTimeLongitude == -1) {
      _tmpBeginTimeLongitude = null;
    } else {
      if (cursor.isNull(_cursorIndexOfBeginTimeLongitude)) {
        _tmpBeginTimeLongitude = null;
      } else {
        _tmpBeginTimeLongitude = cursor.getDouble(_cursorIndexOfBeginTimeLongitude);
      }
    }
    final Double _tmpEndTimeLatitude;
    if (_cursorIndexOfEndTimeLatitude == -1) {
      _tmpEndTimeLatitude = null;
    } else {
      if (cursor.isNull(_cursorIndexOfEndTimeLatitude)) {
        _tmpEndTimeLatitude = null;
      } else {
        _tmpEndTimeLatitude = cursor.getDouble(_cursorIndexOfEndTimeLatitude);
      }
    }
    final Double _tmpEndTimeLongitude;
    if (_cursorIndexOfEndTimeLongitude == -1) {
      _tmpEndTimeLongitude = null;
    } else {
      if (cursor.isNull(_cursorIndexOfEndTimeLongitude)) {
        _tmpEndTimeLongitude = null;
      } else {
        _tmpEndTimeLongitude = cursor.getDouble(_cursorIndexOfEndTimeLongitude);
      }
    }
    final LocalTime _tmpDriveStartTime;
    // driveStartTime is likewise null when its column is absent.
    if (_cursorIndexOfDriveStartTime == -1) {
      _tmpDriveStartTime = null;
    } else {
      final String _tmp_12;
      if (cursor.isNull(_cursorIndexOfDriveStartTime)) {
        _tmp_12 = null;
      } else {
        _tmp_12 = cursor.getString(_cursorIndexOfDriveStartTime);
      }
      _tmpDriveStartTime = localTimeConverter.stringToLocalTime(_tmp_12);
    }
    // All 19 constructor arguments are filled, with defaults for absent columns.
    _item = new ScheduleItem(_tmpWorkRequestId,_tmpTechId,_tmpScheduledById,_tmpScheduleDay,_tmpActualDay,_tmpScheduleType,_tmpBeginTime,_tmpEndTime,_tmpActualBeginTime,_tmpActualEndTime,_tmpActualBeginDateTime,_tmpActualEndDateTime,_tmpSkillUsed,_tmpIsCancelled,_tmpBeginTimeLatitude,_tmpBeginTimeLongitude,_tmpEndTimeLatitude,_tmpEndTimeLongitude,_tmpDriveStartTime);
    // The remaining seven fields are set only when their columns exist; otherwise the item keeps
    // whatever values its constructor gave it.
    if (_cursorIndexOfId != -1) {
      _item.setId(cursor.getLong(_cursorIndexOfId));
    }
    if (_cursorIndexOfServerId != -1) {
      _item.setServerId(cursor.getLong(_cursorIndexOfServerId));
    }
    // restState, when present, must be one of the three names.
    if (_cursorIndexOfRestState != -1) {
      _item.setRestState(__RestState_stringToEnum(cursor.getString(_cursorIndexOfRestState)));
    }
    // A present dateCreated or dateModified that converts to null throws IllegalStateException,
    // just as in the fixed queries.
    if (_cursorIndexOfDateCreated != -1) {
      final OffsetDateTime _tmp_13;
      final String _tmp_14;
      if (cursor.isNull(_cursorIndexOfDateCreated)) {
        _tmp_14 = null;
      } else {
        _tmp_14 = cursor.getString(_cursorIndexOfDateCreated);
      }
      final OffsetDateTime _tmp_15 = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_14);
      if (_tmp_15 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      }
      _tmp_13 = _tmp_15;
      _item.setDateCreated(_tmp_13);
    }
    if (_cursorIndexOfDateModified != -1) {
      final OffsetDateTime _tmp_16;
      final String _tmp_17;
      if (cursor.isNull(_cursorIndexOfDateModified)) {
        _tmp_17 = null;
      } else {
        _tmp_17 = cursor.getString(_cursorIndexOfDateModified);
      }
      final OffsetDateTime _tmp_18 = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_17);
      if (_tmp_18 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      }
      _tmp_16 = _tmp_18;
      _item.setDateModified(_tmp_16);
    }
    // isDeleted is set by the non-zero rule, and only when its column is present.
    if (_cursorIndexOfIsDeleted != -1) {
      final boolean _tmp_19;
      final int _tmp_20;
      _tmp_20 = cursor.getInt(_cursorIndexOfIsDeleted);
      _tmp_19 = _tmp_20 != 0;
      _item.setDeleted(_tmp_19);
    }
    // dateDeleted, when present, may convert to null and is set as such.
    if (_cursorIndexOfDateDeleted != -1) {
      final OffsetDateTime _tmp_21;
      final String _tmp_22;
      if (cursor.isNull(_cursorIndexOfDateDeleted)) {
        _tmp_22 = null;
      } else {
        _tmp_22 = cursor.getString(_cursorIndexOfDateDeleted);
      }
      _tmp_21 = offsetDateTimeConverter.stringToOffsetDateTime(_tmp_22);
      _item.setDateDeleted(_tmp_21);
    }
    // Returns a new item for the current row; the caller appends it and advances the cursor.
    return _item;
  }
}
