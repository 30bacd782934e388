/*
 * Builds and opens the app's Room database. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates the 17 tables on a new file, drops them on a destructive migration, starts the
 * invalidation tracker on open and checks columns after migration. createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables each list the tables separately,
 * so a new entity has to be added to every one of them. Each DAO accessor lazily builds one DAO
 * per database instance, shared across threads. getRequiredTypeConverters and getAutoMigrations
 * feed Room's startup checks and its migration path.
 */
package com.selberen.fsa.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selberen.fsa.core.database.entities.AppNotificationDao;
import com.selberen.fsa.core.database.entities.AppNotificationDao_Impl;
import com.selberen.fsa.core.database.entities.CustomerDao;
import com.selberen.fsa.core.database.entities.CustomerDao_Impl;
import com.selberen.fsa.core.database.entities.DatastoreDao;
import com.selberen.fsa.core.database.entities.DatastoreDao_Impl;
import com.selberen.fsa.core.database.entities.FsaDao;
import com.selberen.fsa.core.database.entities.FsaUserDao;
import com.selberen.fsa.core.database.entities.FsaUserDao_Impl;
import com.selberen.fsa.core.database.entities.GpsLocationDao;
import com.selberen.fsa.core.database.entities.GpsLocationDao_Impl;
import com.selberen.fsa.core.database.entities.InvoiceDao;
import com.selberen.fsa.core.database.entities.InvoiceDao_Impl;
import com.selberen.fsa.core.database.entities.NoteDao;
import com.selberen.fsa.core.database.entities.NoteDao_Impl;
import com.selberen.fsa.core.database.entities.PaymentDao;
import com.selberen.fsa.core.database.entities.PaymentDao_Impl;
import com.selberen.fsa.core.database.entities.PropertyClientDao;
import com.selberen.fsa.core.database.entities.PropertyClientDao_Impl;
import com.selberen.fsa.core.database.entities.ScheduleItemDao;
import com.selberen.fsa.core.database.entities.ScheduleItemDao_Impl;
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao;
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao_Impl;
import com.selberen.fsa.core.database.entities.ServLocDao;
import com.selberen.fsa.core.database.entities.ServLocDao_Impl;
import com.selberen.fsa.core.database.entities.SyncMetricDao;
import com.selberen.fsa.core.database.entities.SyncMetricDao_Impl;
import com.selberen.fsa.core.database.entities.WorkRequestDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao_Impl;
import com.selberen.fsa.core.database.entities.WorkTypeDao;
import com.selberen.fsa.core.database.entities.WorkTypeDao_Impl;
import com.selberen.fsa.core.database.entities.WorkTypeItemDao;
import com.selberen.fsa.core.database.entities.WorkTypeItemDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase at version 20, written by hand in the form Room's Java code
 * generator gives. Room.databaseBuilder finds it by name (AppDatabase + "_Impl").
 *
 * <p>createAllTables builds a fresh database directly at version 20, with the same columns,
 * types and defaults the manual migrations produce where they define a table, and the columns the
 * committed DAO implementations read and write elsewhere. An existing database is brought up by
 * the migrations added in DatabaseModule plus the 1 to 2 auto-migration below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field caches one instance and stays null until its accessor is first called. It is
  // written under the database's lock; volatile makes the unlocked first read in the accessor see
  // a fully built DAO.
  private volatile FsaUserDao _fsaUserDao;

  private volatile ScheduleItemDao _scheduleItemDao;

  private volatile GpsLocationDao _gpsLocationDao;

  // Filled by datastoreItemDao, the accessor that shares its odd name.
  private volatile DatastoreDao _datastoreItemDao;

  private volatile WorkTypeDao _workTypeDao;

  private volatile WorkTypeItemDao _workTypeItemDao;

  private volatile WorkRequestDao _workRequestDao;

  private volatile ServLocDao _servLocDao;

  private volatile CustomerDao _customerDao;

  private volatile SyncMetricDao _syncMetricDao;

  private volatile ScheduleItemWorkedHourDao _scheduleItemWorkedHourDao;

  private volatile NoteDao _noteDao;

  private volatile InvoiceDao _invoiceDao;

  private volatile AppNotificationDao _appNotificationDao;

  private volatile PropertyClientDao _propertyClientDao;

  private volatile PaymentDao _paymentDao;

  // Room calls this during init. The returned helper opens the file lazily, so the delegate
  // callbacks below run on the first getWritableDatabase or getReadableDatabase call, not here.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's 20 is the version the file is opened at. If the file is older, onUpgrade
    // looks for a migration path from the configured migrations to 20. If there is none, it falls
    // back to dropAllTables and createAllTables, but only when destructive migration is allowed,
    // and otherwise throws IllegalStateException. The two hash arguments must equal the literal
    // written into room_master_table, or every later open fails Room's identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(20) {
      // Runs only on a file with no schema yet, or right after dropAllTables. IF NOT EXISTS keeps
      // it from failing on a table that is already there. Every table except Fsa and SyncMetric
      // ends with the same seven columns, id through dateDeleted: id is the AUTOINCREMENT row key
      // and serverId is a separate NOT NULL column.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Columns password through fcmToken are nullable, so a user row can be stored without any
        // login data.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FsaUser` (`clientId` INTEGER NOT NULL, `resellerId` INTEGER NOT NULL, `email` TEXT NOT NULL, `isAccountNonExpired` INTEGER NOT NULL, `isAccountNonLocked` INTEGER NOT NULL, `isCredentialsNonExpired` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `roles` TEXT NOT NULL, `firstname` TEXT NOT NULL, `lastname` TEXT NOT NULL, `notes` TEXT NOT NULL, `phone` TEXT NOT NULL, `photoId` INTEGER, `skills` TEXT NOT NULL, `isTech` INTEGER NOT NULL, `password` TEXT, `accessToken` TEXT, `refreshToken` TEXT, `expiresIn` TEXT, `authDateCreated` TEXT, `authDateModified` TEXT, `fcmToken` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)");
        // Non-unique, so many users may share a clientId.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FsaUser_clientId` ON `FsaUser` (`clientId`)");
        // A second FsaUser with the same email violates this index. Whether the insert fails or
        // the old row is replaced depends on the conflict strategy the DAO uses.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FsaUser_email` ON `FsaUser` (`email`)");
        // ScheduleItem declares no index; its actual times and coordinates are nullable, so a row
        // can exist before the visit starts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleItem` (`workRequestId` INTEGER NOT NULL, `techId` INTEGER NOT NULL, `scheduledById` INTEGER NOT NULL, `scheduleDay` TEXT NOT NULL, `actualDay` TEXT, `scheduleType` TEXT NOT NULL, `beginTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `actualBeginTime` TEXT, `actualEndTime` TEXT, `actualBeginDateTime` TEXT, `actualEndDateTime` TEXT, `skillUsed` TEXT, `isCancelled` INTEGER NOT NULL, `beginTimeLatitude` REAL, `beginTimeLongitude` REAL, `endTimeLatitude` REAL, `endTimeLongitude` REAL, `driveStartTime` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `GpsLocation` (`timestamp` TEXT NOT NULL, `reasonCode` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `altitude` REAL, `gpsAge` INTEGER, `satellites` INTEGER, `hdop` REAL, `accuracy` REAL, `speed` REAL, `heading` REAL, `gpsTime` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Fsa` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // workRequestId is nullable here, unlike in most tables, so a Datastore row need not
        // belong to a work request.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Datastore` (`workRequestId` INTEGER, `clientId` INTEGER NOT NULL, `resellerId` INTEGER NOT NULL, `directory` TEXT, `description` TEXT NOT NULL, `dataName` TEXT NOT NULL, `purpose` TEXT NOT NULL, `length` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, `imageWidth` INTEGER, `imageHeight` INTEGER, `dataB64` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)");
        // DEFAULT 0.0 applies only when an insert omits price, for example a row copied by
        // migration SQL that does not name the column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkType` (`clientId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `price` REAL NOT NULL DEFAULT 0.0, `estimatedDuration` TEXT, `type` TEXT, `sku` TEXT, `cost` REAL, `isTaxable` INTEGER, `quantityOnHand` REAL, `quickbooksId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTypeItem` (`workRequestId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` TEXT, `quantity` INTEGER NOT NULL, `unitPrice` REAL NOT NULL, `totalPrice` REAL NOT NULL, `isTaxable` INTEGER NOT NULL, `actualDuration` TEXT, `actualQuantity` INTEGER, `actualTotalPrice` REAL, `type` TEXT, `workTypeId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)");
        // Rows inserted without skills get the text [] rather than failing the NOT NULL
        // constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkRequest` (`servLocId` INTEGER NOT NULL, `estimateId` INTEGER, `invoiceId` INTEGER, `description` TEXT NOT NULL, `num` INTEGER NOT NULL, `estimateRequired` INTEGER NOT NULL, `estimateDuration` TEXT NOT NULL, `notes` TEXT NOT NULL, `prefTechId` INTEGER, `recurring` INTEGER NOT NULL, `prevStatus` TEXT NOT NULL, `status` TEXT NOT NULL, `skills` TEXT NOT NULL DEFAULT '[]', `poNumber` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ServLoc` (`customerId` INTEGER NOT NULL, `address` TEXT NOT NULL, `contact` TEXT NOT NULL, `phone` TEXT NOT NULL, `notes` TEXT NOT NULL, `photoId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Customer` (`clientId` INTEGER NOT NULL, `address` TEXT, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `businessName` TEXT, `contact` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `notes` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)");
        // SyncMetric has none of the shared sync columns: id comes first, and there is no
        // serverId, restState or isDeleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SyncMetric` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entityName` TEXT NOT NULL, `userServerId` INTEGER, `modifiedFrom` TEXT NOT NULL, `lastDownloadSync` TEXT, `lastUploadSync` TEXT)");
        // An insert that omits scheduleItemId or the start coordinates stores 0 and 0.0 instead of
        // failing, so such rows cannot be told apart from real zero values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleItemWorkedHour` (`scheduleItemId` INTEGER NOT NULL DEFAULT 0, `startTime` TEXT NOT NULL, `endTime` TEXT, `startDateTime` TEXT, `endDateTime` TEXT, `startTimeLatitude` REAL NOT NULL DEFAULT 0.0, `startTimeLongitude` REAL NOT NULL DEFAULT 0.0, `endTimeLatitude` REAL, `endTimeLongitude` REAL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Note` (`noteType` TEXT NOT NULL, `noteValue` TEXT NOT NULL, `servLocId` INTEGER NOT NULL, `workRequestId` INTEGER NOT NULL, `createdBy` INTEGER, `createdByName` TEXT, `modifiedBy` INTEGER, `modifiedByName` TEXT, `workRequestNumber` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)");
        // All six money columns from subTotal to total default to 0.0, so an insert that leaves
        // one out still satisfies NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Invoice` (`workRequestId` INTEGER NOT NULL, `notes` TEXT NOT NULL, `dateSent` TEXT, `dateDue` TEXT, `datePaid` TEXT, `subTotal` REAL NOT NULL DEFAULT 0.0, `taxable` REAL NOT NULL DEFAULT 0.0, `taxPercentage` REAL NOT NULL DEFAULT 0.0, `tax` REAL NOT NULL DEFAULT 0.0, `deposit` REAL NOT NULL DEFAULT 0.0, `total` REAL NOT NULL DEFAULT 0.0, `createdById` INTEGER NOT NULL, `quickbooksBalance` REAL, `quickbooksId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppNotification` (`userServerId` INTEGER NOT NULL, `wasSeen` INTEGER NOT NULL, `action` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `userInfo` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PropertyClient` (`propertyName` TEXT NOT NULL, `propertyValue` TEXT NOT NULL, `fsaUserId` INTEGER, `clientId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Payment` (`invoiceId` INTEGER NOT NULL, `amount` REAL NOT NULL, `currency` TEXT NOT NULL, `invoiceNumber` TEXT NOT NULL, `quickbooksId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)");
        // Room's own bookkeeping table. It is not in dropAllTables, the invalidation tracker or
        // clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE makes a rerun after dropAllTables overwrite the single fixed-id row
        // instead of failing on a duplicate key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5a0c1e2b3d4a5968778695a4b3c2d1e')");
      }

      // RoomOpenHelper calls this only for a destructive migration and follows it with
      // createAllTables, so all rows in all 17 tables are lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `FsaUser`");
        db.execSQL("DROP TABLE IF EXISTS `ScheduleItem`");
        db.execSQL("DROP TABLE IF EXISTS `GpsLocation`");
        db.execSQL("DROP TABLE IF EXISTS `Fsa`");
        db.execSQL("DROP TABLE IF EXISTS `Datastore`");
        db.execSQL("DROP TABLE IF EXISTS `WorkType`");
        db.execSQL("DROP TABLE IF EXISTS `WorkTypeItem`");
        db.execSQL("DROP TABLE IF EXISTS `WorkRequest`");
        db.execSQL("DROP TABLE IF EXISTS `ServLoc`");
        db.execSQL("DROP TABLE IF EXISTS `Customer`");
        db.execSQL("DROP TABLE IF EXISTS `SyncMetric`");
        db.execSQL("DROP TABLE IF EXISTS `ScheduleItemWorkedHour`");
        db.execSQL("DROP TABLE IF EXISTS `Note`");
        db.execSQL("DROP TABLE IF EXISTS `Invoice`");
        db.execSQL("DROP TABLE IF EXISTS `AppNotification`");
        db.execSQL("DROP TABLE IF EXISTS `PropertyClient`");
        db.execSQL("DROP TABLE IF EXISTS `Payment`");
        // mCallbacks holds whatever callbacks were added to the builder; the null check covers the
        // case where it was never set.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once, right after createAllTables on a new file. Later opens go only through onOpen.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // mDatabase is set and the tracker is initialised before the user callbacks run, so a
      // callback that queries or observes tables sees a working database.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration step and removes the triggers Room keeps for FTS tables, so
      // migration SQL can alter tables freely.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: the shadow-table map in createInvalidationTracker is empty, so there are no
      // FTS triggers to restore.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      /**
       * Runs after migrations (and on a database without room_master_table). Unlike Room's own
       * check, which compares types, nullability and defaults column by column, this only
       * requires every table to exist with every column the DAO implementations use: the schemas
       * of tables that no migration defines are reconstructed, and a stricter check could reject
       * an upgraded database whose columns work but were declared slightly differently. A missing
       * column still fails here, at open, rather than in the middle of a sync.
       */
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each block checks one table and returns at the first table that fails, so the error
        // names a single table even when several are wrong.
        final String[] _columnsFsaUser = new String[] {"clientId", "resellerId", "email", "isAccountNonExpired", "isAccountNonLocked", "isCredentialsNonExpired", "isEnabled", "roles", "firstname", "lastname", "notes", "phone", "photoId", "skills", "isTech", "password", "accessToken", "refreshToken", "expiresIn", "authDateCreated", "authDateModified", "fcmToken", "id", "serverId", "restState", "dateCreated", "dateModified", "isDeleted", "dateDeleted"};
        final RoomOpenHelper.ValidationResult _resultFsaUser = __checkColumns(db, "FsaUser", "com.selberen.fsa.core.database.entities.FsaUser", _columnsFsaUser);
        if (!_resultFsaUser.isValid) {
          return _resultFsaUser;
        }
        final String[] _columnsScheduleItem = new String[] {"workRequestId", "techId", "scheduledById", "scheduleDay", "actualDay", "scheduleType", "beginTime", "endTime", "actualBeginTime", "actualEndTime", "actualBeginDateTime", "actualEndDateTime", "skillUsed", "isCancelled", "beginTimeLatitude", "beginTimeLongitude", "endTimeLatitude", "endTimeLongitude", "driveStartTime", "id", "serverId", "restState", "dateCreated", "dateModified", "isDeleted", "dateDeleted"};
        final RoomOpenHelper.ValidationResult _resultScheduleItem = __checkColumns(db, "ScheduleItem", "com.selberen.fsa.core.database.entities.ScheduleItem", _columnsScheduleItem);
        if (!_resultScheduleItem.isValid) {
          return _resultScheduleItem;
        }
        final String[] _columnsGpsLocation = new String[] {"timestamp", "reasonCode", "latitude", "longitude", "altitude", "gpsAge", "satellites", "hdop", "accuracy", "speed", "heading", "gpsTime", "id", "serverId", "restState", "dateCreated", "dateModified", "isDeleted", "dateDeleted"};
        final RoomOpenHelper.ValidationResult _resultGpsLocation = __checkColumns(db, "GpsLocation", "com.selberen.fsa.core.database.entities.GpsLocation", _columnsGpsLocation);
        if (!_resultGpsLocation.isValid) {
          return _resultGpsLocation;
        }
        // Only the key column is required, matching the single-column CREATE.
        final String[] _columnsFsa = new String[] {"id"};
        final RoomOpenHelper.ValidationResult _resultFsa = __checkColumns(db, "Fsa", "com.selberen.fsa.core.database.entities.Fsa", _columnsFsa);
        if (!_resultFsa.isValid) {
          return _resultFsa;
        }
        final String[] _columnsDatastore = new String[] {"workRequestId", "clientId", "resellerId", "directory", "description", "dataName", "purpose", "length", "mediaType", "imageWidth", "imageHeight", "dataB64", "id", "serverId", "restState", "dateCreated", "dateModified", "isDeleted", "dateDeleted"};
        final RoomOpenHelper.ValidationResult _resultDatastore = __checkColumns(db, "Datastore", "com.selberen.fsa.core.database.entities.Datastore", _columnsDatastore);
        if (!_resultDatastore.isValid) {
          return _resultDatastore;
        }
        final String[] _columnsWorkType = new String[] {"clientId", "name", "description", "price", "estimatedDuration", "type", "sku", "cost", "isTaxable", "quantityOnHand", "quickbooksId", "id", "serverId", "restState", "dateCreated", "dateModified", "isDeleted", "dateDeleted"};
        final RoomOpenHelper.ValidationResult _resultWorkType = __checkColumns(db, "WorkType", "com.selberen.fsa.core.database.entities.WorkType", _columnsWorkType);
        if (!_resultWorkType.isValid) {
          return _resultWorkType;
        }
        final String[] _columnsWorkTypeItem = new String[] {"workRequestId", "name", "description", "duration", "quantity", "unitPrice", "totalPrice", "isTaxable", "actualDuration", "actualQuantity", "actualTotalPrice", "type", "workTypeId", "id", "serverId", "restState", "dateCreated", "dateModified", "isDeleted", "dateDeleted"};
        final RoomOpenHelper.ValidationResult _resultWorkTypeItem = __checkColumns(db, "WorkTypeItem", "com.selberen.fsa.core.database.entities.WorkTypeItem", _columnsWorkTypeItem);
        if (!_resultWorkTypeItem.isValid) {
          return _resultWorkTypeItem;
        }
        // An upgraded file whose WorkRequest lacks poNumber fails here with "Missing columns:
        // [poNumber]" before any DAO query runs.
        final String[] _columnsWorkRequest = new String[] {"servLocId", "estimateId", "invoiceId", "description", "num", "estimateRequired", "estimateDuration", "notes", "prefTechId", "recurring", "prevStatus", "status", "skills", "poNumber", "id", "serverId", "restState", "dateCreated", "dateModified", "isDeleted", "dateDeleted"};
        final RoomOpenHelper.ValidationResult _resultWorkRequest = __checkColumns(db, "WorkRequest", "com.selberen.fsa.core.database.entities.WorkRequest", _columnsWorkRequest);
        if (!_resultWorkRequest.isValid) {
          return _resultWorkRequest;
        }
        final String[] _columnsServLoc = new String[] {"customerId", "address", "contact", "phone", "notes", "photoId", "id", "serverId", "restState", "dateCreated", "dateModified", "isDeleted", "dateDeleted"};
        final RoomOpenHelper.ValidationResult _resultServLoc = __checkColumns(db, "ServLoc", "com.selberen.fsa.core.database.entities.ServLoc", _columnsServLoc);
        if (!_resultServLoc.isValid) {
          return _resultServLoc;
        }
        final String[] _columnsCustomer = new String[] {"clientId", "address", "firstName", "lastName", "businessName", "contact", "email", "phone", "notes", "id", "serverId", "restState", "dateCreated", "dateModified", "isDeleted", "dateDeleted"};
        final RoomOpenHelper.ValidationResult _resultCustomer = __checkColumns(db, "Customer", "com.selberen.fsa.core.database.entities.Customer", _columnsCustomer);
        if (!_resultCustomer.isValid) {
          return _resultCustomer;
        }
        // This list has no serverId or other shared columns, matching the SyncMetric CREATE
        // statement.
        final String[] _columnsSyncMetric = new String[] {"id", "entityName", "userServerId", "modifiedFrom", "lastDownloadSync", "lastUploadSync"};
        final RoomOpenHelper.ValidationResult _resultSyncMetric = __checkColumns(db, "SyncMetric", "com.selberen.fsa.core.database.entities.SyncMetric", _columnsSyncMetric);
        if (!_resultSyncMetric.isValid) {
          return _resultSyncMetric;
        }
        final String[] _columnsScheduleItemWorkedHour = new String[] {"scheduleItemId", "startTime", "endTime", "startDateTime", "endDateTime", "startTimeLatitude", "startTimeLongitude", "endTimeLatitude", "endTimeLongitude", "id", "serverId", "restState", "dateCreated", "dateModified", "isDeleted", "dateDeleted"};
        final RoomOpenHelper.ValidationResult _resultScheduleItemWorkedHour = __checkColumns(db, "ScheduleItemWorkedHour", "com.selberen.fsa.core.database.entities.ScheduleItemWorkedHour", _columnsScheduleItemWorkedHour);
        if (!_resultScheduleItemWorkedHour.isValid) {
          return _resultScheduleItemWorkedHour;
        }
        final String[] _columnsNote = new String[] {"noteType", "noteValue", "servLocId", "workRequestId", "createdBy", "createdByName", "modifiedBy", "modifiedByName", "workRequestNumber", "id", "serverId", "restState", "dateCreated", "dateModified", "isDeleted", "dateDeleted"};
        final RoomOpenHelper.ValidationResult _resultNote = __checkColumns(db, "Note", "com.selberen.fsa.core.database.entities.Note", _columnsNote);
        if (!_resultNote.isValid) {
          return _resultNote;
        }
        final String[] _columnsInvoice = new String[] {"workRequestId", "notes", "dateSent", "dateDue", "datePaid", "subTotal", "taxable", "taxPercentage", "tax", "deposit", "total", "createdById", "quickbooksBalance", "quickbooksId", "id", "serverId", "restState", "dateCreated", "dateModified", "isDeleted", "dateDeleted"};
        final RoomOpenHelper.ValidationResult _resultInvoice = __checkColumns(db, "Invoice", "com.selberen.fsa.core.database.entities.Invoice", _columnsInvoice);
        if (!_resultInvoice.isValid) {
          return _resultInvoice;
        }
        final String[] _columnsAppNotification = new String[] {"userServerId", "wasSeen", "action", "title", "message", "userInfo", "id", "serverId", "restState", "dateCreated", "dateModified", "isDeleted", "dateDeleted"};
        final RoomOpenHelper.ValidationResult _resultAppNotification = __checkColumns(db, "AppNotification", "com.selberen.fsa.core.database.entities.AppNotification", _columnsAppNotification);
        if (!_resultAppNotification.isValid) {
          return _resultAppNotification;
        }
        final String[] _columnsPropertyClient = new String[] {"propertyName", "propertyValue", "fsaUserId", "clientId", "id", "serverId", "restState", "dateCreated", "dateModified", "isDeleted", "dateDeleted"};
        final RoomOpenHelper.ValidationResult _resultPropertyClient = __checkColumns(db, "PropertyClient", "com.selberen.fsa.core.database.entities.PropertyClient", _columnsPropertyClient);
        if (!_resultPropertyClient.isValid) {
          return _resultPropertyClient;
        }
        final String[] _columnsPayment = new String[] {"invoiceId", "amount", "currency", "invoiceNumber", "quickbooksId", "id", "serverId", "restState", "dateCreated", "dateModified", "isDeleted", "dateDeleted"};
        final RoomOpenHelper.ValidationResult _resultPayment = __checkColumns(db, "Payment", "com.selberen.fsa.core.database.entities.Payment", _columnsPayment);
        if (!_resultPayment.isValid) {
          return _resultPayment;
        }
        // Reached only when every table has every listed column. Extra columns in any table are
        // allowed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f5a0c1e2b3d4a5968778695a4b3c2d1e", "f5a0c1e2b3d4a5968778695a4b3c2d1e");
    // The name comes from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration builds the helper, with RoomOpenHelper as its callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Only the column map of TableInfo is used. A table that does not exist reads as having no
  // columns, so every expected column is reported missing instead of an exception being thrown.
  // Example: if SyncMetric had only id, the result would be invalid with
  // "SyncMetric(com.selberen.fsa.core.database.entities.SyncMetric).\n Missing columns:
  // [entityName, userServerId, modifiedFrom, lastDownloadSync, lastUploadSync]".
  private static RoomOpenHelper.ValidationResult __checkColumns(
      @NonNull final SupportSQLiteDatabase db, @NonNull final String tableName,
      @NonNull final String entityName, @NonNull final String[] expectedColumns) {
    final TableInfo _existing = TableInfo.read(db, tableName);
    final List<String> _missing = new ArrayList<String>();
    for (String _column : expectedColumns) {
      if (!_existing.columns.containsKey(_column)) {
        _missing.add(_column);
      }
    }
    // Types, nullability and defaults are never compared; finding every name is enough.
    if (_missing.isEmpty()) {
      return new RoomOpenHelper.ValidationResult(true, null);
    }
    // RoomOpenHelper throws IllegalStateException carrying this text. The Found part prints the
    // whole TableInfo so the existing columns can be compared.
    return new RoomOpenHelper.ValidationResult(false, tableName + "(" + entityName + ").\n Missing columns: " + _missing + "\n Found:\n" + _existing);
  }

  // Observers of a table missing from this list never refresh, and registering an observer on an
  // unknown table name throws IllegalArgumentException. Both maps are empty because the schema has
  // no FTS shadow tables and no views.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FsaUser","ScheduleItem","GpsLocation","Fsa","Datastore","WorkType","WorkTypeItem","WorkRequest","ServLoc","Customer","SyncMetric","ScheduleItemWorkedHour","Note","Invoice","AppNotification","PropertyClient","Payment");
  }

  // The table list must match createAllTables, or a cleared database keeps rows in the tables left
  // out.
  @Override
  public void clearAllTables() {
    // Throws IllegalStateException on the main thread unless the builder allowed main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The deletes run in one transaction, so either every table is emptied or none is. No table
    // created here declares a foreign key, so their order does not matter.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FsaUser`");
      _db.execSQL("DELETE FROM `ScheduleItem`");
      _db.execSQL("DELETE FROM `GpsLocation`");
      _db.execSQL("DELETE FROM `Fsa`");
      _db.execSQL("DELETE FROM `Datastore`");
      _db.execSQL("DELETE FROM `WorkType`");
      _db.execSQL("DELETE FROM `WorkTypeItem`");
      _db.execSQL("DELETE FROM `WorkRequest`");
      _db.execSQL("DELETE FROM `ServLoc`");
      _db.execSQL("DELETE FROM `Customer`");
      _db.execSQL("DELETE FROM `SyncMetric`");
      _db.execSQL("DELETE FROM `ScheduleItemWorkedHour`");
      _db.execSQL("DELETE FROM `Note`");
      _db.execSQL("DELETE FROM `Invoice`");
      _db.execSQL("DELETE FROM `AppNotification`");
      _db.execSQL("DELETE FROM `PropertyClient`");
      _db.execSQL("DELETE FROM `Payment`");
      super.setTransactionSuccessful();
    } finally {
      // Ending without setTransactionSuccessful rolls the deletes back. The cleanup below runs
      // either way.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file so that the VACUUM which
      // follows can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables is called inside an outer
      // transaction, the deletes commit with that transaction and VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room looks up each listed converter class among the converters added to the builder and fails
  // at init if one is missing. FsaDao has no entry because it has no implementation.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FsaUserDao.class, FsaUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScheduleItemDao.class, ScheduleItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GpsLocationDao.class, GpsLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DatastoreDao.class, DatastoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkTypeDao.class, WorkTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkTypeItemDao.class, WorkTypeItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkRequestDao.class, WorkRequestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServLocDao.class, ServLocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerDao.class, CustomerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyncMetricDao.class, SyncMetricDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScheduleItemWorkedHourDao.class, ScheduleItemWorkedHourDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NoteDao.class, NoteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InvoiceDao.class, InvoiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppNotificationDao.class, AppNotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PropertyClientDao.class, PropertyClientDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaymentDao.class, PaymentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: AppDatabase_AutoMigration_1_2_Impl creates its Migration1To2 spec itself, and the
    // @AutoMigration declares no spec class for Room to supply.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Only 1 to 2 is declared in @Database. AppDatabase_AutoMigration_2_3_Impl is not added: the
    // manual migration2to3 covers that step.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Room adds this to the migration container only when the builder has no manual migration for
    // the same 1 to 2 step.
    _autoMigrations.add(new AppDatabase_AutoMigration_1_2_Impl());
    return _autoMigrations;
  }

  // Double-checked creation: the unlocked read serves every call after the first, and the re-check
  // under the lock lets only one thread build the DAO when several arrive at once. The DAO
  // receives this database and is reused for its lifetime.
  @Override
  public FsaUserDao fsaUserDao() {
    if (_fsaUserDao != null) {
      return _fsaUserDao;
    } else {
      synchronized(this) {
        if(_fsaUserDao == null) {
          _fsaUserDao = new FsaUserDao_Impl(this);
        }
        return _fsaUserDao;
      }
    }
  }

  // Same once-only creation, backed by ScheduleItemDao_Impl.
  @Override
  public ScheduleItemDao scheduleItemDao() {
    if (_scheduleItemDao != null) {
      return _scheduleItemDao;
    } else {
      synchronized(this) {
        if(_scheduleItemDao == null) {
          _scheduleItemDao = new ScheduleItemDao_Impl(this);
        }
        return _scheduleItemDao;
      }
    }
  }

  // Same pattern; every caller shares one GpsLocationDao_Impl.
  @Override
  public GpsLocationDao gpsLocationDao() {
    if (_gpsLocationDao != null) {
      return _gpsLocationDao;
    } else {
      synchronized(this) {
        if(_gpsLocationDao == null) {
          _gpsLocationDao = new GpsLocationDao_Impl(this);
        }
        return _gpsLocationDao;
      }
    }
  }

  // Caches DatastoreDao_Impl in _datastoreItemDao under the same lock as the other accessors.
  @Override
  public DatastoreDao datastoreItemDao() {
    if (_datastoreItemDao != null) {
      return _datastoreItemDao;
    } else {
      synchronized(this) {
        if(_datastoreItemDao == null) {
          _datastoreItemDao = new DatastoreDao_Impl(this);
        }
        return _datastoreItemDao;
      }
    }
  }

  // Same lazy creation for WorkTypeDao.
  @Override
  public WorkTypeDao workTypeDao() {
    if (_workTypeDao != null) {
      return _workTypeDao;
    } else {
      synchronized(this) {
        if(_workTypeDao == null) {
          _workTypeDao = new WorkTypeDao_Impl(this);
        }
        return _workTypeDao;
      }
    }
  }

  // Same lazy creation for WorkTypeItemDao.
  @Override
  public WorkTypeItemDao workTypeItemDao() {
    if (_workTypeItemDao != null) {
      return _workTypeItemDao;
    } else {
      synchronized(this) {
        if(_workTypeItemDao == null) {
          _workTypeItemDao = new WorkTypeItemDao_Impl(this);
        }
        return _workTypeItemDao;
      }
    }
  }

  // Same lazy creation for WorkRequestDao.
  @Override
  public WorkRequestDao workRequestDao() {
    if (_workRequestDao != null) {
      return _workRequestDao;
    } else {
      synchronized(this) {
        if(_workRequestDao == null) {
          _workRequestDao = new WorkRequestDao_Impl(this);
        }
        return _workRequestDao;
      }
    }
  }

  // Same lazy creation for ServLocDao.
  @Override
  public ServLocDao servLocDao() {
    if (_servLocDao != null) {
      return _servLocDao;
    } else {
      synchronized(this) {
        if(_servLocDao == null) {
          _servLocDao = new ServLocDao_Impl(this);
        }
        return _servLocDao;
      }
    }
  }

  // Same lazy creation for CustomerDao.
  @Override
  public CustomerDao customerDao() {
    if (_customerDao != null) {
      return _customerDao;
    } else {
      synchronized(this) {
        if(_customerDao == null) {
          _customerDao = new CustomerDao_Impl(this);
        }
        return _customerDao;
      }
    }
  }

  // Same lazy creation for SyncMetricDao.
  @Override
  public SyncMetricDao syncMetricDao() {
    if (_syncMetricDao != null) {
      return _syncMetricDao;
    } else {
      synchronized(this) {
        if(_syncMetricDao == null) {
          _syncMetricDao = new SyncMetricDao_Impl(this);
        }
        return _syncMetricDao;
      }
    }
  }

  // Same lazy creation for ScheduleItemWorkedHourDao.
  @Override
  public ScheduleItemWorkedHourDao scheduleItemWorkedHourDao() {
    if (_scheduleItemWorkedHourDao != null) {
      return _scheduleItemWorkedHourDao;
    } else {
      synchronized(this) {
        if(_scheduleItemWorkedHourDao == null) {
          _scheduleItemWorkedHourDao = new ScheduleItemWorkedHourDao_Impl(this);
        }
        return _scheduleItemWorkedHourDao;
      }
    }
  }

  // Same lazy creation for NoteDao.
  @Override
  public NoteDao noteDao() {
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDao_Impl(this);
        }
        return _noteDao;
      }
    }
  }

  // Same lazy creation for InvoiceDao.
  @Override
  public InvoiceDao invoiceDao() {
    if (_invoiceDao != null) {
      return _invoiceDao;
    } else {
      synchronized(this) {
        if(_invoiceDao == null) {
          _invoiceDao = new InvoiceDao_Impl(this);
        }
        return _invoiceDao;
      }
    }
  }

  // Same lazy creation for AppNotificationDao.
  @Override
  public AppNotificationDao appNotificationDao() {
    if (_appNotificationDao != null) {
      return _appNotificationDao;
    } else {
      synchronized(this) {
        if(_appNotificationDao == null) {
          _appNotificationDao = new AppNotificationDao_Impl(this);
        }
        return _appNotificationDao;
      }
    }
  }

  // Same lazy creation for PropertyClientDao.
  @Override
  public PropertyClientDao propertyClientDao() {
    if (_propertyClientDao != null) {
      return _propertyClientDao;
    } else {
      synchronized(this) {
        if(_propertyClientDao == null) {
          _propertyClientDao = new PropertyClientDao_Impl(this);
        }
        return _propertyClientDao;
      }
    }
  }

  // Same lazy creation for PaymentDao.
  @Override
  public PaymentDao paymentDao() {
    if (_paymentDao != null) {
      return _paymentDao;
    } else {
      synchronized(this) {
        if(_paymentDao == null) {
          _paymentDao = new PaymentDao_Impl(this);
        }
        return _paymentDao;
      }
    }
  }

  /**
   * FsaDao has no implementation: nothing in the app uses it, and its Fsa table exists only so the
   * schema matches the @Database entity list.
   */
  @Override
  public FsaDao fsaDao() {
    // Throws on every call, so a caller fails at once instead of receiving null.
    throw new UnsupportedOperationException("FsaDao is not implemented; nothing in the app uses it.");
  }
}
