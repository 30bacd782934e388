package com.selberen.fsa.ui

import com.selberen.fsa.core.data.auth.UserSession

// Holds the login, session, sync and connectivity state
data class AuthState(
    var isLoggedIn: Boolean = false,
    var currentUserSession: UserSession? = null,
    var isAutoSyncing: Boolean = false,
    var isConnectivityAvailable: Boolean? = null,
    var isServerUnavailable: Boolean = false,
    val isReconnectSyncNeeded: Boolean = false,
)
