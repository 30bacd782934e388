/*
 * Hosts the whole Compose UI. After Hilt injects the fields in super.onCreate, it records whether
 * a notification launched the app, hands the root NavController to the injected Navigator and
 * renders RootView. onNewIntent updates the notification flag while the activity is running, and
 * onDestroy detaches the navigator.
 */
package com.selberen.fsa.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.navigation.compose.rememberNavController
import com.selberen.fsa.core.data.fcm.FsaMessagingService
import com.selberen.fsa.core.data.navigator.Navigator
import com.selberen.fsa.core.ui.MyApplicationTheme
import com.selberen.fsa.core.ui.rememberWindowSizeClass
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var navigator: Navigator

    /**
     * True when a notification opened the app; the main graph then shows the notifications screen.
     */
    var openNotifications by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is true only on a fresh start: after recreation savedInstanceState is non-null, so
        // a rotation does not reopen the notifications screen.
        openNotifications = savedInstanceState == null &&
            intent?.action == FsaMessagingService.OPEN_FROM_NOTIFICATION
        setContent {
            MyApplicationTheme(windowSizeClass = rememberWindowSizeClass()) {
                // The root controller knows "login", so the session manager can return there.
                val navController = rememberNavController()
                // This runs again whenever this content recomposes, each time with the same
                // remembered controller.
                navigator.setController(navController)
                RootView(navController = navController)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the activity is already running, a notification tap arrives here, and setting the
        // state re-triggers the redirect in MainNavGraph.
        openNotifications = intent.action == FsaMessagingService.OPEN_FROM_NOTIFICATION
    }

    override fun onDestroy() {
        // The navigator is cleared before super.onDestroy, so it keeps no controller belonging to
        // a destroyed activity.
        navigator.clear()
        super.onDestroy()
    }
}
