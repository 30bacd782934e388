/*
 * Stores and reads Invoice rows in a Room SQLite database. The constructor builds three statement
 * adapters: insert-or-replace, delete by id, and update by id. insert, insertAndGetId, delete and
 * update each run one of these adapters inside their own transaction. Reads go the other way.
 * getByWorkRequestId turns the first matching row into an Invoice inside a Flow that re-queries
 * when the Invoice table changes. getAll maps every row of a caller-supplied query through a
 * cursor converter that tolerates missing columns. Dates pass through one shared
 * OffsetDateTimeConverter, and RestState passes through a pair of private name-to-string switches.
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
public final class InvoiceDao_Impl extends InvoiceDao {
  // Database that every adapter, query and transaction in this class runs against; it is fixed at
  // construction.
  private final RoomDatabase __db;

  // One converter instance shared by the insert and update binders and by both read paths, so
  // dates are written and parsed with the same string format.
  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  // Built once in the constructor and reused for every insert, so the compiled INSERT statement
  // can be shared across calls.
  private final EntityInsertionAdapter<Invoice> __insertionAdapterOfInvoice;

  // Deletes by primary key only, so no field but the id of the passed Invoice matters.
  private final EntityDeletionOrUpdateAdapter<Invoice> __deletionAdapterOfInvoice;

  // Rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<Invoice> __updateAdapterOfInvoice;

  public InvoiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvoice = new EntityInsertionAdapter<Invoice>(__db) {
      @Override
      protected String createQuery() {
        // Column order here fixes the bind positions used below: position 1 is workRequestId and
        // position 21 is dateDeleted. nullif(?, 0) sends NULL in place of an id of 0 (0 → NULL, 42
        // → 42), so a fresh entity's key is left to the table. OR REPLACE means a row that clashes
        // on a key is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `Invoice` (`workRequestId`,`notes`,`dateSent`,`dateDue`,`datePaid`,`subTotal`,`taxable`,`taxPercentage`,`tax`,`deposit`,`total`,`createdById`,`quickbooksBalance`,`quickbooksId`,`id`,`serverId`,`restState`,`dateCreated`,`dateModified`,`isDeleted`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Invoice entity) {
        // Positions must line up with the column list in createQuery; moving a bind without moving
        // its column would write values into the wrong fields.
        statement.bindLong(1, entity.getWorkRequestId());
        // notes is bound with no null check, so it is treated as non-null here, unlike the
        // nullable date and Quickbooks fields below.
        statement.bindString(2, entity.getNotes());
        final String _tmp;
        // Each date is turned into a string by the shared converter; a null result is bound as SQL
        // NULL, because bindString is only used for non-null text.
        _tmp = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateSent());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateDue());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDatePaid());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        statement.bindDouble(6, entity.getSubTotal());
        statement.bindDouble(7, entity.getTaxable());
        statement.bindDouble(8, entity.getTaxPercentage());
        statement.bindDouble(9, entity.getTax());
        statement.bindDouble(10, entity.getDeposit());
        statement.bindDouble(11, entity.getTotal());
        statement.bindLong(12, entity.getCreatedById());
        // quickbooksBalance is a boxed Double, so null is checked before unboxing into bindDouble.
        if (entity.getQuickbooksBalance() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getQuickbooksBalance());
        }
        if (entity.getQuickbooksId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getQuickbooksId());
        }
        // Position 15 is the id, which reaches the nullif wrapper in the SQL, so 0 is stored as
        // NULL.
        statement.bindLong(15, entity.getId());
        statement.bindLong(16, entity.getServerId());
        final String _tmp_3;
        // restState is written as its name through the switch below and bound without a null
        // check; an unlisted value throws IllegalArgumentException before anything is bound.
        _tmp_3 = __RestState_enumToString(entity.getRestState());
        statement.bindString(17, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateCreated());
        if (_tmp_4 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateModified());
        if (_tmp_5 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_5);
        }
        final int _tmp_6;
        // The boolean is stored as an integer, true as 1 and false as 0, and read back as "not 0"
        // by the query code.
        _tmp_6 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(20, _tmp_6);
        final String _tmp_7;
        _tmp_7 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateDeleted());
        if (_tmp_7 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_7);
        }
      }
    };
    this.__deletionAdapterOfInvoice = new EntityDeletionOrUpdateAdapter<Invoice>(__db) {
      @Override
      protected String createQuery() {
        // The single placeholder is bound to the entity's id by the bind method below.
        return "DELETE FROM `Invoice` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Invoice entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfInvoice = new EntityDeletionOrUpdateAdapter<Invoice>(__db) {
      @Override
      protected String createQuery() {
        // 22 placeholders: the first 21 set every column, including id to its own value, and the
        // 22nd selects the row by the entity's current id. OR ABORT makes a constraint violation
        // abort this statement.
        return "UPDATE OR ABORT `Invoice` SET `workRequestId` = ?,`notes` = ?,`dateSent` = ?,`dateDue` = ?,`datePaid` = ?,`subTotal` = ?,`taxable` = ?,`taxPercentage` = ?,`tax` = ?,`deposit` = ?,`total` = ?,`createdById` = ?,`quickbooksBalance` = ?,`quickbooksId` = ?,`id` = ?,`serverId` = ?,`restState` = ?,`dateCreated` = ?,`dateModified` = ?,`isDeleted` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Invoice entity) {
        // Positions 1 to 21 repeat the insert binding exactly; only the extra WHERE id at position
        // 22 differs, so a column change must be made in both binders.
        statement.bindLong(1, entity.getWorkRequestId());
        statement.bindString(2, entity.getNotes());
        final String _tmp;
        _tmp = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateSent());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateDue());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDatePaid());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        statement.bindDouble(6, entity.getSubTotal());
        statement.bindDouble(7, entity.getTaxable());
        statement.bindDouble(8, entity.getTaxPercentage());
        statement.bindDouble(9, entity.getTax());
        statement.bindDouble(10, entity.getDeposit());
        statement.bindDouble(11, entity.getTotal());
        statement.bindLong(12, entity.getCreatedById());
        if (entity.getQuickbooksBalance() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getQuickbooksBalance());
        }
        if (entity.getQuickbooksId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getQuickbooksId());
        }
        statement.bindLong(15, entity.getId());
        statement.bindLong(16, entity.getServerId());
        final String _tmp_3;
        _tmp_3 = __RestState_enumToString(entity.getRestState());
        statement.bindString(17, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateCreated());
        if (_tmp_4 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateModified());
        if (_tmp_5 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(20, _tmp_6);
        final String _tmp_7;
        _tmp_7 = __offsetDateTimeConverter.offsetDateTimeToString(entity.getDateDeleted());
        if (_tmp_7 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_7);
        }
        // Binds the WHERE clause. An invoice whose id has no row matches nothing, so no row is
        // changed.
        statement.bindLong(22, entity.getId());
      }
    };
  }

  @Override
  public void insert(final Invoice item) {
    // Refuses to do blocking work while a suspending Room transaction is active on this thread,
    // which could otherwise deadlock or interleave with it.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfInvoice.insert(item);
      // Marking success before endTransaction commits the write; if insert throws, this line is
      // skipped and endTransaction in the finally block rolls the transaction back.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Invoice> items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // All items share one transaction, so a failure on any item rolls back the whole batch
      // instead of leaving it half-written.
      this.__insertionAdapterOfInvoice.insert(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final Invoice item) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns the row id reported by SQLite for the inserted or replacing row. The value is
      // captured before the commit and is returned after finally ends the transaction.
      final long _result = this.__insertionAdapterOfInvoice.insertAndReturnId(item);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final Invoice item) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle runs the DELETE for this item; the affected-row count it reports is not passed on
      // to the caller.
      this.__deletionAdapterOfInvoice.handle(item);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void update(final Invoice item) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // If no row has the item's id, the update changes nothing and no error is raised.
      this.__updateAdapterOfInvoice.handle(item);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public Flow<Invoice> getByWorkRequestId(final long workRequestId) {
    final String _sql = "select * from Invoice where workRequestId = ?";
    // Takes a pooled query object with room for one argument; it is returned to the pool in
    // finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workRequestId);
    // The Flow re-runs the callable each time the Invoice table is written, so collectors get a
    // fresh value after inserts, updates and deletes. The false flag means the query is not
    // wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Invoice"}, new Callable<Invoice>() {
      @Override
      @Nullable
      public Invoice call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails fast if select * no longer returns a column this reader
          // needs, unlike the lenient lookup in the cursor converter.
          final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSent");
          final int _cursorIndexOfDateDue = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDue");
          final int _cursorIndexOfDatePaid = CursorUtil.getColumnIndexOrThrow(_cursor, "datePaid");
          final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "subTotal");
          final int _cursorIndexOfTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
          final int _cursorIndexOfTaxPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "taxPercentage");
          final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
          final int _cursorIndexOfDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
          final int _cursorIndexOfQuickbooksBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "quickbooksBalance");
          final int _cursorIndexOfQuickbooksId = CursorUtil.getColumnIndexOrThrow(_cursor, "quickbooksId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfRestState = CursorUtil.getColumnIndexOrThrow(_cursor, "restState");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final Invoice _result;
          // Only the first row is read; if several invoices share the workRequestId, the rest are
          // ignored, and if none match the Flow emits null.
          if (_cursor.moveToFirst()) {
            final long _tmpWorkRequestId;
            _tmpWorkRequestId = _cursor.getLong(_cursorIndexOfWorkRequestId);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final OffsetDateTime _tmpDateSent;
            final String _tmp;
            // A NULL cell must be tested before getString, so a missing date becomes a null string
            // and the converter turns it into a null OffsetDateTime.
            if (_cursor.isNull(_cursorIndexOfDateSent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateSent);
            }
            _tmpDateSent = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp);
            final OffsetDateTime _tmpDateDue;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateDue)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDateDue);
            }
            _tmpDateDue = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_1);
            final OffsetDateTime _tmpDatePaid;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDatePaid)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDatePaid);
            }
            _tmpDatePaid = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_2);
            final double _tmpSubTotal;
            _tmpSubTotal = _cursor.getDouble(_cursorIndexOfSubTotal);
            final double _tmpTaxable;
            _tmpTaxable = _cursor.getDouble(_cursorIndexOfTaxable);
            final double _tmpTaxPercentage;
            _tmpTaxPercentage = _cursor.getDouble(_cursorIndexOfTaxPercentage);
            final double _tmpTax;
            _tmpTax = _cursor.getDouble(_cursorIndexOfTax);
            final double _tmpDeposit;
            _tmpDeposit = _cursor.getDouble(_cursorIndexOfDeposit);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final long _tmpCreatedById;
            _tmpCreatedById = _cursor.getLong(_cursorIndexOfCreatedById);
            final Double _tmpQuickbooksBalance;
            if (_cursor.isNull(_cursorIndexOfQuickbooksBalance)) {
              _tmpQuickbooksBalance = null;
            } else {
              _tmpQuickbooksBalance = _cursor.getDouble(_cursorIndexOfQuickbooksBalance);
            }
            final String _tmpQuickbooksId;
            if (_cursor.isNull(_cursorIndexOfQuickbooksId)) {
              _tmpQuickbooksId = null;
            } else {
              _tmpQuickbooksId = _cursor.getString(_cursorIndexOfQuickbooksId);
            }
            // The constructor takes the first 14 columns; id, serverId, restState, the created and
            // modified dates, isDeleted and dateDeleted are applied through setters afterwards.
            _result = new Invoice(_tmpWorkRequestId,_tmpNotes,_tmpDateSent,_tmpDateDue,_tmpDatePaid,_tmpSubTotal,_tmpTaxable,_tmpTaxPercentage,_tmpTax,_tmpDeposit,_tmpTotal,_tmpCreatedById,_tmpQuickbooksBalance,_tmpQuickbooksId);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
            final RestState _tmpRestState;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfRestState);
            // restState is read with no NULL test; any stored name other than None, Dirty or
            // Delete makes the switch throw IllegalArgumentException.
            _tmpRestState = __RestState_stringToEnum(_tmp_3);
            _result.setRestState(_tmpRestState);
            final OffsetDateTime _tmpDateCreated;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateCreated);
            }
            final OffsetDateTime _tmp_5 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_4);
            // dateCreated is required. A NULL cell, or a string the converter maps to null, stops
            // the read with IllegalStateException rather than emitting an invoice without it.
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _tmpDateCreated = _tmp_5;
            }
            _result.setDateCreated(_tmpDateCreated);
            final OffsetDateTime _tmpDateModified;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDateModified);
            }
            final OffsetDateTime _tmp_7 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_6);
            // dateModified follows the same rule as dateCreated: it must convert to a non-null
            // date or the read throws.
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            } else {
              _tmpDateModified = _tmp_7;
            }
            _result.setDateModified(_tmpDateModified);
            final boolean _tmpIsDeleted;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsDeleted);
            // Any non-zero integer counts as deleted, so 1 maps to true and 0 maps to false.
            _tmpIsDeleted = _tmp_8 != 0;
            _result.setDeleted(_tmpIsDeleted);
            final OffsetDateTime _tmpDateDeleted;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDateDeleted);
            }
            // Unlike the created and modified dates, dateDeleted may stay null, for an invoice
            // that has not been deleted.
            _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_9);
            _result.setDateDeleted(_tmpDateDeleted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when a conversion throws, so a failed emission does not leak
          // it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object only when the callable itself is collected, because the
        // Flow may run the query many times.
        _statement.release();
      }
    });
  }

  @Override
  protected Object getAll(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends Invoice>> continuation) {
    // The signal lets the query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Suspends the caller through the Continuation while the callable runs on Room's query
    // executor, then resumes it with the list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Invoice>>() {
      @Override
      @NonNull
      public List<Invoice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // The list is sized from the row count up front. A query with no rows yields an empty
          // list, never null.
          final List<Invoice> _result = new ArrayList<Invoice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Invoice _item;
            // Each row goes through the lenient converter, so a caller's query may select only
            // some columns, for example only id and total.
            _item = __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesInvoice(_cursor);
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
    // Runs the caller's query directly with no transaction. It reads the integer in the first
    // column of the first row as the result; a query returning no rows gives 0.
    this.__db.assertNotSuspendingTransaction();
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
    // No converters must be supplied from outside, because the date converter is created in this
    // class and the RestState switches are private methods.
    return Collections.emptyList();
  }

  // Maps each RestState to its name: Dirty becomes "Dirty". The default branch throws
  // IllegalArgumentException for any value the switch does not list.
  private String __RestState_enumToString(@NonNull final RestState _value) {
    switch (_value) {
      case None: return "None";
      case Dirty: return "Dirty";
      case Delete: return "Delete";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the method above: "Delete" becomes RestState.Delete. Matching is exact and
  // case-sensitive, so "dirty" throws IllegalArgumentException.
  private RestState __RestState_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "None": return RestState.None;
      case "Dirty": return RestState.Dirty;
      case "Delete": return RestState.Delete;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Builds one Invoice from the cursor's current row; the caller positions the cursor. Columns are
  // looked up by name, and -1 means the query did not select that column.
  private Invoice __entityCursorConverter_comSelberenFsaCoreDatabaseEntitiesInvoice(
      @NonNull final Cursor cursor) {
    final Invoice _entity;
    final int _cursorIndexOfWorkRequestId = CursorUtil.getColumnIndex(cursor, "workRequestId");
    final int _cursorIndexOfNotes = CursorUtil.getColumnIndex(cursor, "notes");
    final int _cursorIndexOfDateSent = CursorUtil.getColumnIndex(cursor, "dateSent");
    final int _cursorIndexOfDateDue = CursorUtil.getColumnIndex(cursor, "dateDue");
    final int _cursorIndexOfDatePaid = CursorUtil.getColumnIndex(cursor, "datePaid");
    final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndex(cursor, "subTotal");
    final int _cursorIndexOfTaxable = CursorUtil.getColumnIndex(cursor, "taxable");
    final int _cursorIndexOfTaxPercentage = CursorUtil.getColumnIndex(cursor, "taxPercentage");
    final int _cursorIndexOfTax = CursorUtil.getColumnIndex(cursor, "tax");
    final int _cursorIndexOfDeposit = CursorUtil.getColumnIndex(cursor, "deposit");
    final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(cursor, "total");
    final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndex(cursor, "createdById");
    final int _cursorIndexOfQuickbooksBalance = CursorUtil.getColumnIndex(cursor, "quickbooksBalance");
    final int _cursorIndexOfQuickbooksId = CursorUtil.getColumnIndex(cursor, "quickbooksId");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndex(cursor, "serverId");
    final int _cursorIndexOfRestState = CursorUtil.getColumnIndex(cursor, "restState");
    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndex(cursor, "dateCreated");
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(cursor, "dateModified");
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(cursor, "isDeleted");
    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndex(cursor, "dateDeleted");
    final long _tmpWorkRequestId;
    // An absent column gets the type's default instead of failing: 0 for longs, 0.0 for doubles
    // and null for object fields.
    if (_cursorIndexOfWorkRequestId == -1) {
      _tmpWorkRequestId = 0;
    } else {
      _tmpWorkRequestId = cursor.getLong(_cursorIndexOfWorkRequestId);
    }
    final String _tmpNotes;
    if (_cursorIndexOfNotes == -1) {
      // Here a missing notes column yields null, although the insert path binds notes as non-null
      // text.
      _tmpNotes = null;
    } else {
      _tmpNotes = cursor.getString(_cursorIndexOfNotes);
    }
    final OffsetDateTime _tmpDateSent;
    if (_cursorIndexOfDateSent == -1) {
      _tmpDateSent = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfDateSent)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfDateSent);
      }
      _tmpDateSent = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp);
    }
    final OffsetDateTime _tmpDateDue;
    if (_cursorIndexOfDateDue == -1) {
      _tmpDateDue = null;
    } else {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfDateDue)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfDateDue);
      }
      _tmpDateDue = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_1);
    }
    final OffsetDateTime _tmpDatePaid;
    if (_cursorIndexOfDatePaid == -1) {
      _tmpDatePaid = null;
    } else {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfDatePaid)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfDatePaid);
      }
      _tmpDatePaid = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_2);
    }
    final double _tmpSubTotal;
    if (_cursorIndexOfSubTotal == -1) {
      _tmpSubTotal = 0.0;
    } else {
      _tmpSubTotal = cursor.getDouble(_cursorIndexOfSubTotal);
    }
    final double _tmpTaxable;
    if (_cursorIndexOfTaxable == -1) {
      _tmpTaxable = 0.0;
    } else {
      _tmpTaxable = cursor.getDouble(_cursorIndexOfTaxable);
    }
    final double _tmpTaxPercentage;
    if (_cursorIndexOfTaxPercentage == -1) {
      _tmpTaxPercentage = 0.0;
    } else {
      _tmpTaxPercentage = cursor.getDouble(_cursorIndexOfTaxPercentage);
    }
    final double _tmpTax;
    if (_cursorIndexOfTax == -1) {
      _tmpTax = 0.0;
    } else {
      _tmpTax = cursor.getDouble(_cursorIndexOfTax);
    }
    final double _tmpDeposit;
    if (_cursorIndexOfDeposit == -1) {
      _tmpDeposit = 0.0;
    } else {
      _tmpDeposit = cursor.getDouble(_cursorIndexOfDeposit);
    }
    final double _tmpTotal;
    if (_cursorIndexOfTotal == -1) {
      _tmpTotal = 0.0;
    } else {
      _tmpTotal = cursor.getDouble(_cursorIndexOfTotal);
    }
    final long _tmpCreatedById;
    if (_cursorIndexOfCreatedById == -1) {
      _tmpCreatedById = 0;
    } else {
      _tmpCreatedById = cursor.getLong(_cursorIndexOfCreatedById);
    }
    final Double _tmpQuickbooksBalance;
    if (_cursorIndexOfQuickbooksBalance == -1) {
      _tmpQuickbooksBalance = null;
    } else {
      // Once the column is present, a NULL cell still has to be tested before reading, because
      // getDouble cannot return null for the boxed Double.
      if (cursor.isNull(_cursorIndexOfQuickbooksBalance)) {
        _tmpQuickbooksBalance = null;
      } else {
        _tmpQuickbooksBalance = cursor.getDouble(_cursorIndexOfQuickbooksBalance);
      }
    }
    final String _tmpQuickbooksId;
    if (_cursorIndexOfQuickbooksId == -1) {
      _tmpQuickbooksId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfQuickbooksId)) {
        _tmpQuickbooksId = null;
      } else {
        _tmpQuickbooksId = cursor.getString(_cursorIndexOfQuickbooksId);
      }
    }
    // Built from the 14 constructor values first. The optional setters below only run for columns
    // the query returned, so absent ones keep whatever the constructor set.
    _entity = new Invoice(_tmpWorkRequestId,_tmpNotes,_tmpDateSent,_tmpDateDue,_tmpDatePaid,_tmpSubTotal,_tmpTaxable,_tmpTaxPercentage,_tmpTax,_tmpDeposit,_tmpTotal,_tmpCreatedById,_tmpQuickbooksBalance,_tmpQuickbooksId);
    if (_cursorIndexOfId != -1) {
      _entity.setId(cursor.getLong(_cursorIndexOfId));
    }
    if (_cursorIndexOfServerId != -1) {
      _entity.setServerId(cursor.getLong(_cursorIndexOfServerId));
    }
    if (_cursorIndexOfRestState != -1) {
      final RestState _tmpRestState;
      final String _tmp_3;
      _tmp_3 = cursor.getString(_cursorIndexOfRestState);
      // Same strict enum parse as the Flow path: an unknown stored name throws.
      _tmpRestState = __RestState_stringToEnum(_tmp_3);
      _entity.setRestState(_tmpRestState);
    }
    if (_cursorIndexOfDateCreated != -1) {
      final OffsetDateTime _tmpDateCreated;
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfDateCreated)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfDateCreated);
      }
      final OffsetDateTime _tmp_5 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_4);
      // If the column is present but holds NULL or cannot be converted, the whole row fails with
      // IllegalStateException; if the column is absent, this check is skipped.
      if (_tmp_5 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _tmpDateCreated = _tmp_5;
      }
      _entity.setDateCreated(_tmpDateCreated);
    }
    if (_cursorIndexOfDateModified != -1) {
      final OffsetDateTime _tmpDateModified;
      final String _tmp_6;
      if (cursor.isNull(_cursorIndexOfDateModified)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getString(_cursorIndexOfDateModified);
      }
      final OffsetDateTime _tmp_7 = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_6);
      if (_tmp_7 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
      } else {
        _tmpDateModified = _tmp_7;
      }
      _entity.setDateModified(_tmpDateModified);
    }
    if (_cursorIndexOfIsDeleted != -1) {
      final boolean _tmpIsDeleted;
      final int _tmp_8;
      _tmp_8 = cursor.getInt(_cursorIndexOfIsDeleted);
      // Same integer-to-boolean rule as the Flow reader: any non-zero value means deleted.
      _tmpIsDeleted = _tmp_8 != 0;
      _entity.setDeleted(_tmpIsDeleted);
    }
    if (_cursorIndexOfDateDeleted != -1) {
      final OffsetDateTime _tmpDateDeleted;
      final String _tmp_9;
      if (cursor.isNull(_cursorIndexOfDateDeleted)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = cursor.getString(_cursorIndexOfDateDeleted);
      }
      // dateDeleted is optional, so a NULL here is set on the entity as null rather than rejected.
      _tmpDateDeleted = __offsetDateTimeConverter.stringToOffsetDateTime(_tmp_9);
      _entity.setDateDeleted(_tmpDateDeleted);
    }
    return _entity;
  }
}
