/*
 * Builds WorkManager one-time requests for each kind of sync and hands them to WorkManager in one
 * of two ways: under their own unique work names, or through one shared serial chain. Most
 * builders add a network-connected constraint and exponential retry backoff starting at one
 * minute. They pass their parameters as Data input keys for the workers to read. Callers that go
 * through addWorkRequest share the pending list and lock with sync, which turns that list into a
 * chain under "SYNC_MAIN", so those jobs run one after another in call order. The other entry
 * points each use a separate unique name with KEEP or APPEND_OR_REPLACE, so the rules for
 * overlapping calls differ from name to name.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.selberen.fsa.core.data.utils.MoshiParser
import com.selberen.fsa.core.data.workers.state.SyncStateHolder
import com.selberen.fsa.core.database.entities.Invoice
import com.selberen.fsa.core.database.entities.ScheduleItem
import com.selberen.fsa.core.database.entities.WorkRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The context comes from Hilt's application-context qualifier, so it is not tied to any single
 * screen.
 */
class SyncWorkManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Looked up once at construction and used by sync, scheduleSync, stopGlobalSync and
     * scheduleLightweightDownload; the other methods look the instance up again from context.
     */
    private val workManager = WorkManager.getInstance(context)
    /**
     * Requests waiting to be handed to WorkManager. The list is read and changed only inside
     * synchronized(syncLock), and it is empty again whenever sync or addWorkRequest returns,
     * because sync drains it completely.
     */
    private val syncOperations = mutableListOf<SyncOperation>()
    /**
     * A plain monitor object. JVM monitors are reentrant, so addWorkRequest can call sync while it
     * already holds this lock.
     */
    private val syncLock = Any()

    /**
     * Takes requests from the front of the list, so the order they were added becomes the order
     * they run. The first one starts or joins the unique "SYNC_MAIN" work, and each later one is
     * chained with then. APPEND_OR_REPLACE appends behind any unfinished SYNC_MAIN work, but
     * starts a fresh chain if that work has failed or been cancelled, so one failed job does not
     * block every later caller. With an empty list nothing is enqueued.
     */
    fun sync() = synchronized(syncLock) {
        if (syncOperations.isNotEmpty()) {
            val operation = syncOperations.removeAt(0)
            var work = workManager.beginUniqueWork(
                "SYNC_MAIN",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                operation.request
            )

            while (syncOperations.isNotEmpty()) {
                work = work.then(syncOperations.removeAt(0).request)
            }

            // The continuation built above is only a description; nothing reaches WorkManager
            // until this call.
            work.enqueue()
        }
    }

    /**
     * Appends and flushes under the same lock, so requests from different threads reach SYNC_MAIN
     * in the order they took the lock. For example, startScheduleItemWorkedHour adds the upload
     * and then the download. The first call enqueues the upload under SYNC_MAIN, and the second
     * appends the download behind it, so the download waits for the upload. If the upload fails,
     * WorkManager marks the appended download as failed too.
     */
    private fun addWorkRequest(request: OneTimeWorkRequest) = synchronized(syncLock) {
        syncOperations.add(SyncOperation(request = request))
        sync()
    }

    /**
     * The tag lets observers track entity syncs under either unique name they run in:
     * SYNC_TAG_ENTITIES for Full, SYNC_MAIN for the other types.
     */
    private fun createSyncEntities(
        syncType: SyncType
    ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<EntitiesWorker>()
        .addTag("SYNC_TAG_ENTITIES")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .apply {
            // The window is computed when the request is built, not when the worker runs. With
            // SYNC_DAYS_PAST_TO_SYNC of 7 and SYNC_DAYS_FUTURE_TO_SYNC of 14, SYNC_DAY_FROM is
            // today minus 7 days and SYNC_DAY_TO is today plus 14, both as ISO yyyy-MM-dd strings
            // from LocalDate.toString. A request that waits past midnight keeps the old window.
            val syncDayFrom = LocalDate.now().minusDays(SYNC_DAYS_PAST_TO_SYNC.toLong())
            val syncDayTo = LocalDate.now().plusDays(SYNC_DAYS_FUTURE_TO_SYNC.toLong())
            // Writes the same three keys as createInputData; SYNC_TYPE holds syncType.name.
            setInputData(
                Data.Builder()
                    .putString("SYNC_TYPE", syncType.name)
                    .putString("SYNC_DAY_FROM", syncDayFrom.toString())
                    .putString("SYNC_DAY_TO", syncDayTo.toString())
                    .build()
            )
        }
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    /**
     * A Full sync runs alone under the unique name "SYNC_TAG_ENTITIES" with KEEP, so a second Full
     * call is dropped while the first is enqueued, blocked or running. Any other type joins the
     * shared SYNC_MAIN chain behind whatever is already queued there, and stopEntitiesSync does
     * not reach it.
     */
    fun startEntitiesSync(syncType: SyncType) {
        val request = createSyncEntities(syncType)
        if (syncType == SyncType.Full) {
            WorkManager.getInstance(context)
                .beginUniqueWork(
                    "SYNC_TAG_ENTITIES",
                    ExistingWorkPolicy.KEEP,
                    request
                )
                .enqueue()
        } else {
            addWorkRequest(request)
        }
    }

    fun stopEntitiesSync() {
        try {
            val instance = WorkManager.getInstance(context)
            // get() blocks the calling thread until WorkManager answers. An empty result makes
            // firstOrNull return null.
            val workInfo = instance.getWorkInfosForUniqueWork("SYNC_TAG_ENTITIES").get()
                .firstOrNull()

            // A null workInfo fails this comparison, and so does an ENQUEUED or BLOCKED one, so
            // only a Full sync that is already running gets cancelled.
            if (workInfo?.state == WorkInfo.State.RUNNING) {
                instance.cancelUniqueWork("SYNC_TAG_ENTITIES")
            }
        } catch (e: Exception) {
            // Any exception from the lookup or the cancel ends here, including interruption or an
            // execution failure inside get(). The log line carries no exception detail.
            Log.e(TAG, "Stop sync error")
        }
    }

    /**
     * Chains four stages under "FSA_SEQUENTIAL_SYNC": download, upload, a second download and a
     * completion step. Each stage starts only after the one before it succeeds, so the second
     * download runs after the upload has finished. The heavy-sync flag in SyncStateHolder is set
     * to true before anything is enqueued, and this method never clears it.
     */
    fun scheduleSync(syncType: SyncType, isVisible: Boolean) {
        // Only the first download and the upload carry VISIBLE_SYNC_TAG, so observers filtering by
        // that tag see those two stages but not the second download or the completion step. A
        // silent sync carries no tag at all.
        val tag = if (isVisible) "VISIBLE_SYNC_TAG" else null
        val syncLogMsg = if (isVisible) "VISIBLE" else "SILENT"
        Log.d(TAG, "Scheduling a $syncLogMsg 4-stage sync sequence.")
        SyncStateHolder.setHeavySyncInProgress(true)

        // Unlike the requests from the create* builders, none of these four stages sets a network
        // constraint or backoff criteria, so WorkManager's defaults apply.
        val downloadRequest1 = OneTimeWorkRequestBuilder<com.selberen.fsa.core.data.workers.DownloadEntitiesWorker>()
            .setInputData(createInputData(syncType))
            .apply { if (tag != null) addTag(tag) }
            .build()

        val uploadRequest = OneTimeWorkRequestBuilder<com.selberen.fsa.core.data.workers.UploadEntitiesWorker>()
            .apply { if (tag != null) addTag(tag) }
            .build()

        // createInputData is called again, so this download gets its own freshly computed window.
        // Both windows are taken at scheduling time, so they match unless the call straddles
        // midnight.
        val downloadRequest2 = OneTimeWorkRequestBuilder<com.selberen.fsa.core.data.workers.DownloadEntitiesWorker>()
            .setInputData(createInputData(syncType))
            .build()

        val completeRequest = OneTimeWorkRequestBuilder<com.selberen.fsa.core.data.workers.SyncCompleteWorker>()
            .build()

        // APPEND_OR_REPLACE appends the four stages behind any unfinished work under this name,
        // including a lightweight download. It starts fresh if that work failed or was cancelled.
        val sequentialWork = workManager.beginUniqueWork(
            "FSA_SEQUENTIAL_SYNC",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            downloadRequest1
        )
            .then(uploadRequest)
            .then(downloadRequest2)
            .then(completeRequest)

        sequentialWork.enqueue()
    }

    /**
     * Builds the same keys and window as createSyncEntities, without the constraint and backoff.
     * Example: with both day constants at 0, SYNC_DAY_FROM and SYNC_DAY_TO are both today's date.
     */
    private fun createInputData(syncType: SyncType) : Data {
        val syncDayFrom = LocalDate.now().minusDays(SYNC_DAYS_PAST_TO_SYNC.toLong())
        val syncDayTo = LocalDate.now().plusDays(SYNC_DAYS_FUTURE_TO_SYNC.toLong())
        return Data.Builder()
                    .putString("SYNC_TYPE", syncType.name)
                    .putString("SYNC_DAY_FROM", syncDayFrom.toString())
                    .putString("SYNC_DAY_TO", syncDayTo.toString())
                    .build()
    }

    /**
     * Cancels everything under FSA_SEQUENTIAL_SYNC, including a pending lightweight download,
     * because it shares the name. The heavy-sync flag in SyncStateHolder is not touched here.
     */
    fun stopGlobalSync() {
        workManager.cancelUniqueWork("FSA_SEQUENTIAL_SYNC")
    }


    /**
     * Shares the FSA_SEQUENTIAL_SYNC name with scheduleSync, so KEEP also skips this request when
     * a four-stage sync is merely enqueued or blocked, not only when it is running. Once that work
     * has finished, a new download is accepted.
     */
    fun scheduleLightweightDownload(syncType: SyncType) {
        Log.d(TAG, "Scheduling a lightweight (download-only) sync.")

        // Reuses SYNC_TAG_SCHEDULES_BY_DATE, so observers of that tag see both these downloads and
        // the EntitiesWorker runs started by startSchedulesByDateSync.
        val downloadRequest = OneTimeWorkRequestBuilder<DownloadEntitiesWorker>()
            .addTag("SYNC_TAG_SCHEDULES_BY_DATE")
            .setInputData(createInputData(syncType))
            .build()

        // Enqueue a unique work. If another sync is already running, this one will simply be skipped.
        workManager.enqueueUniqueWork(
            "FSA_SEQUENTIAL_SYNC",
            ExistingWorkPolicy.KEEP,
            downloadRequest
        )
    }

    /**
     * Narrows the window to a single day by writing selectedDate as both SYNC_DAY_FROM and
     * SYNC_DAY_TO. The other keys and settings match createSyncEntities.
     */
    private fun createSchedulesByDateEntities(
        selectedDate: LocalDate,
        syncType: SyncType
    ) : OneTimeWorkRequest = OneTimeWorkRequestBuilder<EntitiesWorker>()
            .addTag("SYNC_TAG_SCHEDULES_BY_DATE")
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                1,
                TimeUnit.MINUTES
            )
            .apply {
                setInputData(
                    Data.Builder()
                        .putString("SYNC_TYPE", syncType.name)
                        .putString("SYNC_DAY_FROM", selectedDate.toString())
                        .putString("SYNC_DAY_TO", selectedDate.toString())
                        .build()
                )
            }
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

    /**
     * Runs under the unique name "SYNC_TAG_SCHEDULES_BY_DATE" with KEEP. If a second date is
     * picked while the first request is still pending or running, the second request is dropped,
     * and that date is not fetched until this method is called again.
     */
    fun startSchedulesByDateSync(
        selectedDate: LocalDate,
        syncType: SyncType
    ) {
        WorkManager.getInstance(context)
            .beginUniqueWork(
                "SYNC_TAG_SCHEDULES_BY_DATE",
                ExistingWorkPolicy.KEEP,
                createSchedulesByDateEntities(selectedDate, syncType)
            )
            .enqueue()
    }















    /**
     * The datastore download and upload builders differ only in worker class and tag, and neither
     * passes input data.
     */
    private fun createSyncDatastoreDownload(
    ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<DatastoreDownloadWorker>()
        .addTag("SYNC_TAG_DATASTORE_DOWNLOAD")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    private fun createSyncDatastoreUpload(
    ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<DatastoreUploadWorker>()
        .addTag("SYNC_TAG_DATASTORE_UPLOAD")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    /**
     * The download runs first, and the upload runs only after it succeeds. With KEEP, a call made
     * while this pair is unfinished adds nothing. An upload from startDatastoreUpload goes through
     * SYNC_MAIN instead, so it is not ordered against this pair.
     */
    fun startDatastoreSync() {
        val downloadWork = createSyncDatastoreDownload()
        val uploadWork = createSyncDatastoreUpload()

        WorkManager.getInstance(context)
            .beginUniqueWork(
                "SYNC_TAG_DATASTORE",
                ExistingWorkPolicy.KEEP,
                downloadWork
            )
            .then(uploadWork)
            .enqueue()
    }

    /**
     * Goes into SYNC_MAIN, behind anything added there earlier.
     */
    fun startDatastoreUpload() = addWorkRequest(createSyncDatastoreUpload())

    private fun createSyncDatastoreDelete(
    ) = OneTimeWorkRequestBuilder<DatastoreDeleteWorker>()
        .addTag("SYNC_TAG_DATASTORE_DELETE")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    /**
     * Also goes into SYNC_MAIN, so it runs in call order with uploads and the other queued jobs.
     */
    fun startDatastoreDelete() = addWorkRequest(createSyncDatastoreDelete())















    private fun createSyncGpsLocation(): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<GpsLocationWorker>()
            .addTag("SYNC_TAG_GPS_LOCATION")
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                1,
                TimeUnit.MINUTES
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

    /**
     * KEEP under its own unique name, so repeated calls while a GPS sync is pending or running
     * collapse into that one run.
     */
    fun startGpsLocationSync() {
        WorkManager.getInstance(context)
            .beginUniqueWork(
                "SYNC_TAG_GPS_LOCATION",
                ExistingWorkPolicy.KEEP,
                createSyncGpsLocation()
            )
            .enqueue()
    }





    private fun createCustomerServLoc(): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<CustomerServLocWorker>()
            .addTag("SYNC_TAG_CUSTOMER_SERV_LOC")
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                1,
                TimeUnit.MINUTES
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

    /**
     * Same KEEP rule under "SYNC_TAG_CUSTOMER_SERV_LOC": a call made while one run is unfinished
     * is dropped.
     */
    fun startCustomerServLocSync() {
        WorkManager.getInstance(context)
            .beginUniqueWork(
                "SYNC_TAG_CUSTOMER_SERV_LOC",
                ExistingWorkPolicy.KEEP,
                createCustomerServLoc()
            )
            .enqueue()
    }











    /**
     * Both values travel as Data, and scheduleItemId is written whatever isCheckAll is.
     */
    private fun createScheduleItemWorkedHourDownload(
        isCheckAll: Boolean,
        scheduleItemId: Long
    ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<ScheduleItemWorkedHourWorker>()
        .addTag("SYNC_TAG_SCHEDULE_ITEM_WORKED_HOUR_DOWNLOAD")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .setInputData(
            Data.Builder()
                .putBoolean("SYNC_WORKED_HOUR_CHECK_ALL", isCheckAll)
                .putLong("SYNC_WORKED_HOUR_SCHED_ID", scheduleItemId)
                .build()
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    private fun createScheduleItemWorkedHourUpload(): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<ScheduleItemWorkedHourUploadWorker>()
        .addTag("SYNC_TAG_SCHEDULE_ITEM_WORKED_HOUR_UPLOAD")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()


    fun startScheduleItemWorkedHour(
        isCheckAll: Boolean,
        scheduleItemId: Long
    ) {
        val workerDownload = createScheduleItemWorkedHourDownload(isCheckAll, scheduleItemId)
        val workerUpload = createScheduleItemWorkedHourUpload()

        // The upload is added first, so it sits ahead of the download in SYNC_MAIN.
        addWorkRequest(workerUpload)
        addWorkRequest(workerDownload)
    }

    /**
     * Upload only, queued through SYNC_MAIN with no download after it.
     */
    fun uploadScheduleItemWorkedHour() = addWorkRequest(createScheduleItemWorkedHourUpload())
















    /**
     * Uses "SYNC_CLEAR" both as the tag and, in startEmptyEntities, as the unique work name.
     */
    private fun createDeleteSyncedEntities(
    ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<DeleteSyncedEntitiesWorker>()
        .addTag("SYNC_CLEAR")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    /**
     * KEEP means a clear requested while another is unfinished is dropped, not queued.
     */
    fun startEmptyEntities() {
        WorkManager.getInstance(context)
            .beginUniqueWork(
                "SYNC_CLEAR",
                ExistingWorkPolicy.KEEP,
                createDeleteSyncedEntities()
            )
            .enqueue()
    }













    /**
     * Both ids are written whatever checkAll is, and checkAll is stored under the
     * SYNC_DAY_CHECK_ALL key.
     */
    private fun createSyncNotesDownload(
        checkAll: Boolean,
        servLocId: Long,
        workRequestId: Long
    ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<NotesDownloadWorker>()
        .addTag("SYNC_TAG_NOTES_DOWNLOAD")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .setInputData(
            Data.Builder()
                .putBoolean("SYNC_DAY_CHECK_ALL", checkAll)
                .putLong("SYNC_NOTES_SERV_LOC_ID", servLocId)
                .putLong("SYNC_DAY_WORK_REQ_ID", workRequestId)
                .build()
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    private fun createSyncNoteUpload(
    ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<NotesUploadWorker>()
        .addTag("SYNC_TAG_NOTES_UPLOAD")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    /**
     * Runs the upload first and the download after it under "SYNC_TAG_NOTES" with KEEP. A call for
     * other servLocId or workRequestId values while a chain is unfinished is dropped, so only the
     * earlier ids are fetched.
     */
    fun startNotesSync(
        checkAll: Boolean = false,
        servLocId: Long,
        workRequestId: Long
    ) {
        val uploadWork = createSyncNoteUpload()
        val downloadWork = createSyncNotesDownload(
            checkAll,
            servLocId,
            workRequestId
        )

        WorkManager.getInstance(context)
            .beginUniqueWork(
                "SYNC_TAG_NOTES",
                ExistingWorkPolicy.KEEP,
                uploadWork
            )
            .then(downloadWork)
            .enqueue()
    }

    /**
     * Cancels both stages of the notes chain. Any exception is only logged.
     */
    fun stopNotesSync() {
        try {
            WorkManager.getInstance(context).cancelUniqueWork("SYNC_TAG_NOTES")
        } catch (e: Exception) {
            Log.e(TAG, "Stop sync error")
        }
    }







    /**
     * The schedule item is serialized to JSON now, so later database edits to it are not in the
     * payload. WorkManager limits the size of Data, and build() throws IllegalStateException if
     * the JSON exceeds that limit.
     */
    private fun createScheduleItemUpload(
        scheduleItem: ScheduleItem
    ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<ScheduleItemUploadWorker>()
        .addTag("SYNC_UPLOAD_SCHEDULE_ITEM")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .setInputData(
            Data.Builder()
                .putString(
                    "SYNC_SCHEDULE_ITEM_DATA",
                    MoshiParser().toJson(
                        scheduleItem,
                        ScheduleItem::class.java
                    )
                )
                .build()
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    /**
     * Queued through SYNC_MAIN, so schedule item uploads run in call order.
     */
    fun uploadScheduleItem(
        scheduleItem: ScheduleItem
    ) = addWorkRequest(createScheduleItemUpload(scheduleItem))


















    /**
     * Snapshots the work request as JSON when the request is built, the same way
     * createScheduleItemUpload does.
     */
    private fun createWorkRequestUpload(
        workRequest: WorkRequest
    ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<WorkRequestUploadWorker>()
        .addTag("SYNC_UPLOAD_WORK_REQUEST")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .setInputData(
            Data.Builder()
                .putString(
                    "SYNC_WORK_REQUEST_DATA",
                    MoshiParser().toJson(
                        workRequest,
                        WorkRequest::class.java
                    )
                )
                .build()
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    /**
     * Queued through SYNC_MAIN behind earlier requests.
     */
    fun uploadWorkRequest(
        workRequest: WorkRequest
    ) = addWorkRequest(createWorkRequestUpload(workRequest))




    /**
     * Uses the same worker class and the same SYNC_WORK_REQUEST_DATA key as
     * createWorkRequestUpload; only the tag differs, so invoice-related uploads can be observed on
     * their own.
     */
    private fun createWorkRequestInvoiceUpload(
        workRequest: WorkRequest
    ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<WorkRequestUploadWorker>()
        .addTag("SYNC_UPLOAD_WORK_REQUEST_INVOICE")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .setInputData(
            Data.Builder()
                .putString(
                    "SYNC_WORK_REQUEST_DATA",
                    MoshiParser().toJson(
                        workRequest,
                        WorkRequest::class.java
                    )
                )
                .build()
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    /**
     * Queued through SYNC_MAIN like the plain work request upload.
     */
    fun uploadWorkRequestInvoice(
        workRequest: WorkRequest
    ) = addWorkRequest(createWorkRequestInvoiceUpload(workRequest))

































    /**
     * Passes only the flag and the entity id, not a JSON body.
     */
    private fun createWorkTypeItemUpload(
        isNew: Boolean,
        entityId: Long
    ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<WorkTypeItemUploadWorker>()
        .addTag("SYNC_UPLOAD_WORK_TYPE_ITEM")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .setInputData(
            Data.Builder()
                .putBoolean("SYNC_WORK_TYPE_ITEM_IS_NEW", isNew)
                .putLong("SYNC_WORK_TYPE_ITEM_ENTITY_ID", entityId)
                .build()
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    /**
     * Queued through SYNC_MAIN, so uploads for several items run one after another.
     */
    fun uploadWorkTypeItem(
        isNew: Boolean,
        workTypeItemEntityId: Long
    ) = addWorkRequest(createWorkTypeItemUpload(isNew, workTypeItemEntityId))







    /**
     * The client id is the only input.
     */
    private fun createPropertyClientSync(
        clientId: Long
    ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<PropertyClientDownloadWorker>()
        .addTag("SYNC_TAG_PROPERTY_CLIENT")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .setInputData(
            Data.Builder()
                .putLong("SYNC_CLIENT_ID", clientId)
                .build()
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    /**
     * Queued through SYNC_MAIN behind earlier requests.
     */
    fun startPropertyClientSync(
        clientId: Long
    ) = addWorkRequest(createPropertyClientSync(clientId))







    /**
     * Packs three keys: the work request id, the invoice as JSON taken when the request is built,
     * and the email flag.
     */
    private fun createInvoiceUploadSync(
        workRequestId : Long,
        invoicePayload: Invoice,
        toSendEmail: Boolean,
        isReset: Boolean
    ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<InvoiceSyncWorker>()
        .addTag("SYNC_INVOICE_DATA")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .setInputData(
            Data.Builder()
                .putLong("SYNC_INVOICE_WORK_REQ_ID", workRequestId)
                .putString(
                    "SYNC_INVOICE_BODY",
                    MoshiParser().toJson(
                        invoicePayload,
                        Invoice::class.java
                    )
                )
                .putBoolean("SYNC_INVOICE_SEND_EMAIL", toSendEmail)
                .build()
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    /**
     * Goes through SYNC_MAIN, so invoice uploads run in call order behind other queued work.
     */
    fun startInvoiceDataSync(
        workRequestId : Long,
        invoicePayload: Invoice,
        toSendEmail: Boolean,
        isReset: Boolean
    ) {
        val invoiceUpload =
            createInvoiceUploadSync(
                workRequestId,
                invoicePayload,
                toSendEmail,
                isReset
            )

        addWorkRequest(invoiceUpload)
    }






    private fun createSyncWorkTypeItemDelete(
    ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<WorkTypeItemDeleteWorker>()
        .addTag("SYNC_TAG_WORK_TYPE_ITEM_DELETE")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    /**
     * Queued through SYNC_MAIN with no input data.
     */
    fun startWorkTypeItemDelete() = addWorkRequest(createSyncWorkTypeItemDelete())










































    private fun createPurgedSyncedData(
    ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<PurgeSyncedWorker>()
        .addTag("SYNC_PURGE_OLD_DATA")
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.MINUTES
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    /**
     * KEEP under "SYNC_PURGE_OLD_DATA", so repeated purge calls while one is unfinished collapse
     * into that run.
     */
    fun startPurgeSyncedData() {
        WorkManager.getInstance(context)
            .beginUniqueWork(
                "SYNC_PURGE_OLD_DATA",
                ExistingWorkPolicy.KEEP,
                createPurgedSyncedData()
            )
            .enqueue()
    }































    companion object {
        /**
         * The simple class name, used as the tag on this class's log lines.
         */
        val TAG: String = SyncWorkManager::class.java.simpleName
    }
}
