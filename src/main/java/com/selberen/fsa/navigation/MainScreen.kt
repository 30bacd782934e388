/*
 * Builds the main screen: a Scaffold whose bottom bar and navigation graph share one
 * NavHostController, with a connectivity alert drawn over the graph. The caller supplies the
 * connection and server-availability flags, and the observer and checker are passed straight
 * through to the alert.
 */
package com.selberen.fsa.navigation

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.selberen.fsa.core.data.connectivity.ConnectivityChecker
import com.selberen.fsa.core.data.connectivity.ConnectivityObserver
import com.selberen.fsa.core.ui.alerts.ConnectivityStatusAlert
import com.selberen.fsa.navigation.bottombar.FsaBottomBar

@Composable
fun MainScreen(
    navController: NavHostController = rememberNavController(),
    isConnectedState: Boolean,
    isServerUnavailable: Boolean,
    connectivityObserver: ConnectivityObserver,
    connectivityChecker: ConnectivityChecker
) {
  // The context is read from the current composition and passed to the alert as its first,
  // positional argument.
  val context = LocalContext.current
  Scaffold(bottomBar = { FsaBottomBar(navController = navController) }) {
    // The Scaffold supplies these padding values so that the content stays clear of the bottom
    // bar.
    Box(modifier = Modifier.padding(it)) {
      MainNavGraph(navController = navController)
        // Inside a Box, later children draw on top of earlier ones, so this Column places the
        // alert over the navigation graph rather than beside it.
        Column {
            ConnectivityStatusAlert(
                context,
                isConnected = isConnectedState,
                isServerUnavailable = isServerUnavailable,
                connectivityObserver = connectivityObserver,
                navController = navController,
                connectivityChecker = connectivityChecker
            )
        }
    }
  }
}
