/*
 * Shows an animated banner reporting network and server reachability, and hides it again after
 * recovery. ConnectivityStatusAlert keeps its own copies of the connection and server flags. A
 * local suspend helper refreshes them from ConnectivityManager and the checker, and it runs on
 * every route change and on every emission of the observer's connection flow. A separate effect
 * keyed on the connection flag shows the banner or hides it after a delay, and
 * ConnectivityStatusBox draws the coloured bar whose close icon hides it manually.
 */
package com.selberen.fsa.core.ui.alerts

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.selberen.fsa.core.data.connectivity.ConnectivityChecker
import com.selberen.fsa.core.data.connectivity.ConnectivityObserver
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.successColor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

@Composable
fun ConnectivityStatusAlert(
    context: Context,
    isConnected: Boolean,
    isServerUnavailable: Boolean,
    connectivityObserver: ConnectivityObserver,
    navController: NavHostController,
    connectivityChecker: ConnectivityChecker
) {
    // Starts false, so nothing is shown until one of the effects below sets it.
    var visibility by remember { mutableStateOf(false) }
    // Set only by the close icon and cleared inside the helper, either when offline with the
    // banner hidden or when the server reports an error.
    var isManuallyHidden by remember { mutableStateOf(false) }
    // Seeded from the parameter on first composition only, because remember has no key; after that
    // only the helper updates it.
    var isConnectedState by remember { mutableStateOf(isConnected) }
    var isServerUnavailableState by remember { mutableStateOf(isServerUnavailable) }
	val navBackStackEntry by navController.currentBackStackEntryAsState()
	// Null until the nav graph has a current destination, and the route effect skips that case.
	val route = navBackStackEntry?.destination?.route

    /**
     * Re-reads the network and server state and updates the banner accordingly.
     */
    suspend fun checkConnectionAvailabilityState() {
        //recheck
        delay(500)

        // Counts as connected only when the active network's capabilities include INTERNET; a
        // missing active network or missing capabilities yields null, and the == true comparison
        // turns that into false.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        val latestConnectionState: Boolean = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        isConnectedState = latestConnectionState
        isServerUnavailableState = connectivityChecker.hasServerError()

        // Handle the state changes dynamically
        if (latestConnectionState) {
            // Delay 2 seconds to visibility false.
            delay(2000)
            // Running under collectLatest, a new connection emission during this 2000 ms wait
            // cancels it and restarts the whole check.
            visibility = false
        }

        // if the user manually hid the alert and the connection state is false,
        // reset to `false` so the alert can show again when needed.
        if(!latestConnectionState && isManuallyHidden  && !visibility) {
            // The manual-hide flag is cleared only when all three hold: offline, hidden by the
            // user and not currently visible.
            isManuallyHidden = false
        }

        // Show whenever the server is unavailable
        if ( isServerUnavailableState ) {
            // This comes after the connected branch, so a server error overrides the hide done
            // above and also reopens a banner the user closed.
            visibility = true
            isManuallyHidden = false
        }

        // Logs the original isConnected parameter next to the freshly read value, so the two can
        // differ.
        Log.d("ConnectivityStatusAlert", "isConnected: $isConnected || latestConnectionState: $latestConnectionState " +
                "|| Banner Visibility: $visibility || serverUnavailable: $isServerUnavailableState")
    }

    AnimatedVisibility(
        visible = visibility,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        ConnectivityStatusBox(
            isConnected = isConnectedState,
            isServerUnavailable = isServerUnavailableState,
            onCloseClick = {
                isManuallyHidden = true
                visibility = false
            }
        )
    }
    /**
     * Hides the alert two seconds after the connection is back and the server is reachable,
     * otherwise shows it.
     */
    LaunchedEffect(isConnectedState) {
        // Restarts whenever the helper changes isConnectedState; the server flag is read once at
        // launch. For example, going from offline to online with the server fine shows the "now
        // online" banner for 2000 ms, then hides it.
        if (isConnectedState && !isServerUnavailableState) {
            delay(2000)
            visibility = false
        } else {
            // Show alert
            visibility = true
        }
    }

	/**
	 * Re-checks network connectivity and server connectivity states whenever the route changes.
	 */
	LaunchedEffect(key1 = route) {
		if (route != null) {
			checkConnectionAvailabilityState()
		}
	}

    /**
     * Re-checks network connectivity and server connectivity states on every connection state change.
     */
    LaunchedEffect(key1 = true) {
        // The true key launches the collector once for the life of this composition; collectLatest
        // cancels any check still inside its 500 ms or 2000 ms delays.
        connectivityObserver.connectionState.collectLatest {
            checkConnectionAvailabilityState()
        }
    }
}

/**
 * Display Connection status.
 */
@Composable
fun ConnectivityStatusBox(
    isConnected: Boolean,
    isServerUnavailable: Boolean,
    onCloseClick: () -> Unit
) {

    // Animates between successColor, used only when connected with the server reachable, and black
    // for every other case.
    val backgroundColor by animateColorAsState(
        if (isConnected && !isServerUnavailable) successColor else Color.Black,
        label = ""
    )
    // A server error message takes precedence over the connection state, even while online.
    val statusText = when {
        isServerUnavailable -> stringResource(R.string.server_unavailable_your_currently_offline)
        isConnected -> stringResource(R.string.your_now_online)
        else -> stringResource(R.string.your_currently_offline)
    }

    Box(
        modifier = Modifier
            .background(color = backgroundColor.copy(alpha = 0.8f))
            .fillMaxWidth()
            .padding(8.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.size(8.dp))
            Text(text = statusText, color = Color.White, fontSize = 13.sp)
            // The weighted spacer takes the leftover width, pushing the close icon to the end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
            // Tapping the 18 dp icon calls onCloseClick, which in ConnectivityStatusAlert marks
            // the banner as manually hidden and collapses it.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(R.string.close),
                modifier = Modifier
                    .size(18.dp)
                    .clickable { onCloseClick() },
                tint = Color.White
            )
        }
    }
}
