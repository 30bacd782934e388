/*
 * Maps GpsLocation objects to and from rows of the `GpsLocation` table in a Room database. Insert,
 * update and delete each open a transaction on the shared database and run one of three statement
 * adapters built in the constructor. If the adapter call throws, the transaction rolls back. Each
 * adapter binds entity fields to numbered placeholders, turning OffsetDateTime values into strings
 * through one shared converter and the two enums into their constant names. Reads take a
 * caller-built query: getAll runs it as a coroutine and turns each cursor row into a GpsLocation,
 * while deleteAll reads one integer from the first row.
 */
package com.selberen.fsa.core.database.entities;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selberen.fsa.core.database.util.GpsReasonCode;
import com.selberen.fsa.core.database.util.OffsetDateTimeConverter;
import com.selberen.fsa.core.database.util.RestState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GpsLocationDao_Impl extends GpsLocationDao {
  // Database that every adapter and query here runs against; all write methods share its single
  // transaction state.
  private final RoomDatabase __db;

  // One converter instance serves both directions: entity dates to strings in the bind methods,
  // and strings back to OffsetDateTime in the cursor converter.
  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  // Built once in the constructor and reused by both insert overloads and insertAndGetId.
  private final EntityInsertionAdapter<GpsLocation> __insertionAdapterOfGpsLocation;

  private final EntityDeletionOrUpdateAdapter<GpsLocation> __deletionAdapterOfGpsLocation;

  // Separate from the deletion adapter despite the shared type: its statement and bind method
  // write every column, not just the key.
  private final EntityDeletionOrUpdateAdapter<GpsLocation> __updateAdapterOfGpsLocation;

  public GpsLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter; INSERT OR REPLACE means a row whose id already exists is replaced instead of
    // raising a conflict error.
    this.__insertionAdapterOfGpsLocation = new EntityInsertionAdapter<GpsLocation>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database can assign a key, as SQLite does
        // for a NULL integer primary key. For example, id 0 yields a fresh row, while id 7
        // replaces row 7.
        return "INSERT OR REPLACE INTO `GpsLocation` (`timestamp`,`reasonCode`,`latitude`,`longitude`,`altitude`,`gpsAge`,`satellites`,`hdop`,`accuracy`,`speed`,`heading`,`gpsTime`,`id`,`serverId`,`restState`,`dateCreated`,`dateModified`,`isDeleted`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GpsLocation value) {
        final String _tmp;
        _tmp = __offsetDateTimeConverter.offsetDateTimeToString(value.getTimestamp());
        // A null converter result is stored as SQL NULL rather than as a string.
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Stored as the enum constant's name; the helper throws IllegalArgumentException for any
        // constant it does not list.
        stmt.bindString(2, __GpsReasonCode_enumToString(value.getReasonCode()));
        // Boxed numeric fields follow one pattern: null becomes SQL NULL, anything else is unboxed
        // and bound as a double or long.
        if (value.getLatitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLongitude());
        }
        if (value.getAltitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getAltitude());
        }
        if (value.getGpsAge() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getGpsAge());
        }
        if (value.getSatellites() == null) {
          stmt.bindNull(7);
        } else {
          // The integer satellite count is widened to long for binding; the cursor converter reads
          // it back with getInt.
          stmt.bindLong(7, value.getSatellites());
        }
        if (value.getHdop() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getHdop());
        }
        if (value.getAccuracy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getAccuracy());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getSpeed());
        }
        if (value.getHeading() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getHeading());
        }
        final String _tmp_1;
        _tmp_1 = __offsetDateTimeConverter.offsetDateTimeToString(value.getGpsTime());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        // Bound even when 0; the nullif in the SQL is what turns 0 into a generated key.
        stmt.bindLong(13, value.getId());
        stmt.bindLong(14, value.getServerId());
        // Not null-checked: restState goes straight through the enum helper, which rejects a null
        // value.
        stmt.bindString(15, __RestState_enumToString(value.getRestState()));
        final String _tmp_2;
        _tmp_2 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        final int _tmp_4;
        // The boolean is stored as 1 or 0; the cursor converter treats any nonzero value as true.
        _tmp_4 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        final String _tmp_5;
        _tmp_5 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
      }
    };
    // Delete adapter; only the id is matched, so the other fields of the passed object do not
    // affect which row is removed.
    this.__deletionAdapterOfGpsLocation = new EntityDeletionOrUpdateAdapter<GpsLocation>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `GpsLocation` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GpsLocation value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // UPDATE OR ABORT stops the statement and raises an error on a constraint violation instead of
    // replacing rows.
    this.__updateAdapterOfGpsLocation = new EntityDeletionOrUpdateAdapter<GpsLocation>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `GpsLocation` SET `timestamp` = ?,`reasonCode` = ?,`latitude` = ?,`longitude` = ?,`altitude` = ?,`gpsAge` = ?,`satellites` = ?,`hdop` = ?,`accuracy` = ?,`speed` = ?,`heading` = ?,`gpsTime` = ?,`id` = ?,`serverId` = ?,`restState` = ?,`dateCreated` = ?,`dateModified` = ?,`isDeleted` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GpsLocation value) {
        final String _tmp;
        _tmp = __offsetDateTimeConverter.offsetDateTimeToString(value.getTimestamp());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindString(2, __GpsReasonCode_enumToString(value.getReasonCode()));
        if (value.getLatitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLongitude());
        }
        if (value.getAltitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getAltitude());
        }
        if (value.getGpsAge() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getGpsAge());
        }
        if (value.getSatellites() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSatellites());
        }
        if (value.getHdop() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getHdop());
        }
        if (value.getAccuracy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getAccuracy());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getSpeed());
        }
        if (value.getHeading() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getHeading());
        }
        final String _tmp_1;
        _tmp_1 = __offsetDateTimeConverter.offsetDateTimeToString(value.getGpsTime());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        stmt.bindLong(13, value.getId());
        stmt.bindLong(14, value.getServerId());
        stmt.bindString(15, __RestState_enumToString(value.getRestState()));
        final String _tmp_2;
        _tmp_2 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        final String _tmp_5;
        _tmp_5 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
        // The row is located by the entity's id, and position 13 writes that same id back, so the
        // key itself never changes.
        stmt.bindLong(20, value.getId());
      }
    };
  }

  @Override
  public void insert(final GpsLocation item) {
    // Fails fast if called inside a coroutine-based Room transaction, since this method uses the
    // blocking transaction calls.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGpsLocation.insert(item);
      // Marking success before endTransaction is what commits. If the adapter throws, this line is
      // skipped, and endTransaction in the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends GpsLocation> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGpsLocation.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final GpsLocation item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfGpsLocation.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      // The value is returned only after the finally block has ended, and so committed, the
      // transaction.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GpsLocation item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGpsLocation.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GpsLocation item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGpsLocation.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected Object getAll(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends GpsLocation>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the callable without wrapping it in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GpsLocation>>() {
      @Override
      public List<GpsLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // The list is presized to the row count; a query with no rows yields an empty list, not
          // null.
          final List<GpsLocation> _result = new ArrayList<GpsLocation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GpsLocation _item;
            // Each row is converted by looking up columns by name, so the query may select a
            // subset of columns.
            _item = __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesGpsLocation(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when conversion throws, for example on an unknown enum
          // string or an unexpected NULL date.
          _cursor.close();
        }
      }
    }, continuation);
  }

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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // A null argument makes the switch throw NullPointerException, so reasonCode must be set before
  // any insert or update.
  private String __GpsReasonCode_enumToString(GpsReasonCode _value) {
    switch (_value) {
      case Periodic: return "Periodic";
      case None: return "None";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Same rules as the reason-code helper: each constant maps to its exact name, and null throws
  // NullPointerException.
  private String __RestState_enumToString(RestState _value) {
    switch (_value) {
      case None: return "None";
      case Delete: return "Delete";
      case Dirty: return "Dirty";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matching is exact and case-sensitive, so a stored "periodic" throws IllegalArgumentException
  // rather than mapping to Periodic.
  private GpsReasonCode __GpsReasonCode_stringToEnum(String _value) {
    switch (_value) {
      case "Periodic": return GpsReasonCode.Periodic;
      case "None": return GpsReasonCode.None;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Inverse of the RestState writer; the three names must stay in step with it, or rows written by
  // one side cannot be read by the other.
  private RestState __RestState_stringToEnum(String _value) {
    switch (_value) {
      case "None": return RestState.None;
      case "Dirty": return RestState.Dirty;
      case "Delete": return RestState.Delete;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Columns are found by name, and -1 means the column is not in the query's result. Missing
  // constructor fields become null; missing setter fields keep whatever value the GpsLocation
  // constructor leaves.
  private GpsLocation __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesGpsLocation(
      Cursor cursor) {
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(cursor, "timestamp");
    final int _cursorIndexOfReasonCode = CursorUtil.getColumnIndex(cursor, "reasonCode");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(cursor, "longitude");
    final int _cursorIndexOfAltitude = CursorUtil.getColumnIndex(cursor, "altitude");
    final int _cursorIndexOfGpsAge = CursorUtil.getColumnIndex(cursor, "gpsAge");
    final int _cursorIndexOfSatellites = CursorUtil.getColumnIndex(cursor, "satellites");
    final int _cursorIndexOfHdop = CursorUtil.getColumnIndex(cursor, "hdop");
    final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndex(cursor, "accuracy");
    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndex(cursor, "speed");
    final int _cursorIndexOfHeading = CursorUtil.getColumnIndex(cursor, "heading");
    final int _cursorIndexOfGpsTime = CursorUtil.getColumnIndex(cursor, "gpsTime");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndex(cursor, "serverId");
    final int _cursorIndexOfRestState = CursorUtil.getColumnIndex(cursor, "restState");
    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndex(cursor, "dateCreated");
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(cursor, "dateModified");
    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(cursor, "isDeleted");
    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndex(cursor, "dateDeleted");
    final java.time.OffsetDateTime _tmpTimestamp;
    // A missing timestamp column gives null. If the column is present and the converter returns
    // null, for instance for a stored NULL, an IllegalStateException is thrown instead.
    if (_cursorIndexOfTimestamp == -1) {
      _tmpTimestamp = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfTimestamp)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfTimestamp);
      }
      final java.time.OffsetDateTime _tmp_1;
      _tmp_1 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp);
      if (_tmp_1 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _tmpTimestamp = _tmp_1;
      }
    }
    final GpsReasonCode _tmpReasonCode;
    if (_cursorIndexOfReasonCode == -1) {
      _tmpReasonCode = null;
    } else {
      // Read without a null check, so the stored value must be one of the names the enum helper
      // accepts.
      _tmpReasonCode = __GpsReasonCode_stringToEnum(cursor.getString(_cursorIndexOfReasonCode));
    }
    final Double _tmpLatitude;
    if (_cursorIndexOfLatitude == -1) {
      _tmpLatitude = null;
    } else {
      // Checking isNull first keeps a stored NULL as null instead of turning it into a number.
      if (cursor.isNull(_cursorIndexOfLatitude)) {
        _tmpLatitude = null;
      } else {
        _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
      }
    }
    final Double _tmpLongitude;
    if (_cursorIndexOfLongitude == -1) {
      _tmpLongitude = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLongitude)) {
        _tmpLongitude = null;
      } else {
        _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
      }
    }
    final Double _tmpAltitude;
    if (_cursorIndexOfAltitude == -1) {
      _tmpAltitude = null;
    } else {
      if (cursor.isNull(_cursorIndexOfAltitude)) {
        _tmpAltitude = null;
      } else {
        _tmpAltitude = cursor.getDouble(_cursorIndexOfAltitude);
      }
    }
    final Long _tmpGpsAge;
    if (_cursorIndexOfGpsAge == -1) {
      _tmpGpsAge = null;
    } else {
      if (cursor.isNull(_cursorIndexOfGpsAge)) {
        _tmpGpsAge = null;
      } else {
        // gpsAge is read as a long, matching the bindLong used when writing it.
        _tmpGpsAge = cursor.getLong(_cursorIndexOfGpsAge);
      }
    }
    final Integer _tmpSatellites;
    if (_cursorIndexOfSatellites == -1) {
      _tmpSatellites = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSatellites)) {
        _tmpSatellites = null;
      } else {
        // Read with getInt, so values are expected to fit in the int range used by the entity's
        // Integer field.
        _tmpSatellites = cursor.getInt(_cursorIndexOfSatellites);
      }
    }
    final Double _tmpHdop;
    if (_cursorIndexOfHdop == -1) {
      _tmpHdop = null;
    } else {
      if (cursor.isNull(_cursorIndexOfHdop)) {
        _tmpHdop = null;
      } else {
        _tmpHdop = cursor.getDouble(_cursorIndexOfHdop);
      }
    }
    final Double _tmpAccuracy;
    if (_cursorIndexOfAccuracy == -1) {
      _tmpAccuracy = null;
    } else {
      if (cursor.isNull(_cursorIndexOfAccuracy)) {
        _tmpAccuracy = null;
      } else {
        _tmpAccuracy = cursor.getDouble(_cursorIndexOfAccuracy);
      }
    }
    final Double _tmpSpeed;
    if (_cursorIndexOfSpeed == -1) {
      _tmpSpeed = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSpeed)) {
        _tmpSpeed = null;
      } else {
        _tmpSpeed = cursor.getDouble(_cursorIndexOfSpeed);
      }
    }
    final Double _tmpHeading;
    if (_cursorIndexOfHeading == -1) {
      _tmpHeading = null;
    } else {
      if (cursor.isNull(_cursorIndexOfHeading)) {
        _tmpHeading = null;
      } else {
        _tmpHeading = cursor.getDouble(_cursorIndexOfHeading);
      }
    }
    final java.time.OffsetDateTime _tmpGpsTime;
    // Same rule as the timestamp: absent column gives null, but a present column must convert to a
    // non-null OffsetDateTime.
    if (_cursorIndexOfGpsTime == -1) {
      _tmpGpsTime = null;
    } else {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfGpsTime)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfGpsTime);
      }
      final java.time.OffsetDateTime _tmp_4;
      _tmp_4 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
      if (_tmp_4 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _tmpGpsTime = _tmp_4;
      }
    }
    // The constructor takes the twelve measurement fields. The bookkeeping fields that follow are
    // applied through setters, and only when their column is in the result.
    final GpsLocation _result = new GpsLocation(_tmpTimestamp,_tmpReasonCode,_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpGpsAge,_tmpSatellites,_tmpHdop,_tmpAccuracy,_tmpSpeed,_tmpHeading,_tmpGpsTime);
    if (_cursorIndexOfId != -1) {
      // Read without a null check; the write path always binds a long here, or NULL only for a
      // fresh key, which the database then fills.
      _result.setId(cursor.getLong(_cursorIndexOfId));
    }
    if (_cursorIndexOfServerId != -1) {
      _result.setServerId(cursor.getLong(_cursorIndexOfServerId));
    }
    if (_cursorIndexOfRestState != -1) {
      // An unknown or differently cased state name throws IllegalArgumentException from the enum
      // helper.
      _result.setRestState(__RestState_stringToEnum(cursor.getString(_cursorIndexOfRestState)));
    }
    if (_cursorIndexOfDateCreated != -1) {
      final java.time.OffsetDateTime _tmpDateCreated;
      final String _tmp_5;
      if (cursor.isNull(_cursorIndexOfDateCreated)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfDateCreated);
      }
      final java.time.OffsetDateTime _tmp_6;
      _tmp_6 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_5);
      // When the column is present, dateCreated must convert to a non-null value, just like the
      // timestamp.
      if (_tmp_6 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _tmpDateCreated = _tmp_6;
      }
      _result.setDateCreated(_tmpDateCreated);
    }
    if (_cursorIndexOfDateModified != -1) {
      final java.time.OffsetDateTime _tmpDateModified;
      final String _tmp_7;
      if (cursor.isNull(_cursorIndexOfDateModified)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getString(_cursorIndexOfDateModified);
      }
      final java.time.OffsetDateTime _tmp_8;
      _tmp_8 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_7);
      // dateModified follows the same non-null rule as dateCreated.
      if (_tmp_8 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _tmpDateModified = _tmp_8;
      }
      _result.setDateModified(_tmpDateModified);
    }
    if (_cursorIndexOfDeleted != -1) {
      final boolean _tmpDeleted;
      final int _tmp_9;
      _tmp_9 = cursor.getInt(_cursorIndexOfDeleted);
      // Any nonzero integer counts as deleted; for example, a stored 2 reads back as true.
      _tmpDeleted = _tmp_9 != 0;
      _result.setDeleted(_tmpDeleted);
    }
    if (_cursorIndexOfDateDeleted != -1) {
      final java.time.OffsetDateTime _tmpDateDeleted;
      final String _tmp_10;
      if (cursor.isNull(_cursorIndexOfDateDeleted)) {
        _tmp_10 = null;
      } else {
        _tmp_10 = cursor.getString(_cursorIndexOfDateDeleted);
      }
      // dateDeleted is the only date passed through without a null check, so a NULL column leaves
      // the entity's deletion date null.
      _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_10);
      _result.setDateDeleted(_tmpDateDeleted);
    }
    return _result;
  }
}
