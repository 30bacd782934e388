/*
 * Backs the estimates tab of a job by holding the line items of one work request, their validation
 * errors, the photo and signature files and a running total, all exposed as Compose state and
 * flows. The screen must call setup first. Setup stores the work request, customer and dialog
 * states, then starts the item reload, WorkManager observers, file loading, datastore upload and
 * work type loading that later calls rely on. Line items are written to the local database marked
 * Dirty and pushed by an incremental sync, and when that sync's WorkInfo finishes the item flow is
 * reloaded. Images missing on the device are fetched through getDatastoreFromServer, saved as
 * files and recorded in the datastore table. onDispose, which onCleared also runs, detaches the
 * LiveData observers.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.connectivity.ConnectivityChecker
import com.selberen.fsa.core.data.networking.api.DatastoreEndpoint
import com.selberen.fsa.core.data.repository.IEstimateRepository
import com.selberen.fsa.core.data.repository.IInvoiceRepository
import com.selberen.fsa.core.data.repository.IWorkTypeItemRepository
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.workers.SyncType
import com.selberen.fsa.core.data.workers.SyncWorkManager
import com.selberen.fsa.core.database.entities.Customer
import com.selberen.fsa.core.database.entities.Datastore
import com.selberen.fsa.core.database.entities.DatastoreDao
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.entities.WorkType
import com.selberen.fsa.core.database.entities.WorkTypeDao
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.entities.WorkTypeItemDao
import com.selberen.fsa.core.database.util.FileManager
import com.selberen.fsa.core.database.util.ImageCompressor
import com.selberen.fsa.core.database.util.ImageMedia
import com.selberen.fsa.core.database.util.RestState
import com.selberen.fsa.core.database.util.WorkTypeItemType
import com.selberen.fsa.core.ui.R

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import java.time.Duration

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Hilt builds this view model. The application context is used only in init to get WorkManager,
 * while methods that need resources or strings take a context from the caller.
 */
