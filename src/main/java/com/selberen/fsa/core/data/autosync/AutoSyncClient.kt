/*
 * Contract for starting, stopping and finishing observation of background sync work.
 */
package com.selberen.fsa.core.data.autosync

interface AutoSyncClient {
    fun startAutoSyncing(listener: AutoSyncListener)

    fun stopAutoSyncing()
    fun finishAutoSyncing()
}
