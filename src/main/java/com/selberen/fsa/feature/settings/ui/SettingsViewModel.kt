/*
 * Backs the settings screen. It keeps one Compose SettingsState that coroutines on Dispatchers.IO
 * replace as they finish. On creation it starts LocationService if that service is not running.
 * fetchUser publishes the signed-in user's name, role and photo id, then resolves the photo from
 * the local database or the server, and ends by reading the technician's duty status.
 * onStatusSelected sends a new status with the current time and location and shows the result in a
 * snackbar. logout stops sync before it clears the stored session.
 */
package com.selberen.fsa.feature.settings.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.connectivity.ConnectivityChecker
import com.selberen.fsa.core.data.location.LocationService
import com.selberen.fsa.core.data.navigator.Navigator
import com.selberen.fsa.core.data.repository.DatastoreRepository
import com.selberen.fsa.core.data.repository.TechStatusRepository
import com.selberen.fsa.core.data.utils.hasLocationPermission
import com.selberen.fsa.core.data.utils.isMyServiceRunning
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.utils.userSession
import com.selberen.fsa.core.data.workers.SyncWorkManager
import com.selberen.fsa.core.database.entities.DatastoreDao
import com.selberen.fsa.core.database.entities.TechStatus
import com.selberen.fsa.core.database.util.DatastorePurpose
import com.selberen.fsa.core.database.util.FileManager
import com.selberen.fsa.core.database.util.ImageMedia
import com.selberen.fsa.core.database.util.MediaType
import com.selberen.fsa.core.database.util.RestState
import com.selberen.fsa.core.database.util.TechStatusType
import com.selberen.fsa.core.ui.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val encryptedSharedPreferencesManager: IEncryptedSharedPreferencesManager,
    private val datastoreDao: DatastoreDao,
    private val datastoreItemRepo: DatastoreRepository,
    private val techStatusRepo: TechStatusRepository,
    private val connectivityChecker: ConnectivityChecker,
    private val syncWorkManager: SyncWorkManager,
    @ApplicationContext private val context: Context,
    // Holds the root controller, the one that knows the login route.
    val navigator: Navigator,
) : ViewModel() {

    /**
     * Holds only the most recent fetch or status read coroutine. Status updates and snackbars keep
     * their own jobs, so they do not cancel fetch work or one another.
     */
    private var job: Job? = null
    /**
     * Holds the status update now running. setUserTechStatus cancels it before it launches
     * another, so only the latest selection's request can write its result to state.
     */
    private var statusJob: Job? = null
    private var alertJob: Job? = null
    /**
     * Each write replaces the whole value, mostly through copy. Writes from separate jobs can
     * therefore overwrite each other's fields if they interleave.
     */
    private val _state = mutableStateOf(SettingsState())
    val state: State<SettingsState> = _state
    val snackBarHostState = SnackbarHostState()

    /**
     * Read once, when the view model is created. If no session exists then, it stays null and
     * fetchUser skips the profile section.
     */
    private val fsaUser = encryptedSharedPreferencesManager.userSession?.fsaUser

    companion object {
        val TAG: String = SettingsViewModel::class.java.simpleName
    }

    /**
     * Starts the service only when it is not already running. setUserTechStatus reads
     * LocationService.currentLocation for the coordinates it sends.
     */
    init {
        if (!context.isMyServiceRunning(LocationService::class.java)) {
            val startIntent = Intent(context, LocationService::class.java)
            startIntent.action = "ACTION_START"
            context.startService(startIntent)
        }
    }

    /**
     * Cancels any earlier fetch before it starts. Any exception is logged and swallowed, so the
     * screen keeps whatever state was last written. The context parameter shadows the injected
     * application context and is used for strings and file access.
     */
    fun fetchUser(context: Context) {
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            try {
                fsaUser?.let { user ->
                    val fullName = user.fullName()
                    // Users who are not technicians get an empty role string, not a label.
                    val role = if (user.isTech) context.getString(R.string.technician) else ""
                    val photoId = user.photoId

                    // Builds a fresh SettingsState, so every field other than these three goes
                    // back to its default, including selectedStatus.
                    _state.value = SettingsState(userFullName = fullName, role = role, userProfilePic = photoId)

                    if (photoId != null) {
                        // Looks in the local database first and calls the server only when
                        // loadImage returns null. If both fail, selectedImage becomes null.
                        val imageUri = loadImage(photoId) ?: downloadImage(context, photoId)
                        _state.value = SettingsState(
                            userFullName = _state.value.userFullName,
                            role = _state.value.role,
                            userProfilePic = _state.value.userProfilePic,
                            selectedImage = imageUri
                        )
                    }
                }
                // Runs even when there is no user session, after the profile work has finished.
                getUserTechStatus()
            } catch (e: Exception) {
                Log.e(TAG, "Error: " + e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns a cached ImageMedia only when the stored record is a PNG or JPEG with purpose
     * General. Its directory string is parsed back into the Uri that downloadImage saved. Any
     * other record, or none, returns null and leads to a download.
     */
    private suspend fun loadImage(userPhotoId: Long): ImageMedia? {
        val datastore =
            datastoreDao.getByServerId(userPhotoId)
        if (datastore != null) {
            if ((datastore.mediaType == MediaType.ImagePng.value || datastore.mediaType == MediaType.ImageJpeg.value)) {
                if (datastore.serverId == userPhotoId && datastore.purpose == DatastorePurpose.General) {
                    return ImageMedia(
                        datastore.serverId,
                        datastore.dataName,
                        Uri.parse(datastore.directory),
                        datastore.purpose,
                        true,
                        datastore.isDeleted
                    )
                }
            }
        }

        return null
    }

    /**
     * Decodes the server record's base64 data into a bitmap and writes it to a local file. It then
     * stores the record, now pointing at that file, so later calls to loadImage find it. Returns
     * null on a network error or when decoding yields no bitmap.
     */
    private suspend fun downloadImage(context: Context, userPhotoId: Long): ImageMedia? {
        val photoIdResponse =
            datastoreItemRepo.getWithServerId(userPhotoId)
        when (photoIdResponse) {
            is NetworkResponse.Error -> {
                // An error response with a null error object is ignored without logging.
                photoIdResponse.error?.let { error ->
                    Log.e(TAG, error.message ?: context.getString(R.string.error_generic_message))
                }
            }
            is NetworkResponse.Success -> {
                val downloadedUserProfilePicture = photoIdResponse.body
                var selectedImageModel: ImageMedia? = null
                val bitmap = downloadedUserProfilePicture
                    .processBase64(context, downloadedUserProfilePicture.dataName)
                var photoUri: Uri? = null
                bitmap?.let { b ->
                    photoUri = FileManager.getUriFromBitmap(
                        context,
                        b,
                        downloadedUserProfilePicture.purpose.getLocalDirectory(downloadedUserProfilePicture.mediaType),
                        downloadedUserProfilePicture.dataName
                    )
                }

                if (bitmap != null) {
                    selectedImageModel =
                        ImageMedia(
                            downloadedUserProfilePicture.serverId,
                            downloadedUserProfilePicture.dataName,
                            photoUri,
                            downloadedUserProfilePicture.purpose,
                            true,
                            downloadedUserProfilePicture.isDeleted
                        )
                    // Changes the response body in place before saving it. The base64 payload is
                    // emptied so it is not kept in the database, and directory holds the file Uri
                    // as a string.
                    val datastore = downloadedUserProfilePicture.apply {
                        dataB64 = ""
                        directory = photoUri.toString()
                        this.restState = RestState.None
                    }
                    datastoreDao.insert(datastore)
                    // Publishes the image here as well as in fetchUser, which writes the same
                    // value again when this method returns.
                    _state.value = SettingsState(
                        userFullName = _state.value.userFullName,
                        role = _state.value.role,
                        userProfilePic = _state.value.userProfilePic,
                        selectedImage = selectedImageModel
                    )
                    return selectedImageModel
                }
            }
        }
        return null
    }

    /**
     * Does nothing when offline, leaving the status as it was. A failed request shows OFF_DUTY. A
     * successful one maps the server's status before it is shown.
     */
    private fun getUserTechStatus() {
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            if (!connectivityChecker.hasInternetAccess()) {
                return@launch
            }
            val response = techStatusRepo.getStatus()
            when (response) {
                is NetworkResponse.Error -> {
                    _state.value =
                        _state.value.copy(userSelected = false) // hide the indicator
                    _state.value = _state.value.copy(
                        userSelected = false,
                        selectedStatus = TechStatusType.OFF_DUTY
                    )
                }
                is NetworkResponse.Success -> {
                    val status = response.body.status
                    val lastKnownStatus = _state.value.selectedStatus
                    // CHECK IF LUNCHEND, change to OFF_DUTY if that was last known, else ON_DUTY
                    val displayedStatus = when (status) {
                        // For example, if the server reports LUNCH_END and OFF_DUTY is showing,
                        // OFF_DUTY stays. If ON_DUTY or any other status is showing, the dropdown
                        // shows ON_DUTY.
                        TechStatusType.LUNCH_END -> if (lastKnownStatus == TechStatusType.OFF_DUTY) TechStatusType.OFF_DUTY else TechStatusType.ON_DUTY
                        else -> status
                    }
                    // update the dropdown with the displayed status
                    Log.d(TAG, "actualStatus: $status displayedStatus: $displayedStatus")
                    _state.value = _state.value.copy(userSelected = false, selectedStatus = displayedStatus)
                }
            }
        }
    }

    /**
     * The time, location and permission are read on the caller's thread before anything is
     * launched. If there is no permission, no request is made and the status the caller chose
     * stays selected, with the indicator hidden.
     */
    private fun setUserTechStatus(
        context: Context,
        status: TechStatusType,
        alertOnSuccess: Boolean = true
    ) {
        val dateTime = OffsetDateTime.now()
        val userLocation = LocationService.currentLocation
        val hasLocationPermission = context.hasLocationPermission()

        if (!hasLocationPermission) {
            _state.value =
                _state.value.copy(userSelected = false) // hide the indicator
            showAlertMessage(context.getString(R.string.missing_location_permission))
            return
        }

        // A missing location is sent as latitude and longitude 0.0.
        val statusToSend = TechStatus(
            dateTime,
            userLocation?.latitude ?: 0.0,
            userLocation?.longitude ?: 0.0,
            status
        )
        // cancel the last job incase the selection was changed
        statusJob?.cancel()
        statusJob = viewModelScope.launch(Dispatchers.IO) {
            // Offline, the dropdown falls back to OFF_DUTY whatever option was chosen, and the
            // user sees a network error.
            if (!connectivityChecker.hasInternetAccess()) {
                // immediately switch to off duty
                _state.value =
                    _state.value.copy(
                        userSelected = false,
                        selectedStatus = TechStatusType.OFF_DUTY
                    )
                showAlertMessage(
                    context.getString(R.string.error_generic_network_unavailable_message)
                )
                return@launch
            }
            val response = techStatusRepo.create(statusToSend.toRequestDto())
            when (response) {
                is NetworkResponse.Error -> {
                    // Any failed request shows OFF_DUTY, without a snackbar.
                    _state.value =
                        _state.value.copy(
                            userSelected = false,
                            selectedStatus = TechStatusType.OFF_DUTY
                        )
                }
                is NetworkResponse.Success -> {
                    val actualStatus = response.body.status
                    // This is normally the option onStatusSelected just wrote. For example,
                    // choosing LUNCH_END with the server echoing LUNCH_END gives lastKnown
                    // LUNCH_END, so the dropdown shows ON_DUTY.
                    val lastKnownStatus = _state.value.selectedStatus
                    // CHECK IF LUNCHEND, change to OFF_DUTY if that was last known, else ON_DUTY
                    val displayedStatus = when (actualStatus) {
                        TechStatusType.LUNCH_END -> if (lastKnownStatus == TechStatusType.OFF_DUTY) TechStatusType.OFF_DUTY else TechStatusType.ON_DUTY
                        else -> actualStatus
                    }
                    // actualStatus is the status returned by the server

                    Log.d(
                        TAG, "Set actual status: $actualStatus || " +
                                "lastKnown: $lastKnownStatus || displayedStatus: $displayedStatus"
                    )
                    // update the dropdown with the displayed status
                    _state.value = _state.value.copy(
                        userSelected = false,
                        selectedStatus = displayedStatus
                    )

                    // Callers can pass false to update the status without a message. Success
                    // messages are flagged as not being errors.
                    if (alertOnSuccess) {
                        // show success alert to the user
                        showAlertMessage(
                            context.getString(R.string.update_status_success_message),
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Changes only what the dropdown shows. Nothing is sent, and userSelected is left as it is.
     */
    fun updateSelectedStatus(selectedOption: TechStatusType) {
        _state.value = _state.value.copy(selectedStatus = selectedOption)
    }

    /**
     * Sets userSelected to true and shows the chosen option at once. Every outcome of
     * setUserTechStatus, whether no permission, offline, failure or success, sets userSelected
     * back to false.
     */
    fun onStatusSelected(
        context: Context,
        selectedOption: TechStatusType,
        alertOnSuccess: Boolean = true
    ) {
        _state.value =
            _state.value.copy(userSelected = true, selectedStatus = selectedOption)
        setUserTechStatus(context, selectedOption, alertOnSuccess)
    }

    /**
     * isError defaults to true, so callers must pass false for success messages. The flag is
     * written straight onto the current state object, not through copy.
     */
    private fun showAlertMessage(message: String, isError: Boolean = true) {
        // A new message cancels the coroutine of the previous snackbar. Cancelling showSnackbar
        // dismisses that snackbar, so only the latest message stays on screen.
        alertJob?.cancel()
        _state.value.alertError = isError
        alertJob = viewModelScope.launch(Dispatchers.IO) {
            snackBarHostState.showSnackbar(message)
        }
    }

    /**
     * Stops background sync before clearing the stored session.
     */
    fun logout() {
        // 1. Stop the global sync work immediately
        Log.d(TAG, "Logout initiated. Stopping all sync jobs.")
        syncWorkManager.stopGlobalSync()

        // 2. Clear the user session
        clearSession()
    }

    /**
     * Public, so it can be called without stopping sync. The fsaUser field read at construction is
     * not cleared by this call.
     */
    fun clearSession() {
        encryptedSharedPreferencesManager.clearUserSession()
    }
}
