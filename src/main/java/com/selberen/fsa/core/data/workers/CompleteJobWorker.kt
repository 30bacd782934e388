/*
 * Marks a scheduled visit as finished in the background. It stamps the end time on the schedule
 * item, moves the linked work request to a completed status, closes the open worked-hour record
 * with the end location, and marks each changed row Dirty. Its input comes as work data under the
 * keys in Constants, and both IDs are required. The item and request uploads and an incremental
 * sync run only when the connectivity checker reports access and no server error. Any exception
 * ends in a retry of the whole job.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker
import com.selberen.fsa.core.data.workers.Constants.Companion.END_LATITUDE
import com.selberen.fsa.core.data.workers.Constants.Companion.END_LONGITUDE
import com.selberen.fsa.core.data.workers.Constants.Companion.SCHEDULE_ITEM_ID
import com.selberen.fsa.core.data.workers.Constants.Companion.WORK_REQUEST_ID
import com.selberen.fsa.core.database.entities.InvoiceDao
import com.selberen.fsa.core.database.entities.ScheduleItemDao
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.util.RestState
import com.selberen.fsa.core.database.util.ScheduleType
import com.selberen.fsa.core.database.util.WorkRequestStatus

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.time.LocalTime
import java.time.OffsetDateTime

import kotlinx.coroutines.flow.firstOrNull

class CompleteJobWorker @AssistedInject constructor(
    @Assisted appContext: Context, @Assisted workerParams: WorkerParameters,
    private val scheduleItemDao: ScheduleItemDao,
    private val workRequestDao: WorkRequestDao,
    private val scheduleItemWorkedHourDao: ScheduleItemWorkedHourDao,
    private val invoiceDao: InvoiceDao,
    private val connectivityChecker: ConnectivityChecker,
    private val syncWorkManager: SyncWorkManager

) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // -1 marks a missing ID. A missing coordinate falls back to 0.0, and that value is written
        // to the worked hour.
        val scheduleItemId = inputData.getLong(SCHEDULE_ITEM_ID, -1L)
        val workRequestId = inputData.getLong(WORK_REQUEST_ID, -1L)
        val endLatitude = inputData.getDouble(END_LATITUDE, 0.0)
        val endLongitude = inputData.getDouble(END_LONGITUDE, 0.0)
        if (scheduleItemId == -1L || workRequestId == -1L) {
            return Result.failure()
        }
        return try {
            // Both end stamps are read once, so the schedule item and the worked hour get the same
            // values, while dateModified takes its own now().
            val actualEndTime = LocalTime.now()
            val actualEndDateTime = OffsetDateTime.now()
            val scheduleItem = scheduleItemDao.getWithId(scheduleItemId)
            // A missing work request makes !! throw, and the catch below turns that into a retry.
            val workRequest = workRequestDao.getWithId(workRequestId)!!
            scheduleItem.apply {
                this.actualEndTime = actualEndTime
                this.actualEndDateTime = actualEndDateTime
                dateModified = OffsetDateTime.now()
                restState = RestState.Dirty
            }
            scheduleItemDao.update(scheduleItem)

            workRequest.apply {
                // For example, a JobSchedule whose invoice has a dateSent gets InvoiceSent, and an
                // EstimateSchedule gets EstCompleted. A JobSchedule without a sent invoice, or any
                // other schedule type, gets Completed. The && skips the invoice lookup for every
                // non-job schedule.
                val newStatus = if (scheduleItem.scheduleType == ScheduleType.JobSchedule &&
                    isInvoiceSentForWorkRequest(workRequest.serverId)

            ) {
                    WorkRequestStatus.InvoiceSent
                } else if (scheduleItem.scheduleType == ScheduleType.EstimateSchedule) {
                    WorkRequestStatus.EstCompleted
                } else {
                    WorkRequestStatus.Completed
                }
                // Saves the status from before this change. A rerun that finds the new status
                // already set keeps the saved one.
                if (this.status != newStatus) {
                    prevStatus = this.status
                }
                this.status = newStatus
                restState = RestState.Dirty
            }
            workRequestDao.update(workRequest)

            // If this check fails, the item and request are not uploaded here and stay marked
            // Dirty in the database.
            if (connectivityChecker.hasInternetAccess() && !connectivityChecker.hasServerError()){
                syncWorkManager.uploadScheduleItem(scheduleItem)
                syncWorkManager.uploadWorkRequest(workRequest)
                syncWorkManager.startEntitiesSync(SyncType.Incremental)
            }

            // The lookup goes by the schedule item's serverId, not its local ID.
            val workedHour = scheduleItemWorkedHourDao.getLastWorkedHour(scheduleItem.serverId)

            // Only an open worked hour is closed. One that already has an end time keeps it, and
            // with no worked hour there is nothing to close.
            if (workedHour != null && workedHour.endTime == null) {
                workedHour.apply {
                    endTime = actualEndTime
                    endDateTime = actualEndDateTime
                    endTimeLatitude = endLatitude
                    endTimeLongitude = endLongitude
                    restState = RestState.Dirty
                }

                scheduleItemWorkedHourDao.update(workedHour)
                // This runs whenever an hour was closed, even when the connectivity check above
                // failed.
                syncWorkManager.uploadScheduleItemWorkedHour()
            }

            Result.success()
        } catch (ex: Exception) {
            // Any exception, including a lookup failing, retries the whole job. Writes saved
            // before the failure repeat with fresh timestamps, and prevStatus keeps the status
            // saved on the first run.
            Result.retry()
        }
    }

    /**
     * Reads only the first value the DAO's flow emits. No invoice, or an invoice with a null
     * dateSent, counts as not sent.
     */
    private suspend fun isInvoiceSentForWorkRequest(workRequestServerId: Long): Boolean {
        val invoice = invoiceDao
            .getByWorkRequestId(workRequestServerId)
            .firstOrNull()

        return invoice?.dateSent != null
    }
}
