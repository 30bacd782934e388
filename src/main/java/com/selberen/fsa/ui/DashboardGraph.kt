package com.selberen.fsa.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import com.selberen.fsa.core.ui.loading.AutoSyncLoader
import com.selberen.fsa.navigation.MainScreen

/**
 * The screens after login, with the auto-sync loader over them while a reconnect sync runs.
 */
@Composable
fun DashboardGraph(state: AuthState, model: RootViewModel) {
    Box {
        MainScreen(
            isConnectedState = state.isConnectivityAvailable ?: true,
            isServerUnavailable = state.isServerUnavailable,
            connectivityObserver = model.connectivityObserver,
            connectivityChecker = model.connectivityChecker
        )
        AutoSyncLoader(isLoading = state.isAutoSyncing)
    }
}
