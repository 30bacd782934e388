/*
 * Runs the download stage of a sync by walking every entity task in `syncTasks.entities` in order
 * and asking each one to download its data for the sync type and date range given in the input
 * data. Before each download it publishes progress naming the entity. Any outcome other than
 * success stops the loop at once. Network errors request a retry, which repeats the stage from the
 * first entity. Every other failure, and exceeding the retry limit, returns failure with a
 * `SYNC_ERROR_MESSAGE` and clears the shared heavy-sync flag in `SyncStateHolder`.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.workers.state.SyncStateHolder
import com.selberen.fsa.core.data.workers.sync.SyncTasks
import com.selberen.fsa.core.database.util.toLocalDate
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalTime

class DownloadEntitiesWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val syncTasks: SyncTasks
) : CoroutineWorker(context, params) {

    companion object {
        val TAG: String = DownloadEntitiesWorker::class.java.simpleName
        /**
         * `runAttemptCount` starts at 0, so with 3 the stage runs on counts 0 to 3 and the run at
         * count 4 fails without downloading.
         */
        const val SYNC_MAX_RETRIES = 3
    }

    override suspend fun doWork(): Result {
        // Clearing the flag here matters because the retry path below leaves it set.
        if (runAttemptCount > SYNC_MAX_RETRIES) {
            Log.e(TAG, "Retry count exceeded for download worker.")
            SyncStateHolder.setHeavySyncInProgress(false)
            val errorData = workDataOf("SYNC_ERROR_MESSAGE" to "Download retry count exceeded")
            return Result.failure(errorData)
        }

        Log.d(TAG, "Starting download stage...")
        try {
            val syncTypeName = inputData.getString("SYNC_TYPE")
            // A missing or unrecognised name falls back to `Incremental`.
            val syncType = SyncType.values().firstOrNull { it.name == syncTypeName } ?: SyncType.Incremental
            // Either date stays null when its key is absent and is passed on as null.
            val startDate = inputData.getString("SYNC_DAY_FROM")?.toLocalDate()
            val endDate = inputData.getString("SYNC_DAY_TO")?.toLocalDate()

            for (task in syncTasks.entities) {
                // A null task still gets a progress entry under this placeholder name.
                val entityName = task?.dao?.tableName ?: "Unknown Entity"
                val progressData = workDataOf(
                    "SYNC_PROGRESS_ENTITY" to entityName,
                    "SYNC_PROGRESS_DIRECTION" to "Download"
                )
                setProgress(progressData)
                Log.i(TAG, "$entityName (downloading): ${LocalTime.now()}")

                // A null task gives a null response, which lands in the `else` branch and fails
                // the stage.
                val downResponse = task?.performDownLoadSteps(syncType, startDate, endDate)

                when (downResponse) {
                    is NetworkResponse.Success -> {
                        Log.i(TAG, "$entityName (download success)")
                    }
                    is NetworkResponse.ServerError -> {
                        // Prefers `details` over `message`; if both are null, the text "null" is
                        // logged and stored.
                        val errorMessage = downResponse.body?.details ?: downResponse.body?.message
                        Log.e(TAG, "$entityName (down Failure): ${downResponse.code} - ${errorMessage}")
                        SyncStateHolder.setHeavySyncInProgress(false)
                        val errorData = workDataOf("SYNC_ERROR_MESSAGE" to "Download for $entityName failed: $errorMessage")
                        return Result.failure(errorData)
                    }
                    is NetworkResponse.NetworkError -> {
                        // No flag reset here, since WorkManager will rerun `doWork` and the loop
                        // restarts from the first entity.
                        val err = downResponse.body ?: downResponse.error
                        Log.e(TAG, "$entityName (down NetworkError): $err")
                        return Result.retry()
                    }
                    is NetworkResponse.UnknownError -> {
                        val err = downResponse.body ?: downResponse.error
                        Log.e(TAG, "$entityName (down UnknownError): $err")
                        SyncStateHolder.setHeavySyncInProgress(false)
                        val errorData = workDataOf("SYNC_ERROR_MESSAGE" to "Unknown error for $entityName: $err")
                        return Result.failure(errorData)
                    }
                    else -> {
                        Log.e(TAG, "An unexpected error occurred during download for $entityName.")
                        SyncStateHolder.setHeavySyncInProgress(false)
                        return Result.failure()
                    }
                }
            }
        } catch (e: Exception) {
            // Thrown exceptions end in failure, never retry.
            Log.e(TAG, "Exception during download stage.", e)
            SyncStateHolder.setHeavySyncInProgress(false)
            val errorData = workDataOf("SYNC_ERROR_MESSAGE" to "Exception: ${e.message}")
            return Result.failure(errorData)
        }

        Log.d(TAG, "Download stage completed successfully.")
        // Reached only when every task returned `Success`; an empty task list succeeds straight
        // away.
        return Result.success()
    }
}
