/*
 * Shows a job's photos in a two-column grid and lets the user capture new ones with the camera or
 * open one in a preview dialog whose confirm action deletes it. On first composition PhotosTab
 * requests camera and storage permissions, then calls model.setup with the first work request and
 * customer emitted by data. For capture, the add button gets a target Uri from FileManager and
 * stores it in photoUri before launching TakePicture; on success the launcher callback hands that
 * same Uri to model.onImageCaptured. photoUri is shared by capture and preview, so whichever path
 * wrote it last decides what the dialog shows. Alerts raised by the model appear through its
 * snackbar host state.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.photos

import android.Manifest
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.selberen.fsa.core.data.utils.hasCameraStoragePermission
import com.selberen.fsa.core.database.util.FileManager
import com.selberen.fsa.core.ui.disabledColor
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.alerts.FsaSnackBarAlert
import com.selberen.fsa.core.ui.components.CustomOutlinedButton
import com.selberen.fsa.core.ui.images.ImagePreview
import com.selberen.fsa.core.ui.images.PhotoCard
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import coil.compose.rememberAsyncImagePainter
import androidx.compose.ui.layout.ContentScale

/**
 * The opt-ins cover the experimental Material3 and Accompanist permission APIs used below; the
 * view model comes from Hilt unless one is passed in.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun PhotosTab(
    model: PhotosViewModel = hiltViewModel<PhotosViewModel>(),
    data: ScheduleListItemData
) {
    // state is read as a plain value on each recomposition, while images is a flow collected into
    // Compose state, so the first frame sees an empty list and shows the empty message until the
    // flow emits.
    val state = model.state.value
    val scope = rememberCoroutineScope()
    val images by state.images.collectAsState(initial = emptyList())

    // State for controlling UI
    var showCamera by remember { mutableStateOf(false) }
    var hasImage by remember { mutableStateOf(false) }
    // Holds either the target of a pending capture or the Uri of the photo being previewed; both
    // paths write it.
    var photoUri by remember { mutableStateOf<Uri?>(null) }
    // Identifies the photo that the preview's confirm action deletes, and keeps the last tapped id
    // after the dialog closes.
    var selectedPhotoId by remember { mutableStateOf<Long?>(null) }
    var showImagePreview by remember { mutableStateOf(false) }

    // Permissions
    val permissionState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    )

    // Context and launcher for camera
    val context = LocalContext.current
    // TakePicture writes the image into the Uri passed to launch and returns only a success flag,
    // which is why the Uri must already be stored in photoUri.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            // On a cancelled or failed capture no model call is made, and a null photoUri also
            // skips saving.
            photoUri?.let { uri ->
                model.onImageCaptured(context, uri)
            }
        }
        hasImage = success
    }

    // Initialize model
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when the tab enters composition; showCamera is set only if
        // all three permissions count as granted when checked right after the request is launched.
        permissionState.launchMultiplePermissionRequest()
        if (permissionState.allPermissionsGranted) {
            showCamera = true
        }
        try {
            // first() suspends until each flow emits once; an empty flow or a failure in setup
            // lands in the catch, which only logs, so setup does not complete.
            val workRequest = data.workRequest.first()
            val customer = data.customer.first()
            model.setup(context, workRequest, customer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Image preview dialog
    if (showImagePreview && photoUri != null) {
        // usePlatformDefaultWidth is false so the preview can use the full window width instead of
        // the platform's dialog width.
        Dialog(
            onDismissRequest = { showImagePreview = false },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            ImagePreview(
                uri = photoUri!!,
                onCancelled = { showImagePreview = false },
                onConfirmed = {
                    scope.launch {
                        // With no selected id or no record found for it, nothing is deleted; the
                        // dialog closes immediately without waiting for this coroutine.
                        val dataStore = selectedPhotoId?.let { model.getDataStore(it) }
                        dataStore?.let { model.onTapDeletePhoto(it) }
                    }
                    showImagePreview = false
                }
            )
        }
    }

    // Main UI
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center, // Use Arrangement.Center
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Main content
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth().background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(R.string.photos),
                        style = MaterialTheme.typography.titleLarge,
                    )
                }

                Spacer(Modifier.height(12.dp))
                // The weighted box fills the space between the title and the add button so the
                // message sits centered there.
                if (images.isEmpty()) {
                    // Center empty state
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.no_photos_found),
                            modifier = Modifier
                                .wrapContentHeight(),
                            color = disabledColor,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                } else {
                    // Photo grid
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Every index is visited, including deleted entries, which compose
                        // nothing, so indices still match the images list used by the click
                        // handler.
                        items(images.size) { index ->
                            if (!images[index].isDeleted) {
                                // Tapping a card whose directory is null sets showImagePreview but
                                // leaves photoUri null, so the dialog condition fails and nothing
                                // opens.
                                Box(contentAlignment = Alignment.TopStart) {
                                    // The painter loads straight from the photo's directory Uri
                                    // and crops it to fill the card.
                                    val imagePainter = rememberAsyncImagePainter(
                                        images[index].directory,
                                        contentScale = ContentScale.Crop
                                    )
                                    // A photo not yet uploaded shows the loading spinner, and a
                                    // null directory marks a photo as not stored locally.
                                    PhotoCard(
                                        painter = imagePainter,
                                        contentDescription = images[index].filename,
                                        onViewPhoto = {
                                            showImagePreview = true
                                            selectedPhotoId = images[index].id
                                            photoUri = images[index].directory
                                        },
                                        isLoading = !images[index].isUploaded,
                                        hasImage = images[index].directory != null
                                    )
                                }
                            }
                        }
                    }
                    // This gap before the button appears only when the grid is shown.
                    Spacer(modifier = Modifier.height(6.dp))
                }
                CustomOutlinedButton(
                    buttonText = stringResource(id = R.string.add_new_photo),
                    modifier = Modifier
                        .fillMaxWidth(),
                    onClick = {
                        try {
                            // With blockUpload true the tap only calls showErrorBlockUpload and no
                            // camera is launched, whatever the connectivity.
                            if (model.blockUpload) {
                                model.showErrorBlockUpload(context)
                            } else {
                                // The Uri is created and saved to photoUri before launch, so the
                                // result callback knows where the image was written.
                                val uri = FileManager.getCapturedImageUri(context)
                                photoUri = uri
                                cameraLauncher.launch(uri)
                            }
                        } catch (e: Exception) {
                            // Exceptions from getting the URI or launching the camera are
                            // logged; the permission alert appears when camera or storage
                            // permission is missing, otherwise the error message is shown.
                            e.printStackTrace()
                            // The permission check runs only after a failure and chooses between
                            // the fixed permission message and the exception's own text.
                            if (!context.hasCameraStoragePermission()) {
                                model.showAlertMessage(
                                    context.getString(R.string.missing_camera_storage_permission)
                                )
                            } else {
                                // Falls back to toString when the exception has no localized
                                // message, so the alert never gets a null message.
                                model.showAlertMessage(e.localizedMessage ?: e.toString())
                            }
                        }
                    },
                    hasIcon = true,
                    icon = R.drawable.plus,
                    // Disabled only while uploads are blocked and the device is online; offline
                    // captures are kept locally, and a tap while blocked shows the wait message.
                    enabled = !(model.blockUpload && model.hasInternet())
                )
            }

            // Snackbar for alerts
            SnackbarHost(
                hostState = model.snackBarHostState,
                modifier = Modifier.align(Alignment.BottomCenter)
            ) {
                // isAlertError is read from the state captured at this recomposition to choose the
                // alert styling, while the text comes from the snackbar data the host is showing.
                FsaSnackBarAlert(isError = state.isAlertError, message = it.visuals.message)
            }
        }
    }
}
