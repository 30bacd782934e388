/*
 * Renders the settings screen: a header with the user's avatar, name and role, above a rounded
 * panel that holds the menu, the app version and a logout button. The layout is the same in both
 * orientations except for header height and top padding. While the screen is resumed, it makes
 * sure the location service runs and that a receiver listens for its LOCATION_UPDATE broadcast,
 * which copies the last saved GPS position into a state; the receiver is unregistered when the
 * screen leaves composition. A status change goes through a confirm dialog that either applies the
 * new status or restores the original one on the view model. stopFsaAppServices stops the location
 * and auto-sync services, and goAsync lets a broadcast receiver finish its work in a coroutine.
 */
package com.selberen.fsa.feature.settings.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.google.android.gms.maps.model.LatLng
import com.selberen.fsa.core.data.autosync.AutoSyncService
import com.selberen.fsa.core.data.location.LocationService
import com.selberen.fsa.core.data.utils.isMyServiceRunning
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.utils.gpsLocation
import com.selberen.fsa.core.database.util.TechStatusType
import com.selberen.fsa.core.ui.backgroundColor
import com.selberen.fsa.core.ui.subtitleColor
import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.alerts.FsaSnackBarAlert
import com.selberen.fsa.core.ui.components.CustomLoadingButton
import com.selberen.fsa.core.ui.dialogs.BasicAlertDialog
import com.selberen.fsa.core.ui.loading.ScreenLoader
import com.selberen.fsa.core.ui.menu.getLocalizedDropdownOptions
import com.selberen.fsa.core.ui.utils.Orientation
import com.selberen.fsa.core.ui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Gathers version info, the status dropdown options and the last known location, and ties the
 * location receiver to the lifecycle. It then draws the layout, with the dialog, loader and
 * snackbar layered above it in the outer Box.
 */
