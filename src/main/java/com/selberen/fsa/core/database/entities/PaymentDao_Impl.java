/*
 * Stores Payment rows in a SQLite table through Room, mapping each Payment field to one column and
 * back. Writes go through three adapters built once (insert-or-replace, delete by id, update by
 * id), and each write runs in its own transaction on the shared database. Reads rebuild a Payment
 * from a cursor by calling its five-argument constructor and then its setters. Along the way the
 * currency and rest-state enums convert to and from their names, the dates pass through the
 * OffsetDateTime converter, and the deleted flag becomes 1 or 0. Blocking reads and writes assert
 * they are not inside a suspending transaction, while getByInvoice returns a Flow and getAll
 * suspends.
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

import com.selberen.fsa.core.database.util.CurrencyPref;
import com.selberen.fsa.core.database.util.OffsetDateTimeConverter;
import com.selberen.fsa.core.database.util.RestState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the abstract PaymentDao against the one RoomDatabase passed at construction, and
 * every method below shares that database and the adapters built from it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentDao_Impl extends PaymentDao {
  // Database that owns the connection, the transactions and the table-change tracking that the
  // Flow in getByInvoice listens to.
  private final RoomDatabase __db;

  // Holds the insert SQL and its binding, and is used by both insert overloads and by
  // insertAndGetId.
  private final EntityInsertionAdapter<Payment> __insertionAdapterOfPayment;

  // Binds only the id, so a deletion matches the row whose id equals the Payment's id and ignores
  // every other field.
  private final EntityDeletionOrUpdateAdapter<Payment> __deletionAdapterOfPayment;

  // Rewrites all twelve columns of the row whose id matches, and is used by update.
  private final EntityDeletionOrUpdateAdapter<Payment> __updateAdapterOfPayment;

  // A single converter instance shared by every bind and read path for dateCreated, dateModified
  // and dateDeleted, which are stored as strings.
  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  // The adapters are created once here and reused on each call, and constructing this object runs
  // no SQL.
  public PaymentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPayment = new EntityInsertionAdapter<Payment>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE removes any row that conflicts on a unique constraint before
        // inserting, so re-inserting a Payment with an existing id overwrites that row. The sixth
        // value goes through nullif(?, 0), so an id of 0 is stored as NULL while an id of 7 is
        // stored as 7. The placeholder order must match the bind indexes below.
        return "INSERT OR REPLACE INTO `Payment` (`invoiceId`,`amount`,`currency`,`invoiceNumber`,`quickbooksId`,`id`,`serverId`,`restState`,`dateCreated`,`dateModified`,`isDeleted`,`dateDeleted`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Payment value) {
        // Indexes 1 to 12 follow the column list in createQuery, and reordering one without the
        // other writes values into the wrong columns.
        stmt.bindLong(1, value.getInvoiceId());
        stmt.bindDouble(2, value.getAmount());
        // Enums are stored as their names, so CAD becomes "CAD", and a null currency throws in the
        // switch of __CurrencyPref_enumToString instead of binding NULL.
        final String _tmp = __CurrencyPref_enumToString(value.getCurrency());
        stmt.bindString(3, _tmp);
        stmt.bindString(4, value.getInvoiceNumber());
        // Column 5 is the one optional string, so it binds SQL NULL when the value is absent.
        if (value.getQuickbooksId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuickbooksId());
        }
        stmt.bindLong(6, value.getId());
        stmt.bindLong(7, value.getServerId());
        final String _tmp_1 = __RestState_enumToString(value.getRestState());
        stmt.bindString(8, _tmp_1);
        // When the converter returns null for a date it binds NULL here, although reads expect
        // non-null values in dateCreated and dateModified.
        final String _tmp_2 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp_4 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final String _tmp_5 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfPayment = new EntityDeletionOrUpdateAdapter<Payment>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Payment` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Payment value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPayment = new EntityDeletionOrUpdateAdapter<Payment>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT cancels the statement if the new values break a constraint, which leaves
        // the row as it was. The id in SET (index 6) and the id in WHERE (index 13) are the same
        // value, so the key itself never changes.
        return "UPDATE OR ABORT `Payment` SET `invoiceId` = ?,`amount` = ?,`currency` = ?,`invoiceNumber` = ?,`quickbooksId` = ?,`id` = ?,`serverId` = ?,`restState` = ?,`dateCreated` = ?,`dateModified` = ?,`isDeleted` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Payment value) {
        stmt.bindLong(1, value.getInvoiceId());
        stmt.bindDouble(2, value.getAmount());
        final String _tmp = __CurrencyPref_enumToString(value.getCurrency());
        stmt.bindString(3, _tmp);
        stmt.bindString(4, value.getInvoiceNumber());
        if (value.getQuickbooksId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuickbooksId());
        }
        stmt.bindLong(6, value.getId());
        stmt.bindLong(7, value.getServerId());
        final String _tmp_1 = __RestState_enumToString(value.getRestState());
        stmt.bindString(8, _tmp_1);
        final String _tmp_2 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateCreated());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateModified());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final int _tmp_4 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final String _tmp_5 = __offsetDateTimeConverter.offsetDateTimeToString(value.getDateDeleted());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        // Index 13 fills the WHERE clause, and a Payment whose id matches no row updates nothing
        // and raises no error.
        stmt.bindLong(13, value.getId());
      }
    };
  }

  // setTransactionSuccessful is reached only if the insert did not throw, and the endTransaction
  // in finally then commits, or rolls back when that step was skipped. The assert stops this
  // blocking method from running inside a suspending transaction.
  @Override
  public void insert(final Payment item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPayment.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All items are inserted in one transaction, so a failure on any item rolls back the whole list,
  // and an empty list commits with no change.
  @Override
  public void insert(final List<? extends Payment> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPayment.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the rowid SQLite reports for the inserted row; for a Payment whose id was 0, the id is
  // stored as NULL and the returned value is the row id SQLite assigned.
  @Override
  public long insertAndGetId(final Payment item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPayment.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // handle binds the Payment's id and runs the DELETE, and the count of affected rows it returns
  // is dropped, so deleting a row that is not there does nothing and reports nothing.
  @Override
  public void delete(final Payment item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPayment.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the same transaction pattern as insert, and the count of updated rows from handle is
  // discarded.
  @Override
  public void update(final Payment item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPayment.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the first row whose serverId matches, or null when none does; the query has no ORDER
  // BY, so when several rows share a serverId SQLite decides which one comes first.
  @Override
  public Payment getWithServerId(final long serverId) {
    final String _sql = "SELECT * FROM Payment WHERE serverId = ?";
    // acquire takes a pooled query object sized for one argument, which must be handed back with
    // release, as the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serverId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, and getColumnIndexOrThrow fails at once if
      // SELECT * lacks any expected column.
      final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNumber");
      final int _cursorIndexOfQuickbooksId = CursorUtil.getColumnIndexOrThrow(_cursor, "quickbooksId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final Payment _result;
      // When moveToFirst returns false the cursor is empty, and the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpInvoiceId;
        _tmpInvoiceId = _cursor.getLong(_cursorIndexOfInvoiceId);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        final CurrencyPref _tmpCurrency;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCurrency);
        _tmpCurrency = __CurrencyPref_stringToEnum(_tmp);
        final String _tmpInvoiceNumber;
        _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
        final String _tmpQuickbooksId;
        if (_cursor.isNull(_cursorIndexOfQuickbooksId)) {
          _tmpQuickbooksId = null;
        } else {
          _tmpQuickbooksId = _cursor.getString(_cursorIndexOfQuickbooksId);
        }
        // Only these five fields go through the constructor, and the remaining seven are applied
        // with setters below.
        _result = new Payment(_tmpInvoiceId,_tmpAmount,_tmpCurrency,_tmpInvoiceNumber,_tmpQuickbooksId);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        final RestState _tmpRestState;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRestState);
        _tmpRestState = __RestState_stringToEnum(_tmp_1);
        _result.setRestState(_tmpRestState);
        final java.time.OffsetDateTime _tmpDateCreated;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDateCreated);
        }
        _tmpDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_2);
        // dateCreated must be present, so a NULL column, or a string the converter turns into
        // null, throws IllegalStateException and aborts the whole read.
        if (_tmpDateCreated == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _result.setDateCreated(_tmpDateCreated);
        }
        final java.time.OffsetDateTime _tmpDateModified;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDateModified);
        }
        _tmpDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
        if (_tmpDateModified == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        } else {
          _result.setDateModified(_tmpDateModified);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
        // Any non-zero stored value reads as true, so a stored 2 becomes true.
        _tmpIsDeleted = _tmp_4 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final java.time.OffsetDateTime _tmpDateDeleted;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDateDeleted);
        }
        // dateDeleted is the one date allowed to stay null.
        _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_5);
        _result.setDateDeleted(_tmpDateDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a conversion above threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the full list of payments for the invoice, then re-runs the query and emits again each
  // time Room reports a change to the Payment table. When nothing matches it emits an empty list,
  // not null.
  @Override
  public Flow<List<Payment>> getByInvoice(final long invoiceId) {
    final String _sql = "SELECT * FROM Payment WHERE invoiceId = ?";
    // The statement is bound once here and reused on every re-run of the callable below, so it
    // stays open across emissions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, invoiceId);
    // Here false means the query runs without a transaction, and the table array names the table
    // whose changes trigger a re-run.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Payment"}, new Callable<List<Payment>>() {
      @Override
      public List<Payment> call() throws Exception {
        // Each run opens a fresh cursor on the same bound statement and closes it in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceId");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNumber");
          final int _cursorIndexOfQuickbooksId = CursorUtil.getColumnIndexOrThrow(_cursor, "quickbooksId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          // Sizing the list from getCount lets it hold every row without growing.
          final List<Payment> _result = new ArrayList<Payment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Payment _item;
            final long _tmpInvoiceId;
            _tmpInvoiceId = _cursor.getLong(_cursorIndexOfInvoiceId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final CurrencyPref _tmpCurrency;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCurrency);
            _tmpCurrency = __CurrencyPref_stringToEnum(_tmp);
            final String _tmpInvoiceNumber;
            _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
            final String _tmpQuickbooksId;
            if (_cursor.isNull(_cursorIndexOfQuickbooksId)) {
              _tmpQuickbooksId = null;
            } else {
              _tmpQuickbooksId = _cursor.getString(_cursorIndexOfQuickbooksId);
            }
            _item = new Payment(_tmpInvoiceId,_tmpAmount,_tmpCurrency,_tmpInvoiceNumber,_tmpQuickbooksId);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
            final RestState _tmpRestState;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfRestState);
            _tmpRestState = __RestState_stringToEnum(_tmp_1);
            _item.setRestState(_tmpRestState);
            final java.time.OffsetDateTime _tmpDateCreated;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDateCreated);
            }
            _tmpDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_2);
            if (_tmpDateCreated == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _item.setDateCreated(_tmpDateCreated);
            }
            final java.time.OffsetDateTime _tmpDateModified;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDateModified);
            }
            _tmpDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
            if (_tmpDateModified == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _item.setDateModified(_tmpDateModified);
            }
            final boolean _tmpIsDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_4 != 0;
            _item.setDeleted(_tmpIsDeleted);
            final java.time.OffsetDateTime _tmpDateDeleted;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDateDeleted);
            }
            _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_5);
            _item.setDateDeleted(_tmpDateDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized, because the Flow may call
      // call() many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspends until the caller-built query completes, and the cancellation signal lets a cancelled
  // coroutine stop the running query. Rows are mapped by the lenient converter because this query
  // may return any set of columns.
  @Override
  protected Object getAll(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends Payment>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Payment>>() {
      @Override
      public List<Payment> call() throws Exception {
        // The query object belongs to the caller, so only the cursor is closed here and nothing is
        // released.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<Payment> _result = new ArrayList<Payment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Payment _item;
            _item = __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesPayment(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Runs the caller's query through a cursor, without a transaction, and returns the integer in
  // the first column of the first row, or 0 when the query returns no rows.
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

  // Lists no external type converters, since the date converter is created directly in a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each CurrencyPref constant to the exact string stored in the currency column, and any
  // constant not listed here throws IllegalArgumentException on write.
  private String __CurrencyPref_enumToString(final CurrencyPref _value) {
    switch (_value) {
      case USD: return "USD";
      case CAD: return "CAD";
      case MXN: return "MXN";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Maps each RestState constant to the string stored in the restState column, and any other value
  // throws IllegalArgumentException.
  private String __RestState_enumToString(final RestState _value) {
    switch (_value) {
      case Dirty: return "Dirty";
      case Delete: return "Delete";
      case None: return "None";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverses __CurrencyPref_enumToString. A stored string other than the three exact names,
  // including a different case such as "usd", throws IllegalArgumentException, and a null string
  // throws NullPointerException from the switch.
  private CurrencyPref __CurrencyPref_stringToEnum(final String _value) {
    switch (_value) {
      case "USD": return CurrencyPref.USD;
      case "CAD": return CurrencyPref.CAD;
      case "MXN": return CurrencyPref.MXN;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Follows the same rule for restState: only "None", "Dirty" and "Delete" map back, with case
  // matching exactly.
  private RestState __RestState_stringToEnum(final String _value) {
    switch (_value) {
      case "None": return RestState.None;
      case "Dirty": return RestState.Dirty;
      case "Delete": return RestState.Delete;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Builds a Payment from the cursor's current row and, unlike the fixed-column reads above,
  // tolerates missing columns. getColumnIndex returns -1 for an absent column, which gives 0 or
  // null for constructor fields and skips the setter for the other fields, so the Payment keeps
  // what its constructor set. For example, a query selecting only id and amount yields invoiceId
  // 0, a null currency and invoiceNumber, and the stored id and amount.
  private Payment __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesPayment(
      final Cursor cursor) {
    final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndex(cursor, "invoiceId");
    final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(cursor, "amount");
    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(cursor, "currency");
    final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndex(cursor, "invoiceNumber");
    final int _cursorIndexOfQuickbooksId = CursorUtil.getColumnIndex(cursor, "quickbooksId");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndex(cursor, "serverId");
    final int _cursorIndexOfRestState = CursorUtil.getColumnIndex(cursor, "restState");
    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndex(cursor, "dateCreated");
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(cursor, "dateModified");
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(cursor, "isDeleted");
    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndex(cursor, "dateDeleted");
    final long _tmpInvoiceId;
    // Each constructor argument is checked on its own, so a query may omit any subset of them.
    if (_cursorIndexOfInvoiceId == -1) {
      _tmpInvoiceId = 0;
    } else {
      _tmpInvoiceId = cursor.getLong(_cursorIndexOfInvoiceId);
    }
    final double _tmpAmount;
    if (_cursorIndexOfAmount == -1) {
      _tmpAmount = 0;
    } else {
      _tmpAmount = cursor.getDouble(_cursorIndexOfAmount);
    }
    final CurrencyPref _tmpCurrency;
    if (_cursorIndexOfCurrency == -1) {
      _tmpCurrency = null;
    } else {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfCurrency);
      _tmpCurrency = __CurrencyPref_stringToEnum(_tmp);
    }
    final String _tmpInvoiceNumber;
    if (_cursorIndexOfInvoiceNumber == -1) {
      _tmpInvoiceNumber = null;
    } else {
      _tmpInvoiceNumber = cursor.getString(_cursorIndexOfInvoiceNumber);
    }
    final String _tmpQuickbooksId;
    if (_cursorIndexOfQuickbooksId == -1) {
      _tmpQuickbooksId = null;
    } else {
      // The column can be present and still hold NULL, and both cases give null.
      if (cursor.isNull(_cursorIndexOfQuickbooksId)) {
        _tmpQuickbooksId = null;
      } else {
        _tmpQuickbooksId = cursor.getString(_cursorIndexOfQuickbooksId);
      }
    }
    final Payment _entity;
    _entity = new Payment(_tmpInvoiceId,_tmpAmount,_tmpCurrency,_tmpInvoiceNumber,_tmpQuickbooksId);
    if(_cursorIndexOfId != -1) {
      _entity.setId(cursor.getLong(_cursorIndexOfId));
    }
    if(_cursorIndexOfServerId != -1) {
      _entity.setServerId(cursor.getLong(_cursorIndexOfServerId));
    }
    if(_cursorIndexOfRestState != -1) {
      final RestState _tmpRestState;
      final String _tmp_1;
      _tmp_1 = cursor.getString(_cursorIndexOfRestState);
      _tmpRestState = __RestState_stringToEnum(_tmp_1);
      _entity.setRestState(_tmpRestState);
    }
    if(_cursorIndexOfDateCreated != -1) {
      final java.time.OffsetDateTime _tmpDateCreated;
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfDateCreated)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfDateCreated);
      }
      _tmpDateCreated = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_2);
      // A dateCreated column that is present but NULL still throws, and only an absent column
      // skips this check.
      if (_tmpDateCreated == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
          _entity.setDateCreated(_tmpDateCreated);
      }
    }
    if(_cursorIndexOfDateModified != -1) {
      final java.time.OffsetDateTime _tmpDateModified;
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfDateModified)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfDateModified);
      }
      _tmpDateModified = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_3);
      if (_tmpDateModified == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
          _entity.setDateModified(_tmpDateModified);
      }
    }
    // When isDeleted is absent the setter is skipped, so the flag keeps the value the constructor
    // gave it.
    if(_cursorIndexOfIsDeleted != -1) {
      final boolean _tmpIsDeleted;
      final int _tmp_4;
      _tmp_4 = cursor.getInt(_cursorIndexOfIsDeleted);
      _tmpIsDeleted = _tmp_4 != 0;
      _entity.setDeleted(_tmpIsDeleted);
    }
    if(_cursorIndexOfDateDeleted != -1) {
      final java.time.OffsetDateTime _tmpDateDeleted;
      final String _tmp_5;
      if (cursor.isNull(_cursorIndexOfDateDeleted)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfDateDeleted);
      }
      // As in the fixed reads, dateDeleted accepts null from the converter without throwing.
      _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_5);
      _entity.setDateDeleted(_tmpDateDeleted);
    }
    return _entity;
  }
}
