/*
 * Declares the app's Room database: seventeen entity tables, one DAO accessor per table, and the
 * chain of schema migrations that brings an installed database from an older version up to
 * LATEST_VERSION. Room generates the concrete class and the DAO bodies. The step from version 1 to
 * 2 is an automatic migration computed from exported schemas, while each later step is a
 * hand-written Migration object kept in the companion, which Room applies only when its builder is
 * given that object. Room runs the steps in version order, so each step's SQL assumes the table
 * layout the previous step left behind. Several steps rebuild a table (create a copy, copy rows,
 * drop, rename) because SQLite's ALTER TABLE cannot change a column's type or constraints.
 */
package com.selberen.fsa.core.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.selberen.fsa.core.database.entities.AppNotification
import com.selberen.fsa.core.database.entities.AppNotificationDao
import com.selberen.fsa.core.database.entities.Customer
import com.selberen.fsa.core.database.entities.CustomerDao
import com.selberen.fsa.core.database.entities.Datastore
import com.selberen.fsa.core.database.entities.DatastoreDao
import com.selberen.fsa.core.database.entities.Fsa
import com.selberen.fsa.core.database.entities.FsaDao
import com.selberen.fsa.core.database.entities.FsaUser
import com.selberen.fsa.core.database.entities.FsaUserDao
import com.selberen.fsa.core.database.entities.GpsLocation
import com.selberen.fsa.core.database.entities.GpsLocationDao
import com.selberen.fsa.core.database.entities.Invoice
import com.selberen.fsa.core.database.entities.InvoiceDao
import com.selberen.fsa.core.database.entities.Note
import com.selberen.fsa.core.database.entities.NoteDao
import com.selberen.fsa.core.database.entities.Payment
import com.selberen.fsa.core.database.entities.PaymentDao
import com.selberen.fsa.core.database.entities.PropertyClient
import com.selberen.fsa.core.database.entities.PropertyClientDao
import com.selberen.fsa.core.database.entities.ScheduleItem
import com.selberen.fsa.core.database.entities.ScheduleItemDao
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHour
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao
import com.selberen.fsa.core.database.entities.ServLoc
import com.selberen.fsa.core.database.entities.ServLocDao
import com.selberen.fsa.core.database.entities.SyncMetric
import com.selberen.fsa.core.database.entities.SyncMetricDao
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.entities.WorkType
import com.selberen.fsa.core.database.entities.WorkTypeDao
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.entities.WorkTypeItemDao
import com.selberen.fsa.core.database.util.OffsetDateTimeConverter

/**
 * The entity list defines the tables Room expects to find after opening and migrating. Room
 * compares each migrated table against these entities and fails the open on a mismatch, so adding
 * or changing an entity also needs a version bump and a matching migration. exportSchema writes a
 * schema file per version, and the automatic 1→2 migration is derived by diffing the exported
 * schemas of versions 1 and 2.
 */
@Database(
    entities = [FsaUser::class, ScheduleItem::class, GpsLocation::class, Fsa::class, Datastore::class,
        WorkType::class, WorkTypeItem::class,  WorkRequest::class, ServLoc::class, Customer::class,
        SyncMetric::class, ScheduleItemWorkedHour::class, Note::class, Invoice::class, AppNotification::class, PropertyClient::class, Payment::class],
        version = AppDatabase.LATEST_VERSION,
        exportSchema = true,
        autoMigrations = [AutoMigration (from = 1, to = 2)]
)
/**
 * Registered at database level, so every entity and DAO can use the types this converter handles;
 * the date columns created by the migrations below are all declared TEXT.
 */
