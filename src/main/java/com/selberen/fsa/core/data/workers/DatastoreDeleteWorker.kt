/*
 * Deletes every datastore row marked for deletion, on the server and locally, as a WorkManager job
 * built by Hilt. doWork reads the pending rows once and removes each row locally only after the
 * server accepts the delete. It stops at the first failed call and returns retry so WorkManager
 * can run it again.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.DatastoreEndpoint
import com.selberen.fsa.core.database.entities.DatastoreDao
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.util.RestState

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.time.LocalTime

@HiltWorker
class DatastoreDeleteWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    val workRequestDao: WorkRequestDao,
    val datastoreDao: DatastoreDao,
    private val datastoreEndpoint: DatastoreEndpoint,
) : CoroutineWorker(context, params) {
    companion object {
        /**
         * Used as the log tag for every message this worker writes.
         */
        val TAG: String = DatastoreDeleteWorker::class.java.simpleName
    }

    override suspend fun doWork(): Result {
        // Rows deleted in an earlier attempt are no longer in this state, so a retried run only
        // sees what is still pending. An empty list ends at once with success.
        val datastoreList = datastoreDao.getByRestState(RestState.Delete)

        // These progress keys let an observer show which entity and direction the sync is working
        // on.
        setProgress(workDataOf("SYNC_PROGRESS_ENTITY" to "Datastore", "SYNC_PROGRESS_DIRECTION" to "Delete"))

        datastoreList.forEach { datastore ->
            Log.i(TAG, "Datastore (deleting): ${LocalTime.now()}")
            // Entries never uploaded to the server are only removed locally
            if (datastore.serverId == 0L) {
                datastoreDao.delete(datastore)
            } else {
                when (val response = datastoreEndpoint.delete(datastore.serverId)) {
                    is NetworkResponse.Success -> {
                        datastoreDao.delete(datastore)
                    }
                    is NetworkResponse.NetworkError -> {
                        Log.e(TAG, "Error: ${response.error.message}", response.error)
                        // Returning here leaves the remaining rows marked Delete for the retried
                        // run, while rows handled before this point stay deleted.
                        return Result.retry()
                    }
                    is NetworkResponse.ServerError -> {
                        Log.e(TAG, "Error: ${response.error?.message}", response.error)
                        return Result.retry()
                    }
                    is NetworkResponse.UnknownError -> {
                        Log.e(TAG, "Unknown Error", response.error)
                        return Result.retry()
                    }
                }
            }
        }
        return Result.success()
    }
}