@Composable
fun SettingsScreen(
    model: SettingsViewModel = hiltViewModel(),
    navController: NavController,
) {
    val state = model.state.value
    // listOfNotNull drops any entry whose takeIf returned null, so the terms and privacy items
    // appear only when their literal is non-blank; Status is always present.
    val screens: List<SettingsMenuList> = listOfNotNull(
        SettingsMenuList.Status,
        SettingsMenuList.TermsOfUse.takeIf { "https://vendor.example/terms-of-service/".isNotBlank() },
        SettingsMenuList.PrivacyPolicy.takeIf { "https://vendor.example/terms-and-conditions/".isNotBlank() },
    )
    val context = LocalContext.current
    /** Status for dropdown modal **/
    var originalStatus: MutableState<TechStatusType?> = remember {
        mutableStateOf(
            TechStatusType.NONE
        )
    }
    // Status the user picked, which the confirm path applies; both this and originalStatus are set
    // to null once the dialog closes, whichever button closed it.
    var newStatus: MutableState<TechStatusType?> = remember {
        mutableStateOf(
            TechStatusType.NONE
        )
    }
    // Flag shared by startLocService and the dispose handler; the effects keyed on constants
    // capture the instance from the first composition, so both read and write the same flag.
    val isReceiverRegistered = Ref.BooleanRef()
    val info = with(context) {
        packageManager.getPackageInfoCompat(packageName, 0)
    }
    // longVersionCode combines versionCode and versionCodeMajor into one Long, while versionName
    // may be null.
    val (versionCode, versionName) =
        info.longVersionCode to info.versionName
    // Starts with no actions; startLocService adds LOCATION_UPDATE to it and uses an empty action
    // count to tell whether it still has to register the receiver.
    val filter: IntentFilter = IntentFilter()
    val statuses = getLocalizedDropdownOptions()
    val statusConfirmDialog = remember { mutableStateOf(false) }
    val encryptedPrefs = EncryptedSharedPreferencesManager(context)
    val lastLocation = encryptedPrefs.gpsLocation
    // Fallback used when nothing has been saved yet; latitude and longitude fall back
    // independently, so a missing coordinate takes the fallback value while a saved one is kept.
    val defaultLocation = LatLng(37.423021, -122.083739)
    val lat = lastLocation?.latitude ?: defaultLocation.latitude
    val long = lastLocation?.longitude ?: defaultLocation.longitude
    val latLng = LatLng(lat, long)
    // Remembered so the receiver's updates survive recomposition; it starts at the saved or
    // fallback position computed on the first composition.
    val locationState = remember { mutableStateOf(latLng) }
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // goAsync keeps the broadcast pending while the block runs in a coroutine and marks it
            // finished once the block ends.
            goAsync(this) {
                // Take over the last location saved in the preferences
                val savedLocation = EncryptedSharedPreferencesManager(context).gpsLocation
                val savedLatitude = savedLocation?.latitude
                val savedLongitude = savedLocation?.longitude
                // The intent's contents are not read; the position comes from preferences and is
                // applied only when both coordinates are present, otherwise the previous value
                // stays.
                if (savedLatitude != null && savedLongitude != null) {
                    locationState.value = LatLng(savedLatitude, savedLongitude)
                }
            }
        }
    }

    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    // Start location updates when view resumed
    LaunchedEffect(true) {
        // repeatOnLifecycle runs the block each time the lifecycle reaches RESUMED;
        // startLocService returns at once, so each resume just re-checks the service and receiver
        // registration.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            startLocService(context, filter, receiver, isReceiverRegistered)
        }
    }

    LaunchedEffect(Unit) {
        // Keyed on Unit, so the user is fetched once each time the screen enters composition, not
        // on every recomposition.
        model.fetchUser(context)
    }

    //Unregister broadcast receiver
    DisposableEffect(Unit) {
        onDispose {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // so the flag guards the call and is cleared afterwards.
            if (isReceiverRegistered.element) {
                context.unregisterReceiver(receiver)
                isReceiverRegistered.element = false
            }
        }
    }

    Box(
        Modifier.fillMaxSize()
    ) {
        // Both branches build the same tree; portrait gives the header map_section_bottom height
        // and 45 dp top padding, landscape gives it section_top height and no top padding.
        if (FsaAppTheme.orientation == Orientation.Portrait) {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    Modifier.fillMaxSize()
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.primary),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(FsaAppTheme.dimens.map_section_bottom)
                                .padding(horizontal = 21.dp)
                                .padding(top = 45.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            ProfileAvatar(state, avatarSize = FsaAppTheme.dimens.profile_photo_size)
                            Spacer(modifier = Modifier.width(16.dp))
                            Column(
                                Modifier.fillMaxWidth(),
                            ) {
                                Text(
                                    text = state.userFullName,
                                    color = Color.White,
                                    fontSize = FsaAppTheme.dimens.profile_name_size,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                                Text(
                                    text = state.role, color = subtitleColor,
                                    style = MaterialTheme.typography.labelMedium
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        Column(
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            // weight(1f) lets the rounded panel take all the height left under the
                            // header.
                            Surface(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth(),
                                shape = RoundedCornerShape(
                                    topStart = 16.dp,
                                    topEnd = 16.dp,
                                    bottomStart = 0.dp,
                                    bottomEnd = 0.dp
                                ),
                                color = backgroundColor
                            ) {
                                SettingsContent(
                                    state,
                                    screens,
                                    versionName,
                                    versionCode,
                                    statuses,
                                    originalStatus,
                                    newStatus,
                                    statusConfirmDialog,
                                    navController,
                                    model,
                                    context
                                )
                            }
                        }
                    }
                }
            }
        } else {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    Modifier.fillMaxSize()
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.primary),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(FsaAppTheme.dimens.section_top)
                                .padding(horizontal = 21.dp)
                                .padding(top = 0.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            ProfileAvatar(state, avatarSize = FsaAppTheme.dimens.profile_photo_size)
                            Spacer(modifier = Modifier.width(16.dp))
                            Column(
                                Modifier.fillMaxWidth(),
                            ) {
                                Text(
                                    text = state.userFullName,
                                    color = Color.White,
                                    fontSize = FsaAppTheme.dimens.profile_name_size,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                                Text(
                                    text = state.role,
                                    color = subtitleColor,
                                    style = MaterialTheme.typography.labelMedium
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        Column(
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            Surface(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth(),
                                shape = RoundedCornerShape(
                                    topStart = 16.dp,
                                    topEnd = 16.dp,
                                    bottomStart = 0.dp,
                                    bottomEnd = 0.dp
                                ),
                                color = backgroundColor
                            ) {
                                SettingsContent(
                                    state,
                                    screens,
                                    versionName,
                                    versionCode,
                                    statuses,
                                    originalStatus,
                                    newStatus,
                                    statusConfirmDialog,
                                    navController,
                                    model,
                                    context
                                )
                            }
                        }
                    }
                }
            }
        }

        // Drawn after the layout inside the Box so it sits above it, and shown while
        // statusConfirmDialog is true.
        if (statusConfirmDialog.value) {
            BasicAlertDialog(
                title = stringResource(R.string.confirm_update_status_title),
                message = stringResource(R.string.confirm_update_status_message),
                onDismissRequest = {
                    originalStatus.value?.let {
                        // Dismissing reverts the view model's selection to the original status; if
                        // originalStatus is null nothing is reverted, but the states are still
                        // cleared.
                        model.updateSelectedStatus(it)
                    }
                    originalStatus.value = null
                    newStatus.value = null
                    statusConfirmDialog.value = false
                },
                onConfirmRequest = {
                    newStatus.value?.let {
                        // Confirming passes the picked status and the context to onStatusSelected;
                        // with a null newStatus nothing is sent, but the dialog still closes.
                        model.onStatusSelected(context, it)
                    }
                    originalStatus.value = null
                    newStatus.value = null
                    statusConfirmDialog.value = false
                })
        }

        // Full-screen loader drawn over the content while userSelected is true.
        if (state.userSelected) {
            ScreenLoader()
        }

        // Aligned to the bottom of the Box; every snackbar takes its error styling from
        // state.alertError as read when it is drawn.
        SnackbarHost(
            hostState = model.snackBarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
        ) { data ->
            FsaSnackBarAlert(
                message = data.visuals.message,
                isError = state.alertError,
            )
        }
    }
}

