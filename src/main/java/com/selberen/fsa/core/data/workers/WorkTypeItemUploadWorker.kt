/*
 * Uploads one locally changed work type item to the server as a WorkManager job, either creating
 * it there or updating the existing server copy. The caller passes the local row id and a
 * new-or-existing flag in the input data. On success, the entity the server returns is written
 * over the local row with RestState None. Any failed request ends the run with a retry.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.data.repository.WorkTypeItemRepository
import com.selberen.fsa.core.database.entities.WorkTypeItemDao
import com.selberen.fsa.core.database.util.RestState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalTime

class WorkTypeItemUploadWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    private val workTypeItemDao: WorkTypeItemDao,
    private val workTypeItemRepository: WorkTypeItemRepository
) : CoroutineWorker(context, params) {
    companion object {
        val TAG = "WorkTypeItemUploadWorker"
    }

    override suspend fun doWork(): Result {
        // Both values come from the caller's input data. When the flag is missing it defaults to
        // false, so the item is treated as an update; a missing id defaults to 0.
        val workTypeItemIsNew =
            inputData.getBoolean("SYNC_WORK_TYPE_ITEM_IS_NEW", false)
        val workTypeItemId =
            inputData.getLong("SYNC_WORK_TYPE_ITEM_ENTITY_ID", 0L)
        // The row is loaded before either branch, because both the create request and the update's
        // serverId come from it.
        val workTypeItem = workTypeItemDao.getWithId(workTypeItemId)

        if (workTypeItemIsNew) {
            // Creation sends a request DTO built from the local row, and the body the server
            // returns is what gets stored back.
            val createResponse = workTypeItemRepository.create(workTypeItem.toRequestDto())
            when (createResponse) {
                is NetworkResponse.Success -> {
                    createResponse.body.also {
                        // The created row is the one uploaded, so its local primary key is kept.
                        it.id = workTypeItem.id
                        it.serverId = createResponse.body.serverId
                        // Setting RestState to None records that the stored row now matches what
                        // the server returned.
                        it.restState = RestState.None
                        workTypeItemDao.update(it)
                        Log.d(
                            TAG,
                            "WorkTypeItem upload success (${LocalTime.now()}): ${createResponse.body}"
                        )
                    }
                }
                is NetworkResponse.ServerError -> {
                    // Server, network and unknown errors are logged and the upload is retried.
                    val error: ErrorResponse? = createResponse.body
                    Log.e(
                        TAG,
                        "WorkTypeItem upload server error (${LocalTime.now()}): ${error?.message}"
                    )
                    return Result.retry()
                }
                is NetworkResponse.NetworkError -> {
                    Log.e(
                        TAG,
                        "WorkTypeItem upload network error (${LocalTime.now()}): ${createResponse.error.message}"
                    )
                    return Result.retry()
                }
                is NetworkResponse.UnknownError -> {
                    Log.e(
                        TAG,
                        "WorkTypeItem upload server error (${LocalTime.now()}): ${createResponse.error}"
                    )
                    return Result.retry()
                }
            }
        } else {
            val updateResponse =
                workTypeItemRepository.updateEntity(workTypeItem.serverId, workTypeItem)
            when (updateResponse) {
                is NetworkResponse.Success -> {
                    updateResponse.body.also {
                        // The local id is looked up by serverId rather than taken from
                        // workTypeItem.id. If no row has that serverId, the id becomes 0.
                        it.id = workTypeItemDao.getByServerId(workTypeItem.serverId)?.id ?: 0
                        it.restState = RestState.None
                        workTypeItemDao.update(it)
                        Log.d(
                            TAG,
                            "WorkTypeItem upload success (${LocalTime.now()}): ${updateResponse.body}"
                        )
                    }
                }
                is NetworkResponse.ServerError -> {
                    // The error body is nullable, so its message is read with ?. and is logged as
                    // null when the body is absent.
                    val error: ErrorResponse? = updateResponse.body
                    Log.e(
                        TAG,
                        "WorkTypeItem upload server error (${LocalTime.now()}): ${error?.message}"
                    )
                    return Result.retry()
                }
                is NetworkResponse.NetworkError -> {
                    Log.e(
                        TAG,
                        "WorkTypeItem upload network error (${LocalTime.now()}): ${updateResponse.error.message}"
                    )
                    return Result.retry()
                }
                is NetworkResponse.UnknownError -> {
                    Log.e(
                        TAG,
                        "WorkTypeItem upload server error (${LocalTime.now()}): ${updateResponse.error}"
                    )
                    return Result.retry()
                }
            }
        }

        // Only a successful upload reaches here; failed uploads return retry above so
        // WorkManager runs them again while the row keeps its unsynced RestState.
        return Result.success()
    }
}
