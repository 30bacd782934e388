package com.selberen.fsa.core.data.workers.state

object SyncStateHolder {
    // Tracks whether a heavy sync task is running
    @Volatile
    var isHeavySyncInProgress: Boolean = false
}
