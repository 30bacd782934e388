/*
 * Mutable sync UI state holding error fields, loading and done flags, a string resource id for the
 * status line (which defaults to checking_sync_data) and free progress text.
 */
package com.selberen.fsa.feature.syncing.ui

import com.selberen.fsa.core.data.utils.exception.NetworkException
import com.selberen.fsa.core.ui.R

data class SyncState(
    var error: Throwable? = null,
    var networkException: NetworkException? = null,
    var isLoading: Boolean = false,
    var doneSyncing: Boolean = false,
    var syncUpdateText: Int = R.string.checking_sync_data,
    var datastoreSyncProgressText: String = "",
)
