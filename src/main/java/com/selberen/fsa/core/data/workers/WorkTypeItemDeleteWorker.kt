/*
 * Pushes pending local deletions of work type items to the server as a WorkManager background job.
 * doWork reads every row whose RestState is Delete and reports which entity and direction it is
 * syncing. Each row is removed locally once the server confirms the delete, or at once if it has
 * no server id. The first failed request ends the run with a retry.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.WorkTypeItemEndpoint
import com.selberen.fsa.core.database.entities.WorkTypeItemDao
import com.selberen.fsa.core.database.util.RestState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalTime

class WorkTypeItemDeleteWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    val workTypeItemDao: WorkTypeItemDao,
    private val workTypeItemEndpoint: WorkTypeItemEndpoint
) : CoroutineWorker(context, params) {
    companion object {
        val TAG = "WorkTypeItemDeleteWorker"
    }

    override suspend fun doWork(): Result {
        // Rows are read once at the start, so rows marked for deletion after this query wait for a
        // later run.
        val workTypeItemList = workTypeItemDao.getByRestState(RestState.Delete)

        val progressData = workDataOf(
            "SYNC_PROGRESS_ENTITY" to "WorkTypeItem",
            "SYNC_PROGRESS_DIRECTION" to "Delete"
        )
        // Progress carries only the entity name and direction, with no count, so observers can see
        // which sync step is running.
        setProgress(progressData)

        workTypeItemList.forEach { workTypeItem ->
            Log.i(TAG, "WorkTypeItem (deleting): ${LocalTime.now()}")
            // Never synced to the server, so only the local row needs removing
            if (workTypeItem.serverId == 0L) {
                workTypeItemDao.delete(workTypeItem)
                return@forEach
            }

            // The server copy is addressed by serverId, not by the local primary key.
            val deleteResponse = workTypeItemEndpoint.delete(workTypeItem.serverId)
            when (deleteResponse) {
                is NetworkResponse.Success -> {
                    // The local row is removed only after the server accepts, so a failed request
                    // leaves it marked Delete for the retry.
                    workTypeItemDao.delete(workTypeItem)
                }
                is NetworkResponse.NetworkError -> {
                    val error = deleteResponse.error
                    Log.e(TAG, "Error: ${error.message}", error)
                    // Returning here skips the remaining rows. Rows already deleted in this run
                    // stay deleted, and the rest are fetched again when WorkManager retries.
                    return Result.retry()
                }
                is NetworkResponse.ServerError -> {
                    val error = deleteResponse.error
                    Log.e(TAG, "Error: ${error?.message}", deleteResponse.error)
                    return Result.retry()
                }
                is NetworkResponse.UnknownError -> {
                    Log.e(TAG, "Unknown Error", deleteResponse.error)
                    return Result.retry()
                }
            }
        }
        return Result.success()
    }
}
