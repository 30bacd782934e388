/*
 * Uploads every Dirty datastore row to the server as a WorkManager job, inserting rows that have
 * no server id and updating the rest. Each successful response replaces the local row, keeping the
 * local id, work request link and directory, and clears its dirty state. For non-signature rows,
 * the linked work request is then re-sent through processNewPhotoId. Any failed upload ends the
 * run with a retry.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.DatastoreEndpoint
import com.selberen.fsa.core.data.networking.api.WorkRequestEndpoint
import com.selberen.fsa.core.database.entities.DatastoreDao
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.util.DatastorePurpose
import com.selberen.fsa.core.database.util.FileManager
import com.selberen.fsa.core.database.util.RestState

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.time.LocalTime

import kotlinx.coroutines.flow.first

class DatastoreUploadWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    val workRequestDao: WorkRequestDao,
    val datastoreDao: DatastoreDao,
    private val datastoreEndpoint: DatastoreEndpoint,
    private val workRequestEndpoint: WorkRequestEndpoint
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // An empty result lets the run succeed without uploading anything.
        val dirtyDatastores = datastoreDao.getByRestState(RestState.Dirty)
        val data = workDataOf(
            "SYNC_PROGRESS_ENTITY" to "Datastore",
            "SYNC_PROGRESS_DIRECTION" to "Upload"
        )
        // Publishes the entity and direction so observers of this work can show sync progress.
        setProgress(data)

        dirtyDatastores.forEach {
            Log.i(TAG, "Datastore (uploading): ${LocalTime.now()}")

            // No cached payload: read it from the stored file
            if (it.dataB64.isNullOrBlank()){
                val uri = Uri.parse(it.directory)
                // The payload is set only on the in-memory entity, in time to go out with the
                // request below.
                it.dataB64 = FileManager.getBase64FromUri(context, uri)
            }

            // A serverId of 0 means the row was never uploaded, so it is inserted as a request
            // DTO; a serverId of 42 instead calls updateEntity(42, entity).
            val uploadResponse = if (it.serverId == 0L) datastoreEndpoint.insert(it.toRequestDto()) else datastoreEndpoint.updateEntity(it.serverId, it)
            when(uploadResponse){
                is NetworkResponse.Success -> {
                    Log.i(TAG, "Datastore (upload success): ")
                    // The server copy lacks local-only fields, so they are copied in before
                    // saving; the local id makes the update hit the existing row.
                    uploadResponse.body.apply {
                        this.id = it.id
                        this.workRequestId = it.workRequestId
                        this.directory = it.directory
                        this.restState = RestState.None
                        datastoreDao.update(this)
                        if (this.purpose != DatastorePurpose.Signature){
                            // Signatures and rows with a null work request id skip this step.
                            this.workRequestId?.let { id -> processNewPhotoId(id, this.serverId) }
                        }
                    }
                }

                is NetworkResponse.ServerError ->{
                    Log.e(TAG, "Error: ${uploadResponse.error?.message}", uploadResponse.error)
                    // Returning here leaves doWork itself, so later rows wait for the retried run,
                    // while rows already cleared are not sent again.
                    return Result.retry()
                }

                is NetworkResponse.NetworkError ->{
                    Log.e(TAG, "Error: ${uploadResponse.error.message}", uploadResponse.error)
                    return Result.retry()
                }

                is NetworkResponse.UnknownError ->{
                    Log.e(TAG, "Unknown Error", uploadResponse.error)
                    return Result.retry()
                }
            }
        }
        return Result.success()
    }


    private suspend fun processNewPhotoId(workRequestId: Long, datastoreServerId: Long) {
        try {
            // Returns early if the flow or its first value is null.
            val workRequest = workRequestDao.getWithServerId(workRequestId)?.first() ?: return
            // Saved as Dirty before the network call, so a failed update leaves the work request
            // flagged as unsynced.
            workRequest.restState = RestState.Dirty
            workRequestDao.update(workRequest)

            val updateResponse = workRequestEndpoint.updateEntity(workRequestId, workRequest)
            when(updateResponse){
                is NetworkResponse.Success -> {
                    updateResponse.body.apply {
                        this.id = workRequest.id
                        this.restState = RestState.None
                        workRequestDao.update(this)
                    }
                }
                is NetworkResponse.Error -> {
                    Log.e(TAG, "Error: ${updateResponse.error?.message}", updateResponse.error)
                }
                else -> {}
            }

        } catch (e: Exception) {
            // Exceptions are only logged, so a failed work request update never fails or retries
            // the datastore upload.
            e.printStackTrace()
            Log.e(TAG, "Error on process photo id: ${e.message}")
        }
    }



    companion object {
        val TAG: String = DatastoreUploadWorker::class.java.simpleName
    }
}
