/*
 * Clears the shared heavySyncInProgress flag on SyncStateHolder and reports success, after logging
 * that the final stage was reached. It reads no input and makes no network or database call.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.selberen.fsa.core.data.workers.state.SyncStateHolder
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class SyncCompleteWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        Log.d("SyncCompleteWorker", "Final stage reached. Resetting heavy sync flag.")
        SyncStateHolder.heavySyncInProgress = false
        return Result.success()
    }
}
