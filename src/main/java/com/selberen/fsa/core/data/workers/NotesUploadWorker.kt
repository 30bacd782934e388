/*
 * Uploads locally changed notes to the server as background work. doWork reads every note marked
 * Dirty from NoteDao, publishes a progress marker, then sends each note in turn: a POST when
 * serverId is 0 and a PUT otherwise. On success the server's returned entity replaces the local
 * row, keeping the local id and clearing the dirty state. The first error of any kind stops the
 * loop and asks WorkManager to retry, so notes already uploaded stay clean and only the rest are
 * sent again.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.NotesEndpoint
import com.selberen.fsa.core.database.entities.NoteDao
import com.selberen.fsa.core.database.entities.NotePostRequest
import com.selberen.fsa.core.database.entities.NotePutRequest
import com.selberen.fsa.core.database.util.RestState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalTime

@HiltWorker
class NotesUploadWorker @AssistedInject constructor (
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    val noteDao: NoteDao,
    private val noteEndpoint: NotesEndpoint,
) :
    CoroutineWorker(context, params) {

    companion object {
        val TAG: String = NotesUploadWorker::class.java.simpleName
    }

    override suspend fun doWork(): Result {
        val dirtyItems = noteDao.getByRestState(
            restState =RestState.Dirty
        )
        // The keys are plain string literals, so anything watching this work's progress must use
        // exactly the same spelling.
        setProgress(workDataOf(
            "SYNC_PROGRESS_ENTITY" to "Note",
            "SYNC_PROGRESS_DIRECTION" to "Upload"
        ))
        dirtyItems.forEach {
            Log.i(TAG, "Note (uploading): ${LocalTime.now()}")
            // Notes without a server id are new and get posted; the rest are updated
            val netWorkResponse = if (it.serverId == 0L)noteEndpoint.insert(
                NotePostRequest(
                    workRequestId = it.workRequestId,
                    noteType = it.noteType,
                    noteValue = it.noteValue
                )
            )else noteEndpoint.updateEntity(NotePutRequest(noteId = it.serverId,noteValue = it.noteValue))
            when (netWorkResponse) {
                is NetworkResponse.Success -> {
                    Log.i(TAG, "Note (upload success): ")
                    val uploadedEntity = netWorkResponse.body
                    // Copying the local id makes the update target the row that was read, whatever
                    // id the response body carries.
                    uploadedEntity.id = it.id
                    // Clearing Dirty keeps this note out of the next getByRestState query, so it
                    // is not uploaded twice.
                    uploadedEntity.restState = RestState.None
                    noteDao.update(uploadedEntity)
                }

                is NetworkResponse.Error -> when (netWorkResponse) {
                    is NetworkResponse.NetworkError -> {
                        Log.e(TAG,"Note Error: ${netWorkResponse.error.message}", netWorkResponse.error)
                        // Returning inside forEach leaves doWork at once; notes not yet reached
                        // stay Dirty and are sent on the retry.
                        return Result.retry()
                    }
                    is NetworkResponse.ServerError -> {
                        Log.e(TAG, "Note Error: ${netWorkResponse.error?.message}", netWorkResponse.error)
                        return Result.retry()
                    }
                    is NetworkResponse.UnknownError -> {
                        Log.e(TAG, "Note Unknown Error", netWorkResponse.error)
                        return Result.retry()
                    }
                }
            }
        }
        // Also reached when no note is Dirty, in which case nothing was sent.
        return Result.success()
    }

}
