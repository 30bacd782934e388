/*
 * Runs a WorkManager coroutine worker that syncs each entity task from SyncTasks in list order,
 * downloading first and then uploading, and stops at the first failure. doWork reads the sync type
 * and an optional day range from the input data, switches to the IO dispatcher and hands off to
 * doSyncLoop. Progress is published per entity and direction so observers can see which table and
 * phase are running. Failures carry a "SYNC_ERROR_MESSAGE" output, and upload network errors ask
 * WorkManager to retry, which doWork caps against SYNC_MAX_RETRIES using runAttemptCount.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.workers.sync.SyncTasks
import com.selberen.fsa.core.database.util.toLocalDate
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltWorker
class EntitiesWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val syncTasks: SyncTasks
) :
    CoroutineWorker(context, params) {

    companion object {
        val TAG: String = EntitiesWorker::class.java.simpleName
    }

    /**
     * Returns success only when every entity both downloads and uploads without error. Any
     * download failure returns at once, so that entity's upload and all later entities are
     * skipped.
     */
    private suspend fun doSyncLoop(
        syncType: SyncType,
        dayFrom: LocalDate?,
        dayTo: LocalDate?
    ): Result {

        val entityWork = syncTasks.entities

        for (task in entityWork) {
            // A null task gives a null table name, which then appears as "null" in the progress
            // data and logs.
            val entity = task?.dao?.tableName

            var progressData = workDataOf("SYNC_PROGRESS_ENTITY" to entity,"SYNC_PROGRESS_DIRECTION" to "Download")
            // Progress is set before each phase, so a stalled download shows direction "Download"
            // for that entity.
            setProgress(progressData)
            // Download Step
            Log.i(TAG,"$entity (downloading): ${LocalTime.now()}")
            val downloadResponse = task?.performDownLoadSteps(syncType, dayFrom, dayTo)
            // A null task makes the response null, which falls to the else branch and fails with
            // no output data.
            when (downloadResponse) {
                is NetworkResponse.Success -> {
                    Log.i(TAG,"$entity (download success): ")
                }

                is NetworkResponse.ServerError -> {
                    val errorCode = downloadResponse.code
                    val body = downloadResponse.body
                    // Prefers details over message; if both are null the error text reads "null".
                    val errorDescription = body?.details ?: body?.message
                    Log.e(TAG, "$entity (down Failure): $errorCode - ${body?.details ?: body?.message}")
                    val outputData = workDataOf(
                        "SYNC_ERROR_MESSAGE" to "download for: $entity due to error: ${errorDescription}"
                    )
                    return Result.failure(outputData)
                }

                is NetworkResponse.NetworkError -> {
                    val message = downloadResponse.body ?: downloadResponse.error
                    Log.e(TAG, "$entity (down NetworkError): $message")
                    val outputData = workDataOf(
                        "SYNC_ERROR_MESSAGE" to "NetworkError for: $entity message: $message"
                    )
                    return Result.failure(outputData)
                }

                is NetworkResponse.UnknownError -> {
                    val message = downloadResponse.body ?: downloadResponse.error
                    Log.e(TAG, "$entity (down UnknownError): $downloadResponse")
                    val outputData = workDataOf(
                        "SYNC_ERROR_MESSAGE" to "UnknownError for: $entity message: $message"
                    )
                    if (entity == "ScheduleItemWorkedHour") {
                        return Result.failure(outputData)

                    }
                    return Result.failure(outputData)
                }
                else -> {
                    Log.e(TAG, "Something unexpected happen during syncing.")
                   return Result.failure()
                }
            }

            // Upload Step
            progressData = workDataOf("SYNC_PROGRESS_ENTITY" to entity,"SYNC_PROGRESS_DIRECTION" to "Upload")
            setProgress(progressData)
            // The download succeeded to reach this line, which rules out a null task, so the
            // non-null assertion holds.
            val uploadResponses = task!!.performUpLoadSteps()

            var failBecauseNetwork = false
            var failBecauseServerError = false
            // Only the response half of each pair is inspected; the first half is ignored here.
            val responses = uploadResponses.map { it.second }
            // Network errors are recorded and scanning continues, but a server error stops the
            // scan. For example, [NetworkError, ServerError] sets both flags, and the server-error
            // check below wins, giving failure rather than retry.
            for(r in responses){
                if(r is NetworkResponse.NetworkError){
                    failBecauseNetwork = true
                    continue
                }
                if(r is NetworkResponse.ServerError){
                    failBecauseServerError = true
                    break
                }
            }

            if( failBecauseServerError ){
                Log.e(TAG, "$entity (upload Failure) ")
                val outputData = workDataOf(
                    "SYNC_ERROR_MESSAGE" to "upload for: $entity Failed"
                )
                return Result.failure(outputData)
            }

            // Reached only when some uploads hit network errors and none hit a server error. A
            // retry reruns doWork, which starts the loop again from the first entity.
            if( failBecauseNetwork) {
                Log.e(TAG, "$entity (upload NetworkError) ")
                val outputData = workDataOf(
                    "SYNC_ERROR_MESSAGE" to "upload for: $entity Network Error - Retrying"
                )
                return Result.retry()
            }
        }

        return Result.success()
    }

    override suspend fun doWork(): Result {

        // runAttemptCount starts at 0 and rises with each retry, so attempts 0 through
        // SYNC_MAX_RETRIES all run the sync, and the next attempt fails here.
        if(runAttemptCount > SYNC_MAX_RETRIES){
            Log.e(TAG, "Retry count exceeded")
            val failureData = workDataOf(
                "SYNC_ERROR_MESSAGE" to "Retry count exceeds SYNC_MAX_RETRIES: $runAttemptCount failing"
            )
            return Result.failure(failureData)
        }

        return withContext(Dispatchers.IO) {
            try {
                val syncTypeString = inputData.getString("SYNC_TYPE")
                // A missing or unrecognised SYNC_TYPE falls back to a full sync.
                val syncType = SyncType.values().firstOrNull { it.name == syncTypeString } ?: SyncType.Full
                // Absent day strings stay null and are passed unchanged to the download steps.
                val dayFrom: LocalDate? = inputData.getString("SYNC_DAY_FROM")?.toLocalDate()
                val dayTo: LocalDate? = inputData.getString("SYNC_DAY_TO")?.toLocalDate()

                doSyncLoop(syncType, dayFrom, dayTo)
            } catch (e: Throwable) {
                // Any error thrown while parsing input or syncing becomes a failure carrying the
                // exception's message.
                Log.e(TAG, "Error Syncing", e)
                val failureData = workDataOf(
                    "SYNC_ERROR_MESSAGE" to "Exception: ${e.message}"
                )
                Result.failure(failureData)
            }
        }
    }
}
