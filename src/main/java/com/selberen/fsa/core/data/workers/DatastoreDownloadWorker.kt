/*
 * Downloads the stored data of local datastore rows from the server, writes it to a local file and
 * records that file's URI in the database. doWork walks every local row but fetches only those
 * whose work request exists locally. It decodes the Base64 payload, saves the result through
 * FileManager, then updates or inserts the server copy. Failures are logged for each entry and
 * never stop the loop, and the run always reports success.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.DatastoreEndpoint
import com.selberen.fsa.core.data.networking.api.WorkRequestEndpoint
import com.selberen.fsa.core.database.entities.DatastoreDao
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.util.FileManager
import com.selberen.fsa.core.database.util.RestState

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.time.LocalTime

import kotlinx.coroutines.flow.first

@HiltWorker
class DatastoreDownloadWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    private val workRequestDao: WorkRequestDao,
    private val datastoreDao: DatastoreDao,
    private val datastoreEndpoint: DatastoreEndpoint,
    private val workRequestEndpoint: WorkRequestEndpoint,
) : CoroutineWorker(context, params) {
    companion object {
        val TAG: String = DatastoreDownloadWorker::class.java.simpleName
    }

    override suspend fun doWork(): Result {
        val datastoreList = datastoreDao.getAll()

        datastoreList.forEachIndexed { index, localDatastore ->
            var workRequest: WorkRequest? = null
            // A row with no workRequestId, or whose request is not found locally, leaves
            // workRequest null and is skipped below.
            localDatastore.workRequestId?.let { requestId ->
                workRequest = workRequestDao.getWithServerId(requestId)?.first()
            }

            // This lookup runs before the download so the local primary key can be copied onto the
            // server response.
            val entityStoredWithServerId = datastoreDao.getByServerId(localDatastore.serverId)
            // Only download data for entries linked to a known work request
            workRequest?.let {
                Log.i(TAG, "Datastore (downloading dataB64) (${index + 1}/${datastoreList.size}): ${LocalTime.now()}")

                when (val response = datastoreEndpoint.getWithServerId(localDatastore.serverId)) {
                    is NetworkResponse.Success -> {
                        Log.i(TAG, "Datastore (download success): ")
                        val datastore = response.body
                        // A null result skips the entry, so nothing is saved to a file or written
                        // to the database.
                        val drawable = datastore.processBase64(context, datastore.dataName)
                        drawable?.let {
                            val drawableUri = FileManager.getUriFromBitmap(
                                context,
                                it,
                                datastore.purpose.getLocalDirectory(datastore.mediaType),
                                datastore.dataName
                            )
                            // Giving the downloaded object the existing row's id makes the update
                            // below change that row instead of adding a second one.
                            entityStoredWithServerId?.let { datastore.id = it.id }
                            // The Base64 data is cleared so only the file path is kept in the
                            // database, and RestState.None marks the row as in sync.
                            datastore.dataB64 = null
                            datastore.directory = drawableUri.toString()
                            datastore.restState = RestState.None
                            // Update when a row with this serverId already exists, otherwise
                            // insert the downloaded entry as a new row.
                            if (isImageCached(localDatastore.serverId))
                                datastoreDao.update(datastore)
                            else
                                datastoreDao.insert(datastore)
                        }
                    }

                    is NetworkResponse.NetworkError -> {
                        // Errors are only logged, and the loop moves on to the next entry without
                        // retrying this one in this run.
                        Log.e(TAG, "Datastore Error: ${response.error.message}", response.error)
                    }
                    is NetworkResponse.ServerError -> {
                        Log.e(TAG, "Datastore Error: ${response.error?.message}", response.error)
                    }
                    is NetworkResponse.UnknownError -> {
                        Log.e(TAG, "Datastore Unknown Error", response.error)
                    }
                }
            }
        }
        return Result.success()
    }

    /**
     * Reports whether any local row carries the given server id.
     */
    private suspend fun isImageCached(photoId: Long): Boolean {
        val datastore = datastoreDao.getByServerId(photoId)
        return datastore != null
    }
}