// Shows the avatar photo, or the first letter of the user's name when there is no photo
@Composable
private fun ProfileAvatar(state: SettingsState, avatarSize: Dp) {
    // Image returns Unit, so the let result is never null once selectedImage exists, and the elvis
    // branch runs only when selectedImage is null.
    state.selectedImage?.let {
        // directory is handed to Coil as the image model, and filename serves as the content
        // description.
        Image(
            painter = rememberAsyncImagePainter(
                model = it.directory,
                contentScale = ContentScale.Crop,
            ),
            contentDescription = it.filename,
            modifier = Modifier
                .size(avatarSize)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
    } ?: OutlinedButton(
        onClick = { },
        modifier = Modifier
            .size(avatarSize),
        enabled = false,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = Color.White,
            disabledContainerColor = MaterialTheme.colorScheme.primary,
            disabledContentColor = Color.White
        ),
        border = BorderStroke(
            width = 2.dp,
            color = Color.White
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The button is disabled and its disabled colors match the enabled ones, so it shows as a
        // white-bordered filled circle that ignores taps. The letter is the first character of the
        // full name, so a name starting with "K" shows "K", and an empty name shows nothing.
        Text(
            text = if (state.userFullName.isNotEmpty()) state.userFullName.first()
                .toString() else "",
            fontSize = FsaAppTheme.dimens.profile_photo_letter_size,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

/**
 * Lays out the menu, the version line and the logout button; the status and dialog state holders
 * are passed through unchanged to settingsMenuItems.
 */
@Composable
private fun SettingsContent(
    state: SettingsState,
    screens: List<SettingsMenuList>,
    versionName: String?,
    versionCode: Long,
    statuses: Map<TechStatusType, String>,
    originalStatus: MutableState<TechStatusType?>,
    newStatus: MutableState<TechStatusType?>,
    statusConfirmDialog: MutableState<Boolean>,
    navController: NavController,
    model: SettingsViewModel,
    context: Context,
) {
    // navigationBarsPadding and imePadding keep the bottom items above the system navigation bar
    // and the keyboard.
    Column(
        modifier = Modifier
            .padding(20.dp)
            .navigationBarsPadding()
            .imePadding()
    ) {
        state.let {
            LazyColumn {
                settingsMenuItems(
                    screens,
                    statuses,
                    state,
                    statusConfirmDialog,
                    originalStatus,
                    newStatus, navController
                )
            }
        }
        // Weighted spacer pushes the version text and the logout button to the bottom of the
        // panel.
        Spacer(modifier = Modifier.weight(1f))
        // For example, versionName 2.4.1 with versionCode 57 shows as v2.4.1 (57).
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "v$versionName ($versionCode)",
            color = MaterialTheme.colorScheme.secondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
        // A new LogoutAction is built on each click from the view model, navigation controller and
        // context, and is then invoked.
        CustomLoadingButton(
            onClick = { LogoutAction(model, navController, context).invoke() },
            hasIcon = true,
            icon = R.drawable.log_out,
            buttonText = stringResource(R.string.logout)
        )
    }
}

/**
 * Uses the PackageInfoFlags overload from API 33 (TIRAMISU) on and the deprecated Int overload
 * below it; the flags are widened to Long for the newer overload.
 */
private fun PackageManager.getPackageInfoCompat(
    packageName: String,
    flags: Int = 0
): PackageInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, flags)
    }
}

/**
 * Stops each of the two services only when it is running; for auto-sync, a stop-spinner broadcast
 * goes out before the service is stopped.
 */
fun stopFsaAppServices(context: Context){
    if (context.isMyServiceRunning(
            LocationService::class.java
        )) {
        // Stop the Service
        Intent(
            context,
            LocationService::class.java
        ).also {
            // stopService stops the service by its component, and the action string is only
            // carried on the intent.
            it.action = "ACTION_STOP"
            context.stopService(it)
        }
    }
    if (context.isMyServiceRunning(
            AutoSyncService::class.java
        )) {
        val autoSyncServiceIntent = Intent(context, AutoSyncService::class.java)

        // Stop the loading spinner
        val stopLoadingSpinner = Intent("ACTION_STOP_LOADING_SPINNER")
        // setPackage limits delivery of this broadcast to receivers inside this app.
        stopLoadingSpinner.setPackage(context.packageName)
        context.sendBroadcast(stopLoadingSpinner)

        autoSyncServiceIntent.action = "ACTION_AUTO_SYNC_STOP"
        context.stopService(autoSyncServiceIntent)
    }
}

/**
 * A receiver's goAsync keeps the broadcast alive past onReceive until its PendingResult is
 * finished; the finally block finishes it whether the block completes, throws or is cancelled.
 * With the default empty context, the coroutine runs on Dispatchers.Default.
 */
internal fun goAsync(
    receiver: BroadcastReceiver,
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) {
    val pendingResult = receiver.goAsync()
    @OptIn(DelicateCoroutinesApi::class)
    GlobalScope.launch(context) {
        try {
            block()
        } finally {
            pendingResult.finish()
        }
    }
}

/**
 * Registers the receiver for LOCATION_UPDATE, first starting LocationService when it is not
 * running. If the service is already running, registration happens only while the filter has no
 * actions, which marks the filter as not yet used for registration.
 */
fun startLocService(
    context: Context,
    filter: IntentFilter,
    receiver: BroadcastReceiver,
    isReceiverRegistered: Ref.BooleanRef
) {
    if (!context.isMyServiceRunning(
            LocationService::class.java
        )
    ) {
        // The hasAction check keeps a later call with the same filter from adding a second copy of
        // the action.
        if (!filter.hasAction("LOCATION_UPDATE")) {
            filter.addAction("LOCATION_UPDATE")
        }
        Intent(
            context,
            LocationService::class.java
        ).apply {
            action = "ACTION_START"
            // startService delivers this intent, with its ACTION_START action, to the service's
            // onStartCommand.
            context.startService(this)
        }

        // From API 33, a receiver for non-system broadcasts must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app, and ContextCompat applies
        // the same flag on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                receiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            ContextCompat.registerReceiver(
                context,
                receiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        // Set only after registering, so the dispose handler knows the receiver needs
        // unregistering.
        isReceiverRegistered.element = true
    } else {
        // A non-empty filter means an earlier call already registered with it, so this branch then
        // does nothing.
        if (filter.countActions() == 0) {
            if (!filter.hasAction("LOCATION_UPDATE")) {
                filter.addAction("LOCATION_UPDATE")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    receiver,
                    filter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                ContextCompat.registerReceiver(
                    context,
                    receiver,
                    filter,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
            isReceiverRegistered.element = true
        }
    }
}
