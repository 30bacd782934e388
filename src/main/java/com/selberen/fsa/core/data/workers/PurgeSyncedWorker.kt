/*
 * Deletes local records older than a cutoff three weeks before today, one sync table at a time,
 * then deletes old notes. Each entity in syncTasks.entities except the Customer and ServLoc tables
 * first publishes progress naming its table with direction "Clear", then purges its rows. Any
 * throwable stops the run and returns a failure that carries the exception message under
 * SYNC_ERROR_MESSAGE.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.selberen.fsa.core.data.workers.sync.SyncTasks
import com.selberen.fsa.core.database.entities.NoteDao
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltWorker
class PurgeSyncedWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val syncTasks: SyncTasks,
    private val noteDao: NoteDao
): CoroutineWorker(context, params){
    companion object{
        val TAG: String = PurgeSyncedWorker::class.java.simpleName
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO){
        try {
            // The cutoff is 00:00 UTC on the local calendar date 21 days back, so every run on the
            // same day uses the same cutoff whatever the time of day.
            val beforeDate = LocalDate.now().minusWeeks(3).atStartOfDay(ZoneOffset.UTC).toOffsetDateTime()
            Log.d(TAG, "Starting purge of data older than $beforeDate")

            for (syncTask in syncTasks.entities) {
                // A null task or dao gives a null tableName, which is not skipped here; the safe
                // call further down then does nothing for a null task.
                val tableName = syncTask?.dao?.tableName

                // Customer and ServLoc tables are not purged
                if (tableName == "Customer" || tableName == "ServLoc") {
                    continue
                }

                workDataOf(
                    "SYNC_PROGRESS_ENTITY" to tableName,
                    "SYNC_PROGRESS_DIRECTION" to "Clear"
                ).also { data ->
                    setProgress(data)
                    Log.i(TAG, "$tableName (purging): ${LocalTime.now()}")

                    syncTask?.performPurgeDataOnCurrentTable(beforeDate)
                }
            }
            // Notes are purged last, and only if no table purge threw before this point.
            noteDao.deleteByDateCreated(beforeDate)
            return@withContext Result.success()
        } catch (e: Throwable) {
            Log.e(DeleteSyncedEntitiesWorker.TAG, "Error Purging Old Data", e)

            val errorData = workDataOf(
                "SYNC_ERROR_MESSAGE" to ("Exception: ${e.message}")
            )
            return@withContext Result.failure(errorData)
        }
    }
}
