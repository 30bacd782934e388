/*
 * Stores ScheduleItemWorkedHour records in the ScheduleItemWorkedHour table and reads them back
 * into objects. Writes go through three statement adapters that the constructor sets up once; each
 * public write binds the entity field by field inside its own transaction. Reads take one of three
 * forms: a single row returned on the calling thread, a list emitted through a Flow that re-runs
 * whenever the table changes, or the rows of a query supplied by the caller. Every path shares the
 * one RoomDatabase and the two converter instances, so the text that bind writes is parsed by the
 * same converters on read. RestState is stored as its exact constant name through a pair of
 * private switch helpers.
 */
package com.selberen.fsa.core.database.entities;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selberen.fsa.core.database.util.LocalTimeConverter;
import com.selberen.fsa.core.database.util.OffsetDateTimeConverter;
import com.selberen.fsa.core.database.util.RestState;

import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed implementation of ScheduleItemWorkedHourDao. Times of day go through
 * LocalTimeConverter and date-times through OffsetDateTimeConverter, both as ISO-8601 text.
 * Bind indexes in each SQL string must follow its column list.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScheduleItemWorkedHourDao_Impl extends ScheduleItemWorkedHourDao {
  // Every statement, transaction and cursor in this class runs against this one database. The
  // adapters below are built on the same instance, so the writes they execute join the
  // transactions that the public write methods open and close.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE statement once and reuses it for every insert. Its bind fills
  // all sixteen columns in the order of the statement's column list.
  private final EntityInsertionAdapter<ScheduleItemWorkedHour> __insertionAdapterOfScheduleItemWorkedHour;

  // Removes rows by primary key only. No other field of the entity passed in affects which row is
  // deleted.
  private final EntityDeletionOrUpdateAdapter<ScheduleItemWorkedHour> __deletionAdapterOfScheduleItemWorkedHour;

  // Rewrites every column of the row whose id matches. Because of OR ABORT, a constraint violation
  // throws; the enclosing transaction is then never marked successful and rolls back.
  private final EntityDeletionOrUpdateAdapter<ScheduleItemWorkedHour> __updateAdapterOfScheduleItemWorkedHour;

  // Shared by every bind and every read, so a time of day is written and parsed by the same
  // instance.
  private final LocalTimeConverter __localTimeConverter = new LocalTimeConverter();

  // Handles startDateTime, endDateTime and the three bookkeeping timestamps, both when binding and
  // when reading.
  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  // Only builds the adapters, each holding the database passed here. No SQL runs until a DAO
  // method is called.
  public ScheduleItemWorkedHourDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduleItemWorkedHour = new EntityInsertionAdapter<ScheduleItemWorkedHour>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 is bound through nullif as NULL, so SQLite assigns a fresh key; any other
        // id is kept, and OR REPLACE overwrites the row that already holds it.
        return "INSERT OR REPLACE INTO `ScheduleItemWorkedHour` (`scheduleItemId`,`startTime`,`endTime`,`startDateTime`,`endDateTime`,`startTimeLatitude`,`startTimeLongitude`,`endTimeLatitude`,`endTimeLongitude`,`id`,`serverId`,`restState`,`dateCreated`,`dateModified`,`isDeleted`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      // Each bind index must match the position of its column in the INSERT list; shifting one
      // index moves every later value into the wrong column. A converter result of null is bound
      // as SQL NULL, not as text.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ScheduleItemWorkedHour entity) {
        // A primitive long, so it is always bound and never NULL; an unset value is stored as 0.
        statement.bindLong(1, entity.getScheduleItemId());
        final String _tmp = __localTimeConverter.localTimeToString(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __localTimeConverter.localTimeToString(entity.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // The date-time pair carries a date and an offset, while startTime and endTime hold only a
        // time of day. The two pairs are bound independently, and nothing here checks that they
        // agree.
        final String _tmp_2 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getStartDateTime());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getEndDateTime());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        // The start coordinates are primitive doubles and are always bound. The end pair are boxed
        // Doubles, each tested on its own, so one can be stored as NULL while the other has a
        // value.
        statement.bindDouble(6, entity.getStartTimeLatitude());
        statement.bindDouble(7, entity.getStartTimeLongitude());
        if (entity.getEndTimeLatitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getEndTimeLatitude());
        }
        if (entity.getEndTimeLongitude() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getEndTimeLongitude());
        }
        statement.bindLong(10, entity.getId());
        // Stored exactly as given. Unlike id, a serverId of 0 is kept as 0 and is not turned into
        // NULL.
        statement.bindLong(11, entity.getServerId());
        // Stored as the constant's name; for example, RestState.Dirty becomes the text Dirty.
        // Every read path parses it back with the matching helper below.
        statement.bindString(12, __RestState_enumToString(entity.getRestState()));
        final String _tmp_4 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateCreated());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        final String _tmp_5 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateModified());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
        // Stored as 1 or 0. The read paths treat any nonzero value as true.
        final int _tmp_6 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        // isDeleted and dateDeleted are bound independently. A row can therefore carry the flag
        // without a deletion time, or the reverse.
        final String _tmp_7 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateDeleted());
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_7);
        }
      }
    };
    // Deletion adapter, used by delete(). An entity whose id matches no row deletes nothing and
    // raises no error.
    this.__deletionAdapterOfScheduleItemWorkedHour = new EntityDeletionOrUpdateAdapter<ScheduleItemWorkedHour>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ScheduleItemWorkedHour` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ScheduleItemWorkedHour entity) {
        // Only the entity's id selects the row; serverId and all other fields are ignored.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfScheduleItemWorkedHour = new EntityDeletionOrUpdateAdapter<ScheduleItemWorkedHour>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `ScheduleItemWorkedHour` SET `scheduleItemId` = ?,`startTime` = ?,`endTime` = ?,`startDateTime` = ?,`endDateTime` = ?,`startTimeLatitude` = ?,`startTimeLongitude` = ?,`endTimeLatitude` = ?,`endTimeLongitude` = ?,`id` = ?,`serverId` = ?,`restState` = ?,`dateCreated` = ?,`dateModified` = ?,`isDeleted` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      // Binds the same sixteen values as the insert bind, in the order of the SET list, then the
      // key for the WHERE clause. When a column is added, this bind and the insert bind must
      // change together.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ScheduleItemWorkedHour entity) {
        statement.bindLong(1, entity.getScheduleItemId());
        final String _tmp = __localTimeConverter.localTimeToString(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __localTimeConverter.localTimeToString(entity.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getStartDateTime());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getEndDateTime());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        statement.bindDouble(6, entity.getStartTimeLatitude());
        statement.bindDouble(7, entity.getStartTimeLongitude());
        if (entity.getEndTimeLatitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getEndTimeLatitude());
        }
        if (entity.getEndTimeLongitude() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getEndTimeLongitude());
        }
        statement.bindLong(10, entity.getId());
        statement.bindLong(11, entity.getServerId());
        statement.bindString(12, __RestState_enumToString(entity.getRestState()));
        final String _tmp_4 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateCreated());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        final String _tmp_5 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateModified());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
        final int _tmp_6 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        final String _tmp_7 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateDeleted());
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_7);
        }
        // The WHERE parameter: the same id as the one bound at 10, so a row never changes id.
        statement.bindLong(17, entity.getId());
      }
    };
  }

  // Blocking single-row insert, run on the calling thread.
  @Override
  public void insert(final ScheduleItemWorkedHour item) {
    // Throws when the calling thread is inside a suspending Room transaction, which blocking DAO
    // calls like this one must not join.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      // With OR REPLACE, an existing row with the same nonzero id is deleted and a new row
      // inserted, not merged. Every column therefore takes the entity's value, including ones the
      // caller left at defaults.
      __insertionAdapterOfScheduleItemWorkedHour.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends ScheduleItemWorkedHour> items) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list: a failure on any item rolls back all of them.
    __db.beginTransaction();
    try {
      // Binds and executes each item in turn. If two items share a nonzero id, the later one
      // replaces the earlier, so the last one wins. An empty list commits a transaction that
      // changes nothing.
      __insertionAdapterOfScheduleItemWorkedHour.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // For an entity with a nonzero id, the returned value is that same id, whether a new row was
  // inserted or an existing one replaced.
  @Override
  public long insertAndGetId(final ScheduleItemWorkedHour item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id of the inserted row: for an entity with id 0, the key SQLite assigned.
      long _result = __insertionAdapterOfScheduleItemWorkedHour.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking delete in its own transaction. handle returns the number of rows removed, and this
  // method discards it.
  @Override
  public void delete(final ScheduleItemWorkedHour item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfScheduleItemWorkedHour.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // An entity whose id has no row updates nothing and throws nothing. A new entity with id 0 is
  // not inserted by this path; insert is the way to create rows.
  @Override
  public void update(final ScheduleItemWorkedHour item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfScheduleItemWorkedHour.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The query has no ORDER BY, so when several rows share a serverId, SQLite decides which one is
  // returned.
  @Override
  @Nullable
  public ScheduleItemWorkedHour getWithServerId(final long id) {
    // Returns null when no row has this serverId, although the DAO declares a non-null type;
    // callers test the result against null.
    final String _sql = "SELECT * FROM ScheduleItemWorkedHour WHERE serverId = ? LIMIT 1";
    // Takes a pooled statement sized for one argument. The finally block returns it to the pool,
    // so nothing may keep a reference to it after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no cancellation signal. The false flag means the cursor is
    // not copied into memory first, so it stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if its column is missing from the result. SELECT * always includes
      // every table column, so this only fails if the table and entity disagree. The lenient
      // converter at the end of the class returns -1 instead.
      final int _cursorIndexOfScheduleItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleItemId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime");
      final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTime");
      final int _cursorIndexOfStartTimeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeLatitude");
      final int _cursorIndexOfStartTimeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeLongitude");
      final int _cursorIndexOfEndTimeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLatitude");
      final int _cursorIndexOfEndTimeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLongitude");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final ScheduleItemWorkedHour _result;
      // Only the first row is read; when the query matches nothing, the method returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpScheduleItemId;
        _tmpScheduleItemId = _cursor.getLong(_cursorIndexOfScheduleItemId);
        final LocalTime _tmpStartTime;
        final String _tmp;
        // startTime is required. A NULL column gives a null converter result, which becomes an
        // IllegalStateException, so one bad row makes the read fail.
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStartTime);
        }
        final LocalTime _tmp_1 = __localTimeConverter.stringToLocalTime(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
        } else {
          _tmpStartTime = _tmp_1;
        }
        final LocalTime _tmpEndTime;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
        }
        // endTime and both date-time columns may be NULL and pass through as null.
        _tmpEndTime = __localTimeConverter.stringToLocalTime(_tmp_2);
        final OffsetDateTime _tmpStartDateTime;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStartDateTime);
        }
        _tmpStartDateTime = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
        final OffsetDateTime _tmpEndDateTime;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfEndDateTime);
        }
        _tmpEndDateTime = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_4);
        final double _tmpStartTimeLatitude;
        // The start coordinates are read without a NULL check, matching the primitive fields they
        // fill.
        _tmpStartTimeLatitude = _cursor.getDouble(_cursorIndexOfStartTimeLatitude);
        final double _tmpStartTimeLongitude;
        _tmpStartTimeLongitude = _cursor.getDouble(_cursorIndexOfStartTimeLongitude);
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
        // The constructor takes only the nine worked-hour fields. id, serverId, restState, the
        // timestamps and the deleted flag are applied afterwards through setters, in the same
        // order as the column reads.
        _result = new ScheduleItemWorkedHour(_tmpScheduleItemId,_tmpStartTime,_tmpEndTime,_tmpStartDateTime,_tmpEndDateTime,_tmpStartTimeLatitude,_tmpStartTimeLongitude,_tmpEndTimeLatitude,_tmpEndTimeLongitude);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        _result.setServerId(_tmpServerId);
        final RestState _tmpRestState;
        final String _tmp_5;
        // Read with no NULL check. A NULL restState gives a null string, and the helper's switch
        // then throws NullPointerException; any text other than the three names throws
        // IllegalArgumentException.
        _tmp_5 = _cursor.getString(_cursorIndexOfRestState);
        _tmpRestState = __RestState_stringToEnum(_tmp_5);
        _result.setRestState(_tmpRestState);
        final OffsetDateTime _tmpDateCreated;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDateCreated);
        }
        // dateCreated and dateModified are required like startTime and throw when NULL;
        // dateDeleted further down may stay null.
        final OffsetDateTime _tmp_7 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_6);
        if (_tmp_7 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _tmpDateCreated = _tmp_7;
        }
        _result.setDateCreated(_tmpDateCreated);
        final OffsetDateTime _tmpDateModified;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDateModified);
        }
        final OffsetDateTime _tmp_9 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_8);
        if (_tmp_9 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _tmpDateModified = _tmp_9;
        }
        _result.setDateModified(_tmpDateModified);
        final boolean _tmpIsDeleted;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsDeleted);
        // Any nonzero value reads as true, so 1 and 2 both give true and only 0 gives false.
        _tmpIsDeleted = _tmp_10 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final OffsetDateTime _tmpDateDeleted;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfDateDeleted);
        }
        _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_11);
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

  // The statement is bound once here and reused by every re-run of the query, so the
  // scheduleItemId filter stays fixed for the life of the returned flow.
  @Override
  public Flow<List<ScheduleItemWorkedHour>> getAll(final long scheduleItemId) {
    // ORDER BY compares startTime, a time of day only, so rows from different days interleave.
    // When stored as zero-padded text, an 18:00 start from one day lists before a 07:00 start from
    // a later day.
    final String _sql = "SELECT * FROM ScheduleItemWorkedHour WHERE scheduleItemId = ? ORDER BY startTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scheduleItemId);
    // Newest start time first. The flow re-queries whenever the ScheduleItemWorkedHour table
    // changes, including writes for other schedule items.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ScheduleItemWorkedHour"}, new Callable<List<ScheduleItemWorkedHour>>() {
      @Override
      public List<ScheduleItemWorkedHour> call() throws Exception {
        // Runs each time the flow queries. Each run opens a fresh cursor and closes it in finally,
        // while the bound statement stays in use.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfScheduleItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleItemId");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTime");
          final int _cursorIndexOfStartTimeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeLatitude");
          final int _cursorIndexOfStartTimeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeLongitude");
          final int _cursorIndexOfEndTimeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLatitude");
          final int _cursorIndexOfEndTimeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLongitude");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          // Sized to the row count. An empty result gives an empty list, never null.
          final List<ScheduleItemWorkedHour> _result = new ArrayList<ScheduleItemWorkedHour>(_cursor.getCount());
          // Each row gets the same strict checks as getWithServerId. A single row with a NULL
          // startTime, dateCreated or dateModified throws and fails the whole emission, not just
          // that row.
          while (_cursor.moveToNext()) {
            final ScheduleItemWorkedHour _item;
            final long _tmpScheduleItemId;
            _tmpScheduleItemId = _cursor.getLong(_cursorIndexOfScheduleItemId);
            final LocalTime _tmpStartTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartTime);
            }
            final LocalTime _tmp_1 = __localTimeConverter.stringToLocalTime(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
            } else {
              _tmpStartTime = _tmp_1;
            }
            final LocalTime _tmpEndTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _tmpEndTime = __localTimeConverter.stringToLocalTime(_tmp_2);
            final OffsetDateTime _tmpStartDateTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStartDateTime);
            }
            _tmpStartDateTime = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
            final OffsetDateTime _tmpEndDateTime;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEndDateTime);
            }
            _tmpEndDateTime = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_4);
            final double _tmpStartTimeLatitude;
            _tmpStartTimeLatitude = _cursor.getDouble(_cursorIndexOfStartTimeLatitude);
            final double _tmpStartTimeLongitude;
            _tmpStartTimeLongitude = _cursor.getDouble(_cursorIndexOfStartTimeLongitude);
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
            _item = new ScheduleItemWorkedHour(_tmpScheduleItemId,_tmpStartTime,_tmpEndTime,_tmpStartDateTime,_tmpEndDateTime,_tmpStartTimeLatitude,_tmpStartTimeLongitude,_tmpEndTimeLatitude,_tmpEndTimeLongitude);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            _item.setServerId(_tmpServerId);
            final RestState _tmpRestState;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfRestState);
            _tmpRestState = __RestState_stringToEnum(_tmp_5);
            _item.setRestState(_tmpRestState);
            final OffsetDateTime _tmpDateCreated;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDateCreated);
            }
            final OffsetDateTime _tmp_7 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _tmpDateCreated = _tmp_7;
            }
            _item.setDateCreated(_tmpDateCreated);
            final OffsetDateTime _tmpDateModified;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDateModified);
            }
            final OffsetDateTime _tmp_9 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _tmpDateModified = _tmp_9;
            }
            _item.setDateModified(_tmpDateModified);
            final boolean _tmpIsDeleted;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_10 != 0;
            _item.setDeleted(_tmpIsDeleted);
            final OffsetDateTime _tmpDateDeleted;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfDateDeleted);
            }
            _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_11);
            _item.setDateDeleted(_tmpDateDeleted);
            // Rows are added in cursor order, which keeps the ORDER BY of the query.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected: the flow re-runs call() with the same
        // bound statement on every invalidation of ScheduleItemWorkedHour.
        _statement.release();
      }
    });
  }

  // Blocking read on the calling thread, with the same statement and cursor handling as
  // getWithServerId.
  @Override
  @Nullable
  public ScheduleItemWorkedHour getLastWorkedHour(final long scheduleItemId) {
    // The row with the latest start by date, then by time of day, or null when the schedule item
    // has no worked hours.
    final String _sql = "SELECT * FROM ScheduleItemWorkedHour WHERE scheduleItemId = ? ORDER BY julianday(startDateTime) DESC, startTime DESC LIMIT 1";
    // julianday parses the stored date-time text, including its offset, into a number, so rows
    // sort by instant rather than by text. A NULL or unparsable startDateTime gives NULL, which
    // SQLite sorts below every number; such a row comes last in this DESC order and is picked only
    // when no row has a valid start. Rows with equal instants fall back to startTime compared as
    // text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scheduleItemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfScheduleItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleItemId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime");
      final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTime");
      final int _cursorIndexOfStartTimeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeLatitude");
      final int _cursorIndexOfStartTimeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeLongitude");
      final int _cursorIndexOfEndTimeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLatitude");
      final int _cursorIndexOfEndTimeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLongitude");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final ScheduleItemWorkedHour _result;
      // The row mapping below is the same strict mapping as in the other two single-entity reads.
      // A change to the entity's columns must be made in all three strict paths and in the lenient
      // converter.
      if (_cursor.moveToFirst()) {
        final long _tmpScheduleItemId;
        _tmpScheduleItemId = _cursor.getLong(_cursorIndexOfScheduleItemId);
        final LocalTime _tmpStartTime;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStartTime);
        }
        final LocalTime _tmp_1 = __localTimeConverter.stringToLocalTime(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
        } else {
          _tmpStartTime = _tmp_1;
        }
        final LocalTime _tmpEndTime;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
        }
        _tmpEndTime = __localTimeConverter.stringToLocalTime(_tmp_2);
        final OffsetDateTime _tmpStartDateTime;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStartDateTime);
        }
        _tmpStartDateTime = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
        final OffsetDateTime _tmpEndDateTime;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfEndDateTime);
        }
        _tmpEndDateTime = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_4);
        final double _tmpStartTimeLatitude;
        _tmpStartTimeLatitude = _cursor.getDouble(_cursorIndexOfStartTimeLatitude);
        final double _tmpStartTimeLongitude;
        _tmpStartTimeLongitude = _cursor.getDouble(_cursorIndexOfStartTimeLongitude);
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
        _result = new ScheduleItemWorkedHour(_tmpScheduleItemId,_tmpStartTime,_tmpEndTime,_tmpStartDateTime,_tmpEndDateTime,_tmpStartTimeLatitude,_tmpStartTimeLongitude,_tmpEndTimeLatitude,_tmpEndTimeLongitude);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        _result.setServerId(_tmpServerId);
        final RestState _tmpRestState;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfRestState);
        _tmpRestState = __RestState_stringToEnum(_tmp_5);
        _result.setRestState(_tmpRestState);
        final OffsetDateTime _tmpDateCreated;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDateCreated);
        }
        final OffsetDateTime _tmp_7 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_6);
        if (_tmp_7 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _tmpDateCreated = _tmp_7;
        }
        _result.setDateCreated(_tmpDateCreated);
        final OffsetDateTime _tmpDateModified;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDateModified);
        }
        final OffsetDateTime _tmp_9 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_8);
        if (_tmp_9 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _tmpDateModified = _tmp_9;
        }
        _result.setDateModified(_tmpDateModified);
        final boolean _tmpIsDeleted;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_10 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final OffsetDateTime _tmpDateDeleted;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfDateDeleted);
        }
        _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_11);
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

  // Suspending query over caller-built SQL. CoroutinesRoom.execute runs the callable away from the
  // caller's thread and outside a transaction (the false flag). Rows are mapped by the lenient
  // converter, so the query may select only some columns.
  @Override
  protected Object getAll(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends ScheduleItemWorkedHour>> continuation) {
    // Passed to CoroutinesRoom.execute along with the continuation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ScheduleItemWorkedHour>>() {
      @Override
      @NonNull
      public List<ScheduleItemWorkedHour> call() throws Exception {
        // The query is owned by the caller and is neither acquired nor released here.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Sized to the row count; a query with no rows gives an empty list.
          final List<ScheduleItemWorkedHour> _result = new ArrayList<ScheduleItemWorkedHour>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ScheduleItemWorkedHour _item;
            // Columns missing from the caller's SELECT are tolerated here instead of throwing.
            _item = __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesScheduleItemWorkedHour(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Runs the caller's query on the calling thread without opening a transaction. It reads a count
  // out of the result rather than using a change count from the database.
  @Override
  protected int deleteAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller's SQL decides both what runs and what the first column holds; nothing here checks
    // that it is a delete.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // The first column of the first row as an int, or 0 when the query yields no rows.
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

  // Returns an empty list: both converters are created directly as fields of this class, so no
  // converter instance has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each of the three RestState constants to its exact name. A constant without a case here
  // reaches default and throws, which aborts the write whose bind called it.
  private String __RestState_enumToString(@NonNull final RestState _value) {
    switch (_value) {
      case None: {
        return "None";
      }
      case Dirty: {
        return "Dirty";
      }
      case Delete: {
        return "Delete";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Matches the stored text exactly and by case, so dirty throws IllegalArgumentException. A null
  // argument makes the switch throw NullPointerException before any case is checked.
  private RestState __RestState_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "None": {
        return RestState.None;
      }
      case "Dirty": {
        return RestState.Dirty;
      }
      case "Delete": {
        return RestState.Delete;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Lenient mapping for caller-supplied queries: getColumnIndex gives -1 for a column the query
  // did not select. Missing primitive columns become 0 or 0.0, missing object columns become null,
  // and setter-backed columns that are missing are skipped. For a query selecting only id and
  // startTime, the result has scheduleItemId 0, both start coordinates 0.0, null end fields, and
  // only id and startTime taken from the row.
  private ScheduleItemWorkedHour __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesScheduleItemWorkedHour(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfScheduleItemId = CursorUtil.getColumnIndex(cursor, "scheduleItemId");
    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(cursor, "startTime");
    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(cursor, "endTime");
    final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndex(cursor, "startDateTime");
    final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndex(cursor, "endDateTime");
    final int _cursorIndexOfStartTimeLatitude = CursorUtil.getColumnIndex(cursor, "startTimeLatitude");
    final int _cursorIndexOfStartTimeLongitude = CursorUtil.getColumnIndex(cursor, "startTimeLongitude");
    final int _cursorIndexOfEndTimeLatitude = CursorUtil.getColumnIndex(cursor, "endTimeLatitude");
    final int _cursorIndexOfEndTimeLongitude = CursorUtil.getColumnIndex(cursor, "endTimeLongitude");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndex(cursor, "serverId");
    final int _cursorIndexOfRestState = CursorUtil.getColumnIndex(cursor, "restState");
    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndex(cursor, "dateCreated");
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(cursor, "dateModified");
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(cursor, "isDeleted");
    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndex(cursor, "dateDeleted");
    final ScheduleItemWorkedHour _item;
    final long _tmpScheduleItemId;
    if (_cursorIndexOfScheduleItemId == -1) {
      _tmpScheduleItemId = 0;
    } else {
      _tmpScheduleItemId = cursor.getLong(_cursorIndexOfScheduleItemId);
    }
    final LocalTime _tmpStartTime;
    // A missing startTime column gives null with no check, but a present column holding NULL still
    // throws, as in the strict reads.
    if (_cursorIndexOfStartTime == -1) {
      _tmpStartTime = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfStartTime)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfStartTime);
      }
      final LocalTime _tmp_1 = __localTimeConverter.stringToLocalTime(_tmp);
      if (_tmp_1 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
      } else {
        _tmpStartTime = _tmp_1;
      }
    }
    final LocalTime _tmpEndTime;
    // The nullable fields follow one pattern: a missing column and a NULL value both end up as
    // null.
    if (_cursorIndexOfEndTime == -1) {
      _tmpEndTime = null;
    } else {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfEndTime)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfEndTime);
      }
      _tmpEndTime = __localTimeConverter.stringToLocalTime(_tmp_2);
    }
    final OffsetDateTime _tmpStartDateTime;
    if (_cursorIndexOfStartDateTime == -1) {
      _tmpStartDateTime = null;
    } else {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfStartDateTime)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfStartDateTime);
      }
      _tmpStartDateTime = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
    }
    final OffsetDateTime _tmpEndDateTime;
    if (_cursorIndexOfEndDateTime == -1) {
      _tmpEndDateTime = null;
    } else {
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfEndDateTime)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfEndDateTime);
      }
      _tmpEndDateTime = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_4);
    }
    final double _tmpStartTimeLatitude;
    // Missing coordinate columns fall back to 0.0, so a coordinate of 0.0 in the result cannot
    // tell a real zero from an unselected column.
    if (_cursorIndexOfStartTimeLatitude == -1) {
      _tmpStartTimeLatitude = 0.0;
    } else {
      _tmpStartTimeLatitude = cursor.getDouble(_cursorIndexOfStartTimeLatitude);
    }
    final double _tmpStartTimeLongitude;
    if (_cursorIndexOfStartTimeLongitude == -1) {
      _tmpStartTimeLongitude = 0.0;
    } else {
      _tmpStartTimeLongitude = cursor.getDouble(_cursorIndexOfStartTimeLongitude);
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
    _item = new ScheduleItemWorkedHour(_tmpScheduleItemId,_tmpStartTime,_tmpEndTime,_tmpStartDateTime,_tmpEndDateTime,_tmpStartTimeLatitude,_tmpStartTimeLongitude,_tmpEndTimeLatitude,_tmpEndTimeLongitude);
    // Each setter runs only when its column is present, so nothing here overwrites the values the
    // constructor assigned for columns the query left out.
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
    // When present, restState is parsed as in the strict reads, with the same exceptions for NULL
    // or unknown text.
    if (_cursorIndexOfRestState != -1) {
      final RestState _tmpRestState;
      final String _tmp_5;
      _tmp_5 = cursor.getString(_cursorIndexOfRestState);
      _tmpRestState = __RestState_stringToEnum(_tmp_5);
      _item.setRestState(_tmpRestState);
    }
    // When present, a NULL dateCreated or dateModified still throws; only a missing column is
    // skipped.
    if (_cursorIndexOfDateCreated != -1) {
      final OffsetDateTime _tmpDateCreated;
      final String _tmp_6;
      if (cursor.isNull(_cursorIndexOfDateCreated)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getString(_cursorIndexOfDateCreated);
      }
      final OffsetDateTime _tmp_7 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_6);
      if (_tmp_7 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _tmpDateCreated = _tmp_7;
      }
      _item.setDateCreated(_tmpDateCreated);
    }
    if (_cursorIndexOfDateModified != -1) {
      final OffsetDateTime _tmpDateModified;
      final String _tmp_8;
      if (cursor.isNull(_cursorIndexOfDateModified)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = cursor.getString(_cursorIndexOfDateModified);
      }
      final OffsetDateTime _tmp_9 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_8);
      if (_tmp_9 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _tmpDateModified = _tmp_9;
      }
      _item.setDateModified(_tmpDateModified);
    }
    if (_cursorIndexOfIsDeleted != -1) {
      final boolean _tmpIsDeleted;
      final int _tmp_10;
      _tmp_10 = cursor.getInt(_cursorIndexOfIsDeleted);
      _tmpIsDeleted = _tmp_10 != 0;
      _item.setDeleted(_tmpIsDeleted);
    }
    if (_cursorIndexOfDateDeleted != -1) {
      final OffsetDateTime _tmpDateDeleted;
      final String _tmp_11;
      if (cursor.isNull(_cursorIndexOfDateDeleted)) {
        _tmp_11 = null;
      } else {
        _tmp_11 = cursor.getString(_cursorIndexOfDateDeleted);
      }
      _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_11);
      _item.setDateDeleted(_tmpDateDeleted);
    }
    // The cursor position is left unchanged here; the calling loop advances it to the next row.
    return _item;
  }
}
