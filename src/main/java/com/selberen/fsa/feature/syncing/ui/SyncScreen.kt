/*
 * Shows a looping, tinted sync animation with a status line while a full sync runs, and turns the
 * view model's state into navigation or alerts. On first composition it starts the auto-sync
 * service and calls fullSync. Each new state is then checked for a finished sync, a general error
 * or a network exception. A finished sync navigates to the dashboard graph, while an error hands a
 * message to the view model, whose dialog flag and text drive the alert. The alert skips to the
 * dashboard, retries, or on dismiss goes to login; skipping and retrying first stop the location
 * and auto-sync services.
 */
package com.selberen.fsa.feature.syncing.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.selberen.fsa.core.data.autosync.AutoSyncService
import com.selberen.fsa.core.data.location.LocationService
import com.selberen.fsa.core.data.utils.getStringResId
import com.selberen.fsa.core.data.utils.isMyServiceRunning
import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.dialogs.BasicAlertDialog
import com.selberen.fsa.feature.syncing.R
import com.selberen.fsa.core.ui.R as CoreUiR

@Composable
internal fun SyncScreen(
    navController: NavController, viewModel: SyncViewModel = hiltViewModel()
) {
    val state = viewModel.state.value

    // Tints the animation's fill with the theme's primary color
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            value = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                MaterialTheme.colorScheme.primary.hashCode(), BlendModeCompat.COLOR
            ),
            keyPath = arrayOf(
                "形状图层 3",
                "椭圆 1",
                "填充 1"
            )
        )
    )

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.syncing_anim))


    val speed by remember {
        mutableStateOf(1.0f) // or a different initial speed
    }
    val context = LocalContext.current
    // Runs once per new state, so navigation and alerts don't repeat on every recomposition.
    LaunchedEffect(state) { when {
        // Branches are checked in order, so a finished sync navigates away even if an error is
        // also set, and a general error is reported before a network exception.
        state.doneSyncing -> {
            navController.navigate("dashboard_graph")
        }

        state.error != null && state.isLoading -> {

            // Clearing isLoading before showing the alert makes the isLoading guard fail for this
            // error on any later run with the same state, so the same error is not reported twice.
            state.isLoading = false
            viewModel.showAlertMessage(
                state.error?.toString()
                    ?: context.resources.getString(CoreUiR.string.error_generic_message)
            )
        }

        state.networkException != null && state.isLoading -> {
            state.isLoading = false
            // getStringResId maps the exception to a string resource id, and the !! relies on the
            // null check in this branch's condition.
            viewModel.showAlertMessage(
                context.resources.getString(state.networkException!!.getStringResId())
            )
        }
    } }
    if (viewModel.syncErrorMessageDialog) {
        // Offline or unreachable server lets the user skip syncing instead of retrying
        val isSkip = viewModel.syncErrorText == stringResource(id = CoreUiR.string.no_internet_skip_syncing) ||
                viewModel.syncErrorText == stringResource(id = CoreUiR.string.server_unavailable_skip_syncing)
        // Dismissing the dialog, rather than pressing its button, leaves syncing and sends the
        // user to login.
        BasicAlertDialog(title = stringResource(id = CoreUiR.string.error),
            message = viewModel.syncErrorText,
            dismissButtonText = CoreUiR.string.ok,
            onDismissRequest = { viewModel.syncErrorMessageDialog = false
                navController.navigate("login")
                       },
            onConfirmRequest = {
                if (isSkip) {
                    // Both confirm paths stop the running services before leaving or retrying, and
                    // the flag is cleared last, after navigation or the retry has been requested.
                    stopServices(context)
                    navController.navigate("dashboard_graph")
                    viewModel.syncErrorMessageDialog = false
                } else {
                    stopServices(context)
                    viewModel.onTapSyncRetry(context)
                    viewModel.syncErrorMessageDialog = false
                }
            },
            confirmButtonText = if (isSkip) CoreUiR.string.skip else CoreUiR.string.retry
        )
    }


    // Keyed on Unit, this runs once when the screen first enters composition and not on
    // recomposition, so the service start and fullSync are not repeated.
    LaunchedEffect(Unit) {
        // The auto-sync service follows the entity sync started here; stopServices stops it.
        context.startService(
            Intent(context, AutoSyncService::class.java).setAction(AutoSyncService.ACTION_AUTO_SYNC_START)
        )
        viewModel.fullSync()
    }
    Surface(
        modifier = Modifier.background(MaterialTheme.colorScheme.surface)
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // composition stays null until the raw resource loads, so the animation is blank
                // until then; afterwards it loops forever with the primary-color tint.
                LottieAnimation(composition = composition,
                    modifier = Modifier.size(FsaAppTheme.dimens.sync_anim_size),
                    iterations = LottieConstants.IterateForever,
                    speed = speed,
                    dynamicProperties = dynamicProperties)

                // An empty progress text uses the status resource as it is; otherwise the progress
                // text becomes the resource's single format argument, so a progress text of 3/10
                // is filled into the status string.
                val syncStatusText =
                    if (state.datastoreSyncProgressText.isEmpty()
                    ) stringResource(state.syncUpdateText)
                    else stringResource(
                        state.syncUpdateText, state.datastoreSyncProgressText
                    )
                androidx.compose.material3.Text(modifier = Modifier.padding(horizontal = 20.dp),
                    text = syncStatusText,
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge)
            }

            // Aligned to the bottom of the Box, so snackbars from the view model's host state
            // appear over the centered animation.
            SnackbarHost(
                hostState = viewModel.snackBarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
                snackbar = { data -> Snackbar(data) }
            )
        }
    }
}



 /**
  * Sends a stop intent only to the services that isMyServiceRunning reports as running, one check
  * for location and one for auto-sync, and each intent carries a stop action string.
  */
 private fun stopServices(context: Context){
    if (context.isMyServiceRunning(LocationService::class.java)) {
        val locationServiceIntent = Intent(context, LocationService::class.java)
        locationServiceIntent.action = "ACTION_STOP"
        context.stopService(locationServiceIntent)
    }
    if (context.isMyServiceRunning(AutoSyncService::class.java)) {
        val autoSyncIntent = Intent(context, AutoSyncService::class.java)
        autoSyncIntent.action = "ACTION_AUTO_SYNC_STOP"
        context.stopService(autoSyncIntent)
    }
}
