/*
 * Builds one sync task per entity table from the injected repositories and DAOs, all sharing one
 * SyncMetricDao and the user session read once at construction. If the session cannot be read,
 * every task is null, so code walking entities must skip nulls. entities fixes the order the tasks
 * are listed in, from customers first to work types last.
 */
package com.selberen.fsa.core.data.workers.sync

import android.util.Log
import com.selberen.fsa.core.data.repository.CustomerRepository
import com.selberen.fsa.core.data.repository.DatastoreRepository
import com.selberen.fsa.core.data.repository.IScheduleItemRepository
import com.selberen.fsa.core.data.repository.IServLocRepository
import com.selberen.fsa.core.data.repository.IWorkTypeItemRepository
import com.selberen.fsa.core.data.repository.InvoiceRepository
import com.selberen.fsa.core.data.repository.ScheduleItemWorkedHourRepository
import com.selberen.fsa.core.data.repository.WorkRequestRepository
import com.selberen.fsa.core.data.repository.WorkTypeRepository
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.utils.userSession
import com.selberen.fsa.core.database.entities.CustomerDao
import com.selberen.fsa.core.database.entities.DatastoreDao
import com.selberen.fsa.core.database.entities.InvoiceDao
import com.selberen.fsa.core.database.entities.ScheduleItemDao
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao
import com.selberen.fsa.core.database.entities.ServLocDao
import com.selberen.fsa.core.database.entities.SyncMetricDao
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.entities.WorkTypeDao
import com.selberen.fsa.core.database.entities.WorkTypeItemDao
import javax.inject.Inject

/**
 * Manages and coordinates all synchronization tasks for different data models.
 *
 * This class encapsulates the SyncTask instances for each entity.
 */
class SyncTasks @Inject constructor(
    customerRepository: CustomerRepository,
    customerDao: CustomerDao,
    scheduleItemRepository: IScheduleItemRepository,
    scheduleItemDao: ScheduleItemDao,
    servLocRepository: IServLocRepository,
    servLocDao: ServLocDao,
    workRequestRepository: WorkRequestRepository,
    workRequestDao: WorkRequestDao,
    workTypeItemRepository: IWorkTypeItemRepository,
    workTypeItemDao: WorkTypeItemDao,
    datastoreRepository: DatastoreRepository,
    datastoreDao: DatastoreDao,
    scheduleItemWorkedHourRepository: ScheduleItemWorkedHourRepository,
    scheduleItemWorkedHourDao: ScheduleItemWorkedHourDao,
    invoiceRepository: InvoiceRepository,
    workTypeRepository: WorkTypeRepository,
    invoiceDao: InvoiceDao,
    workTypeDao: WorkTypeDao,
    encryptedSharedPreferencesManager: EncryptedSharedPreferencesManager,
    syncMetricDao: SyncMetricDao
) {
    // Get the user session if available, or a null if not in cases where a non-authenticated user do not have one
    private val userSession = try {
        // A missing session is turned into a RuntimeException here, so it and any RuntimeException
        // from reading preferences end in the same catch.
        encryptedSharedPreferencesManager.userSession
            ?: throw RuntimeException("Bad User Session")
    } catch (e: RuntimeException) {
        Log.e("SyncTasks", "Failed to retrieve user session: ${e.message}")
        // Read only once, so a session that appears after this object is built is not picked up.
        null
    }
    /**
     * Each task constructor needs a non-null UserSession, so a slot is filled only when a session
     * was read and is null otherwise.
     */
    private val syncCustomerTask: CustomerSyncTask? = if(userSession != null)
        CustomerSyncTask(customerDao, customerRepository, syncMetricDao, userSession)
    else
        null
    private val syncScheduleItemTask: ScheduleItemSyncTask? = if(userSession != null)
        ScheduleItemSyncTask(scheduleItemDao, scheduleItemRepository, syncMetricDao, userSession)
    else
        null
    private val syncServLocTask: ServLocSyncTask? = if(userSession != null)
        ServLocSyncTask(servLocDao, servLocRepository, syncMetricDao, userSession)
    else
        null
    private val syncWorkRequestTask: WorkRequestSyncTask? = if(userSession != null)
        WorkRequestSyncTask(workRequestDao, workRequestRepository, syncMetricDao, userSession)
    else
        null
    private val syncWorkTypeItemTask: WorkTypeItemSyncTask? = if(userSession != null)
        WorkTypeItemSyncTask(workTypeItemDao, workTypeItemRepository, syncMetricDao, userSession)
    else
        null
    private val syncDatastoreTask: DatastoreSyncTask? = if(userSession != null)
        DatastoreSyncTask(datastoreDao, datastoreRepository, syncMetricDao, userSession)
    else
        null
    private val syncScheduleItemWorkedHourTask: ScheduleItemWorkedHourTask? = if(userSession != null)
        ScheduleItemWorkedHourTask(scheduleItemWorkedHourDao, scheduleItemWorkedHourRepository, syncMetricDao, userSession)
    else
        null
    private val syncInvoiceTask: InvoiceSyncTask? = if(userSession != null)
        InvoiceSyncTask(invoiceDao, invoiceRepository, syncMetricDao, userSession)
    else
        null
    private val syncWorkTypeTask: WorkTypeSyncTask? = if(userSession != null)
        WorkTypeSyncTask(workTypeDao, workTypeRepository, syncMetricDao, userSession)
    else
        null
    /**
     * Always nine entries, one per task, in a fixed order; with no session all nine are null
     * rather than the list being empty.
     */
    internal val entities = listOf(
        syncCustomerTask,
        syncScheduleItemTask,
        syncServLocTask,
        syncWorkRequestTask,
        syncWorkTypeItemTask,
        syncDatastoreTask,
        syncScheduleItemWorkedHourTask,
        syncInvoiceTask,
        syncWorkTypeTask
    )
}
