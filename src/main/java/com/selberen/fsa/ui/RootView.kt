/*
 * Hosts the app's root navigation and its app-wide listeners, starting on the dashboard or login
 * graph according to the model's login state. Two broadcast receivers forward token-refresh and
 * auto-sync broadcasts to the model. They are registered once on first composition and
 * unregistered when the view leaves composition. A session-expiry stream raises a dialog that
 * stays up until the user confirms it.
 */
package com.selberen.fsa.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.compose.animation.slideInHorizontally
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.selberen.fsa.R
import com.selberen.fsa.core.data.autosync.AutoSyncService
import com.selberen.fsa.core.data.utils.SessionEventManager
import com.selberen.fsa.core.ui.dialogs.BasicAlertDialog
import com.selberen.fsa.navigation.MainNavGraphEnterSlideInOffset
import com.selberen.fsa.navigation.auth.authNavGraph

@Composable
fun RootView(
    model: RootViewModel = hiltViewModel(),
    navController: NavHostController
) {
    val state = model.state.value
    val context = LocalContext.current
    val filter = IntentFilter("ACTION_REFRESH_FCM_TOKEN")
    // Kept across recompositions so the session-expired dialog stays up until confirmed.
    var sessionExpiredDialogShown by remember { mutableStateOf(false) }

    // Refreshes the FCM device token when the refresh broadcast arrives.
    val fcmMessagingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            model.generateDeviceToken()
        }
    }

    // The auto-sync service's broadcasts: its sync is far enough along, or finished, so the
    // auto-sync loader stops.
    val autoSyncFilter = IntentFilter(AutoSyncService.ACTION_STOP_LOADING_SPINNER).apply {
        addAction(AutoSyncService.ACTION_FINISH_AUTO_SYNCING)
    }
    val autoSyncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            model.stopAutoSyncLoader()
        }
    }

    LaunchedEffect(Unit) {
        // Collects for as long as the view is composed, and every emission sets the flag; a repeat
        // while the dialog is up changes nothing.
        SessionEventManager.sessionExpired.collect {
            sessionExpiredDialogShown = true
        }
    }

    // Keyed on Unit, so the login check and the registrations run only on first composition; a
    // later login does not trigger generateDeviceToken from here.
    LaunchedEffect(Unit) {
        if (state.isLoggedIn) {
            model.generateDeviceToken()
        }
        // The flag-taking registerReceiver overload and RECEIVER_NOT_EXPORTED exist from API 33,
        // and the flag keeps other apps' broadcasts out; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                fcmMessagingReceiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
            context.registerReceiver(autoSyncReceiver, autoSyncFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(fcmMessagingReceiver, filter)
            context.registerReceiver(autoSyncReceiver, autoSyncFilter)
        }
    }

    // Schedules a catch-up sync once the state flags that one is needed.
    LaunchedEffect(state.isReconnectSyncNeeded) {
        if (state.isReconnectSyncNeeded) {
            model.scheduleReconnectSync()
            model.onReconnectSyncScheduled()
        }
    }

    // Both this effect and the registering one capture the receiver objects from the first
    // composition, so the same objects are unregistered that were registered.
    DisposableEffect(Unit) {
        onDispose {
            try {
                Log.d("RootView", "Unregistering FCM receiver")
                context.unregisterReceiver(fcmMessagingReceiver)
                context.unregisterReceiver(autoSyncReceiver)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    ScaffoldDefaults.contentWindowInsets

    NavHost(
        navController = navController,
        startDestination = if (state.isLoggedIn) "dashboard_graph" else "login_graph",
        route = "root_graph",
    ) {
        authNavGraph(navController)

        composable(
            "dashboard_graph",
            enterTransition = {
                slideInHorizontally(initialOffsetX = MainNavGraphEnterSlideInOffset)
            }) {
            DashboardGraph(state, model)
        }
    }
    if (sessionExpiredDialogShown) {
        BasicAlertDialog(
            title = stringResource(R.string.session_expire_title),
            message = stringResource(R.string.session_expire_message),
            onConfirmRequest = { sessionExpiredDialogShown = false },
            onDismissRequest = {},
            showDismissButton = false
        )
    }
}
