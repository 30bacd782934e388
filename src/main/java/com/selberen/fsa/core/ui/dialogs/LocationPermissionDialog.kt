package com.selberen.fsa.core.ui.dialogs

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.selberen.fsa.core.data.utils.hasLocationPermission
import com.selberen.fsa.core.data.utils.isGPSEnabled
import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.Prompt
import com.selberen.fsa.core.ui.components.CustomLoadingButton

/**
 * Shows the prompt only while location permission is missing or GPS is off. The state starts false
 * and is set from lifecycle events and settings results.
 */
@Composable
fun LocationPermissionDialog() {
    val context = LocalContext.current

    // Keep track of if the dialog should be showed
    val showDialog = remember { mutableStateOf(false) }

    // This intent takes the user to the app  settings
    // where they can change permissions
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", context.packageName, null)
    )

    // This composable observes the lifecycle of the dialog,
    // so that when the user resumes from the settings screen, the
    // permissions are refreshed
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Refresh this state, so that if the user turns on
            // location permissions, we don't still show the dialog
            showDialog.value = !context.hasLocationPermission() || !context.isGPSEnabled()
        }
    }

    // This launcher will return back to our composable after the settings screen closes
    val settingsLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK || result.resultCode == android.app.Activity.RESULT_CANCELED) {
                // The settings screen sets no result, so its return usually arrives as
                // RESULT_CANCELED. Other result codes leave the state unchanged; ON_RESUME still
                // refreshes it.
                showDialog.value =
                    !context.hasLocationPermission() || !context.isGPSEnabled()
            }
        }

    // The dialog is visible while location permission or GPS is missing
    if (showDialog.value) {
        val colorScheme = MaterialTheme.colorScheme
        val backgroundColor = colorScheme.background

        // Closing or dismissing hides the dialog only until the next ON_RESUME, which shows it
        // again if permission or GPS is still missing.
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                CustomLoadingButton(
                    Modifier
                        .padding(0.dp)
                        .fillMaxWidth(),
                    stringResource(id = R.string.go_to_settings),
                    onClick = {
                        settingsLauncher.launch(intent)
                    },
                )
            },
            dismissButton = {
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.close)),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = FsaAppTheme.dimens.body_large,
                        fontWeight = FontWeight.Normal,
                        fontFamily = Prompt
                    ),
                    onClick = {
                        showDialog.value = false
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .wrapContentWidth(Alignment.CenterHorizontally)
                )
            },
            title = {
            },
            text = {},
            containerColor = backgroundColor
        )
    }
}

/**
 * Observes the lifecycle of [lifeCycleOwner] and forwards its events to [onEvent]
 * while this composable is in the composition.
 */
@Composable
fun ComposableLifecycle(
    lifeCycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    // Keyed on the owner, so a new owner moves the observer off the old lifecycle and onto the new
    // one.
    DisposableEffect(lifeCycleOwner) {
        val lifecycleEventObserver = LifecycleEventObserver { owner, event ->
            onEvent(owner, event)
        }

        // A new observer is brought up to the lifecycle's current state, so it receives ON_RESUME
        // on first composition if the owner is already resumed. That is how the dialog state gets
        // its first value.
        lifeCycleOwner.lifecycle.addObserver(lifecycleEventObserver)

        onDispose {
            // Without this removal, events would keep reaching onEvent after this composable
            // leaves the composition.
            lifeCycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
        }
    }
}
