/*
 * Watches WorkManager work carrying the entity sync tag through LiveData and turns its state into
 * calls on the owning AutoSyncService. startAutoSyncing attaches a permanent observer and
 * stopAutoSyncing detaches it, so each start needs a matching stop or the observer outlives the
 * service.
 */
package com.selberen.fsa.core.data.autosync

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager

class DefaultAutoSyncClient(
    context: Context,
    service: AutoSyncService
) : AutoSyncClient {
    private val workManager = WorkManager.getInstance(context)
    private val autoSyncService: AutoSyncService = service

    private val syncWorkInfoItems: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosByTagLiveData("SYNC_TAG_ENTITIES")

    // Only the first work item of the sync tag is tracked
    private val workInfoObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        if (listOfWorkInfo.isEmpty()) return@Observer

        var isWorking = false
        // Example: a RUNNING item reports true; ENQUEUED or BLOCKED reports false but still reads
        // progress; SUCCEEDED, FAILED or CANCELLED broadcast the finish event and report false.
        val workInfo = listOfWorkInfo[0]
        if (workInfo.state == WorkInfo.State.RUNNING) {
            isWorking = true
        }
        if (workInfo.state.isFinished) {
            autoSyncService.finishAutoSyncing()
            autoSyncService.onWorkStateChanged(isWorking)
            return@Observer
        } else {
            val progress = workInfo.progress
            progress.getString("SYNC_PROGRESS_ENTITY")?.let { entity ->
                if (entity == "Datastore") {
                    autoSyncService.stopLoadingUI()
                }
                Log.d(AutoSyncService.TAG, "Auto syncing $entity")
            }
        }
        autoSyncService.onWorkStateChanged(isWorking)
    }

    override fun startAutoSyncing(listener: AutoSyncListener) {
        // observeForever must run on the main thread and delivers the current list at once if one
        // is set; adding the same observer again adds no second copy.
        syncWorkInfoItems.observeForever(workInfoObserver)
    }

    override fun stopAutoSyncing() {
        syncWorkInfoItems.removeObserver(workInfoObserver)
    }

    override fun finishAutoSyncing() {
        autoSyncService.finishAutoSyncing()
    }
}
