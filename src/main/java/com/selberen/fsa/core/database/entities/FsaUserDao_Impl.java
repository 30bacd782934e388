/*
 * Maps FsaUser objects to rows of the FsaUser SQLite table and back through Room, as the concrete
 * FsaUserDao. Writes go through three adapters built once in the constructor (insert-or-replace,
 * delete by id, update by id) and two shared delete statements. Each write runs in its own
 * transaction on the RoomDatabase held in __db. Reads bind their arguments, walk a cursor and
 * rebuild a FsaUser column by column, using the four converter fields for lists, durations and
 * date-times and the private RestState helpers for the sync-state column. The blocking methods
 * first assert that no suspending transaction is active, while getAll runs its caller-supplied
 * query through the coroutine executor.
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

import com.selberen.fsa.core.database.util.DurationConverter;
import com.selberen.fsa.core.database.util.ListSkillConverter;
import com.selberen.fsa.core.database.util.ListStringConverter;
import com.selberen.fsa.core.database.util.OffsetDateTimeConverter;
import com.selberen.fsa.core.database.util.RestState;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Every column written by the two binding adapters is read back through the same converter
 * instance or helper, so a value only round-trips if each converter's write and read formats stay
 * symmetric. Changing one converter changes how existing rows are read by every query method in
 * this class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FsaUserDao_Impl extends FsaUserDao {
  // Every method opens its transactions and cursors on this database, and all adapters and shared
  // statements are bound to it.
  private final RoomDatabase __db;

  // Created once per DAO and reused by both insert overloads and insertAndGetId, so they all share
  // the INSERT OR REPLACE statement and its binding order.
  private final EntityInsertionAdapter<FsaUser> __insertionAdapterOfFsaUser;

  // The delete statement matches on the entity's id alone. Every other field of the object passed
  // in is ignored.
  private final EntityDeletionOrUpdateAdapter<FsaUser> __deletionAdapterOfFsaUser;

  // Rewrites all 29 columns of the row whose id equals the entity's id, including the id column
  // itself.
  private final EntityDeletionOrUpdateAdapter<FsaUser> __updateAdapterOfFsaUser;

  // Turns the roles list into one text column on write and back into a list on read. A single
  // instance serves both directions, so the stored format stays consistent.
  private final ListStringConverter __listStringConverter = new ListStringConverter();

  // Same role as the roles converter, but for the skills list of SkillSet values.
  private final ListSkillConverter __listSkillConverter = new ListSkillConverter();

  // Stores expiresIn as text. A null result from the converter is bound as SQL NULL rather than as
  // a string.
  private final DurationConverter __durationConverter = new DurationConverter();

  // One instance serves all five date-time columns: authDateCreated, authDateModified,
  // dateCreated, dateModified and dateDeleted. Ordering queries on authDateModified therefore
  // compare the strings this converter produces.
  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  // Handed out by acquire for each call. Callers must release it afterwards so the next call can
  // reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFsaUser;

  // Shared the same way as the statement above, with one long argument for serverId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUsersExceptOne;

  // Only builds the adapter and statement objects. No SQL runs here; each statement is used only
  // when a DAO method acquires it.
  public FsaUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFsaUser = new EntityInsertionAdapter<FsaUser>(__db) {
      @Override
      protected String createQuery() {
        // There are 29 columns and 29 placeholders, bound in the same order by bind below.
        // nullif(?, 0) turns an id of 0 into NULL, so an entity that has not been saved yet does
        // not store the literal key 0. OR REPLACE means that if the new row conflicts with a
        // unique or primary key, the existing row is deleted and the new one is inserted. Because
        // of this, insert also acts as an overwrite of a user with the same id.
        return "INSERT OR REPLACE INTO `FsaUser` (`clientId`,`resellerId`,`email`,`isAccountNonExpired`,`isAccountNonLocked`,`isCredentialsNonExpired`,`isEnabled`,`roles`,`firstname`,`lastname`,`notes`,`phone`,`photoId`,`skills`,`isTech`,`password`,`accessToken`,`refreshToken`,`expiresIn`,`authDateCreated`,`authDateModified`,`fcmToken`,`id`,`serverId`,`restState`,`dateCreated`,`dateModified`,`isDeleted`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FsaUser value) {
        // Positions 1 to 29 must follow the column list in createQuery exactly. Reordering either
        // side without the other silently writes values into the wrong columns.
        stmt.bindLong(1, value.getClientId());
        stmt.bindLong(2, value.getResellerId());
        stmt.bindString(3, value.getEmail());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // readers turn any nonzero value back into true.
        _tmp = value.isAccountNonExpired() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAccountNonLocked() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isCredentialsNonExpired() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final String _tmp_4;
        // Roles are flattened to one string by the list converter before binding. Skills at
        // position 14 go through the same steps with their own converter.
        _tmp_4 = __listStringConverter.listToString(value.getRoles());
        stmt.bindString(8, _tmp_4);
        stmt.bindString(9, value.getFirstname());
        stmt.bindString(10, value.getLastname());
        stmt.bindString(11, value.getNotes());
        stmt.bindString(12, value.getPhone());
        // photoId is a nullable Long. Checking for null and binding SQL NULL avoids unboxing null
        // into bindLong, which would throw NullPointerException.
        if (value.getPhotoId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPhotoId());
        }
        final String _tmp_5;
        _tmp_5 = __listSkillConverter.listToString(value.getSkills());
        stmt.bindString(14, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isTech() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        // Password, access token and refresh token are optional. Each is bound as SQL NULL when
        // absent, and the readers restore them as null.
        if (value.getPassword() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPassword());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAccessToken());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRefreshToken());
        }
        final String _tmp_7;
        // The duration is converted first and the null check is made on the converted string.
        // Whatever the converter returns for this object decides between NULL and text.
        _tmp_7 = __durationConverter.durationToString(value.getExpiresIn());
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_7);
        }
        final String _tmp_8;
        // Date-times follow the same pattern: convert to a string first, then bind NULL or text.
        // The same steps repeat for positions 21, 26, 27 and 29.
        _tmp_8 = __offsetDateTimeConverter.offsetDateTimeToString(value.getAuthDateCreated());
        if (_tmp_8 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __offsetDateTimeConverter.offsetDateTimeToString(value.getAuthDateModified());
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_9);
        }
        if (value.getFcmToken() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFcmToken());
        }
        // Position 23 feeds the nullif(?, 0) placeholder. For example, id 0 is stored as NULL,
        // while id 17 is stored as 17.
        stmt.bindLong(23, value.getId());
        stmt.bindLong(24, value.getServerId());
        final String _tmp_10;
        // The sync state is stored as its constant name, for example Dirty becomes "Dirty". A
        // state not listed in the helper throws IllegalArgumentException and aborts the insert.
        _tmp_10 = __RestState_enumToString(value.getRestState());
        stmt.bindString(25, _tmp_10);
        final String _tmp_11;
        _tmp_11 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp_11 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_12 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_12);
        }
        final int _tmp_13;
        // The deleted flag uses the same 1 and 0 encoding as the other booleans. dateDeleted below
        // is the only trailing date that the readers allow to be null.
        _tmp_13 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(28, _tmp_13);
        final String _tmp_14;
        _tmp_14 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_14 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_14);
        }
      }
    };
    this.__deletionAdapterOfFsaUser = new EntityDeletionOrUpdateAdapter<FsaUser>(__db) {
      @Override
      protected String createQuery() {
        // If no row has the entity's id, nothing is removed and no error is raised.
        return "DELETE FROM `FsaUser` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FsaUser value) {
        // Only one placeholder is bound, so the rest of the entity's state does not matter for
        // deletion.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFsaUser = new EntityDeletionOrUpdateAdapter<FsaUser>(__db) {
      @Override
      protected String createQuery() {
        // There are 29 SET placeholders plus the WHERE id placeholder, 30 in all. OR ABORT makes a
        // constraint violation undo this statement's changes and throw. That exception skips
        // setTransactionSuccessful in update, so the whole transaction rolls back.
        return "UPDATE OR ABORT `FsaUser` SET `clientId` = ?,`resellerId` = ?,`email` = ?,`isAccountNonExpired` = ?,`isAccountNonLocked` = ?,`isCredentialsNonExpired` = ?,`isEnabled` = ?,`roles` = ?,`firstname` = ?,`lastname` = ?,`notes` = ?,`phone` = ?,`photoId` = ?,`skills` = ?,`isTech` = ?,`password` = ?,`accessToken` = ?,`refreshToken` = ?,`expiresIn` = ?,`authDateCreated` = ?,`authDateModified` = ?,`fcmToken` = ?,`id` = ?,`serverId` = ?,`restState` = ?,`dateCreated` = ?,`dateModified` = ?,`isDeleted` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FsaUser value) {
        // Positions 1 to 29 repeat the insert binding in the same order. Unlike insert, position
        // 23 has no nullif here, so an id of 0 is written as 0.
        stmt.bindLong(1, value.getClientId());
        stmt.bindLong(2, value.getResellerId());
        stmt.bindString(3, value.getEmail());
        final int _tmp;
        _tmp = value.isAccountNonExpired() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAccountNonLocked() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isCredentialsNonExpired() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __listStringConverter.listToString(value.getRoles());
        stmt.bindString(8, _tmp_4);
        stmt.bindString(9, value.getFirstname());
        stmt.bindString(10, value.getLastname());
        stmt.bindString(11, value.getNotes());
        stmt.bindString(12, value.getPhone());
        if (value.getPhotoId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPhotoId());
        }
        final String _tmp_5;
        _tmp_5 = __listSkillConverter.listToString(value.getSkills());
        stmt.bindString(14, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isTech() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        if (value.getPassword() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPassword());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAccessToken());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRefreshToken());
        }
        final String _tmp_7;
        _tmp_7 = __durationConverter.durationToString(value.getExpiresIn());
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __offsetDateTimeConverter.offsetDateTimeToString(value.getAuthDateCreated());
        if (_tmp_8 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __offsetDateTimeConverter.offsetDateTimeToString(value.getAuthDateModified());
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_9);
        }
        if (value.getFcmToken() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFcmToken());
        }
        stmt.bindLong(23, value.getId());
        stmt.bindLong(24, value.getServerId());
        final String _tmp_10;
        _tmp_10 = __RestState_enumToString(value.getRestState());
        stmt.bindString(25, _tmp_10);
        final String _tmp_11;
        _tmp_11 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp_11 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_12 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_12);
        }
        final int _tmp_13;
        _tmp_13 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(28, _tmp_13);
        final String _tmp_14;
        _tmp_14 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_14 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_14);
        }
        // Position 30 feeds the WHERE clause with the same id as position 23, so the row keeps its
        // key. For example, an entity with id 42 updates the row with id 42 and writes 42 back
        // into it.
        stmt.bindLong(30, value.getId());
      }
    };
    this.__preparedStmtOfDeleteFsaUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. A row with the matching email but a different serverId is
        // kept.
        final String _query = "DELETE FROM FsaUser WHERE email = ? AND serverId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUsersExceptOne = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes every row whose serverId differs from the argument. For example, with
        // stored serverIds 3, 3 and 8 and argument 3, only the row with 8 is deleted and both rows
        // with 3 remain. The method therefore keeps every row sharing that serverId, not exactly
        // one row.
        final String _query = "DELETE FROM FsaUser WHERE serverId != ?";
        return _query;
      }
    };
  }

  // Inserts one user in its own transaction. A replaced row and its replacement are therefore
  // committed together or not at all.
  @Override
  public void insert(final FsaUser item) {
    // Fails fast if this blocking call is made while a suspending transaction is active, before
    // any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFsaUser.insert(item);
      // This is reached only if the insert did not throw. Without it, endTransaction in the
      // finally block rolls back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends FsaUser> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFsaUser.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final FsaUser item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFsaUser.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      // The return value is computed before the finally block runs. endTransaction still runs
      // afterwards and commits, because success was already marked.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FsaUser item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFsaUser.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FsaUser item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFsaUser.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFsaUser(final String email, final long serverId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFsaUser.acquire();
    int _argIndex = 1;
    // Arguments are bound before the try block, in placeholder order: email first, then serverId.
    _stmt.bindString(_argIndex, email);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, serverId);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed. The result is ignored, so
        // deleting a user that does not exist is silent.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFsaUser.release(_stmt);
    }
  }

  @Override
  public void deleteAllUsersExceptOne(final long serverId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUsersExceptOne.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, serverId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in finally keeps the shared statement usable by later calls after a failed
      // delete.
      __preparedStmtOfDeleteAllUsersExceptOne.release(_stmt);
    }
  }

  @Override
  public FsaUser getWithEmail(final String email) {
    // DESC ordering compares the stored authDateModified strings. SQLite sorts NULL below every
    // value, so rows without that date come last. For example, with one row at NULL and one with a
    // date, the dated row is returned.
    final String _sql = "SELECT * FROM FsaUser WHERE email = ? ORDER BY authDateModified DESC LIMIT 1";
    // A pooled query object sized for one argument. It must be released in the finally block so
    // the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, email);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly rather than copied into memory, and no cancellation signal is
    // given because this call blocks.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking up indices once before reading keeps the mapping independent of column order in
      // the table. A missing column throws here rather than yielding default values, unlike the
      // lenient converter used by getAll.
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfResellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "resellerId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfIsAccountNonExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccountNonExpired");
      final int _cursorIndexOfIsAccountNonLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccountNonLocked");
      final int _cursorIndexOfIsCredentialsNonExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCredentialsNonExpired");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoId");
      final int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
      final int _cursorIndexOfIsTech = CursorUtil.getColumnIndexOrThrow(_cursor, "isTech");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
      final int _cursorIndexOfAuthDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "authDateCreated");
      final int _cursorIndexOfAuthDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "authDateModified");
      final int _cursorIndexOfFcmToken = CursorUtil.getColumnIndexOrThrow(_cursor, "fcmToken");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final FsaUser _result;
      // LIMIT 1 gives at most one row. If moveToFirst fails, the table has no match and the method
      // returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpClientId;
        _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        final long _tmpResellerId;
        _tmpResellerId = _cursor.getLong(_cursorIndexOfResellerId);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final boolean _tmpIsAccountNonExpired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAccountNonExpired);
        // Any nonzero stored value reads as true. For example, 2 becomes true and only 0 becomes
        // false.
        _tmpIsAccountNonExpired = _tmp != 0;
        final boolean _tmpIsAccountNonLocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAccountNonLocked);
        _tmpIsAccountNonLocked = _tmp_1 != 0;
        final boolean _tmpIsCredentialsNonExpired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCredentialsNonExpired);
        _tmpIsCredentialsNonExpired = _tmp_2 != 0;
        final boolean _tmpIsEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_3 != 0;
        final List<String> _tmpRoles;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfRoles);
        // The roles text is read without a NULL check and handed straight to the converter, which
        // decides what an absent list becomes.
        _tmpRoles = __listStringConverter.stringToList(_tmp_4);
        final String _tmpFirstname;
        _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        final String _tmpLastname;
        _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final Long _tmpPhotoId;
        // The isNull check keeps a SQL NULL photoId as a null Long, instead of relying on what
        // getLong would return for NULL.
        if (_cursor.isNull(_cursorIndexOfPhotoId)) {
          _tmpPhotoId = null;
        } else {
          _tmpPhotoId = _cursor.getLong(_cursorIndexOfPhotoId);
        }
        final List<SkillSet> _tmpSkills;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSkills);
        _tmpSkills = __listSkillConverter.stringToList(_tmp_5);
        final boolean _tmpIsTech;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsTech);
        _tmpIsTech = _tmp_6 != 0;
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpAccessToken;
        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
          _tmpAccessToken = null;
        } else {
          _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        }
        final String _tmpRefreshToken;
        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
          _tmpRefreshToken = null;
        } else {
          _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        }
        final Duration _tmpExpiresIn;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfExpiresIn)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfExpiresIn);
        }
        // The duration converter receives null when the column is SQL NULL, so how a missing
        // expiry is represented is decided by the converter.
        _tmpExpiresIn = __durationConverter.stringToDuration(_tmp_7);
        final OffsetDateTime _tmpAuthDateCreated;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfAuthDateCreated)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfAuthDateCreated);
        }
        _tmpAuthDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_8);
        final OffsetDateTime _tmpAuthDateModified;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfAuthDateModified)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfAuthDateModified);
        }
        _tmpAuthDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_9);
        final String _tmpFcmToken;
        if (_cursor.isNull(_cursorIndexOfFcmToken)) {
          _tmpFcmToken = null;
        } else {
          _tmpFcmToken = _cursor.getString(_cursorIndexOfFcmToken);
        }
        // The constructor takes the 22 leading fields. id, serverId, restState, the three trailing
        // dates and the deleted flag are then applied through setters, after construction.
        _result = new FsaUser(_tmpClientId,_tmpResellerId,_tmpEmail,_tmpIsAccountNonExpired,_tmpIsAccountNonLocked,_tmpIsCredentialsNonExpired,_tmpIsEnabled,_tmpRoles,_tmpFirstname,_tmpLastname,_tmpNotes,_tmpPhone,_tmpPhotoId,_tmpSkills,_tmpIsTech,_tmpPassword,_tmpAccessToken,_tmpRefreshToken,_tmpExpiresIn,_tmpAuthDateCreated,_tmpAuthDateModified,_tmpFcmToken);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        final RestState _tmpRestState;
        // The state is matched by exact constant name. Text other than "None", "Dirty" or "Delete"
        // throws IllegalArgumentException, and a NULL column throws NullPointerException from the
        // string switch.
        _tmpRestState = __RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState));
        _result.setRestState(_tmpRestState);
        final OffsetDateTime _tmpDateCreated;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfDateCreated);
        }
        _tmpDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_10);
        // dateCreated must not be null. Either a NULL column or a null from the converter aborts
        // the read with IllegalStateException instead of returning a partly filled user.
        if (_tmpDateCreated == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        }
        _result.setDateCreated(_tmpDateCreated);
        final OffsetDateTime _tmpDateModified;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfDateModified);
        }
        _tmpDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_11);
        // dateModified is held to the same non-null rule as dateCreated.
        if (_tmpDateModified == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        }
        _result.setDateModified(_tmpDateModified);
        final boolean _tmpIsDeleted;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_12 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final OffsetDateTime _tmpDateDeleted;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfDateDeleted);
        }
        // dateDeleted is the one trailing date allowed to be null. A row that was never deleted is
        // expected to have no value here.
        _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_13);
        _result.setDateDeleted(_tmpDateDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and then the pooled query is released. Both happen in finally,
      // so they also run when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean areMultipleUniqueClientIds() {
    // For example, with clientIds 5, 5 and 7 there are 2 distinct values, so the query yields 1
    // and the method returns true. With only 5 and 5 it yields 0.
    final String _sql = "SELECT COUNT(DISTINCT clientId) > 1 FROM FsaUser";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // An aggregate without GROUP BY returns one row even for an empty table, where the count is
      // 0 and the answer is false. The else branch only covers a cursor with no rows at all.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // The result is the single unnamed column, so it is read by position 0 rather than by
        // name.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FsaUser getLatestUser() {
    // Without an email filter, the most recently authenticated user in the table is chosen. If two
    // rows have equal authDateModified values, which one LIMIT 1 keeps is not fixed by the query.
    final String _sql = "SELECT * FROM FsaUser ORDER BY authDateModified DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These indices resolve the SELECT * columns by name. A missing column throws, which catches
      // a table schema that no longer matches these names.
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfResellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "resellerId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfIsAccountNonExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccountNonExpired");
      final int _cursorIndexOfIsAccountNonLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccountNonLocked");
      final int _cursorIndexOfIsCredentialsNonExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCredentialsNonExpired");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoId");
      final int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
      final int _cursorIndexOfIsTech = CursorUtil.getColumnIndexOrThrow(_cursor, "isTech");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
      final int _cursorIndexOfAuthDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "authDateCreated");
      final int _cursorIndexOfAuthDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "authDateModified");
      final int _cursorIndexOfFcmToken = CursorUtil.getColumnIndexOrThrow(_cursor, "fcmToken");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final FsaUser _result;
      // Only the first row is mapped. Combined with the ordering, this is the newest by
      // authDateModified.
      if(_cursor.moveToFirst()) {
        final long _tmpClientId;
        _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        final long _tmpResellerId;
        _tmpResellerId = _cursor.getLong(_cursorIndexOfResellerId);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final boolean _tmpIsAccountNonExpired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAccountNonExpired);
        _tmpIsAccountNonExpired = _tmp != 0;
        final boolean _tmpIsAccountNonLocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAccountNonLocked);
        _tmpIsAccountNonLocked = _tmp_1 != 0;
        final boolean _tmpIsCredentialsNonExpired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCredentialsNonExpired);
        _tmpIsCredentialsNonExpired = _tmp_2 != 0;
        final boolean _tmpIsEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_3 != 0;
        final List<String> _tmpRoles;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfRoles);
        _tmpRoles = __listStringConverter.stringToList(_tmp_4);
        final String _tmpFirstname;
        _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        final String _tmpLastname;
        _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final Long _tmpPhotoId;
        if (_cursor.isNull(_cursorIndexOfPhotoId)) {
          _tmpPhotoId = null;
        } else {
          _tmpPhotoId = _cursor.getLong(_cursorIndexOfPhotoId);
        }
        final List<SkillSet> _tmpSkills;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSkills);
        _tmpSkills = __listSkillConverter.stringToList(_tmp_5);
        final boolean _tmpIsTech;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsTech);
        _tmpIsTech = _tmp_6 != 0;
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpAccessToken;
        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
          _tmpAccessToken = null;
        } else {
          _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        }
        final String _tmpRefreshToken;
        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
          _tmpRefreshToken = null;
        } else {
          _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        }
        final Duration _tmpExpiresIn;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfExpiresIn)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfExpiresIn);
        }
        _tmpExpiresIn = __durationConverter.stringToDuration(_tmp_7);
        final OffsetDateTime _tmpAuthDateCreated;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfAuthDateCreated)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfAuthDateCreated);
        }
        _tmpAuthDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_8);
        final OffsetDateTime _tmpAuthDateModified;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfAuthDateModified)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfAuthDateModified);
        }
        _tmpAuthDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_9);
        final String _tmpFcmToken;
        if (_cursor.isNull(_cursorIndexOfFcmToken)) {
          _tmpFcmToken = null;
        } else {
          _tmpFcmToken = _cursor.getString(_cursorIndexOfFcmToken);
        }
        // Values are collected into locals first because the constructor needs all 22 of them at
        // once. The remaining fields can only be set afterwards.
        _result = new FsaUser(_tmpClientId,_tmpResellerId,_tmpEmail,_tmpIsAccountNonExpired,_tmpIsAccountNonLocked,_tmpIsCredentialsNonExpired,_tmpIsEnabled,_tmpRoles,_tmpFirstname,_tmpLastname,_tmpNotes,_tmpPhone,_tmpPhotoId,_tmpSkills,_tmpIsTech,_tmpPassword,_tmpAccessToken,_tmpRefreshToken,_tmpExpiresIn,_tmpAuthDateCreated,_tmpAuthDateModified,_tmpFcmToken);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        final RestState _tmpRestState;
        _tmpRestState = __RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState));
        _result.setRestState(_tmpRestState);
        final OffsetDateTime _tmpDateCreated;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfDateCreated);
        }
        _tmpDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_10);
        // The same non-null rule on dateCreated applies as in getWithEmail, so one bad row makes
        // this method throw instead of returning a user.
        if (_tmpDateCreated == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        }
        _result.setDateCreated(_tmpDateCreated);
        final OffsetDateTime _tmpDateModified;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfDateModified);
        }
        _tmpDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_11);
        if (_tmpDateModified == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        }
        _result.setDateModified(_tmpDateModified);
        final boolean _tmpIsDeleted;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_12 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final OffsetDateTime _tmpDateDeleted;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfDateDeleted);
        }
        // A null dateDeleted is kept as null.
        _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_13);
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
  public FsaUser isFCMTokenUsed(final String token) {
    // There is no ORDER BY, so if several rows share the token, which one is returned is not
    // fixed. A stored NULL fcmToken never equals the bound value, so those rows never match.
    final String _sql = "SELECT * FROM FsaUser WHERE fcmToken = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The token is bound as text.
    _statement.bindString(_argIndex, token);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfResellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "resellerId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfIsAccountNonExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccountNonExpired");
      final int _cursorIndexOfIsAccountNonLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccountNonLocked");
      final int _cursorIndexOfIsCredentialsNonExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCredentialsNonExpired");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoId");
      final int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
      final int _cursorIndexOfIsTech = CursorUtil.getColumnIndexOrThrow(_cursor, "isTech");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
      final int _cursorIndexOfAuthDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "authDateCreated");
      final int _cursorIndexOfAuthDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "authDateModified");
      final int _cursorIndexOfFcmToken = CursorUtil.getColumnIndexOrThrow(_cursor, "fcmToken");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final FsaUser _result;
      // Mapping starts only if a row matched. Otherwise the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpClientId;
        _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        final long _tmpResellerId;
        _tmpResellerId = _cursor.getLong(_cursorIndexOfResellerId);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final boolean _tmpIsAccountNonExpired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAccountNonExpired);
        _tmpIsAccountNonExpired = _tmp != 0;
        final boolean _tmpIsAccountNonLocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAccountNonLocked);
        _tmpIsAccountNonLocked = _tmp_1 != 0;
        final boolean _tmpIsCredentialsNonExpired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCredentialsNonExpired);
        _tmpIsCredentialsNonExpired = _tmp_2 != 0;
        final boolean _tmpIsEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_3 != 0;
        final List<String> _tmpRoles;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfRoles);
        _tmpRoles = __listStringConverter.stringToList(_tmp_4);
        final String _tmpFirstname;
        _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        final String _tmpLastname;
        _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final Long _tmpPhotoId;
        if (_cursor.isNull(_cursorIndexOfPhotoId)) {
          _tmpPhotoId = null;
        } else {
          _tmpPhotoId = _cursor.getLong(_cursorIndexOfPhotoId);
        }
        final List<SkillSet> _tmpSkills;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSkills);
        _tmpSkills = __listSkillConverter.stringToList(_tmp_5);
        final boolean _tmpIsTech;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsTech);
        _tmpIsTech = _tmp_6 != 0;
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpAccessToken;
        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
          _tmpAccessToken = null;
        } else {
          _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        }
        final String _tmpRefreshToken;
        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
          _tmpRefreshToken = null;
        } else {
          _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        }
        final Duration _tmpExpiresIn;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfExpiresIn)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfExpiresIn);
        }
        _tmpExpiresIn = __durationConverter.stringToDuration(_tmp_7);
        final OffsetDateTime _tmpAuthDateCreated;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfAuthDateCreated)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfAuthDateCreated);
        }
        _tmpAuthDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_8);
        final OffsetDateTime _tmpAuthDateModified;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfAuthDateModified)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfAuthDateModified);
        }
        _tmpAuthDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_9);
        final String _tmpFcmToken;
        if (_cursor.isNull(_cursorIndexOfFcmToken)) {
          _tmpFcmToken = null;
        } else {
          _tmpFcmToken = _cursor.getString(_cursorIndexOfFcmToken);
        }
        // This is the same constructor-then-setters sequence as the other single-row readers. Any
        // change to the FsaUser constructor must be made in all three readers and in the cursor
        // converter.
        _result = new FsaUser(_tmpClientId,_tmpResellerId,_tmpEmail,_tmpIsAccountNonExpired,_tmpIsAccountNonLocked,_tmpIsCredentialsNonExpired,_tmpIsEnabled,_tmpRoles,_tmpFirstname,_tmpLastname,_tmpNotes,_tmpPhone,_tmpPhotoId,_tmpSkills,_tmpIsTech,_tmpPassword,_tmpAccessToken,_tmpRefreshToken,_tmpExpiresIn,_tmpAuthDateCreated,_tmpAuthDateModified,_tmpFcmToken);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        final RestState _tmpRestState;
        _tmpRestState = __RestState_stringToEnum(_cursor.getString(_cursorIndexOfRestState));
        _result.setRestState(_tmpRestState);
        final OffsetDateTime _tmpDateCreated;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfDateCreated);
        }
        _tmpDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_10);
        // A matching row without a readable dateCreated makes the lookup throw, rather than report
        // that the token is unused.
        if (_tmpDateCreated == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        }
        _result.setDateCreated(_tmpDateCreated);
        final OffsetDateTime _tmpDateModified;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfDateModified);
        }
        _tmpDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_11);
        if (_tmpDateModified == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        }
        _result.setDateModified(_tmpDateModified);
        final boolean _tmpIsDeleted;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_12 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final OffsetDateTime _tmpDateDeleted;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfDateDeleted);
        }
        _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_13);
        _result.setDateDeleted(_tmpDateDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup mirrors the other readers: close the cursor, then return the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected Object getAll(final SupportSQLiteQuery query, Continuation<? super List<? extends FsaUser>> $completion) {
    // Cancelling the calling coroutine can cancel the running query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the callable is not wrapped in a transaction. Room runs it off the caller's
    // thread and resumes the coroutine with the list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FsaUser>>() {
      @Override
      public List<FsaUser> call() throws Exception {
        // The query is used as given, so its projection may omit columns. This is why mapping uses
        // the lenient converter below instead of index-or-throw lookups.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Pre-sizing with getCount avoids regrowing the list for large results.
          final List<FsaUser> _result = new ArrayList<FsaUser>(_cursor.getCount());
          // moveToNext starts before the first row and visits each row once. An empty result gives
          // an empty list, never null.
          while(_cursor.moveToNext()) {
            final FsaUser _item;
            _item = __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesFsaUser(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object belongs to the caller and is not
          // pooled by this method.
          _cursor.close();
        }
      }
    }, $completion);
  }

  @Override
  protected int deleteAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // Only the first row's first column is read, so the query must put the wanted number in
      // column 0.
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

  // Returns an empty list: this DAO needs no converter objects supplied from outside, since its
  // four converters are created in its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Each constant maps to its own name, and that text is what the restState column stores.
  // Renaming a constant changes what gets written and stops older rows from being read. A null
  // state throws NullPointerException from the switch.
  private String __RestState_enumToString(final RestState _value) {
    switch (_value) {
      case None: return "None";
      case Dirty: return "Dirty";
      case Delete: return "Delete";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the helper above, with exact, case-sensitive matching. For example, "Dirty" gives
  // RestState.Dirty, while "dirty" throws IllegalArgumentException.
  private RestState __RestState_stringToEnum(final String _value) {
    switch (_value) {
      case "None": return RestState.None;
      case "Dirty": return RestState.Dirty;
      case "Delete": return RestState.Delete;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Maps the cursor's current row to a FsaUser without requiring every column. getColumnIndex
  // returns -1 for an absent column, and that field then gets a default: 0L for longs, false for
  // booleans, null for objects.
  private FsaUser __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesFsaUser(
      final Cursor cursor) {
    final int _cursorIndexOfClientId = CursorUtil.getColumnIndex(cursor, "clientId");;
    final int _cursorIndexOfResellerId = CursorUtil.getColumnIndex(cursor, "resellerId");;
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(cursor, "email");;
    final int _cursorIndexOfIsAccountNonExpired = CursorUtil.getColumnIndex(cursor, "isAccountNonExpired");;
    final int _cursorIndexOfIsAccountNonLocked = CursorUtil.getColumnIndex(cursor, "isAccountNonLocked");;
    final int _cursorIndexOfIsCredentialsNonExpired = CursorUtil.getColumnIndex(cursor, "isCredentialsNonExpired");;
    final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndex(cursor, "isEnabled");;
    final int _cursorIndexOfRoles = CursorUtil.getColumnIndex(cursor, "roles");;
    final int _cursorIndexOfFirstname = CursorUtil.getColumnIndex(cursor, "firstname");;
    final int _cursorIndexOfLastname = CursorUtil.getColumnIndex(cursor, "lastname");;
    final int _cursorIndexOfNotes = CursorUtil.getColumnIndex(cursor, "notes");;
    final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(cursor, "phone");;
    final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndex(cursor, "photoId");;
    final int _cursorIndexOfSkills = CursorUtil.getColumnIndex(cursor, "skills");;
    final int _cursorIndexOfIsTech = CursorUtil.getColumnIndex(cursor, "isTech");;
    final int _cursorIndexOfPassword = CursorUtil.getColumnIndex(cursor, "password");;
    final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndex(cursor, "accessToken");;
    final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndex(cursor, "refreshToken");;
    final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndex(cursor, "expiresIn");;
    final int _cursorIndexOfAuthDateCreated = CursorUtil.getColumnIndex(cursor, "authDateCreated");;
    final int _cursorIndexOfAuthDateModified = CursorUtil.getColumnIndex(cursor, "authDateModified");;
    final int _cursorIndexOfFcmToken = CursorUtil.getColumnIndex(cursor, "fcmToken");;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");;
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndex(cursor, "serverId");;
    final int _cursorIndexOfRestState = CursorUtil.getColumnIndex(cursor, "restState");;
    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndex(cursor, "dateCreated");;
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(cursor, "dateModified");;
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(cursor, "isDeleted");;
    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndex(cursor, "dateDeleted");;
    final FsaUser _result;
    final long _tmpClientId;
    // For example, a query selecting only email and id yields clientId 0, every flag false, roles
    // and skills null, and email and id taken from the row.
    if (_cursorIndexOfClientId == -1) {
      _tmpClientId = 0L;
    } else {
      _tmpClientId = cursor.getLong(_cursorIndexOfClientId);
    }
    final long _tmpResellerId;
    if (_cursorIndexOfResellerId == -1) {
      _tmpResellerId = 0L;
    } else {
      _tmpResellerId = cursor.getLong(_cursorIndexOfResellerId);
    }
    final String _tmpEmail;
    if (_cursorIndexOfEmail == -1) {
      _tmpEmail = null;
    } else {
      _tmpEmail = cursor.getString(_cursorIndexOfEmail);
    }
    final boolean _tmpIsAccountNonExpired;
    if (_cursorIndexOfIsAccountNonExpired == -1) {
      _tmpIsAccountNonExpired = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsAccountNonExpired);
      _tmpIsAccountNonExpired = _tmp != 0;
    }
    final boolean _tmpIsAccountNonLocked;
    if (_cursorIndexOfIsAccountNonLocked == -1) {
      _tmpIsAccountNonLocked = false;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfIsAccountNonLocked);
      _tmpIsAccountNonLocked = _tmp_1 != 0;
    }
    final boolean _tmpIsCredentialsNonExpired;
    if (_cursorIndexOfIsCredentialsNonExpired == -1) {
      _tmpIsCredentialsNonExpired = false;
    } else {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfIsCredentialsNonExpired);
      _tmpIsCredentialsNonExpired = _tmp_2 != 0;
    }
    final boolean _tmpIsEnabled;
    if (_cursorIndexOfIsEnabled == -1) {
      _tmpIsEnabled = false;
    } else {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfIsEnabled);
      _tmpIsEnabled = _tmp_3 != 0;
    }
    final List<String> _tmpRoles;
    // Roles and skills become null when their column is absent. When the column is present, the
    // text is always handed to the converter, even if it is NULL.
    if (_cursorIndexOfRoles == -1) {
      _tmpRoles = null;
    } else {
      final String _tmp_4;
      _tmp_4 = cursor.getString(_cursorIndexOfRoles);
      _tmpRoles = __listStringConverter.stringToList(_tmp_4);
    }
    final String _tmpFirstname;
    if (_cursorIndexOfFirstname == -1) {
      _tmpFirstname = null;
    } else {
      _tmpFirstname = cursor.getString(_cursorIndexOfFirstname);
    }
    final String _tmpLastname;
    if (_cursorIndexOfLastname == -1) {
      _tmpLastname = null;
    } else {
      _tmpLastname = cursor.getString(_cursorIndexOfLastname);
    }
    final String _tmpNotes;
    if (_cursorIndexOfNotes == -1) {
      _tmpNotes = null;
    } else {
      _tmpNotes = cursor.getString(_cursorIndexOfNotes);
    }
    final String _tmpPhone;
    if (_cursorIndexOfPhone == -1) {
      _tmpPhone = null;
    } else {
      _tmpPhone = cursor.getString(_cursorIndexOfPhone);
    }
    final Long _tmpPhotoId;
    if (_cursorIndexOfPhotoId == -1) {
      _tmpPhotoId = null;
    } else {
      // Two checks apply here: a missing column and a SQL NULL value both give a null photoId. The
      // optional text columns below follow the same pattern.
      if (cursor.isNull(_cursorIndexOfPhotoId)) {
        _tmpPhotoId = null;
      } else {
        _tmpPhotoId = cursor.getLong(_cursorIndexOfPhotoId);
      }
    }
    final List<SkillSet> _tmpSkills;
    if (_cursorIndexOfSkills == -1) {
      _tmpSkills = null;
    } else {
      final String _tmp_5;
      _tmp_5 = cursor.getString(_cursorIndexOfSkills);
      _tmpSkills = __listSkillConverter.stringToList(_tmp_5);
    }
    final boolean _tmpIsTech;
    if (_cursorIndexOfIsTech == -1) {
      _tmpIsTech = false;
    } else {
      final int _tmp_6;
      _tmp_6 = cursor.getInt(_cursorIndexOfIsTech);
      _tmpIsTech = _tmp_6 != 0;
    }
    final String _tmpPassword;
    if (_cursorIndexOfPassword == -1) {
      _tmpPassword = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPassword)) {
        _tmpPassword = null;
      } else {
        _tmpPassword = cursor.getString(_cursorIndexOfPassword);
      }
    }
    final String _tmpAccessToken;
    if (_cursorIndexOfAccessToken == -1) {
      _tmpAccessToken = null;
    } else {
      if (cursor.isNull(_cursorIndexOfAccessToken)) {
        _tmpAccessToken = null;
      } else {
        _tmpAccessToken = cursor.getString(_cursorIndexOfAccessToken);
      }
    }
    final String _tmpRefreshToken;
    if (_cursorIndexOfRefreshToken == -1) {
      _tmpRefreshToken = null;
    } else {
      if (cursor.isNull(_cursorIndexOfRefreshToken)) {
        _tmpRefreshToken = null;
      } else {
        _tmpRefreshToken = cursor.getString(_cursorIndexOfRefreshToken);
      }
    }
    final Duration _tmpExpiresIn;
    if (_cursorIndexOfExpiresIn == -1) {
      _tmpExpiresIn = null;
    } else {
      final String _tmp_7;
      if (cursor.isNull(_cursorIndexOfExpiresIn)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getString(_cursorIndexOfExpiresIn);
      }
      // When the column exists, the duration converter sees null for SQL NULL, just as in the
      // strict readers.
      _tmpExpiresIn = __durationConverter.stringToDuration(_tmp_7);
    }
    final OffsetDateTime _tmpAuthDateCreated;
    if (_cursorIndexOfAuthDateCreated == -1) {
      _tmpAuthDateCreated = null;
    } else {
      final String _tmp_8;
      if (cursor.isNull(_cursorIndexOfAuthDateCreated)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = cursor.getString(_cursorIndexOfAuthDateCreated);
      }
      _tmpAuthDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_8);
    }
    final OffsetDateTime _tmpAuthDateModified;
    if (_cursorIndexOfAuthDateModified == -1) {
      _tmpAuthDateModified = null;
    } else {
      final String _tmp_9;
      if (cursor.isNull(_cursorIndexOfAuthDateModified)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = cursor.getString(_cursorIndexOfAuthDateModified);
      }
      _tmpAuthDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_9);
    }
    final String _tmpFcmToken;
    if (_cursorIndexOfFcmToken == -1) {
      _tmpFcmToken = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFcmToken)) {
        _tmpFcmToken = null;
      } else {
        _tmpFcmToken = cursor.getString(_cursorIndexOfFcmToken);
      }
    }
    // Only the 22 constructor fields are resolved before construction. For absent columns the
    // object receives the defaults chosen above.
    _result = new FsaUser(_tmpClientId,_tmpResellerId,_tmpEmail,_tmpIsAccountNonExpired,_tmpIsAccountNonLocked,_tmpIsCredentialsNonExpired,_tmpIsEnabled,_tmpRoles,_tmpFirstname,_tmpLastname,_tmpNotes,_tmpPhone,_tmpPhotoId,_tmpSkills,_tmpIsTech,_tmpPassword,_tmpAccessToken,_tmpRefreshToken,_tmpExpiresIn,_tmpAuthDateCreated,_tmpAuthDateModified,_tmpFcmToken);
    // Setters are called only for columns present in the row. Otherwise the object keeps whatever
    // state the FsaUser constructor gave it.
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
    // An absent restState column leaves the constructed state untouched. A present one must hold
    // one of the three known names.
    if (_cursorIndexOfRestState != -1) {
      final RestState _tmpRestState;
      _tmpRestState = __RestState_stringToEnum(cursor.getString(_cursorIndexOfRestState));
      _result.setRestState(_tmpRestState);
    }
    if (_cursorIndexOfDateCreated != -1) {
      final OffsetDateTime _tmpDateCreated;
      final String _tmp_10;
      if (cursor.isNull(_cursorIndexOfDateCreated)) {
        _tmp_10 = null;
      } else {
        _tmp_10 = cursor.getString(_cursorIndexOfDateCreated);
      }
      _tmpDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_10);
      // The non-null rule on dateCreated applies only when the column is selected. A partial query
      // without it returns a user without this check.
      if (_tmpDateCreated == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      }
      _result.setDateCreated(_tmpDateCreated);
    }
    if (_cursorIndexOfDateModified != -1) {
      final OffsetDateTime _tmpDateModified;
      final String _tmp_11;
      if (cursor.isNull(_cursorIndexOfDateModified)) {
        _tmp_11 = null;
      } else {
        _tmp_11 = cursor.getString(_cursorIndexOfDateModified);
      }
      _tmpDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_11);
      // dateModified follows the same rule: it is checked only when the column is present.
      if (_tmpDateModified == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      }
      _result.setDateModified(_tmpDateModified);
    }
    if (_cursorIndexOfIsDeleted != -1) {
      final boolean _tmpIsDeleted;
      final int _tmp_12;
      _tmp_12 = cursor.getInt(_cursorIndexOfIsDeleted);
      _tmpIsDeleted = _tmp_12 != 0;
      // The deleted flag is decoded with nonzero as true, as everywhere else in this class.
      _result.setDeleted(_tmpIsDeleted);
    }
    if (_cursorIndexOfDateDeleted != -1) {
      final OffsetDateTime _tmpDateDeleted;
      final String _tmp_13;
      if (cursor.isNull(_cursorIndexOfDateDeleted)) {
        _tmp_13 = null;
      } else {
        _tmp_13 = cursor.getString(_cursorIndexOfDateDeleted);
      }
      _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_13);
      // dateDeleted is set even when null, which clears any value the constructor may have set.
      _result.setDateDeleted(_tmpDateDeleted);
    }
    // The caller, getAll, adds this object to its result list and then moves the cursor on.
    return _result;
  }
}
