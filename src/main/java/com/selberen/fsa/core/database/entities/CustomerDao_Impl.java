/*
 * Maps Customer entities to and from the Customer table. The constructor builds three adapters
 * that hold the insert, delete and update SQL together with their binders. The blocking write
 * methods each wrap one adapter call in a transaction of their own. Reads take two paths:
 * getWithServerId returns a Flow that re-runs a fixed SELECT whenever the Customer table changes,
 * while getAll and deleteAll run a query supplied by the caller, and getAll reads each of its rows
 * through a tolerant cursor converter. All paths share the private RestState mappings and the two
 * converter fields.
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
 * Room-backed implementation of CustomerDao. The address is stored as one JSON text column through
 * AddressConverter, the same way ServLoc stores its address; a null address is stored as SQL NULL.
 * Bind indexes in each SQL string must follow its column list.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerDao_Impl extends CustomerDao {
  // Every statement and transaction in this class runs against this database.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and binds one Customer to its sixteen parameters; insert
  // and insertAndGetId both use it.
  private final EntityInsertionAdapter<Customer> __insertionAdapterOfCustomer;

  private final EntityDeletionOrUpdateAdapter<Customer> __deletionAdapterOfCustomer;

  private final EntityDeletionOrUpdateAdapter<Customer> __updateAdapterOfCustomer;

  // The DAO creates its own converter instances and uses them both when binding and when reading
  // rows, so a value read back passes through the same converter that wrote it.
  private final AddressConverter __addressConverter = new AddressConverter();

  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  public CustomerDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomer = new EntityInsertionAdapter<Customer>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 is bound through nullif as NULL, so SQLite assigns a fresh key; any other
        // id is kept, and OR REPLACE overwrites the row that already holds it.
        return "INSERT OR REPLACE INTO `Customer` (`clientId`,`address`,`firstName`,`lastName`,`businessName`,`contact`,`email`,`phone`,`notes`,`id`,`serverId`,`restState`,`dateCreated`,`dateModified`,`isDeleted`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Customer entity) {
        // Parameter indexes are 1-based and follow the column list of the INSERT string: clientId
        // is 1, address is 2, and so on up to dateDeleted at 16.
        statement.bindLong(1, entity.getClientId());
        if (entity.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, __addressConverter.addressToString(entity.getAddress()));
        }
        // Unlike businessName at 5, these text fields are bound with no null check, so the entity
        // is expected to carry non-null values for them.
        statement.bindString(3, entity.getFirstName());
        statement.bindString(4, entity.getLastName());
        if (entity.getBusinessName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBusinessName());
        }
        statement.bindString(6, entity.getContact());
        statement.bindString(7, entity.getEmail());
        statement.bindString(8, entity.getPhone());
        statement.bindString(9, entity.getNotes());
        statement.bindLong(10, entity.getId());
        statement.bindLong(11, entity.getServerId());
        // RestState is stored as the constant's exact name, for example Dirty becomes "Dirty".
        statement.bindString(12, __RestState_enumToString(entity.getRestState()));
        // A null string from the converter is bound as SQL NULL, but the read paths later throw on
        // a NULL dateCreated or dateModified, so only dateDeleted can round-trip as null.
        final String _tmp = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateCreated());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
        final String _tmp_1 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateModified());
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_1);
        }
        // The boolean is stored as 1 or 0; the readers treat any non-zero value as true.
        final int _tmp_2 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(15, _tmp_2);
        final String _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateDeleted());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfCustomer = new EntityDeletionOrUpdateAdapter<Customer>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id identifies the row to delete; all other fields of the passed entity are
        // ignored.
        return "DELETE FROM `Customer` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Customer entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfCustomer = new EntityDeletionOrUpdateAdapter<Customer>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing a row, unlike the insert's OR REPLACE.
        return "UPDATE OR ABORT `Customer` SET `clientId` = ?,`address` = ?,`firstName` = ?,`lastName` = ?,`businessName` = ?,`contact` = ?,`email` = ?,`phone` = ?,`notes` = ?,`id` = ?,`serverId` = ?,`restState` = ?,`dateCreated` = ?,`dateModified` = ?,`isDeleted` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Customer entity) {
        // Parameters 1 to 16 use the same order and the same null handling as the insert binder.
        statement.bindLong(1, entity.getClientId());
        if (entity.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, __addressConverter.addressToString(entity.getAddress()));
        }
        statement.bindString(3, entity.getFirstName());
        statement.bindString(4, entity.getLastName());
        if (entity.getBusinessName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBusinessName());
        }
        statement.bindString(6, entity.getContact());
        statement.bindString(7, entity.getEmail());
        statement.bindString(8, entity.getPhone());
        statement.bindString(9, entity.getNotes());
        statement.bindLong(10, entity.getId());
        statement.bindLong(11, entity.getServerId());
        statement.bindString(12, __RestState_enumToString(entity.getRestState()));
        final String _tmp = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateCreated());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
        final String _tmp_1 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateModified());
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_1);
        }
        final int _tmp_2 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(15, _tmp_2);
        final String _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateDeleted());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_3);
        }
        // The WHERE parameter: the same id as the one bound at 10, so a row never changes id.
        statement.bindLong(17, entity.getId());
      }
    };
  }

  @Override
  public void insert(final Customer item) {
    // Blocking call: Room rejects it while a suspending transaction is open. The try/finally ends
    // the transaction either way, and because setTransactionSuccessful is skipped on an exception,
    // the insert is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR REPLACE, inserting a Customer whose non-zero id already exists overwrites that row
      // instead of failing.
      __insertionAdapterOfCustomer.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Customer> items) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list: a failure on any item rolls back all of them.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomer.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final Customer item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id of the inserted row: for an entity with id 0, the key SQLite assigned.
      long _result = __insertionAdapterOfCustomer.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Customer item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id matches no row deletes nothing and raises no error.
      __deletionAdapterOfCustomer.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Customer item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row is found by the entity's id; if no row has that id, nothing changes.
      __updateAdapterOfCustomer.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<Customer> getWithServerId(final long id) {
    final String _sql = "SELECT * FROM Customer WHERE serverId = ?";
    // Takes a statement with one argument slot from Room's pool; the finalize below returns it
    // once the flow's callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Matched on serverId: callers pass the server's customer id (ServLoc.customerId). The flow
    // re-queries whenever the Customer table changes and emits null when no row matches.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Customer"}, new Callable<Customer>() {
      @Override
      @Nullable
      public Customer call() throws Exception {
        // Runs outside a transaction and with no cancellation signal; each emission of the flow
        // opens and closes its own cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // OrThrow lookups: because the query is SELECT *, every column must exist, and a missing
          // one throws instead of defaulting as it does in the getAll converter.
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final Customer _result;
          // Only the first row is read. If several rows share a serverId, the one SQLite returns
          // first is emitted and the others are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            final Address _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = __addressConverter.stringToAddress(_cursor.getString(_cursorIndexOfAddress));
            }
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpBusinessName;
            if (_cursor.isNull(_cursorIndexOfBusinessName)) {
              _tmpBusinessName = null;
            } else {
              _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
            }
            final String _tmpContact;
            _tmpContact = _cursor.getString(_cursorIndexOfContact);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            // The constructor takes the nine content fields; id, serverId, state and the dates are
            // applied afterward through setters.
            _result = new Customer(_tmpClientId,_tmpAddress,_tmpFirstName,_tmpLastName,_tmpBusinessName,_tmpContact,_tmpEmail,_tmpPhone,_tmpNotes);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            _result.setServerId(_tmpServerId);
            final RestState _tmpRestState;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRestState);
            // Text other than the three exact names throws IllegalArgumentException, which fails
            // the flow.
            _tmpRestState = __RestState_stringToEnum(_tmp);
            _result.setRestState(_tmpRestState);
            final OffsetDateTime _tmpDateCreated;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDateCreated);
            }
            final OffsetDateTime _tmp_2 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_1);
            // A NULL dateCreated, or one the converter turns into null, throws here and ends the
            // flow with an error.
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _tmpDateCreated = _tmp_2;
            }
            _result.setDateCreated(_tmpDateCreated);
            final OffsetDateTime _tmpDateModified;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDateModified);
            }
            final OffsetDateTime _tmp_4 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _tmpDateModified = _tmp_4;
            }
            _result.setDateModified(_tmpDateModified);
            final boolean _tmpIsDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
            // Any non-zero stored value reads as true, so 2 would also mean deleted.
            _tmpIsDeleted = _tmp_5 != 0;
            _result.setDeleted(_tmpIsDeleted);
            final OffsetDateTime _tmpDateDeleted;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDateDeleted);
            }
            // Unlike the created and modified dates, a null dateDeleted is accepted and passed
            // straight to the setter.
            _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_6);
            _result.setDateDeleted(_tmpDateDeleted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected: the flow re-runs call() with the same
        // bound statement on every invalidation of Customer.
        _statement.release();
      }
    });
  }

  @Override
  protected Object getAll(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends Customer>> continuation) {
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Suspends the caller until the callable has read every row; inTransaction is false, so the
    // read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Customer>>() {
      @Override
      @NonNull
      public List<Customer> call() throws Exception {
        // The query is owned by the caller and is neither acquired nor released here.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // The list is presized to the row count, and a query with no rows yields an empty list
          // rather than null.
          final List<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Customer _item;
            // Each row goes through the tolerant converter, so the caller's query may select only
            // some columns.
            _item = __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesCustomer(_cursor);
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
    // Blocking call, refused inside a suspending transaction. The caller's query runs through a
    // cursor with no transaction, so the returned int is whatever that query selects.
    __db.assertNotSuspendingTransaction();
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

  // Returns an empty list: both converters are created as fields of this class, so none has to be
  // supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each of the three constants to its exact name, for example Delete becomes "Delete". Any
  // other value throws IllegalArgumentException.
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

  // Case-sensitive inverse of the mapping above: "Dirty" gives RestState.Dirty, while "dirty" or
  // an empty string throws IllegalArgumentException.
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

  // Looks columns up with getColumnIndex, which returns -1 for a column the query did not select,
  // so a partial projection still builds a Customer and missing fields fall back to defaults.
  private Customer __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesCustomer(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfClientId = CursorUtil.getColumnIndex(cursor, "clientId");
    final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(cursor, "address");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(cursor, "firstName");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(cursor, "lastName");
    final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndex(cursor, "businessName");
    final int _cursorIndexOfContact = CursorUtil.getColumnIndex(cursor, "contact");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(cursor, "email");
    final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(cursor, "phone");
    final int _cursorIndexOfNotes = CursorUtil.getColumnIndex(cursor, "notes");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndex(cursor, "serverId");
    final int _cursorIndexOfRestState = CursorUtil.getColumnIndex(cursor, "restState");
    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndex(cursor, "dateCreated");
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(cursor, "dateModified");
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(cursor, "isDeleted");
    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndex(cursor, "dateDeleted");
    final Customer _item;
    final long _tmpClientId;
    // A missing clientId column gives 0, the primitive default.
    if (_cursorIndexOfClientId == -1) {
      _tmpClientId = 0;
    } else {
      _tmpClientId = cursor.getLong(_cursorIndexOfClientId);
    }
    final Address _tmpAddress;
    if (_cursorIndexOfAddress == -1) {
      _tmpAddress = null;
    } else {
      if (cursor.isNull(_cursorIndexOfAddress)) {
        _tmpAddress = null;
      } else {
        _tmpAddress = __addressConverter.stringToAddress(cursor.getString(_cursorIndexOfAddress));
      }
    }
    final String _tmpFirstName;
    // A missing column gives null here, even though the insert binder writes firstName without a
    // null check.
    if (_cursorIndexOfFirstName == -1) {
      _tmpFirstName = null;
    } else {
      _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
    }
    final String _tmpLastName;
    if (_cursorIndexOfLastName == -1) {
      _tmpLastName = null;
    } else {
      _tmpLastName = cursor.getString(_cursorIndexOfLastName);
    }
    final String _tmpBusinessName;
    if (_cursorIndexOfBusinessName == -1) {
      _tmpBusinessName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfBusinessName)) {
        _tmpBusinessName = null;
      } else {
        _tmpBusinessName = cursor.getString(_cursorIndexOfBusinessName);
      }
    }
    final String _tmpContact;
    if (_cursorIndexOfContact == -1) {
      _tmpContact = null;
    } else {
      _tmpContact = cursor.getString(_cursorIndexOfContact);
    }
    final String _tmpEmail;
    if (_cursorIndexOfEmail == -1) {
      _tmpEmail = null;
    } else {
      _tmpEmail = cursor.getString(_cursorIndexOfEmail);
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
    _item = new Customer(_tmpClientId,_tmpAddress,_tmpFirstName,_tmpLastName,_tmpBusinessName,_tmpContact,_tmpEmail,_tmpPhone,_tmpNotes);
    // When the id column is absent the setter is skipped, so id keeps whatever value the Customer
    // constructor gave it; the same holds for the fields below.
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
    // A present restState column must hold one of the three exact names, or the conversion throws.
    if (_cursorIndexOfRestState != -1) {
      final RestState _tmpRestState;
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfRestState);
      _tmpRestState = __RestState_stringToEnum(_tmp);
      _item.setRestState(_tmpRestState);
    }
    // An absent dateCreated column is skipped, but a present column holding NULL throws, the same
    // rule as in getWithServerId.
    if (_cursorIndexOfDateCreated != -1) {
      final OffsetDateTime _tmpDateCreated;
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfDateCreated)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfDateCreated);
      }
      final OffsetDateTime _tmp_2 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_1);
      if (_tmp_2 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _tmpDateCreated = _tmp_2;
      }
      _item.setDateCreated(_tmpDateCreated);
    }
    if (_cursorIndexOfDateModified != -1) {
      final OffsetDateTime _tmpDateModified;
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfDateModified)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfDateModified);
      }
      final OffsetDateTime _tmp_4 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
      if (_tmp_4 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _tmpDateModified = _tmp_4;
      }
      _item.setDateModified(_tmpDateModified);
    }
    if (_cursorIndexOfIsDeleted != -1) {
      final boolean _tmpIsDeleted;
      final int _tmp_5;
      _tmp_5 = cursor.getInt(_cursorIndexOfIsDeleted);
      _tmpIsDeleted = _tmp_5 != 0;
      _item.setDeleted(_tmpIsDeleted);
    }
    // dateDeleted is the only date allowed to stay null, whether the column is absent or holds
    // NULL.
    if (_cursorIndexOfDateDeleted != -1) {
      final OffsetDateTime _tmpDateDeleted;
      final String _tmp_6;
      if (cursor.isNull(_cursorIndexOfDateDeleted)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getString(_cursorIndexOfDateDeleted);
      }
      _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_6);
      _item.setDateDeleted(_tmpDateDeleted);
    }
    return _item;
  }
}
