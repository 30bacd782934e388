package com.selberen.fsa.core.data.workers.state

object SyncStateHolder {
    // Tracks whether a heavy sync task is running
    @Volatile
    @JvmField
    var heavySyncInProgress: Boolean = false

    fun isHeavySyncInProgress(): Boolean = heavySyncInProgress

    fun setHeavySyncInProgress(inProgress: Boolean) {
        heavySyncInProgress = inProgress
    }
}
