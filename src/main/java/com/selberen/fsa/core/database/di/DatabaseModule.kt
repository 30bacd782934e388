/*
 * Supplies the Room database and its DAOs to Hilt. One AppDatabase is built per component and
 * upgraded through the listed migrations when needed. Every DAO provider just asks that shared
 * database for its DAO, so all DAOs work on the same underlying database. Nothing here opens the
 * database itself: Room opens the file the first time one of these DAOs runs a query.
 */
package com.selberen.fsa.core.database.di

import android.content.Context
import androidx.room.Room
import com.selberen.fsa.core.database.AppDatabase
import com.selberen.fsa.core.database.entities.AppNotificationDao
import com.selberen.fsa.core.database.entities.CustomerDao
import com.selberen.fsa.core.database.entities.DatastoreDao
import com.selberen.fsa.core.database.entities.FsaDao
import com.selberen.fsa.core.database.entities.FsaUserDao
import com.selberen.fsa.core.database.entities.GpsLocationDao
import com.selberen.fsa.core.database.entities.InvoiceDao
import com.selberen.fsa.core.database.entities.NoteDao
import com.selberen.fsa.core.database.entities.PaymentDao
import com.selberen.fsa.core.database.entities.PropertyClientDao
import com.selberen.fsa.core.database.entities.ScheduleItemDao
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao
import com.selberen.fsa.core.database.entities.ServLocDao
import com.selberen.fsa.core.database.entities.SyncMetricDao
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.entities.WorkTypeDao
import com.selberen.fsa.core.database.entities.WorkTypeItemDao
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

/**
 * Provider methods are instance methods, so Dagger creates this module before calling them.
 */
@Module
class DatabaseModule {

    /**
     * The DAO providers have no scope annotation, so Dagger calls them again for each injection.
     * The DAOs differ between calls, but they all come from the same singleton AppDatabase.
     */
    @Provides
    fun provideFsaDao(appDatabase: AppDatabase): FsaDao = appDatabase.fsaDao()

    @Provides
    fun provideFsaUserDao(appDatabase: AppDatabase): FsaUserDao = appDatabase.fsaUserDao()

    @Provides
    fun provideCustomerDao(appDatabase: AppDatabase): CustomerDao = appDatabase.customerDao()

    @Provides
    fun provideScheduleItemDao(appDatabase: AppDatabase): ScheduleItemDao = appDatabase.scheduleItemDao()

    @Provides
    fun provideServLocDao(appDatabase: AppDatabase): ServLocDao = appDatabase.servLocDao()

    @Provides
    fun provideSyncMetricDao(appDatabase: AppDatabase): SyncMetricDao = appDatabase.syncMetricDao()

    @Provides
    fun provideWorkRequestDao(appDatabase: AppDatabase): WorkRequestDao = appDatabase.workRequestDao()

    @Provides
    fun provideDatastoreItemDao(appDatabase: AppDatabase): DatastoreDao = appDatabase.datastoreItemDao()

    @Provides
    fun provideWorkTypeItemDao(appDatabase: AppDatabase): WorkTypeItemDao = appDatabase.workTypeItemDao()

    @Provides
    fun provideGpsLocationDao(appDatabase: AppDatabase): GpsLocationDao = appDatabase.gpsLocationDao()

    @Provides
    fun providesScheduleItemWorkedHourDao(appDatabase: AppDatabase): ScheduleItemWorkedHourDao = appDatabase.scheduleItemWorkedHourDao()

    @Provides
    fun providesNoteDao(appDatabase: AppDatabase): NoteDao = appDatabase.noteDao()

    @Provides
    fun providesAppNotificationDao(appDatabase: AppDatabase): AppNotificationDao = appDatabase.appNotificationDao()

    @Provides
    fun providesPropertyClientDao(appDatabase: AppDatabase): PropertyClientDao = appDatabase.propertyClientDao()

    @Provides
    fun providesInvoiceDao(appDatabase: AppDatabase): InvoiceDao = appDatabase.invoiceDao()

    @Provides
    fun providesWorkTypeDao(appDatabase: AppDatabase): WorkTypeDao = appDatabase.workTypeDao()

    /**
     * Each provider only forwards to the matching AppDatabase accessor. A new DAO needs both an
     * accessor on AppDatabase and a provider here before it can be injected.
     */
    @Provides
    fun providesPaymentDao(appDatabase: AppDatabase): PaymentDao = appDatabase.paymentDao()

    /**
     * Singleton keeps one Room instance for the whole app. Building a second instance on the same
     * file would split its invalidation tracking, and observers on one instance could then miss
     * writes made through the other.
     */
    @Singleton
    @Provides
    fun provideAppDatabase(
        @ApplicationContext appContext: Context
    ): AppDatabase {
        // Room chains the registered steps from the stored version up to the current schema. For
        // example, a database at version 17 runs 17to18, then 18to19, then 19to20, in that order.
        // No destructive fallback is configured, so opening fails if there is no chain for a
        // stored version. The name FsaRoomDb is the on-disk file name, and changing it would leave
        // the existing data behind.
        return Room.databaseBuilder(
            appContext,
            AppDatabase::class.java,
            "FsaRoomDb"
        )
            .addMigrations(AppDatabase.migration2to3)
            .addMigrations(AppDatabase.migration3to4)
            .addMigrations(AppDatabase.migration4to5)
            .addMigrations(AppDatabase.migration5To6)
            .addMigrations(AppDatabase.migration6To7)
            .addMigrations(AppDatabase.migration7To8)
            .addMigrations(AppDatabase.migration8to9)
            .addMigrations(AppDatabase.migration9To10)
            .addMigrations(AppDatabase.migration10to11)
            .addMigrations(AppDatabase.migration11To12)
            .addMigrations(AppDatabase.migration12to13)
            .addMigrations(AppDatabase.migration13to14)
            .addMigrations(AppDatabase.migration14to15)
            .addMigrations(AppDatabase.migration15to16)
            .addMigrations(AppDatabase.migration16to17)
            .addMigrations(AppDatabase.migration17to18)
            .addMigrations(AppDatabase.migration18to19)
            .addMigrations(AppDatabase.migration19to20)
            .build()
    }
}
