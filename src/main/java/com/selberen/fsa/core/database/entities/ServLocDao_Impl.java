/*
 * Stores ServLoc rows in an Android SQLite database through Room and reads them back, and also
 * reads ScheduleItem rows. The constructor builds three statement adapters (insert-or-replace,
 * delete by id, update by id). The blocking write methods run these inside a transaction on the
 * shared RoomDatabase. Reads turn each cursor row into an entity by looking up columns by name and
 * passing text through the four converter fields and the enum switch helpers; required date and
 * time columns that come back null raise IllegalStateException. Reads come as a blocking list, a
 * Flow that re-queries when the ServLoc table changes, and a suspending raw query whose projection
 * may omit columns.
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

import com.selberen.fsa.core.database.util.AddressConverter;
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
 * Implements the abstract ServLoc DAO for one RoomDatabase. The statement adapters and converter
 * instances are created once per DAO and reused by every call.
 */
@SuppressWarnings("unchecked")
public final class ServLocDao_Impl extends ServLocDao {
  /**
   * The database that every method queries and runs transactions on, and that the three adapters
   * are bound to.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole ServLoc rows with INSERT OR REPLACE, so a row that clashes on a unique key is
   * replaced rather than making the insert fail.
   */
  private final EntityInsertionAdapter<ServLoc> __insertionAdapterOfServLoc;

  /**
   * Deletes by matching only the id column; the other fields of the passed entity play no part.
   */
  private final EntityDeletionOrUpdateAdapter<ServLoc> __deletionAdapterOfServLoc;

  /**
   * Rewrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<ServLoc> __updateAdapterOfServLoc;

  /**
   * Turns an Address into its stored string and back; used when writing the address column and
   * when reading it in both ServLoc readers.
   */
  private final AddressConverter __addressConverter = new AddressConverter();

  /**
   * Converts between OffsetDateTime and text for dateCreated, dateModified and dateDeleted, and
   * for the actual begin and end date-times of ScheduleItem rows.
   */
  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  /**
   * Parses the scheduleDay and actualDay text columns when ScheduleItem rows are read.
   */
  private final LocalDateConverter __localDateConverter = new LocalDateConverter();

  /**
   * Parses the begin, end, actual and drive-start time columns of ScheduleItem rows.
   */
  private final LocalTimeConverter __localTimeConverter = new LocalTimeConverter();

