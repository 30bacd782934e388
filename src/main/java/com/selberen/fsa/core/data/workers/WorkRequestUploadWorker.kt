/*
 * Pushes one WorkRequest to the server through WorkRequestRepository.updateEntity, taking it as
 * JSON from the SYNC_WORK_REQUEST_DATA input. On success, it writes the server's returned copy
 * over the local row that has the same server id and marks that row RestState.None. Failure
 * responses are only logged, and the job reports success on every path that reaches its end, so
 * WorkManager does not retry it.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.repository.WorkRequestRepository
import com.selberen.fsa.core.data.utils.MoshiParser
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.util.RestState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalTime

@HiltWorker
class WorkRequestUploadWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    private val workRequestDao: WorkRequestDao,
    private val workRequestRepo: WorkRequestRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {

        // If the input key is missing or the parser yields null, the upload is skipped and control
        // falls through to the run block below.
        inputData.getString("SYNC_WORK_REQUEST_DATA")
            ?.let { MoshiParser().fromJson(it, WorkRequest::class.java) }
            ?.also { workRequest ->
                val serverId = workRequest.serverId
                val response = workRequestRepo.updateEntity(
                    serverId,
                    workRequest
                )
                when (response) {
                    is NetworkResponse.Success -> {
                        val updatedWorkRequest = response.body
                        // The local primary key comes from the row found by server id; if no row
                        // has that server id, the id falls back to 0.
                        val databaseItem = workRequestDao.getByServerId(serverId)
                        // The db id is looked up from the db through the server id.
                        updatedWorkRequest.id = databaseItem?.id ?: 0L
                        // Clearing the REST state on the server's copy records that this row now
                        // matches what the server returned.
                        updatedWorkRequest.restState = RestState.None
                        // Then we can update the item in the db.
                        workRequestDao.update(updatedWorkRequest)
                        Log.d(
                            TAG,
                            "WorkRequest upload success (${LocalTime.now()}): $updatedWorkRequest"
                        )
                    }

                    is NetworkResponse.ServerError -> {
                        Log.e(
                            TAG,
                            "WorkRequest upload server error (${LocalTime.now()}):" +
                                    " ${response.body?.message}"
                        )
                    }

                    is NetworkResponse.NetworkError -> {
                        Log.e(
                            TAG,
                            "WorkRequest upload network error (${LocalTime.now()}):" +
                                    " ${response.error.message}"
                        )
                    }

                    is NetworkResponse.UnknownError -> {
                        Log.e(
                            TAG,
                            "WorkRequest upload server error (${LocalTime.now()}): ${response.error}"
                        )
                    }
                }
            } ?: run {
           Log.e(TAG, "No entity found for WorkRequest")
        }
        // Every path reaches this return, including error responses and missing input, so no
        // outcome here leads to a retry or a failed result.
        return Result.success()
    }

    companion object {
        val TAG: String = "ScheduleItemUploadWorker"
    }

}
