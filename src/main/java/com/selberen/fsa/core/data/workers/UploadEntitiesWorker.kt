/*
 * Runs the upload stage of a sync as a WorkManager job. It takes the entity sync tasks from the
 * injected SyncTasks, sorts them so that parent tables come first, and uploads each table in turn
 * through performUpLoadSteps. A server error or a thrown exception ends the job as failed, with a
 * SYNC_ERROR_MESSAGE in the output data, and clears the heavy-sync flag in SyncStateHolder. A
 * network error asks WorkManager to retry instead, and the next run starts again from the first
 * entity in the sorted order.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.workers.state.SyncStateHolder
import com.selberen.fsa.core.data.workers.sync.SyncTasks
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalTime

@HiltWorker
class UploadEntitiesWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val syncTasks: SyncTasks,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {

        // Retry limit check to prevent infinite loops
        if (runAttemptCount > SYNC_MAX_RETRIES) {
            Log.e(TAG, "Retry count exceeded for upload worker.")
            SyncStateHolder.setHeavySyncInProgress(false)
            val outputData = workDataOf("SYNC_ERROR_MESSAGE" to "Upload retry count exceeded")
            return Result.failure(outputData)
        }

        Log.d(TAG, "Starting upload stage...")

        try {
            // Null entries are dropped before sorting, so they are never uploaded and never
            // reported as progress.
            val entitiesToUpload = syncTasks.entities.filterNotNull()

            // Define the guaranteed safe order for uploads.
            val safeUploadOrder = listOf(
                "ScheduleItem",  // Parent for others, must be first.
                "WorkRequest",
                "ScheduleItemWorkedHour",
                "WorkTypeItem",
                "Invoice",
                "Customer",
                "ServLoc",
                "Datastore",
                "WorkType"
            )

            // Sort the list based on the defined safe order.
            val sortedEntitiesToUpload = entitiesToUpload.sortedBy { syncTask ->
                // Get the entity's name from its dao.
                val tableName = syncTask.dao.tableName
                // Find its index in our safeUploadOrder list.
                val index = safeUploadOrder.indexOf(tableName)
                // If an entity is not in our list, send it to the end.
                if (index == -1) safeUploadOrder.size else index
            }

            // sortedBy is stable. All tables missing from the order list share index 9, the list
            // size, so they land after WorkType (index 8) and keep their original relative order.
            Log.i(TAG, "Processing uploads in guaranteed order to prevent race conditions.")
            // Log the final order for easy debugging.
            Log.d(TAG, "Upload Order: ${sortedEntitiesToUpload.joinToString { it.dao.tableName }}")

            for (syncTask in sortedEntitiesToUpload) {
                val entityName = syncTask.dao.tableName
                // Progress is published before the upload starts, so observers see which table is
                // in flight.
                setProgress(workDataOf(
                    "SYNC_PROGRESS_ENTITY" to entityName,
                    "SYNC_PROGRESS_DIRECTION" to "Upload"
                ))
                Log.i(TAG, "$entityName (uploading): ${LocalTime.now()}")

                // Each result pairs an item with its network response.
                val transactionResults = syncTask.performUpLoadSteps()
                val responses = transactionResults.map { it.second }
                val hasNetworkError = responses.any { it is NetworkResponse.NetworkError }

                // Server errors are checked across all responses before network errors. One
                // ServerError therefore fails the job even when another item of the same entity
                // hit a network error. Other response types, such as UnknownError, count as
                // neither, and the loop moves on to the next table.
                for (response in responses) {
                    if (response is NetworkResponse.ServerError) {
                        Log.e(TAG, "$entityName (upload Failure)")
                        SyncStateHolder.setHeavySyncInProgress(false)
                        val outputData = workDataOf("SYNC_ERROR_MESSAGE" to "Upload for: $entityName Failed")
                        return Result.failure(outputData)
                    }
                }

                if (hasNetworkError) {
                    Log.e(TAG, "$entityName (upload NetworkError)")
                    // The attempt ends here, and tables later in the order are not uploaded in
                    // this run. The next attempt repeats the sort and the loop from the start, so
                    // the upload steps of tables already done run again.
                    return Result.retry()
                }

                Log.i(TAG, "$entityName (upload success)")
            }

            Log.d(TAG, "Upload stage completed successfully.")
            return Result.success()

        } catch (e: Exception) {
            // Any exception thrown while sorting or uploading ends the stage as failed rather than
            // retried, whatever table it came from.
            Log.e(TAG, "Exception during upload stage.", e)
            SyncStateHolder.setHeavySyncInProgress(false)
            val outputData = workDataOf("SYNC_ERROR_MESSAGE" to "Exception: ${e.message}")
            return Result.failure(outputData)
        }
    }

    companion object {
        const val SYNC_MAX_RETRIES = 3
        val TAG: String = "UploadEntitiesWorker"
    }

}
