/*
 * Backs a work request's photos tab: it lists the photo records stored locally for that request,
 * shows them through Compose state and keeps that list current as the database changes. setup must
 * run first, because it stores the lateinit workRequest that loadImages, updateWorkRequestPhoto
 * and getDatastoreFromServer all read. loadImages collects a filtered DAO flow. Each emission
 * rebuilds the ImageMedia list in reload, fetches records that have no local file from the server,
 * and recomputes blockUpload. New captures are compressed and inserted as Dirty records, and
 * deletes are marked or removed. WorkManager LiveData observers switch the loading overlay on and
 * off, and onDispose unregisters them.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.photos

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.data.connectivity.ConnectivityChecker
import com.selberen.fsa.core.data.networking.api.DatastoreEndpoint
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.workers.SyncWorkManager
import com.selberen.fsa.core.database.entities.Customer
import com.selberen.fsa.core.database.entities.Datastore
import com.selberen.fsa.core.database.entities.DatastoreDao
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.util.DatastorePurpose
import com.selberen.fsa.core.database.util.FileManager
import com.selberen.fsa.core.database.util.ImageCompressor
import com.selberen.fsa.core.database.util.ImageMedia
import com.selberen.fsa.core.database.util.MediaType
import com.selberen.fsa.core.database.util.RestState
import com.selberen.fsa.core.ui.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt builds this ViewModel. The injected application context is used only to get the WorkManager
 * instance; the methods that decode or compress images take their own Context argument.
 */