@TypeConverters(OffsetDateTimeConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room supplies each accessor's body; each returns the DAO for one of the listed entities, and
     * the DAO's queries run against the tables shaped by the migrations in the companion.
     */
    abstract fun fsaUserDao(): FsaUserDao
    abstract fun scheduleItemDao(): ScheduleItemDao
    abstract fun gpsLocationDao(): GpsLocationDao
    abstract fun fsaDao(): FsaDao
    abstract fun datastoreItemDao(): DatastoreDao
    abstract fun workTypeDao(): WorkTypeDao
    abstract fun workTypeItemDao(): WorkTypeItemDao
    abstract fun workRequestDao(): WorkRequestDao
    abstract fun servLocDao(): ServLocDao
    abstract fun customerDao(): CustomerDao
    abstract fun syncMetricDao(): SyncMetricDao
    abstract fun scheduleItemWorkedHourDao(): ScheduleItemWorkedHourDao
    abstract fun noteDao(): NoteDao
    abstract fun invoiceDao(): InvoiceDao
    abstract fun appNotificationDao(): AppNotificationDao
    abstract fun propertyClientDao(): PropertyClientDao
    abstract fun paymentDao(): PaymentDao

    class Migration1To2 : AutoMigrationSpec

    companion object {
        /**
         * Must equal the newest schema version, and there must be a path of migrations up to it.
         * For example, a device still on version 12 runs 12→13, 13→14 and so on through 19→20,
         * eight steps in that order, before the database opens. Raising this without a migration
         * from the previous version makes Room fail on open unless the builder allows destructive
         * fallback.
         */
        const val LATEST_VERSION: Int = 20
        /**
         * Adds four nullable coordinate columns to ScheduleItem; SQLite gives a column declared
         * DOUBLE REAL affinity, and every existing row gets NULL in all four because no default is
         * given.
         */
        val migration2to3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ScheduleItem ADD COLUMN beginTimeLatitude DOUBLE")
                database.execSQL("ALTER TABLE ScheduleItem ADD COLUMN beginTimeLongitude DOUBLE")
                database.execSQL("ALTER TABLE ScheduleItem ADD COLUMN endTimeLatitude DOUBLE")
                database.execSQL("ALTER TABLE ScheduleItem ADD COLUMN endTimeLongitude DOUBLE")
            }
        }
        /**
         * Creates the ScheduleItemWorkedHour table in the backtick-quoted form Room itself
         * generates, so the later schema check sees the columns, types and nullability it expects;
         * IF NOT EXISTS makes the statement a no-op when the table is already there.
         */
        val migration3to4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleItemWorkedHour` (`scheduleItemId` INTEGER NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT, `pausedDuration` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)")
            }
        }

        /**
         * Rebuilds ScheduleItemWorkedHour to add start and end coordinates and drop
         * pausedDuration, which is absent from the new definition and so is discarded. The copy
         * names only columns both tables share: copied rows get 0.0 for the NOT NULL start
         * coordinates and NULL for the end ones. id is copied, so primary keys stay the same. The
         * order matters: copying after the drop would find no rows, and renaming before the drop
         * would collide with the existing table name.
         */
        val migration4to5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create the new table with the new schema
                database.execSQL("CREATE TABLE IF NOT EXISTS ScheduleItemWorkedHour_temp (`scheduleItemId` INTEGER NOT NULL DEFAULT 0, `startTime` TEXT NOT NULL, `endTime` TEXT, `startTimeLatitude` REAL NOT NULL DEFAULT 0.0, `startTimeLongitude` REAL NOT NULL DEFAULT 0.0, `endTimeLatitude` REAL, `endTimeLongitude` REAL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)")

                // Copy data from the old table to the new table
                database.execSQL("INSERT INTO ScheduleItemWorkedHour_temp (scheduleItemId, startTime, endTime, id, serverId, restState, dateCreated, dateModified, isDeleted, dateDeleted) SELECT scheduleItemId, startTime, endTime, id, serverId, restState, dateCreated, dateModified, isDeleted, dateDeleted FROM ScheduleItemWorkedHour")

                // Drop the old table
                database.execSQL("DROP TABLE ScheduleItemWorkedHour")

                // Rename the new table to the original name
                database.execSQL("ALTER TABLE ScheduleItemWorkedHour_temp RENAME TO ScheduleItemWorkedHour")
            }
        }

        /**
         * Rebuilds SyncMetric to add a nullable userServerId, which is NULL for every copied row.
         * id is not in the copy list, so AUTOINCREMENT hands each copied row a new id in insertion
         * order rather than keeping its old one. DROP uses IF EXISTS, so the step still finishes
         * the rename if the old table is missing.
         */
        val migration5To6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. Create the new table with the desired schema
                database.execSQL("CREATE TABLE IF NOT EXISTS SyncMetric_temp (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entityName` TEXT NOT NULL, `userServerId` INTEGER, `modifiedFrom` TEXT NOT NULL, `lastDownloadSync` TEXT, `lastUploadSync` TEXT)")

                // 2. Copy data from the old table to the new table
                database.execSQL("INSERT INTO SyncMetric_temp (entityName, modifiedFrom, lastDownloadSync, lastUploadSync) SELECT entityName, modifiedFrom, lastDownloadSync, lastUploadSync FROM SyncMetric")

                // 3. Drop the old table
                database.execSQL("DROP TABLE IF EXISTS SyncMetric")

                // 4. Rename the new table to the old table's name
                database.execSQL("ALTER TABLE SyncMetric_temp RENAME TO SyncMetric")
            }
        }

        /**
         * Adds nullable actualBeginDateTime and actualEndDateTime to ScheduleItem, and two
         * date-time columns to ScheduleItemWorkedHour. SQLite refuses ADD COLUMN with NOT NULL
         * unless a non-null default is given, which is why startDateTime carries a DEFAULT clause
         * that fills every existing row; endDateTime is nullable and starts as NULL.
         */
        val migration6To7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Add new columns to the ScheduleItem table
                database.execSQL("ALTER TABLE ScheduleItem ADD COLUMN actualBeginDateTime TEXT")
                database.execSQL("ALTER TABLE ScheduleItem ADD COLUMN actualEndDateTime TEXT")

                // Add new columns to the ScheduleItemWorkedHour table
                database.execSQL("ALTER TABLE ScheduleItemWorkedHour ADD COLUMN `startDateTime` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE ScheduleItemWorkedHour ADD COLUMN endDateTime TEXT")
            }
        }

        /**
         * Rebuilds ScheduleItemWorkedHour so that startDateTime becomes nullable with no default,
         * a constraint change ALTER TABLE cannot make in place. All sixteen columns, id included,
         * are copied by name in matching order on both sides, so no data is lost or shifted. The
         * step order is the same as in 4→5: create the copy, fill it, drop the original, then
         * rename.
         */
        val migration7To8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create the new table with the new schema
                database.execSQL("CREATE TABLE IF NOT EXISTS ScheduleItemWorkedHour_temp (`scheduleItemId` INTEGER NOT NULL DEFAULT 0, `startTime` TEXT NOT NULL, `endTime` TEXT, `startDateTime` TEXT,`endDateTime` TEXT,`startTimeLatitude` REAL NOT NULL DEFAULT 0.0, `startTimeLongitude` REAL NOT NULL DEFAULT 0.0, `endTimeLatitude` REAL, `endTimeLongitude` REAL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)")

                // Copy data from the old table to the new table
                database.execSQL("INSERT INTO ScheduleItemWorkedHour_temp (scheduleItemId, startTime, endTime, startDateTime, endDateTime, startTimeLatitude, startTimeLongitude, endTimeLatitude, endTimeLongitude, id, serverId, restState, dateCreated, dateModified, isDeleted, dateDeleted) SELECT scheduleItemId, startTime, endTime, startDateTime, endDateTime, startTimeLatitude, startTimeLongitude, endTimeLatitude, endTimeLongitude, id, serverId, restState, dateCreated, dateModified, isDeleted, dateDeleted FROM ScheduleItemWorkedHour")

                // Drop the old table
                database.execSQL("DROP TABLE ScheduleItemWorkedHour")

                // Rename the new table to the original name
                database.execSQL("ALTER TABLE ScheduleItemWorkedHour_temp RENAME TO ScheduleItemWorkedHour")
            }
        }
        /**
         * Creates the Note table. Each string fragment ends with a space or a closing parenthesis
         * so the concatenated SQL stays valid. The trailing columns from id to dateDeleted are the
         * shared set that every table created in these migrations carries.
         */
        val migration8to9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Note` (" +
                            "`noteType` TEXT NOT NULL, " +
                            "`noteValue` TEXT NOT NULL, " +
                            "`servLocId` INTEGER NOT NULL, " +
                            "`workRequestId` INTEGER NOT NULL, " +
                            "`createdBy` INTEGER, " +
                            "`createdByName` TEXT, " +
                            "`modifiedBy` INTEGER, " +
                            "`modifiedByName` TEXT, " +
                            "`workRequestNumber` INTEGER NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`serverId` INTEGER NOT NULL, " +
                            "`restState` TEXT NOT NULL, " +
                            "`dateCreated` TEXT NOT NULL, " +
                            "`dateModified` TEXT NOT NULL, " +
                            "`isDeleted` INTEGER NOT NULL, " +
                            "`dateDeleted` TEXT)"
                )
            }
        }
        /**
         * Adds login and token columns to FsaUser. Each is nullable TEXT, so existing users start
         * with NULL in all of them.
         */
        val migration9To10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Add new columns to the FsaUser table
                database.execSQL("ALTER TABLE FsaUser ADD COLUMN password TEXT")
                database.execSQL("ALTER TABLE FsaUser ADD COLUMN accessToken TEXT")
                database.execSQL("ALTER TABLE FsaUser ADD COLUMN refreshToken TEXT")
                database.execSQL("ALTER TABLE FsaUser ADD COLUMN expiresIn TEXT")

                // Backfill the expiresIn column
                database.execSQL("UPDATE FsaUser SET expiresIn = 'PT2H' WHERE expiresIn IS NULL")

                database.execSQL("ALTER TABLE FsaUser ADD COLUMN authDateCreated TEXT")
                database.execSQL("ALTER TABLE FsaUser ADD COLUMN authDateModified TEXT")
            }
        }
        /**
         * Creates the AppNotification table; wasSeen is an INTEGER NOT NULL column, the form in
         * which Room stores a Boolean as 0 or 1.
         */
        val migration10to11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `AppNotification` (`userServerId` INTEGER NOT NULL, `wasSeen` INTEGER NOT NULL, `action` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `userInfo` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)")
            }
        }

        /**
         * Single nullable column; rows that already exist keep NULL until the app writes a value.
         */
        val migration11To12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Add the `fcmToken` column to the `FsaUser` table
                database.execSQL("ALTER TABLE FsaUser ADD COLUMN fcmToken TEXT")
            }
        }

        /**
         * Adds a nullable driveStartTime to ScheduleItem; existing schedule items start with NULL.
         */
        val migration12to13 = object: Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Add the `driveStartTime` column to the `ScheduleItem` table
                database.execSQL("ALTER TABLE ScheduleItem ADD COLUMN driveStartTime TEXT")
            }
        }

        /**
         * Creates the PropertyClient table, in which both owner links, fsaUserId and clientId, are
         * nullable, so a row may belong to neither.
         */
        val migration13to14 = object: Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `PropertyClient` (`propertyName` TEXT NOT NULL, `propertyValue` TEXT NOT NULL, `fsaUserId` INTEGER, `clientId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)")
            }
        }

        /**
         * First version of the Invoice table. taxPercentage and quickbooksBalance are INTEGER
         * here, and the 15→16 step changes both to REAL.
         */
        val migration14to15 = object: Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create the `Invoice` table
                database.execSQL("CREATE TABLE IF NOT EXISTS `Invoice` (`workRequestId` INTEGER NOT NULL, `notes` TEXT NOT NULL, `dateSent` TEXT, `dateDue` TEXT, `datePaid` TEXT, `subTotal` REAL NOT NULL DEFAULT 0.0, `taxable` REAL NOT NULL DEFAULT 0.0, `taxPercentage` INTEGER NOT NULL DEFAULT 0, `tax` REAL NOT NULL DEFAULT 0.0, `deposit` REAL NOT NULL DEFAULT 0.0, `total` REAL NOT NULL DEFAULT 0.0, `createdById` INTEGER NOT NULL, `quickbooksBalance` INTEGER, `quickbooksId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)")
            }
        }
        /**
         * Rebuilds Invoice so that taxPercentage and quickbooksBalance become REAL. SQLite cannot
         * change a column's type in place, so the table is recreated under a temporary name. Every
         * other column keeps the definition it had in 14→15.
         */
        val migration15to16 = object: Migration(15, 16) {
            override fun migrate(db: SupportSQLiteDatabase) {

                db.execSQL("CREATE TABLE IF NOT EXISTS `Invoice_temp` (`workRequestId` INTEGER NOT NULL, `notes` TEXT NOT NULL, `dateSent` TEXT, `dateDue` TEXT, `datePaid` TEXT, `subTotal` REAL NOT NULL DEFAULT 0.0, `taxable` REAL NOT NULL DEFAULT 0.0, `taxPercentage` REAL NOT NULL DEFAULT 0.0, `tax` REAL NOT NULL DEFAULT 0.0, `deposit` REAL NOT NULL DEFAULT 0.0, `total` REAL NOT NULL DEFAULT 0.0, `createdById` INTEGER NOT NULL, `quickbooksBalance` REAL, `quickbooksId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)")

                // All twenty-one columns are listed explicitly and in the same order on both
                // sides, so values land in the right columns whatever the physical column order
                // is. REAL affinity turns stored integers into floating point, for example a
                // taxPercentage of 8 reads back as 8.0.
                db.execSQL("INSERT INTO `Invoice_temp` (`workRequestId`, `notes`, `dateSent`, `dateDue`, `datePaid`, `subTotal`, `taxable`, `taxPercentage`, `tax`, `deposit`, `total`, `createdById`, `quickbooksBalance`, `quickbooksId`, `id`, `serverId`, `restState`, `dateCreated`, `dateModified`, `isDeleted`, `dateDeleted`) SELECT `workRequestId`, `notes`, `dateSent`, `dateDue`, `datePaid`, `subTotal`, `taxable`, `taxPercentage`, `tax`, `deposit`, `total`, `createdById`, `quickbooksBalance`, `quickbooksId`, `id`, `serverId`, `restState`, `dateCreated`, `dateModified`, `isDeleted`, `dateDeleted` FROM `Invoice`")

                // The drop has to come before the rename, because the name Invoice is taken until
                // the old table is gone.
                db.execSQL("DROP TABLE `Invoice`")

                db.execSQL("ALTER TABLE `Invoice_temp` RENAME TO `Invoice`")
            }
        }
        /**
         * Creates WorkType as a brand-new table with no existing data to carry over; price is NOT
         * NULL with a 0.0 default, and the remaining catalogue fields are nullable.
         */
        val migration16to17 = object: Migration(16, 17) {
            // WorkTypeItem is swapped the other way round from the earlier rebuilds: the old table
            // is renamed first, freeing the name, then the new table is created under its final
            // name, filled from WorkTypeItem_old and the old table is dropped, so no final rename
            // is needed. The new type and workTypeId columns are not in the copy list and stay
            // NULL for every copied row, while id and the other shared columns are kept.
            override fun migrate(db: SupportSQLiteDatabase) {

                //creating new WorkType table
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkType` (" +
                        "`clientId` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`description` TEXT, " +
                        "`price` REAL NOT NULL DEFAULT 0.0, " +
                        "`estimatedDuration` TEXT, " +
                        "`type` TEXT, " +
                        "`sku` TEXT, " +
                        "`cost` REAL, " +
                        "`isTaxable` INTEGER, " +
                        "`quantityOnHand` REAL, " +
                        "`quickbooksId` TEXT, " +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`serverId` INTEGER NOT NULL, " +
                        "`restState` TEXT NOT NULL, " +
                        "`dateCreated` TEXT NOT NULL, " +
                        "`dateModified` TEXT NOT NULL, " +
                        "`isDeleted` INTEGER NOT NULL, " +
                        "`dateDeleted` TEXT)")



                // Rename WorkTypeItem table to temp for swapping data later
                db.execSQL("ALTER TABLE `WorkTypeItem` RENAME TO `WorkTypeItem_old`;")

                // Creating new WorkTypeItem table
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTypeItem` (" +
                        "`workRequestId` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`duration` TEXT, " +
                        "`quantity` INTEGER NOT NULL, " +
                        "`unitPrice` REAL NOT NULL, " +
                        "`totalPrice` REAL NOT NULL, " +
                        "`isTaxable` INTEGER NOT NULL, " +
                        "`actualDuration` TEXT, " +
                        "`actualQuantity` INTEGER, " +
                        "`actualTotalPrice` REAL, " +
                        "`type` TEXT, " +
                        "`workTypeId` INTEGER, " +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`serverId` INTEGER NOT NULL, " +
                        "`restState` TEXT NOT NULL, " +
                        "`dateCreated` TEXT NOT NULL, " +
                        "`dateModified` TEXT NOT NULL, " +
                        "`isDeleted` INTEGER NOT NULL, " +
                        "`dateDeleted` TEXT" +
                        ");")

                // Copy data from old table to new
                db.execSQL("INSERT INTO `WorkTypeItem` (" +
                        "`workRequestId`, `name`, `description`, `duration`, " +
                        "`quantity`, `unitPrice`, `totalPrice`, `isTaxable`, " +
                        "`actualDuration`, `actualQuantity`, `actualTotalPrice`, " +
                        "`id`, `serverId`, `restState`, `dateCreated`, `dateModified`, " +
                        "`isDeleted`, `dateDeleted`)  " +
                        "SELECT " +
                        "`workRequestId`, `name`, `description`, `duration`, `quantity`, `unitPrice`, " +
                        "`totalPrice`, `isTaxable`, `actualDuration`, `actualQuantity`, " +
                        "`actualTotalPrice`, `id`, `serverId`, `restState`," +
                        " `dateCreated`, `dateModified`, `isDeleted`, `dateDeleted` " +
                        " FROM `WorkTypeItem_old`;")

                // Drop the old table
                db.execSQL("DROP TABLE `WorkTypeItem_old`;")
            }
        }
        /**
         * Creates the Payment table. invoiceId is a plain NOT NULL integer with no FOREIGN KEY
         * clause, so SQLite itself does not tie it to a row in Invoice.
         */
        val migration17to18 = object: Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `Payment` (`invoiceId` INTEGER NOT NULL, `amount` REAL NOT NULL, `currency` TEXT NOT NULL, `invoiceNumber` TEXT NOT NULL, `quickbooksId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT)")
            }
        }

        /**
         * Rebuilds WorkRequest to add skills as NOT NULL with the default text '[]'. skills is
         * left out of the copy list, so every copied row receives that default. The CREATE has no
         * IF NOT EXISTS, so the name WorkRequest_new must be free when this runs; it is, because
         * this step renames it away at the end.
         */
        val migration18to19 = object: Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Create a new table with the new schema
                database.execSQL("CREATE TABLE `WorkRequest_new` (`servLocId` INTEGER NOT NULL, `estimateId` INTEGER, `invoiceId` INTEGER, `description` TEXT NOT NULL, `num` INTEGER NOT NULL, `estimateRequired` INTEGER NOT NULL, `estimateDuration` TEXT NOT NULL, `notes` TEXT NOT NULL, `prefTechId` INTEGER, `recurring` INTEGER NOT NULL, `prevStatus` TEXT NOT NULL, `status` TEXT NOT NULL, `skills` TEXT NOT NULL DEFAULT '[]', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT);")


                // Copy data from the old table to the new table with the default value
                database.execSQL("INSERT INTO WorkRequest_new (`servLocId`, `estimateId`, `invoiceId`, `description`, `num`, `estimateRequired`, `estimateDuration`, `notes`, `prefTechId`, `recurring`, `prevStatus`, `status`, `id`, `serverId`, `restState`, `dateCreated`, `dateModified`, `isDeleted`, `dateDeleted`) SELECT `servLocId`, `estimateId`, `invoiceId`, `description`, `num`, `estimateRequired`, `estimateDuration`, `notes`, `prefTechId`, `recurring`, `prevStatus`, `status`, `id`, `serverId`, `restState`, `dateCreated`, `dateModified`, `isDeleted`, `dateDeleted` FROM `WorkRequest`")

                // Drop the old table
                database.execSQL("DROP TABLE `WorkRequest`")
                // Renaming only works after the drop above has freed the name; it also frees
                // WorkRequest_new again, which 19→20 relies on.
                database.execSQL("ALTER TABLE `WorkRequest_new` RENAME TO `WorkRequest`")

            }
        }

        /**
         * Rebuilds WorkRequest again to add a nullable poNumber. This time skills exists in the
         * source table and is copied along with the other columns, so a row holding '[]' keeps it,
         * while poNumber is NULL for every copied row.
         */
        val migration19to20 = object: Migration(19, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Reuses the temporary name from 18→19, which is free again because that step
                // renamed its copy to WorkRequest; a plain CREATE TABLE would fail if a table by
                // this name already existed.
                database.execSQL("CREATE TABLE `WorkRequest_new` (`servLocId` INTEGER NOT NULL, `estimateId` INTEGER, `invoiceId` INTEGER, `description` TEXT NOT NULL, `num` INTEGER NOT NULL, `estimateRequired` INTEGER NOT NULL, `estimateDuration` TEXT NOT NULL, `notes` TEXT NOT NULL, `prefTechId` INTEGER, `recurring` INTEGER NOT NULL, `prevStatus` TEXT NOT NULL, `status` TEXT NOT NULL, `skills` TEXT NOT NULL DEFAULT '[]', `poNumber` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `restState` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `dateDeleted` TEXT);")

                // Copy data from the old table to the new table with the default value
                database.execSQL("INSERT INTO WorkRequest_new (`servLocId`, `estimateId`, `invoiceId`, `description`, `num`, `estimateRequired`, `estimateDuration`, `notes`, `prefTechId`, `recurring`, `prevStatus`, `status`, `skills`, `id`, `serverId`, `restState`, `dateCreated`, `dateModified`, `isDeleted`, `dateDeleted`) SELECT `servLocId`, `estimateId`, `invoiceId`, `description`, `num`, `estimateRequired`, `estimateDuration`, `notes`, `prefTechId`, `recurring`, `prevStatus`, `status`, `skills`, `id`, `serverId`, `restState`, `dateCreated`, `dateModified`, `isDeleted`, `dateDeleted` FROM `WorkRequest`")

                // Drop the old table
                database.execSQL("DROP TABLE `WorkRequest`")
                // After this rename, the WorkRequest layout has to match the WorkRequest entity at
                // version 20, since Room checks every table against the declared entities once
                // migrations finish.
                database.execSQL("ALTER TABLE `WorkRequest_new` RENAME TO `WorkRequest`")
            }
        }
    }
}
