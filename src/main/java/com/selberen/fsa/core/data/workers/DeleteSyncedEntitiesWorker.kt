/*
 * Background job that wipes locally synced data on the IO dispatcher. It first trims the user
 * table down to the signed-in user when legacy users exist, then walks every entity in SyncTasks,
 * publishing progress before clearing that entity's data and sync metrics. It finishes by emptying
 * the note and property-client tables. Any thrown error ends the run as a failure carrying the
 * exception message.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.workers.sync.SyncTasks
import com.selberen.fsa.core.database.entities.FsaUserDao
import com.selberen.fsa.core.database.entities.NoteDao
import com.selberen.fsa.core.database.entities.PropertyClientDao
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltWorker
class DeleteSyncedEntitiesWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val syncTasks: SyncTasks,
    private val fsaUserDao: FsaUserDao,
    private val noteDao: NoteDao,
    private val propertyClientDao: PropertyClientDao,
    private val encryptedSharedPreferencesManager: IEncryptedSharedPreferencesManager
    ) : CoroutineWorker(context, params) {


    override suspend fun doWork(): Result = withContext(Dispatchers.IO){
        try {


            val areThereLegacyUsers = fsaUserDao.areMultipleUniqueClientIds()
            // When the DAO reports multiple client ids, only the row matching the session's
            // fsaServerId is kept; with no stored session, no users are deleted.
            if (areThereLegacyUsers){
                encryptedSharedPreferencesManager.getUserSession()?.let { userSession ->
                    fsaUserDao.deleteAllUsersExceptOne(userSession.fsaServerId)
                }
            }

            syncTasks.entities.forEach { entity ->
                val tempEntityName = entity?.dao?.tableName
                // Progress is published before each clear, so observers see which table is being
                // emptied; a null entity reports a null name and is otherwise skipped.
                setProgress(workDataOf(
                    "SYNC_PROGRESS_ENTITY" to tempEntityName,
                    "SYNC_PROGRESS_DIRECTION" to "Clear"
                ))

                Log.i(TAG, "$tempEntityName (deleting): ${LocalTime.now()}")
                entity?.performClearAllData() // call the function to delete items
                entity?.deleteAllSyncMetrics()
            }

            //TODO: understand difference between delete all and clear all data
            noteDao.deleteAll()
            propertyClientDao.deleteAll()

            Result.success()
        } catch (e: Throwable){
            Log.e(TAG, "Error Clearing Synced Data", e)
            // Observers read the failure reason from the SYNC_ERROR_MESSAGE output key.
            Result.failure(workDataOf(
                "SYNC_ERROR_MESSAGE" to "Exception: ${e.message}"))
        }
    }

    companion object{
        val TAG: String = DeleteSyncedEntitiesWorker::class.java.simpleName
    }
}