@HiltViewModel
class PhotosViewModel @Inject constructor(
    val workRequestDao: WorkRequestDao,
    private val datastoreEndpoint: DatastoreEndpoint,
    internal val datastoreDao: DatastoreDao,
    encryptedSharedPreferencesManager: IEncryptedSharedPreferencesManager,
    internal val syncWorkManager: SyncWorkManager,
    private val connectivityChecker: ConnectivityChecker,
    @ApplicationContext context: Context
) : ViewModel() {
    companion object {
        /**
         * Log tag for every Log call here; simpleName is nullable, so it may be null.
         */
        val TAG = PhotosViewModel::class.simpleName
    }

    private var customer: Customer? = null
    /**
     * It is assigned only in setup, so calling any method that reads it before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var workRequest: WorkRequest

    // state that will tell the screen what to display
    private val _state = mutableStateOf(
        ImagesState()
    )
    /**
     * Read-only view of _state. Most updates replace the whole ImagesState object rather than
     * editing it, so the screen sees a new value each time.
     */
    val state: State<ImagesState> = _state

    // state that controls when to block the user from uploading more pictures
    var blockUpload: Boolean by mutableStateOf(false)

    /**
     * The same MutableStateFlow instance is passed into every ImagesState, so the screen can keep
     * collecting it while reload and updateWorkRequestPhoto swap its value.
     */
    private var images: MutableStateFlow<List<ImageMedia>> = MutableStateFlow(listOf())

    /**
     * Starts as an empty flow and is replaced inside loadImages. If checkIfCanUpload reads first()
     * before that happens, it counts zero records.
     */
    internal var datastoreList: Flow<List<Datastore>> = flowOf(emptyList())

    // this will handle the error messages bar that appears underneath the bottom nav bar
    val snackBarHostState = SnackbarHostState()

    /**
     * Holds the collector launched by loadImages; cancelling it first keeps at most one collector
     * running.
     */
    private var job: Job? = null // this is our coroutines job we can cancel later

    private var alertJob: Job? = null // shows the current snackbar message

    /**
     * Read once, at construction. updateWorkRequestPhoto dereferences it with !!, so a null
     * session makes a capture throw NullPointerException there.
     */
    private val prefUserSession: UserSession? = encryptedSharedPreferencesManager.getUserSession()

    // used for observing upload and download work requests
    private val workManager = WorkManager.getInstance(context)
    /**
     * Lists every WorkInfo that carries this tag; the list is only delivered while an observer is
     * registered.
     */
    private val uploadDatastoreWorkInfoItems: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosByTagLiveData("SYNC_TAG_DATASTORE_UPLOAD")
    private val downloadDatastoreWorkInfoItems: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosByTagLiveData("SYNC_TAG_DATASTORE_DOWNLOAD")

    /**
     * Only the first WorkInfo in the list is checked. Any finished state (succeeded, failed or
     * cancelled) clears the overlay, while enqueued or running work leaves the state as it is.
     */
    private val uploadWorkInfoObserver = Observer<List<WorkInfo>> {
        if (it.isNotEmpty() && it[0].state.isFinished) {
            // disable loading overlay when finished
            _state.value = ImagesState(isLoading = false, images = images)
        }
    }

    /**
     * RUNNING turns the overlay on and a finished state turns it off. ENQUEUED and BLOCKED leave
     * the state unchanged, as does an empty list.
     */
    private val downloadWorkInfoObserver = Observer<List<WorkInfo>> {
        if (it.isNotEmpty()) {
            val workInfo = it[0]
            if (workInfo.state == WorkInfo.State.RUNNING) {
                // show loading overlay
                _state.value = ImagesState(isLoading = true, images = images)
            } else if (workInfo.state.isFinished) {
                // disable loading overlay
                _state.value = ImagesState(isLoading = false, images = images)
            }
        }
    }

    /**
     * Entry point for the screen. It stores workRequest before loadImages reads it. observeForever
     * is not tied to a lifecycle, so the observer stays registered until onDispose removes it.
     */
    fun setup(context: Context, workRequest: WorkRequest, customer: Customer) {
        this.workRequest = workRequest
        this.customer = customer

        downloadDatastoreWorkInfoItems.observeForever(downloadWorkInfoObserver)

        loadImages(context)
    }

    private fun loadImages(context: Context) {
        // Without this cancel, repeated calls (including the one made by getDatastoreFromServer)
        // would stack collectors that all call reload.
        job?.cancel() // cancel the job, so we can reset it
        images.value = listOf()
        // collect suspends for as long as the DAO flow keeps emitting, so this IO job stays active
        // until it is cancelled. The map keeps only WorkRequest-purpose records not marked Delete
        // and drops entries that are equal by equals.
        job = viewModelScope.launch(Dispatchers.IO) {

            // Get photos from the local database
            datastoreList = datastoreDao.getPhotosByWorkRequestId(workRequest.serverId)
                .map { list ->
                    list.filter { it.purpose == DatastorePurpose.WorkRequest }
                        .filter { it.restState != RestState.Delete }
                        .distinct()
                }

            // Observe the datastore and reload photos on change
            datastoreList.collect { updatedList ->
                reload(updatedList)

                // get from server for every photo that has no local file
                datastoreList.first().forEach {
                    // A blank directory means no local image. Each such record triggers a fetch of
                    // the whole server list for the work request, so three missing files cause
                    // three full fetches.
                    if (it.directory.isNullOrBlank()) {
                        getDatastoreFromServer(context)
                    }
                }

                // Block the add button if 5 or more images are not uploaded yet
                checkIfCanUpload()
            }
        }

        // start upload worker to sync images
        startUploadDatastore()
    }

    /**
     * Update the list of photos taken on this work request record
     */
    private fun reload(updatedList: List<Datastore>) {
        // A non-blank directory string is parsed back into the Uri that updateWorkRequestPhoto or
        // getDatastoreFromServer stored. A blank one gives null, for which the screen has no local
        // image.
        val imageMediaList = updatedList.map { datastore ->
            ImageMedia(
                id = datastore.id, // Sequence ID
                filename = datastore.dataName,
                directory = if (datastore.directory.isNullOrBlank().not()) {
                    // get local cached image
                    Uri.parse(datastore.directory)
                } else {
                    null
                },
                purpose = datastore.purpose,
                isUploaded = isPhotoUploaded(datastore),
                isDeleted = datastore.isDeleted,
            )
        }

        // Replacing the list lets collectors of images see it. The new ImagesState copies the
        // current isLoading so that reload does not undo the overlay set by the WorkManager
        // observers.
        images.value = imageMediaList

        _state.value = ImagesState(
            isLoading = _state.value.isLoading,
            images = images
        )
    }

    /**
     * The try covers filename creation and the launch. Code inside the launched coroutine runs
     * later and is outside it.
     */
    fun onImageCaptured(context: Context, uri: Uri) {
        try {
            val captureFilename =
                FileManager.makeTimestampFilename(".jpg")

            // compress image data on background thread
            viewModelScope.launch(Dispatchers.IO) {
                val newUri: Uri? = ImageCompressor.compressImage(
                    context,
                    uri,
                    captureFilename
                )

                // A null result from the compressor means no record is inserted and the screen
                // does not change.
                newUri?.also {
                    updateWorkRequestPhoto(captureFilename, it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val errorMessage = e.message ?:
                context.resources.getString(R.string.error_generic_message)
            Log.e(TAG, errorMessage)
        }
    }

    /**
     * Insert datastore. The worker will handle the rest of it.
     */
    private fun updateWorkRequestPhoto(filename: String, imageUri: Uri) {
        // show loading overlay
        _state.value = ImagesState(
            isLoading = true
        )

        // New local record for the captured file, tied to the work request's server id and the
        // session's client and reseller ids.
        val datastore = Datastore(
            workRequestId = workRequest.serverId,
            clientId = prefUserSession!!.clientServerId,
            resellerId = prefUserSession.resellerServerId,
            purpose = DatastorePurpose.WorkRequest,
            dataName = filename,
            dataB64 = null,
            description = "WorkRequest captured image",
            length = 0,
            mediaType = MediaType.ImageJpeg.value
        )
        // Storing the content Uri as a string gives the record a non-blank directory, so
        // loadImages will not try to download it from the server.
        datastore.directory = imageUri.toString()

        // checkIfCanUpload and isPhotoUploaded treat Dirty records with serverId 0 as not yet
        // uploaded.
        datastore.restState = RestState.Dirty

        // Insert the record
        datastoreDao.insert(datastore)
        // The insert runs before the worker is started, so the row is already written when the
        // upload begins.
        syncWorkManager.startDatastoreUpload() // start uploading immediately

        // Get saved record, so we can get the id of it
        val savedId =
            datastoreDao.getIdByFilename(
                workRequestId = workRequest.serverId,
                filename = datastore.dataName
            )

        // When online, a fresh Dirty record with serverId 0 yields false and shows as uploading.
        // When offline it yields true.
        val uploaded = isPhotoUploaded(datastore)

        val newMediaItem = ImageMedia(
            id = savedId,
            filename = filename,
            directory = imageUri,
            purpose = datastore.purpose,
            isUploaded = uploaded,
            isDeleted = false,
        )

        // Add new record and recompose screen
        val newList = images.value.toMutableList()
        newList.add(newMediaItem)

        // The item is added here so the photo appears at once. Once the DAO flow collected in
        // loadImages emits after the insert, reload replaces this list wholesale.
        images.value = newList.distinct()

        // isLoading stays true until a WorkManager observer sees a finished or running state.
        _state.value = ImagesState(
            isLoading = true,
            images = images
        )
    }

    /**
     * Cancelling the previous snackbar coroutine means only the latest message is shown. isError
     * defaults to true.
     */
    fun showAlertMessage(message: String, isError: Boolean = true) {
        alertJob?.cancel() // cancel the current job

        // Unlike other updates, this edits the current ImagesState in place instead of replacing
        // it.
        state.value.isAlertError = isError

        // this job display the message
        alertJob = viewModelScope.launch(Dispatchers.IO) {
            snackBarHostState.showSnackbar(message)
        }
    }

    /**
     * Start background process to upload images to server.
     */
    private fun startUploadDatastore() {
        // Each loadImages call starts the worker and registers the same observer instance again.
        try {
            syncWorkManager.startDatastoreUpload()
            uploadDatastoreWorkInfoItems.observeForever(uploadWorkInfoObserver)
        } catch (e: IllegalStateException) {
            // Only IllegalStateException is caught here; any other exception reaches the caller.
            Log.e(TAG, "Something went wrong")
        }
    }

    /**
     * With internet access, it returns false only when the record is Dirty and its serverId is 0.
     * For example, serverId 0 and Dirty gives false, while serverId 42 and Dirty gives true.
     * Without internet access it always returns true.
     */
    private fun isPhotoUploaded(item: Datastore): Boolean {
        // only return false (uploading) if the network is available and there is a dirty record with no id
        return if (connectivityChecker.hasInternetAccess()) {
            (item.serverId == 0L && item.restState == RestState.Dirty).not().also {
                Log.d(TAG, "${item.serverId} = $it")
            }
        } else {
            // just assume it's uploaded if there is no network
            true
        }
    }

    internal fun checkIfCanUpload() {
        // This runs on a standalone CoroutineScope, so it is not cancelled when the ViewModel is
        // cleared.
        CoroutineScope(Dispatchers.IO).launch {
            val dirtyList = datastoreList.first().filter { it.restState == RestState.Dirty && it.serverId == 0L }
                .distinct()
            Log.e(TAG, "There are ${dirtyList.size} images not uploaded yet. Block the add button if more than 5.")

            // For example, five pending records give true and block adding more, while four give
            // false.
            blockUpload = dirtyList.size >= 5
        }
    }

    /**
     * Delegates to the same connectivity check that isPhotoUploaded uses.
     */
    fun hasInternet(): Boolean {
        return connectivityChecker.hasInternetAccess()
    }

    fun showErrorBlockUpload(context: Context) {
        showAlertMessage(context.getString(R.string.wait_for_upload_to_finish))
    }

    /**
     * Handle when the screen is disposed.
     */
    fun onDispose() {
        // Dismisses any visible message, then removes both observers, since observeForever keeps
        // them until they are removed explicitly.
        snackBarHostState.currentSnackbarData?.dismiss()

        uploadDatastoreWorkInfoItems.removeObserver(uploadWorkInfoObserver)
        downloadDatastoreWorkInfoItems.removeObserver(downloadWorkInfoObserver)
    }

    /**
     * Handle when the viewmodel is cleared
     */
    override fun onCleared() {
        // Clearing the ViewModel runs the same cleanup, so the observers are removed even if the
        // screen never called onDispose.
        onDispose()
    }

    /**
     * True when a local row with this server id exists.
     */
    private suspend fun isImageCached(photoId: Long): Boolean {
        return datastoreDao.getByServerId(photoId) != null
    }

    /**
     * For each server record that has no local row, or whose local row has a blank directory, it
     * downloads the full record and decodes its base64 data to a bitmap. It then writes the bitmap
     * to a local file and saves the row with that file's Uri. Failed responses are only logged.
     */
    internal suspend fun getDatastoreFromServer(context: Context) {
        val response = datastoreEndpoint.getByWorkRequestId(workRequest.serverId)

        when (response) {
            is NetworkResponse.Success -> {
                // An empty body returns without touching the loading state.
                if (response.body.isEmpty()) {
                    return
                }

                response.body.forEach {
                    val existingDatastore = datastoreDao.getByServerId(
                        serverId = it.serverId
                    )
                    // Put dataB64 to local directory
                    if (existingDatastore == null || existingDatastore.directory.isNullOrBlank()) {
                        // Show loading overlay
                        _state.value = ImagesState(
                            isLoading = true,
                            images = images
                        )

                        // Get image bytes from server
                        val datastoreResponse = datastoreEndpoint.getWithServerId(it.serverId)
                        // Error branches below only log, so the overlay set just before this
                        // request stays on until a WorkManager observer or reload changes it.
                        when (datastoreResponse) {
                            is NetworkResponse.Success -> {
                                // Process image data stored into local directory
                                val dataStore: Datastore = datastoreResponse.body
                                try {
                                    val bitmap =
                                        dataStore.processBase64(context, dataStore.dataName)

                                    // A null bitmap or a blank name skips the record without
                                    // logging.
                                    if (bitmap != null) {
                                        if (dataStore.dataName.isNotBlank()) {
                                            val localDir = dataStore.purpose.getLocalDirectory(
                                                mediaType = dataStore.mediaType,
                                            )
                                            val imageUri: Uri? =
                                                FileManager.getUriFromBitmap(
                                                    context = context,
                                                    bitmap = bitmap,
                                                    directory = localDir,
                                                    filename = dataStore.dataName,
                                                )

                                            // A record already stored locally keeps its row id;
                                            // one with no local record is inserted below.
                                            existingDatastore?.let { dataStore.id = it.id }
                                            // The base64 payload is cleared before saving, so only
                                            // the file Uri is stored locally.
                                            dataStore.dataB64 = null
                                            dataStore.workRequestId = workRequest.serverId
                                            dataStore.directory = "$imageUri"

                                            // None keeps the downloaded record out of the
                                            // pending-upload counts in checkIfCanUpload and
                                            // isPhotoUploaded.
                                            dataStore.restState = RestState.None
                                            // The lookup is repeated by server id. It is true
                                            // exactly when existingDatastore was non-null, which
                                            // is the case where its row id was copied above.
                                            if (isImageCached(it.serverId))
                                                datastoreDao.update(dataStore)
                                            else
                                                datastoreDao.insert(dataStore)

                                            // Update the displayed list
                                            loadImages(context)
                                        }
                                    }
                                } catch (e: NullPointerException) {
                                    // Only NullPointerException is caught here; other exceptions
                                    // from decoding or saving propagate.
                                    Log.e(
                                        TAG,
                                        "Error from getDataStoreFromServer: ${e.message}"
                                    )
                                }
                            }

                            is NetworkResponse.NetworkError -> {
                                Log.e(TAG, "Datastore Error: ${datastoreResponse.error.message}",
                                    datastoreResponse.error
                                )
                            }

                            is NetworkResponse.ServerError -> {
                                Log.e(TAG, "Datastore Error: ${datastoreResponse.error?.message}",
                                    datastoreResponse.error
                                )
                            }

                            is NetworkResponse.UnknownError -> Log.e(
                                TAG, "Datastore Unknown Error",
                                datastoreResponse.error
                            )
                        }
                    }
                }
            }

            is NetworkResponse.Error -> {
                // Logs failed responses not matched above, with the error's message and the error
                // itself.
                Log.e(TAG, "getDatastore Error: ${response.error?.message}", response.error)
            }

            else -> {
                // ignore other states
            }
        }
    }

    /**
     * Suspends while the DAO reads on the IO dispatcher and returns the row with this local id.
     */
    suspend fun getDataStore(id: Long): Datastore {
        return withContext(Dispatchers.IO) {
            datastoreDao.getById(id)
        }
    }

    fun onTapDeletePhoto(
        item: Datastore,
    ) {
        // Runs on a standalone scope that is not tied to the ViewModel. A record with serverId 0
        // was never synced, so it is deleted outright. Any other record is kept with the Delete
        // state, which the loadImages filter hides, and then the delete worker is started.
        CoroutineScope(Dispatchers.IO).launch {
            item.restState = RestState.Delete
            if (item.serverId == 0L) {
                datastoreDao.delete(item)
            } else {
                datastoreDao.update(item)
            }
            syncWorkManager.startDatastoreDelete()
        }
    }
}
