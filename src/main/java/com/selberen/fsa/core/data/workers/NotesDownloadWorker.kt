/*
 * Downloads notes from the server and merges them into the local note table, keyed by each note's
 * server id. The SYNC_DAY_CHECK_ALL input flag picks the mode. In one mode, two calls are made:
 * one by the work request id and one by the service location id, both taken from input data. In
 * the other, the same two calls are made for every work request stored locally. Every call's
 * result goes through the same merge. A note is inserted when it is new and overwritten only when
 * the local copy has no pending edit. Failures are logged and never stop the run.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.NotesEndpoint
import com.selberen.fsa.core.database.entities.NoteDao
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.util.RestState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalTime

/**
 * Context and WorkerParameters are supplied by WorkManager through assisted injection, while the
 * DAOs and the endpoint come from the Hilt graph.
 */
@HiltWorker
class NotesDownloadWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    private val noteDao: NoteDao,
    private val workRequestDao: WorkRequestDao,
    private val noteEndpoint: NotesEndpoint,
) : CoroutineWorker(context, params) {

    companion object {
        val TAG: String = NotesDownloadWorker::class.java.simpleName
    }

    /*
    - Check to see if this is a full refresh or something to do with a single job.
    - If this is for all jobs, go through local db and download notes associated with each work request and its service location.
    - If it's not, grab the notes by the given work request id and by the servLoc id
     */
    override suspend fun doWork(): Result {
        // Read before the mode check; only the check-all branch walks it, using each row's
        // serverId and servLocId as the keys for its two calls.
        val workReqs = workRequestDao.getAll()

        // A missing key reads as false, so a request built without this flag syncs a single work
        // request.
        val checkAllWorkRequestNotes = inputData.getBoolean("SYNC_DAY_CHECK_ALL", false)
        if (!checkAllWorkRequestNotes) {
            // With no id in the input data, the call is still made, with 0 as the id.
            val workRequestId = inputData.getLong("SYNC_DAY_WORK_REQ_ID", 0)
            // Each response type ends the when without returning, so a failure here is only logged
            // and the service-location call below still runs.
            when(val response = noteEndpoint.getByWorkRequest(workRequestId)) {
                is NetworkResponse.Success -> {
                    val serverNotes = response.body
                    // An empty list writes nothing and logs nothing, the same as a failed call
                    // apart from the error log.
                    if (serverNotes.isNotEmpty()) {
                        Log.i(TAG, "Note (download success): " + LocalTime.now())
                        serverNotes.forEach { serverNote ->
                            val localNote = noteDao.getWithServerId(serverNote.serverId)
                            // Example: a server note with serverId 42 matches local row id 7. If
                            // row 7 has RestState None, it is replaced by the server copy. If row
                            // 7 is Dirty, the server copy is dropped and the local edit is kept.
                            if (localNote != null) {
                                // Copying the local primary key onto the server note makes
                                // update() replace the existing row. RestState None marks it as
                                // matching the server; rows still holding a local edit are skipped.
                                serverNote.id = localNote.id
                                serverNote.restState = RestState.None
                                if (localNote.restState == RestState.None) noteDao.update(serverNote)
                            } else {
                                // No local row carries this server id, so the downloaded note is
                                // stored as a new row.
                                noteDao.insert(serverNote)
                            }
                        }
                    }
                }
                is NetworkResponse.ServerError -> {
                    // ServerError may carry no error, so the message part can print as null.
                    Log.e(TAG, "Note Error: " + response.error?.message, response.error)
                }
                is NetworkResponse.NetworkError -> {
                    Log.e(TAG, "Note Error: " + response.error.message, response.error)
                }
                is NetworkResponse.UnknownError -> {
                    Log.e(TAG, "Note Unknown Error", response.error)
                }
            }

            // Read from its own key, independently of the work request id; it also defaults to 0
            // when absent.
            val servLocId =  inputData.getLong("SYNC_NOTES_SERV_LOC_ID", 0)
            // The merge here mirrors the one above. A note returned by both calls is inserted by
            // the first and then found by getWithServerId in the second, so it is stored only
            // once.
            when(val response = noteEndpoint.getByServLoc(servLocId)) {
                is NetworkResponse.Success -> {
                    val serverNotes = response.body
                    if (serverNotes.isNotEmpty()) {
                        Log.i(TAG, "Note (download success): " + LocalTime.now())
                        serverNotes.forEach { serverNote ->
                            val localNote = noteDao.getWithServerId(serverNote.serverId)
                            if (localNote != null) {
                                serverNote.id = localNote.id
                                serverNote.restState = RestState.None
                                if (localNote.restState == RestState.None) noteDao.update(serverNote)
                            } else {
                                noteDao.insert(serverNote)
                            }
                        }
                    }
                }
                is NetworkResponse.ServerError -> {
                    Log.e(TAG, "Note Error: " + response.error?.message, response.error)
                }
                is NetworkResponse.NetworkError -> {
                    Log.e(TAG, "Note Error: " + response.error.message, response.error)
                }
                is NetworkResponse.UnknownError -> {
                    Log.e(TAG, "Note Unknown Error", response.error)
                }
            }

        } else {
            // Requests are handled one after another with two calls each, so N stored requests
            // make 2N calls. Requests that share a service location fetch its notes again, and the
            // later fetch updates the rows the earlier one inserted.
            workReqs.forEach { workRequest ->
                when(val response = noteEndpoint.getByWorkRequest(workRequest.serverId)) {
                    is NetworkResponse.Success -> {
                        val serverNotes = response.body
                        if (serverNotes.isNotEmpty()) {
                            Log.i(TAG, "Note (download success): " + LocalTime.now())
                            serverNotes.forEach { serverNote ->
                                val localNote = noteDao.getWithServerId(serverNote.serverId)
                                if (localNote != null) {
                                    serverNote.id = localNote.id
                                    serverNote.restState = RestState.None
                                    if (localNote.restState == RestState.None) noteDao.update(serverNote)
                                } else {
                                    noteDao.insert(serverNote)
                                }
                            }
                        }
                    }
                    is NetworkResponse.ServerError -> {
                        Log.e(TAG, "Note Error: " + response.error?.message, response.error)
                    }
                    is NetworkResponse.NetworkError -> {
                        Log.e(TAG, "Note Error: " + response.error.message, response.error)
                    }
                    is NetworkResponse.UnknownError -> {
                        Log.e(TAG, "Note Unknown Error", response.error)
                    }
                }
                // Uses the row's servLocId directly, so a request whose work-request call failed
                // still gets its service-location notes.
                when(val response = noteEndpoint.getByServLoc(workRequest.servLocId)) {
                    is NetworkResponse.Success -> {
                        val serverNotes = response.body
                        if (serverNotes.isNotEmpty()) {
                            Log.i(TAG, "Note (download success): " + LocalTime.now())
                            serverNotes.forEach { serverNote ->
                                val localNote = noteDao.getWithServerId(serverNote.serverId)
                                if (localNote != null) {
                                    serverNote.id = localNote.id
                                    serverNote.restState = RestState.None
                                    if (localNote.restState == RestState.None) noteDao.update(serverNote)
                                } else {
                                    noteDao.insert(serverNote)
                                }
                            }
                        }
                    }
                    is NetworkResponse.ServerError -> {
                        Log.e(TAG, "Note Error: " + response.error?.message, response.error)
                    }
                    is NetworkResponse.NetworkError -> {
                        Log.e(TAG, "Note Error: " + response.error.message, response.error)
                    }
                    is NetworkResponse.UnknownError -> {
                        Log.e(TAG, "Note Unknown Error", response.error)
                    }
                }
            }
        }

        // Reached in every mode and after every failure, so WorkManager never retries this work.
        // Failed downloads show up only in the log.
        return Result.success()
    }
}