@HiltViewModel
class EstimatesViewModel @Inject constructor(
    private val datastoreEndpoint: DatastoreEndpoint,
    internal val datastoreDao: DatastoreDao,
    val workRequestDao: WorkRequestDao,
    internal val workTypeItemDao: WorkTypeItemDao,
    private val workTypeDao: WorkTypeDao,
    private val invoiceRepo: IInvoiceRepository,
    private val estimateRepo: IEstimateRepository,
    private val workTypeItemRepo: IWorkTypeItemRepository,
    encryptedSharedPreferencesManager: IEncryptedSharedPreferencesManager,
    internal val syncWorkManager: SyncWorkManager,
    @ApplicationContext context: Context,
    internal val connectivityChecker: ConnectivityChecker
) : ViewModel() {
    /**
     * These are default states only until setup swaps in the caller's MutableState objects; after
     * that, setting value to false in the tap handlers closes the dialog the screen shows.
     */
    var addDialogState = mutableStateOf(false)
    var editDialogState= mutableStateOf(false)

    /**
     * Every update replaces the whole EstimatesState, so fields not passed to the constructor go
     * back to their defaults, and a loading change also clears any validation errors. It is
     * internal so helpers such as LoadFilesCollector, which receives this view model, can write
     * it.
     */
    internal val _state = mutableStateOf(EstimatesState())
    val state: State<EstimatesState> = _state
    private var job: Job? = null
    /**
     * Cancelled and replaced on each loadFiles call, so only one collector of the files flow runs.
     */
    private var loadFilesJob: Job? = null
    private var totalJob: Job? = null
    /**
     * Cancelled on each reload, so an older query cannot overwrite the item flow set by a newer
     * one.
     */
    private var reloadJob: Job? = null
    private var navController: NavController? = null
    private var workRequest: WorkRequest? = null
    private var customer: Customer? = null
    val snackBarHostState = SnackbarHostState()
    /**
     * The session is fetched once, when the view model is built.
     */
    internal val prefUserSession = encryptedSharedPreferencesManager.getUserSession()
    /**
     * Stays an empty flow until loadFiles assigns the filtered database flow, so hasMissingImage
     * and checkIfCanUpload see no rows before then.
     */
    private var datastoreList: Flow<List<Datastore>> =  flowOf(emptyList())
    /**
     * Filled by the files collector. loadFiles clears both lists first, so files from a previous
     * work request do not show while the new query starts.
     */
    var attachments = MutableStateFlow<List<ImageMedia>>(emptyList())
    var signatures = MutableStateFlow<List<ImageMedia>>(emptyList())
    private val _workTypes = MutableStateFlow<List<WorkType>>(emptyList())
    val workTypes: StateFlow<List<WorkType>> = _workTypes
    /**
     * Sum of line item totalPrice values, written by getInvoice, getEstimate and
     * getTotalByLineItems.
     */
    var jobTotal by mutableDoubleStateOf(0.0)
    /**
     * Set by showAlertMessage just before a snackbar is shown, so the UI can tell errors from
     * confirmations.
     */
    var isAlertError by mutableStateOf(false)
    /**
     * True when five or more local photos are still waiting for upload; see checkIfCanUpload.
     */
    var blockUpload by mutableStateOf(false)

    private val workManager: WorkManager
    private val downloadDatastoreWorkInfoItems: LiveData<List<WorkInfo>>
    private val uploadDatastoreWorkInfoItems: LiveData<List<WorkInfo>>
    private val syncWorkInfoItems: LiveData<List<WorkInfo>>

    /**
     * The three LiveData sources are created here but observed only from setup and
     * startUploadDatastore, and each reports work enqueued with its tag.
     */
    init {
        workManager = WorkManager.getInstance(context)
        downloadDatastoreWorkInfoItems = workManager.getWorkInfosByTagLiveData("SYNC_TAG_DATASTORE_DOWNLOAD")
        uploadDatastoreWorkInfoItems = workManager.getWorkInfosByTagLiveData("SYNC_TAG_DATASTORE_UPLOAD")
        syncWorkInfoItems = workManager.getWorkInfosByTagLiveData("SYNC_UPLOAD_WORK_TYPE_ITEM")
    }

    companion object {
        /**
         * Simple class name, used as the log tag.
         */
        val TAG = EstimatesViewModel::class.simpleName
    }

    /**
     * Only the first WorkInfo in the list is read. RUNNING shows the spinner and any finished
     * state (succeeded, failed or cancelled) hides it, while ENQUEUED or BLOCKED leave the state
     * unchanged.
     */
    private val uploadWorkInfoObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        if (listOfWorkInfo.isEmpty()) return@Observer
        val workInfo = listOfWorkInfo[0]
        if (workInfo.state == WorkInfo.State.RUNNING) {
            _state.value = EstimatesState(items = _state.value.items, isLoading = true)
        } else if (workInfo.state.isFinished) {
            _state.value = EstimatesState(items = _state.value.items, isLoading = false)
        }
    }

    /**
     * Same handling as the upload observer, applied to the datastore download tag.
     */
    private val downloadWorkInfoObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        if (listOfWorkInfo.isEmpty()) return@Observer
        val workInfo = listOfWorkInfo[0]
        if (workInfo.state == WorkInfo.State.RUNNING) {
            _state.value = EstimatesState(items = _state.value.items, isLoading = true)
        } else if (workInfo.state.isFinished) {
            _state.value = EstimatesState(items = _state.value.items, isLoading = false)
        }
    }
    /**
     * Drives isLoadingSync for the line item sync. When that work finishes, reloadWorkTypeItems
     * builds a new state with isLoadingSync false and a fresh item flow.
     */
    private val syncWorkInfoObserver= Observer<List<WorkInfo>> { listOfWorkInfo ->
        if (listOfWorkInfo.isEmpty()) return@Observer
        val workInfo = listOfWorkInfo[0]
        if (workInfo.state == WorkInfo.State.RUNNING) {
            _state.value = EstimatesState(items = _state.value.items, isLoadingSync = true)
        } else if (workInfo.state.isFinished) {
            reloadWorkTypeItems()
        }
    }

    /**
     * Must run on the main thread, because observeForever requires it. Calls that read
     * workRequest, such as reloadWorkTypeItems and loadFiles, do nothing until this has run.
     */
    fun setup(context: Context, navController: NavController, addDialogState: MutableState<Boolean>, editDialogState: MutableState<Boolean>, customer: Customer, workRequest: WorkRequest) {
        this.navController = navController
        this.addDialogState = addDialogState
        this.editDialogState = editDialogState
        this.customer = customer
        this.workRequest = workRequest

        reloadWorkTypeItems()
        //Observe any changes on the download datastore jobs.
        downloadDatastoreWorkInfoItems.observeForever(downloadWorkInfoObserver)
        syncWorkInfoItems.observeForever(syncWorkInfoObserver)
        loadFiles(context)
        startUploadDatastore()
        getWorkTypes(WorkTypeItemType.SERVICE)
    }

    private fun loadFiles(context: Context) {
        attachments.value = emptyList()
        signatures.value = emptyList()

        loadFilesJob?.cancel()
        loadFilesJob = viewModelScope.launch(Dispatchers.IO) {
            workRequest?.let { request ->
                val datastorePresent = datastoreDao.getPhotosByWorkRequestId(request.serverId)
                // Rows with a blank dataName are dropped before wrapping, so hasMissingImage and
                // checkIfCanUpload ignore them as well.
                datastoreList = EstimatesLoadFilesFlow(datastorePresent.map { datastores -> datastores.filter { it.dataName.isNotBlank() } })
                // Runs again on every database change for this work request, so a new row can
                // trigger another download and a new upload check. The collector also splits the
                // rows into attachments and signatures.
                datastoreList.collect(LoadFilesCollector(this@EstimatesViewModel, context, request))
            }
        }
    }

    /**
     * Does nothing when setup has not stored a work request. The new state holds only the items
     * flow, sorted by local id, so any loading or error flags are reset.
     */
    private fun reloadWorkTypeItems() {
        workRequest?.let {
            reloadJob?.cancel()
            // Runs in its own CoroutineScope rather than viewModelScope, so onCleared does not
            // cancel it; only the next reload does.
            reloadJob = CoroutineScope(Dispatchers.IO).launch {
                val workTypeItemsPresent = workTypeItemDao.getAllByWorkRequestId(it.serverId)
                val workTypeItemsMapped = workTypeItemsPresent.map { items -> items.sortedBy { item -> item.id } }
                _state.value = EstimatesState(items = EstimatesReloadWorkTypeItemsFlow(workTypeItemsMapped), isLoadingSync = false)
            }
        }
    }

    /**
     * Reads the current row for a line item on the IO dispatcher, returning null when no row has
     * that id.
     */
    suspend fun getLatestItem(lineItemId: Long): WorkTypeItem? {
        return withContext(Dispatchers.IO) {
            workTypeItemDao.getById(lineItemId)
        }
    }

    /**
     * Validates name, description, quantity and estimated time. Unit price and amount are not
     * checked here, so their flags keep the constructor defaults. For example, a quantity of 0
     * sets isQuantityError and the value_must_be_greater_than_0 message, leaves the add dialog
     * open and saves nothing.
     */
    fun onTapAddLineItemButton(context: Context, estimatedTime: String, item: WorkTypeItem) {
        _state.value = EstimatesState(
            items = _state.value.items,
            isLoading = _state.value.isLoading,

            isItemError = item.name.isBlank(),
            itemMessageError = if (item.name.isBlank()) R.string.field_required else R.string.no_error_message,

            isDescriptionError = item.description.isBlank(),
            descriptionMessageError = if (item.description.isBlank()) R.string.field_required else R.string.no_error_message,

            isQuantityError = item.quantity <= 0,
            quantityMessageError = if (item.quantity <= 0) R.string.value_must_be_greater_than_0 else R.string.no_error_message,
            isEstimatedTimeError = estimatedTimeError(estimatedTime),
            estimatedTimeMessageError = R.string.estimated_time_invalid
            )

        if (!(_state.value.isItemError || _state.value.isDescriptionError || _state.value.isQuantityError || _state.value.isUnitPriceError || _state.value.isAmountError || _state.value.isEstimatedTimeError)) {
            addDialogState.value = false
            addWorkTypeItem(context, item)
        }
    }

    /**
     * A null item closes the edit dialog without saving. Otherwise it runs the add checks plus
     * unitPrice and totalPrice below zero, and on success updates selectedItem, the row being
     * edited, from item.
     */
    fun onTapEditLineItemButton(context: Context,  estimatedTime: String,selectedItem: WorkTypeItem, item: WorkTypeItem?) {
        if (item == null) {
            editDialogState.value = false
            return
        }
        _state.value = EstimatesState(
            items = _state.value.items,
            isLoading = _state.value.isLoading,

            isItemError = item.name.isBlank(),
            itemMessageError = if (item.name.isBlank()) R.string.field_required else R.string.no_error_message,

            isDescriptionError = item.description.isBlank(),
            descriptionMessageError = if (item.description.isBlank()) R.string.field_required else R.string.no_error_message,

            isQuantityError = item.quantity <= 0,
            quantityMessageError = if (item.quantity <= 0) R.string.value_must_be_greater_than_0 else R.string.no_error_message,

            isUnitPriceError = item.unitPrice < 0,
            unitPriceMessageError = R.string.no_error_message,

            isAmountError = item.totalPrice < 0,
            amountMessageError = R.string.no_error_message,
            isEstimatedTimeError = estimatedTimeError(estimatedTime),
            estimatedTimeMessageError = R.string.estimated_time_invalid
            )

        if (!(_state.value.isItemError || _state.value.isDescriptionError || _state.value.isQuantityError || _state.value.isUnitPriceError || _state.value.isAmountError || _state.value.isEstimatedTimeError)) {
            editDialogState.value = false
            editWorkTypeItem(context, selectedItem, item)
        }
    }

    /**
     * Accepts hours and minutes of up to two digits with an optional space, such as 2h 30m, 2h30m
     * or 45m, and any number of bare minutes, such as 150m. Input like 123h or 1.5h fails and sets
     * the error flag.
     */
    private fun estimatedTimeError(text: String): Boolean {
        return !"^(\\d{1,2}h\\s?)?(\\d{1,2}m)?$|^\\d+m$".toRegex().matches(text.trim())
    }

    /**
     * Every part of the pattern is optional, so find matches at the start of any input, and a
     * group that did not take part yields no number and counts as zero. For 90m, hours is 0, so 90
     * minutes becomes 1 hour 30 minutes; 1h 30m gives 1 hour plus 30 minutes; text such as abc
     * gives a zero duration.
     */
    fun parseEstimatedTimeDuration(input: String): Duration? {
        val regex = """(?:(\d+)h)?\s*(?:(\d+)m)?""".toRegex()
        val match = regex.find(input.trim())
        match?.let {
            val (hourStr, minuteStr) = it.destructured
            var hours = hourStr.toIntOrNull() ?: 0
            var minutes = minuteStr.toIntOrNull() ?: 0

            // Folds bare minutes into hours; when hours are present, the minutes are added as
            // given.
            if (hours == 0 && minuteStr.isNotEmpty()) {
                hours += minutes / 60
                minutes %= 60
            }
            return Duration.ofHours(hours.toLong()).plusMinutes(minutes.toLong())
        }
        return null
    }

    /**
     * Extension lookup and compression run on the calling thread inside the try, and only the
     * upload runs on IO. A missing extension or a null compressed uri skips the upload but still
     * clears the spinner. Exceptions thrown inside the launched coroutine are not caught by this
     * try.
     */
    fun onTapUploadImageButton(context: Context, fileUri: Uri, workRequestId: Long) {
        _state.value = EstimatesState(items = _state.value.items, isLoading = true)

        try {
            val extension = FileManager.getFileExtension(context, fileUri)
            val fileName = extension?.let { FileManager.makeTimestampFilename(it) }
            val compressedImageUri = fileName?.let { ImageCompressor.compressImage(context, fileUri, it) }

            job = viewModelScope.launch(Dispatchers.IO) {
                if (fileName != null && compressedImageUri != null) {
                    uploadImage(fileName, workRequestId, compressedImageUri)
                }
                _state.value = EstimatesState(items = _state.value.items, isLoading = false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, e.message ?: context.resources.getString(R.string.error_generic_message))
            _state.value = EstimatesState(items = _state.value.items, isLoading = false)
            showAlertMessage(context.resources.getString(R.string.error_generic_message))
        }
    }

    /**
     * Fills a null duration with zero and marks the row Dirty before inserting it. The incremental
     * entity sync starts only after the insert, so the new row already exists when the sync is
     * asked to run.
     */
    private fun addWorkTypeItem(context: Context,item: WorkTypeItem) {
        if (item.duration == null) item.duration = Duration.ofMinutes(0L)
        item.restState = RestState.Dirty

        CoroutineScope(Dispatchers.IO).launch {
            workTypeItemDao.insert(item)
            val successMessage = context.getString(R.string.line_item_added_successfully)
            showAlertMessage(successMessage, isError = false)
            syncWorkManager.startEntitiesSync(SyncType.Incremental)
        }
    }

    /**
     * Only the content fields are copied onto selectedItem; its id, serverId and remaining fields
     * stay, so the saved row keeps its identity. A null duration on item becomes zero before it is
     * copied.
     */
    private fun editWorkTypeItem(context: Context,  selectedItem: WorkTypeItem, item: WorkTypeItem) {
        if (item.duration == null) item.duration = Duration.ofMinutes(0L)
        selectedItem.restState = RestState.Dirty
        selectedItem.name = item.name
        selectedItem.description = item.description
        selectedItem.duration = item.duration
        selectedItem.quantity = item.quantity
        selectedItem.unitPrice = item.unitPrice
        selectedItem.totalPrice = item.totalPrice
        selectedItem.isTaxable = item.isTaxable
        selectedItem.type = item.type
        selectedItem.workTypeId = item.workTypeId

        CoroutineScope(Dispatchers.IO).launch {
            saveEditedWorkTypeItem(selectedItem, context)
        }
    }

    /**
     * showSnackbar suspends until the snackbar is dismissed, so it runs in its own coroutine and
     * this call returns at once.
     */
    fun showAlertMessage(message: String, isError: Boolean = true) {
        isAlertError = isError
        CoroutineScope(Dispatchers.IO).launch{
            snackBarHostState.showSnackbar(message = message)
        }
    }

    private fun startUploadDatastore() {
        //Start the upload datastore worker.
        syncWorkManager.startDatastoreUpload()
        //Observe any changes on the upload datastore jobs.
        uploadDatastoreWorkInfoItems.observeForever(uploadWorkInfoObserver)
    }

    /**
     * removeObserver on an observer that is not attached has no effect, so this can run both from
     * the screen and from onCleared.
     */
    fun onDispose() {
        // Snackbar
        snackBarHostState.currentSnackbarData?.dismiss()

        // Stop observing the WorkInfo updates
        uploadDatastoreWorkInfoItems.removeObserver(uploadWorkInfoObserver)
        downloadDatastoreWorkInfoItems.removeObserver(downloadWorkInfoObserver)
        syncWorkInfoItems.removeObserver(syncWorkInfoObserver)
    }

    /**
     * Removes the forever observers even if the screen never called onDispose; otherwise the
     * LiveData would keep holding observers that reference this view model.
     */
    override fun onCleared() {
        onDispose()
    }

    /**
     * True when any local row has this server id, whether or not its file was saved.
     */
    private suspend fun isImageCached(photoId: Long): Boolean {
        return datastoreDao.getByServerId(photoId) != null
    }

    /**
     * Reads one snapshot of the filtered files flow and returns true when any row has a null or
     * blank directory, meaning no local file is recorded for it.
     */
    internal suspend fun hasMissingImage(): Boolean {
        return datastoreList.first().any { it.directory.isNullOrBlank() }
    }

    /**
     * For each server datastore whose local row is absent or has no directory, it downloads the
     * full record, writes the image file and stores the row with that file's uri. An empty server
     * list returns at once, and a failed list request is only logged.
     */
    internal suspend fun getDatastoreFromServer(context: Context, workRequestId: Long) {
        when (val response = datastoreEndpoint.getByWorkRequestId(workRequestId)) {
            is NetworkResponse.Success -> {
                val datastores = response.body
                if (datastores.isEmpty()) return

                datastores.forEach { datastoreLite ->
                    val item = datastoreDao.getByServerId(datastoreLite.serverId)

                    // 1. Check if the image is cached to device.
                    val isCached = item?.directory?.isNotBlank() == true
                    if (!isCached) {
                        // 2. Download Image only if no directory exists.
                        _state.value = EstimatesState(items = _state.value.items, isLoading = true)

                        // 3. Get the image from the server by its ID.
                        when (val dataStoreResponse = datastoreEndpoint.getWithServerId(datastoreLite.serverId)) {
                            is NetworkResponse.Success -> {
                                // A NullPointerException while decoding or saving is logged, and
                                // the loop moves on to the next datastore.
                                try {
                                    val datastoreElement: Datastore = dataStoreResponse.body
                                    // 4. Decode the image.
                                    val decodedImage = datastoreElement.processBase64(context, datastoreElement.dataName)

                                    // Nothing is written when decoding returns null or the name is
                                    // blank.
                                    decodedImage?.let { bitmap ->
                                        if (datastoreElement.dataName.isNotBlank()) {
                                            // 5. Save it locally.
                                            val localImageUri = FileManager.getUriFromBitmap(
                                                context = context,
                                                bitmap = bitmap,
                                                directory = datastoreElement.purpose.getLocalDirectory(
                                                    datastoreElement.mediaType),
                                                filename = datastoreElement.dataName
                                            )

                                            // 6. Update/Insert
                                            item?.let { datastoreElement.id = it.id }
                                            // The encoded payload is cleared before saving, and
                                            // the row instead points to the saved file.
                                            datastoreElement.dataB64 = null
                                            datastoreElement.workRequestId = workRequestId
                                            datastoreElement.directory = localImageUri.toString()
                                            // None keeps downloaded rows out of the Dirty filters
                                            // used by isPhotoUploaded and checkIfCanUpload.
                                            datastoreElement.restState = RestState.None

                                            // Looks the row up again by server id to choose
                                            // between update and insert; the id copied from item
                                            // above makes the update hit that existing row.
                                            if (isImageCached(datastoreLite.serverId)) {
                                                datastoreDao.update(datastoreElement)
                                            } else {
                                                datastoreDao.insert(datastoreElement)
                                            }
                                            _state.value = EstimatesState(items = _state.value.items, isLoading = false)
                                            _state.value = EstimatesState(items = _state.value.items, isLoading = state.value.isLoading)
                                        }
                                    }
                                } catch (npe: NullPointerException) {
                                    Log.e(TAG, "Error from getDataStoreFromServer: ${npe.message}")
                                }

                            }
                            is NetworkResponse.NetworkError -> {
                                // An error for one datastore clears the spinner, and the loop
                                // continues with the next one.
                                Log.e(TAG, "Datastore Error: ${dataStoreResponse.error.message}", dataStoreResponse.error)
                                _state.value = EstimatesState(items = _state.value.items, isLoading = false)
                            }
                            is NetworkResponse.ServerError -> {
                                Log.e(TAG, "Datastore Error: ${dataStoreResponse.error?.message}", dataStoreResponse.error)
                                _state.value = EstimatesState(items = _state.value.items, isLoading = false)
                            }
                            is NetworkResponse.UnknownError -> {
                                Log.e(TAG, "Datastore Unknown Error", dataStoreResponse.error)
                                _state.value = EstimatesState(items = _state.value.items, isLoading = false)
                            }
                        }
                    }

                }
            }
            is NetworkResponse.Error -> { Log.e(TAG, "getDatastore Error: ${response.error?.message}", response.error) }
        }
    }

    fun getInvoice(invoiceId: Long) {
        // totalJob is shared only with getEstimate, so the files collection started by loadFiles
        // keeps running.
        totalJob?.cancel()
        // Sums totalPrice over the first emission of the current items flow. The server total is
        // kept only when it equals that sum exactly, so the result is the sum: items of 10.0 and
        // 15.5 give 25.5 whether the invoice says 25.5 or 30.0.
        totalJob = viewModelScope.launch(Dispatchers.IO) {
            when (val response = invoiceRepo.getWithServerId(invoiceId)) {
                is NetworkResponse.Success -> {
                    val invoice = response.body
                    val items: Flow<List<WorkTypeItem>> = _state.value.items
                    var total = 0.0
                    items.first().forEach {
                        total += it.totalPrice
                    }
                    jobTotal = if (invoice.total == total) {
                        invoice.total
                    } else {
                        total
                    }
                }
                is NetworkResponse.Error -> { Log.e(TAG, "Server Error: ${ response.body }") }
            }
        }
    }

    fun getEstimate(estimateId: Long) {
        // Cancels a running invoice or estimate total fetch only.
        totalJob?.cancel()
        // Same calculation as getInvoice, compared against the estimate's total instead.
        totalJob = viewModelScope.launch(Dispatchers.IO) {
            when (val response = estimateRepo.getWithServerId(estimateId)) {
                is NetworkResponse.Success -> {
                    val estimate = response.body
                    val items: Flow<List<WorkTypeItem>> = _state.value.items
                    var total = 0.0
                    items.first().forEach {
                        total += it.totalPrice
                    }
                    jobTotal = if (estimate.total == total) {
                        estimate.total
                    } else {
                        total
                    }
                }
                is NetworkResponse.Error -> { Log.e(TAG, "Server Error: ${ response.body }") }
            }
        }
    }

    /**
     * Not tied to totalJob, so getInvoice and getEstimate do not cancel it. An empty list sets the
     * total to 0.0.
     */
    fun getTotalByLineItems(items: Flow<List<WorkTypeItem>>) {
        CoroutineScope(Dispatchers.IO).launch {
            var total = 0.0
            items.first().forEach {
                total += it.totalPrice
            }
            jobTotal = total
        }
    }

    internal suspend fun getWorkTypeServerId(localId: Long): Long {
        // Returns 0 when no row has this local id.
        return workTypeItemDao.getById(localId)?.serverId ?: 0L
    }

    /**
     * Offline, every photo counts as uploaded. Online, only a photo with serverId 0 and Dirty
     * state counts as not uploaded; for example, serverId 0 with state None is reported as
     * uploaded.
     */
    internal fun isPhotoUploaded(item: Datastore): Boolean {
        var isUploaded = true
        if (connectivityChecker.hasInternetAccess()) {
            isUploaded = !(item.serverId == 0L && item.restState == RestState.Dirty)
            Log.d(TAG, "${item.serverId} = $isUploaded")
        }
        return isUploaded
    }

    internal fun checkIfCanUpload() {
        CoroutineScope(Dispatchers.IO).launch {
            // Counts distinct rows with Dirty state and serverId 0 in one snapshot of the files
            // flow: 4 such rows leave blockUpload false, and 5 or more set it true.
            val itemsDirty: List<Datastore> = datastoreList.first().filter { it.restState == RestState.Dirty && it.serverId == 0L }.distinct()
            Log.e(TAG, "There are ${itemsDirty.size} images not uploaded yet. Block the add button if more than 5.")
            blockUpload = itemsDirty.size >= 5
        }
    }

    fun hasInternet(): Boolean {
        return connectivityChecker.hasInternetAccess()
    }

    fun showErrorBlockUpload(context: Context) {
        val errorBlockUpload = context.getString(R.string.wait_for_upload_to_finish)
        // Shown as an error snackbar, because isError defaults to true.
        showAlertMessage(errorBlockUpload)
    }

    suspend fun getDataStore(id: Long): Datastore? {
        return withContext(Dispatchers.IO) {
            datastoreDao.getById(id)
        }
    }

    fun onTapDeletePhoto(item: Datastore) {
        // Runs in its own scope, so leaving the screen does not cancel a delete in progress.
        CoroutineScope(Dispatchers.IO).launch {
            deletePhoto(item)
        }
    }

    /**
     * Only the first emission of the filtered types is pushed to workTypes, so later database
     * changes show up only after the next call.
     */
    private fun getWorkTypes(filterType: WorkTypeItemType) {
        viewModelScope.launch(Dispatchers.IO) {
            val typesPresent = workTypeDao.getAllTypes()
            val typesMapped = WorkTypesFlow(typesPresent, filterType)
            _workTypes.emit(typesMapped.first())
        }
    }

    fun onItemTypeChange(selectedType: String) {
        // The text is uppercased to match an enum constant name, so service selects SERVICE; a
        // name with no matching constant makes valueOf throw IllegalArgumentException.
        getWorkTypes(WorkTypeItemType.valueOf(selectedType.uppercase()))
    }

    suspend fun checkWorkTypeIdExistsOnPriceBook(workTypeId: Long): Boolean {
        // Searches only the list last loaded into workTypes, which is filtered by the last
        // selected type. A matching serverId is not enough; the second id field checked must also
        // be non-null.
        return workTypes.first().any { it.serverId == workTypeId && it.quickbooksId != null}
    }

    fun onTapDeleteLineItem(context: Context, lineItem: WorkTypeItem) {
        CoroutineScope(Dispatchers.IO).launch {
            // Items never synced only exist locally.
            deleteLineItem(context, lineItem)
        }
    }

    /**
     * Removes the row without any server call, then shows the message from the main thread.
     */
    internal suspend fun handleLocalDelete(context: Context, lineItem: WorkTypeItem) {
        workTypeItemDao.delete(lineItem)
        withContext(Dispatchers.Main) {
            val successMessage = context.getString(R.string.line_item_deleted_successfully)
            showAlertMessage(successMessage, isError = false)
        }
    }

    /**
     * The local row is removed only after the server confirms the delete. On any error the row
     * stays and the failure is only logged, with no message to the user.
     */
    internal suspend fun handleServerDelete(context: Context, lineItem: WorkTypeItem) {
        when (val response = workTypeItemRepo.delete(lineItem.serverId)) {
            is NetworkResponse.Success -> {
                Log.d(TAG, "Successfully deleted line item from server")

                // Delete from local database
                workTypeItemDao.delete(lineItem)

                // Notify the user
                withContext(Dispatchers.Main) {
                    val successMessage = context.getString(R.string.line_item_deleted_successfully)
                    showAlertMessage(successMessage, isError = false)
                }
            }
            is NetworkResponse.NetworkError -> { Log.e(TAG, "Network error while deleting line item", response.error) }
            is NetworkResponse.ServerError -> { Log.e(TAG, "Server error while deleting line item", response.error) }
            is NetworkResponse.UnknownError -> { Log.e(TAG, "Unknown error while deleting line item", response.error) }
        }
    }
}
