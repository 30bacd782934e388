/*
 * Callback that receives whether sync work is currently in progress.
 */
package com.selberen.fsa.core.data.autosync

interface AutoSyncListener {
    fun onWorkStateChanged(isInProgress: Boolean)
}