  /**
   * The anonymous adapters use the converter fields of this instance. Java runs field initializers
   * before the constructor body, so the converters already exist when the adapters are created.
   */
  public ServLocDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServLoc = new EntityInsertionAdapter<ServLoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order fixes bind positions 1 to 13 in bind below. nullif(?, 0) stores an id
        // of 0 as NULL, so an entity whose id is 0 never writes the literal key 0.
        return "INSERT OR REPLACE INTO `ServLoc` (`customerId`,`address`,`contact`,`phone`,`notes`,`photoId`,`id`,`serverId`,`restState`,`dateCreated`,`dateModified`,`isDeleted`,`dateDeleted`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      // Binds one entity in the INSERT column order. Contact, phone and notes are bound as plain
      // strings. photoId and the three dates are the fields that may become SQL NULL.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ServLoc entity) {
        statement.bindLong(1, entity.getCustomerId());
        statement.bindString(2, __addressConverter.addressToString(entity.getAddress()));
        statement.bindString(3, entity.getContact());
        statement.bindString(4, entity.getPhone());
        statement.bindString(5, entity.getNotes());
        // photoId is a boxed Long, so null is bound as SQL NULL instead of being unboxed.
        if (entity.getPhotoId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getPhotoId());
        }
        // Position 7 feeds nullif(?, 0). For example, id 0 is stored as NULL and id 42 is stored
        // as 42.
        statement.bindLong(7, entity.getId());
        statement.bindLong(8, entity.getServerId());
        // restState is stored as its constant name through the switch helper; for example, Dirty
        // is written as "Dirty".
        statement.bindString(9, __RestState_enumToString(entity.getRestState()));
        // When the converter yields null for a date, the column is bound as NULL instead of a
        // string.
        final String _tmp = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateCreated());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp);
        }
        final String _tmp_1 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateModified());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_1);
        }
        // Booleans are stored as 1 or 0. Every reader treats any nonzero integer as true.
        final int _tmp_2 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        final String _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateDeleted());
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_3);
        }
      }
    };
    // Removes the row whose id equals the entity's id. Position 1 is the only parameter.
    this.__deletionAdapterOfServLoc = new EntityDeletionOrUpdateAdapter<ServLoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ServLoc` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ServLoc entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Uses the same 13 SET columns as the insert, plus a 14th parameter for the WHERE clause.
    this.__updateAdapterOfServLoc = new EntityDeletionOrUpdateAdapter<ServLoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT stops this statement on a constraint violation, and the exception
        // reaches the caller of update.
        return "UPDATE OR ABORT `ServLoc` SET `customerId` = ?,`address` = ?,`contact` = ?,`phone` = ?,`notes` = ?,`photoId` = ?,`id` = ?,`serverId` = ?,`restState` = ?,`dateCreated` = ?,`dateModified` = ?,`isDeleted` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ServLoc entity) {
        // Positions 1 to 13 are bound exactly as in the insert adapter, so the two stay in step if
        // a column is added.
        statement.bindLong(1, entity.getCustomerId());
        statement.bindString(2, __addressConverter.addressToString(entity.getAddress()));
        statement.bindString(3, entity.getContact());
        statement.bindString(4, entity.getPhone());
        statement.bindString(5, entity.getNotes());
        if (entity.getPhotoId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getPhotoId());
        }
        // Unlike the insert, the id is bound as a plain value with no nullif, so the SET clause
        // writes back the same id it matches on.
        statement.bindLong(7, entity.getId());
        statement.bindLong(8, entity.getServerId());
        statement.bindString(9, __RestState_enumToString(entity.getRestState()));
        final String _tmp = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateCreated());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp);
        }
        final String _tmp_1 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateModified());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_1);
        }
        final int _tmp_2 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        final String _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateDeleted());
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_3);
        }
        // The WHERE id comes from the same getter as position 7. The row keeps its key, and an
        // entity whose id is not in the table updates nothing.
        statement.bindLong(14, entity.getId());
      }
    };
  }

  /**
   * Inserts one entity in its own transaction. assertNotSuspendingTransaction fails fast if this
   * blocking call is made from inside a suspending Room transaction.
   */
  @Override
  public void insert(final ServLoc item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServLoc.insert(item);
      // Marking success before endTransaction commits the insert. If the adapter throws,
      // endTransaction runs without the mark and the transaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every item in a single transaction. A failure partway through rolls back the items
   * already written, and an empty list commits no rows.
   */
  @Override
  public void insert(final List<? extends ServLoc> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServLoc.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id SQLite reports for the insert. For an entity with id 0, this is the key the
   * database chose, because nullif bound NULL in its place.
   */
  @Override
  public long insertAndGetId(final ServLoc item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfServLoc.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the item's id inside a transaction. When no row matches, nothing changes
   * and no error is raised.
   */
  @Override
  public void delete(final ServLoc item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfServLoc.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row with the item's id inside a transaction. The transaction wraps the handle call
   * so that a failure rolls back.
   */
  @Override
  public void update(final ServLoc item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfServLoc.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads from the ScheduleItem table, not from ServLoc. The same string is bound to both
   * placeholders: the first feeds the IS NOT NULL test and the second the scheduleType comparison.
   * For example, "JobSchedule" returns the rows whose scheduleType is JobSchedule.
   */
  @Override
  public List<ScheduleItem> getAll(final String query) {
    final String _sql = "select * from ScheduleItem where (? IS NOT NULL and scheduleType = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, query);
    _argIndex = 2;
    _statement.bindString(_argIndex, query);
    // This read blocks on the caller's thread and is not wrapped in a transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column.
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
      // getCount sizes the list to the number of rows, so adding items never has to grow it.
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfScheduleDay)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfScheduleDay);
        }
        // scheduleDay is required. A NULL column, or a converter result of null, throws
        // IllegalStateException and abandons the whole list; the finally block still closes the
        // cursor.
        final LocalDate _tmp_1 = __localDateConverter.stringToLocalDate(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
        } else {
          _tmpScheduleDay = _tmp_1;
        }
        final LocalDate _tmpActualDay;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfActualDay)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfActualDay);
        }
        // actualDay is optional, so a null converter result is kept as null.
        _tmpActualDay = __localDateConverter.stringToLocalDate(_tmp_2);
        final ScheduleType _tmpScheduleType;
        final String _tmp_3;
        // scheduleType is read without a null check and parsed by the switch helper. Text other
        // than the two known names throws IllegalArgumentException.
        _tmp_3 = _cursor.getString(_cursorIndexOfScheduleType);
        _tmpScheduleType = __ScheduleType_stringToEnum(_tmp_3);
        final LocalTime _tmpBeginTime;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBeginTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBeginTime);
        }
        // beginTime is required in the same way as scheduleDay, and so is endTime below.
        final LocalTime _tmp_5 = __localTimeConverter.stringToLocalTime(_tmp_4);
        if (_tmp_5 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
        } else {
          _tmpBeginTime = _tmp_5;
        }
        final LocalTime _tmpEndTime;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfEndTime);
        }
        final LocalTime _tmp_7 = __localTimeConverter.stringToLocalTime(_tmp_6);
        if (_tmp_7 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.");
        } else {
          _tmpEndTime = _tmp_7;
        }
        final LocalTime _tmpActualBeginTime;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfActualBeginTime)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfActualBeginTime);
        }
        // The actual begin and end times may be null, for example for an item that has not yet
        // been worked.
        _tmpActualBeginTime = __localTimeConverter.stringToLocalTime(_tmp_8);
        final LocalTime _tmpActualEndTime;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfActualEndTime);
        }
        _tmpActualEndTime = __localTimeConverter.stringToLocalTime(_tmp_9);
        final OffsetDateTime _tmpActualBeginDateTime;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfActualBeginDateTime)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfActualBeginDateTime);
        }
        _tmpActualBeginDateTime = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_10);
        final OffsetDateTime _tmpActualEndDateTime;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfActualEndDateTime)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfActualEndDateTime);
        }
        _tmpActualEndDateTime = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_11);
        final String _tmpSkillUsed;
        if (_cursor.isNull(_cursorIndexOfSkillUsed)) {
          _tmpSkillUsed = null;
        } else {
          _tmpSkillUsed = _cursor.getString(_cursorIndexOfSkillUsed);
        }
        final boolean _tmpIsCancelled;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsCancelled);
        // Any nonzero value counts as cancelled; for example, 1 and 2 both give true.
        _tmpIsCancelled = _tmp_12 != 0;
        // The coordinates are boxed Doubles, so a NULL column stays null rather than reading as
        // 0.0.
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
        _tmpDriveStartTime = __localTimeConverter.stringToLocalTime(_tmp_13);
        // The constructor takes the ScheduleItem-specific fields. id, serverId, restState, the
        // dates and the deleted flag are set afterwards through setters.
        _item = new ScheduleItem(_tmpWorkRequestId,_tmpTechId,_tmpScheduledById,_tmpScheduleDay,_tmpActualDay,_tmpScheduleType,_tmpBeginTime,_tmpEndTime,_tmpActualBeginTime,_tmpActualEndTime,_tmpActualBeginDateTime,_tmpActualEndDateTime,_tmpSkillUsed,_tmpIsCancelled,_tmpBeginTimeLatitude,_tmpBeginTimeLongitude,_tmpEndTimeLatitude,_tmpEndTimeLongitude,_tmpDriveStartTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        _item.setServerId(_tmpServerId);
        final RestState _tmpRestState;
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfRestState);
        // restState is required text. A name outside None, Dirty and Delete throws
        // IllegalArgumentException.
        _tmpRestState = __RestState_stringToEnum(_tmp_14);
        _item.setRestState(_tmpRestState);
        final OffsetDateTime _tmpDateCreated;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfDateCreated);
        }
        // dateCreated and dateModified must convert to non-null values or the read throws;
        // dateDeleted is allowed to stay null.
        final OffsetDateTime _tmp_16 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_15);
        if (_tmp_16 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _tmpDateCreated = _tmp_16;
        }
        _item.setDateCreated(_tmpDateCreated);
        final OffsetDateTime _tmpDateModified;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfDateModified);
        }
        final OffsetDateTime _tmp_18 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_17);
        if (_tmp_18 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _tmpDateModified = _tmp_18;
        }
        _item.setDateModified(_tmpDateModified);
        final boolean _tmpIsDeleted;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_19 != 0;
        _item.setDeleted(_tmpIsDeleted);
        final OffsetDateTime _tmpDateDeleted;
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfDateDeleted);
        }
        _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_20);
        _item.setDateDeleted(_tmpDateDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the pooled RoomSQLiteQuery is released for reuse. Both
      // happen on success and on any exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flow that emits the first ServLoc whose serverId matches, or null when none does. It
   * re-runs the query each time the ServLoc table is written through this database.
   */
  @Override
  public Flow<ServLoc> getWithServerId(final long id) {
    final String _sql = "SELECT * FROM ServLoc WHERE serverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // false means the query runs outside a transaction. The table array lists the tables whose
    // changes trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ServLoc"}, new Callable<ServLoc>() {
      @Override
      @Nullable
      public ServLoc call() throws Exception {
        // Every emission reuses the one _statement bound above, so its argument stays the id
        // passed in.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final ServLoc _result;
          // Only the first row is read. If several rows share a serverId, the rest are ignored.
          if(_cursor.moveToFirst()) {
            final ServLoc _tmpResult;
            final long _tmpCustomerId;
            _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
            final Address _tmpAddress;
            final String _tmp;
            // address is read with getString and handed straight to the converter, with no null
            // check.
            _tmp = _cursor.getString(_cursorIndexOfAddress);
            _tmpAddress = __addressConverter.stringToAddress(_tmp);
            final String _tmpContact;
            _tmpContact = _cursor.getString(_cursorIndexOfContact);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Long _tmpPhotoId;
            if (_cursor.isNull(_cursorIndexOfPhotoId)) {
              _tmpPhotoId = null;
            } else {
              _tmpPhotoId = _cursor.getLong(_cursorIndexOfPhotoId);
            }
            _tmpResult = new ServLoc(_tmpCustomerId,_tmpAddress,_tmpContact,_tmpPhone,_tmpNotes,_tmpPhotoId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpResult.setId(_tmpId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            _tmpResult.setServerId(_tmpServerId);
            final RestState _tmpRestState;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfRestState);
            _tmpRestState = __RestState_stringToEnum(_tmp_1);
            _tmpResult.setRestState(_tmpRestState);
            final OffsetDateTime _tmpDateCreated;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDateCreated);
            }
            final OffsetDateTime _tmp_3 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _tmpDateCreated = _tmp_3;
            }
            _tmpResult.setDateCreated(_tmpDateCreated);
            final OffsetDateTime _tmpDateModified;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateModified);
            }
            final OffsetDateTime _tmp_5 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _tmpDateModified = _tmp_5;
            }
            _tmpResult.setDateModified(_tmpDateModified);
            final boolean _tmpIsDeleted;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_6 != 0;
            _tmpResult.setDeleted(_tmpIsDeleted);
            final OffsetDateTime _tmpDateDeleted;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDateDeleted);
            }
            _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_7);
            _tmpResult.setDateDeleted(_tmpDateDeleted);
            _result = _tmpResult;
          } else {
            // No matching row produces a null emission; the Flow keeps running.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released when the callable is finalized, because every re-run of the Flow
      // needs it bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspending read whose SQL comes from the caller. CoroutinesRoom.execute runs the callable for
   * the coroutine, and the cancellation signal lets a cancelled coroutine interrupt the running
   * query.
   */
  @Override
  protected Object getAll(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends ServLoc>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ServLoc>>() {
      @Override
      @NonNull
      public List<ServLoc> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<ServLoc> _result = new ArrayList<ServLoc>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ServLoc _item;
            // Each row goes through the column-tolerant converter, so a projection that omits some
            // columns still yields entities.
            _item = __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesServLoc(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  /**
   * Runs the caller's raw query as a read and returns the integer in the first column of the first
   * row. For example, a result row holding 3 gives 3, and an empty result gives 0.
   */
  @Override
  protected int deleteAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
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

  /**
   * Returns an empty list: the converters this class uses are created as its own fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps each RestState to its constant name, the reverse of __RestState_stringToEnum. Any other
   * value throws IllegalArgumentException.
   */
  private String __RestState_enumToString(@NonNull final RestState _value) {
    switch (_value) {
      case None: {
        return "None";
      }
      case Delete: {
        return "Delete";
      }
      case Dirty: {
        return "Dirty";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Parses stored scheduleType text by exact, case-sensitive match. For example, "jobschedule"
   * throws IllegalArgumentException.
   */
  private ScheduleType __ScheduleType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "JobSchedule": {
        return ScheduleType.JobSchedule;
      }
      case "EstimateSchedule": {
        return ScheduleType.EstimateSchedule;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Turns a stored name back into a RestState using the same three strings
   * __RestState_enumToString writes. Anything else throws.
   */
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

  /**
   * Builds a ServLoc from the cursor's current row without moving the cursor. getColumnIndex
   * returns -1 for a column the query did not select, and each such column leaves a default in
   * place.
   */
  private ServLoc __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesServLoc(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndex(cursor, "customerId");
    final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(cursor, "address");
    final int _cursorIndexOfContact = CursorUtil.getColumnIndex(cursor, "contact");
    final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(cursor, "phone");
    final int _cursorIndexOfNotes = CursorUtil.getColumnIndex(cursor, "notes");
    final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndex(cursor, "photoId");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndex(cursor, "serverId");
    final int _cursorIndexOfRestState = CursorUtil.getColumnIndex(cursor, "restState");
    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndex(cursor, "dateCreated");
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(cursor, "dateModified");
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(cursor, "isDeleted");
    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndex(cursor, "dateDeleted");
    final ServLoc _item;
    final long _tmpCustomerId;
    // A missing customerId column gives 0.
    if (_cursorIndexOfCustomerId == -1) {
      _tmpCustomerId = 0;
    } else {
      _tmpCustomerId = cursor.getLong(_cursorIndexOfCustomerId);
    }
    final Address _tmpAddress;
    // A missing address column gives a null Address, and the converter is not called.
    if (_cursorIndexOfAddress == -1) {
      _tmpAddress = null;
    } else {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfAddress);
      _tmpAddress = __addressConverter.stringToAddress(_tmp);
    }
    final String _tmpContact;
    if (_cursorIndexOfContact == -1) {
      _tmpContact = null;
    } else {
      _tmpContact = cursor.getString(_cursorIndexOfContact);
    }
    final String _tmpPhone;
    if (_cursorIndexOfPhone == -1) {
      _tmpPhone = null;
    } else {
      _tmpPhone = cursor.getString(_cursorIndexOfPhone);
    }
    final String _tmpNotes;
    if (_cursorIndexOfNotes == -1) {
      _tmpNotes = null;
    } else {
      _tmpNotes = cursor.getString(_cursorIndexOfNotes);
    }
    final Long _tmpPhotoId;
    // An absent photoId column and a SQL NULL both produce null.
    if (_cursorIndexOfPhotoId == -1) {
      _tmpPhotoId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPhotoId)) {
        _tmpPhotoId = null;
      } else {
        _tmpPhotoId = cursor.getLong(_cursorIndexOfPhotoId);
      }
    }
    // The entity is built from the constructor fields first, as in the other readers. The base
    // fields follow through setters.
    _item = new ServLoc(_tmpCustomerId,_tmpAddress,_tmpContact,_tmpPhone,_tmpNotes,_tmpPhotoId);
    // The setters run only for columns that are present, so an absent column leaves whatever value
    // the ServLoc constructor set.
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
    // A present restState column must hold one of the three known names, or
    // IllegalArgumentException is thrown.
    if (_cursorIndexOfRestState != -1) {
      final RestState _tmpRestState;
      final String _tmp_1;
      _tmp_1 = cursor.getString(_cursorIndexOfRestState);
      _tmpRestState = __RestState_stringToEnum(_tmp_1);
      _item.setRestState(_tmpRestState);
    }
    // Even on this tolerant path, a dateCreated column that is present but NULL throws
    // IllegalStateException. The same holds for dateModified below.
    if (_cursorIndexOfDateCreated != -1) {
      final OffsetDateTime _tmpDateCreated;
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfDateCreated)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfDateCreated);
      }
      final OffsetDateTime _tmp_3 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_2);
      if (_tmp_3 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _tmpDateCreated = _tmp_3;
      }
      _item.setDateCreated(_tmpDateCreated);
    }
    if (_cursorIndexOfDateModified != -1) {
      final OffsetDateTime _tmpDateModified;
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfDateModified)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfDateModified);
      }
      final OffsetDateTime _tmp_5 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_4);
      if (_tmp_5 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _tmpDateModified = _tmp_5;
      }
      _item.setDateModified(_tmpDateModified);
    }
    // A present isDeleted column is read as an integer, and any nonzero value marks the entity
    // deleted.
    if (_cursorIndexOfIsDeleted != -1) {
      final boolean _tmpIsDeleted;
      final int _tmp_6;
      _tmp_6 = cursor.getInt(_cursorIndexOfIsDeleted);
      _tmpIsDeleted = _tmp_6 != 0;
      _item.setDeleted(_tmpIsDeleted);
    }
    // A dateDeleted column that is present but NULL explicitly sets the entity's dateDeleted to
    // null.
    if (_cursorIndexOfDateDeleted != -1) {
      final OffsetDateTime _tmpDateDeleted;
      final String _tmp_7;
      if (cursor.isNull(_cursorIndexOfDateDeleted)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getString(_cursorIndexOfDateDeleted);
      }
      _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_7);
      _item.setDateDeleted(_tmpDateDeleted);
    }
    return _item;
  }
}
