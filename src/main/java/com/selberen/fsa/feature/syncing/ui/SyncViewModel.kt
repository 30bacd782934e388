/*
 * Drives a sync screen by starting WorkManager jobs through syncWorkManager and watching their
 * WorkInfo lists by tag, turning each emission into Compose state. A retry starts a clearing job,
 * and the clear observer's first success starts a full entity sync and begins watching the sync
 * tag; fullSync starts that sync without clearing. The sync observer maps the progress entity and
 * direction to a string resource. When the sync finishes, it checks internet and server
 * reachability before reporting success or failure. Both observers are attached with
 * observeForever and detached in onCleared.
 */
package com.selberen.fsa.feature.syncing.ui

import android.content.Context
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
import com.selberen.fsa.core.data.connectivity.ConnectivityChecker
import com.selberen.fsa.core.data.workers.SyncDirection
import com.selberen.fsa.core.data.workers.SyncType
import com.selberen.fsa.core.data.workers.SyncWorkManager
import com.selberen.fsa.core.ui.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@HiltViewModel
class SyncViewModel @Inject constructor(
    private val syncWorkManager: SyncWorkManager,
    @ApplicationContext context: Context,
    private val connectivityChecker: ConnectivityChecker
)  : ViewModel() {
    // Work request job
    private var job: Job? = null

    // Main state
    private val _state = mutableStateOf(SyncState())
    /**
     * Read-only view for the UI; every update replaces the whole SyncState instead of copying
     * single fields.
     */
    val state: State<SyncState> = _state

    // Snackbar for various messages
    val snackBarHostState = SnackbarHostState()

    /**
     * Read once when the view model is created, so the language check in the sync observer uses
     * the language from that moment.
     */
    private val systemLocale = Locale.getDefault()
    // WorkManager
    private val workManager = WorkManager.getInstance(context)

    // Clear previous data before full sync
    private var doneClearDatabase by mutableStateOf(false)

    /**
     * Set together with syncErrorText by onShowError for connectivity, server and worker failures.
     */
    var syncErrorMessageDialog by mutableStateOf(false)
    var syncErrorText by mutableStateOf("")

    /**
     * Both observers read only the first WorkInfo, so if several requests share a tag, list order
     * decides which one drives the UI.
     */
    private val syncWorkInfoItems: LiveData<List<WorkInfo>> = workManager.getWorkInfosByTagLiveData("SYNC_TAG_ENTITIES")
    private val clearWorkInfoItems: LiveData<List<WorkInfo>> = workManager.getWorkInfosByTagLiveData("SYNC_CLEAR")

    /**
     * Called on every emission, progress updates included, so the connectivity checks below run on
     * each progress tick too.
     */
    private val workInfoObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        if (listOfWorkInfo.isEmpty()) {
            return@Observer
        }

        val workInfo = listOfWorkInfo[0]

        // Null when the worker wrote no message; a FAILED state then shows no dialog.
        val errorMessage = workInfo.outputData.getString("SYNC_ERROR_MESSAGE")

        viewModelScope.launch {
            // Awaiting the async at once makes the two checks run one after the other. Internet is
            // tested first, so while offline the no-internet text wins even if the server check
            // also failed.
            val hasError = async{ connectivityChecker.hasServerError() }.await()
            val hasInternet = connectivityChecker.hasInternetAccess()
            if (!hasInternet) {
                onShowError(context.getString(R.string.no_internet_skip_syncing))
                return@launch
            }

            if (hasError) {
                onShowError(context.getString(R.string.server_unavailable_skip_syncing))
                return@launch
            }

            if (workInfo.state.isFinished) {
                when (workInfo.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        // Follow-up syncs start here. SUCCEEDED has no guard like
                        // doneClearDatabase, so each delivery of a finished state reaches this
                        // branch.
                        syncWorkManager.startNotesSync(true, -1, -1)
                        syncWorkManager.startDatastoreSync()

                        _state.value = SyncState(
                            isLoading = false,
                            doneSyncing = true,
                            syncUpdateText = R.string.syncing_done
                        )
                        return@launch
                    }
                    WorkInfo.State.FAILED -> {
                        errorMessage?.let {
                            Log.e(TAG, it)
                            // Only show generic error message if it's not in english
                            var returnError = it

                            // The language is compared case-insensitively. For example, "de" shows
                            // the generic localized text, while "en" shows the worker's raw
                            // message.
                            if (!systemLocale.language.equals("en", true)) {
                                returnError = context.getString(R.string.error_short_generic_message)
                            }

                            onShowError(returnError)
                        }
                    }
                    else -> Unit
                }
            }
        }

        // If there is no entity entry in the progress data, value is null and the state is left
        // unchanged.
        val progress = workInfo.progress
        val value = progress.getString("SYNC_PROGRESS_ENTITY")

        // The direction name must match an enum name exactly. For example, "Upload" gives
        // SyncDirection.Upload, while a missing or unknown name falls back to Download.
        val direction =
            progress.getString("SYNC_PROGRESS_DIRECTION")
                ?.let { dirName -> SyncDirection.values().firstOrNull { it.name == dirName } }
                ?: SyncDirection.Download

        value?.let {
            _state.value = SyncState(isLoading = true, syncUpdateText = updateSyncingText(direction, it))
        }
    }

    private val clearWorkInfoObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        if (listOfWorkInfo.isEmpty()) {
            return@Observer
        }

        val workInfo = listOfWorkInfo[0]
        // Only SUCCEEDED acts. A failed or cancelled clear job starts no sync and shows no error.
        if (workInfo.state.isFinished) {
            when (workInfo.state) {
                WorkInfo.State.SUCCEEDED -> {
                    // LiveData can re-deliver the same SUCCEEDED state. The flag ensures the full
                    // sync is started only once per retry; onTapSyncRetry resets it.
                    if (!doneClearDatabase) {
                        Log.e(TAG, "Done clearing database!")
                        doneClearDatabase = true
                        syncWorkManager.startEntitiesSync(SyncType.Full)
                        // LiveData ignores a second observeForever with the same observer, so
                        // repeated retries or an earlier fullSync do not add duplicate listeners.
                        syncWorkInfoItems.observeForever(workInfoObserver)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Removing an observer that was never added does nothing, so this is fine even if neither sync
     * path ran.
     */
    override fun onCleared() {
        syncWorkInfoItems.removeObserver(workInfoObserver)
        clearWorkInfoItems.removeObserver(clearWorkInfoObserver)
    }

    /**
     * Skips the clear step and the doneClearDatabase guard and goes straight to a full sync.
     */
    fun fullSync() {
        syncWorkManager.startEntitiesSync(SyncType.Full)

        syncWorkInfoItems.observeForever(workInfoObserver)
    }

    /**
     * Returns a string resource ID. For example, Upload with "Customer" gives
     * uploading_customer_data, and an unlisted name gives checking_sync_data. Clear and Delete
     * ignore entityName.
     */
    private fun updateSyncingText(syncDir: SyncDirection, entityName: String): Int {

        return when (syncDir) {
            SyncDirection.Upload -> {
                when (entityName) {
                    "WorkRequest" -> R.string.uploading_work_request_data
                    "WorkTypeItem" -> R.string.uploading_work_type_item_data
                    "ServLoc" -> R.string.uploading_service_loc_data
                    "Customer" -> R.string.uploading_customer_data
                    "ScheduleItem" -> R.string.uploading_schedule_data
                    else -> R.string.checking_sync_data
                }
            }

            SyncDirection.Download -> {
                when (entityName) {
                    "WorkRequest" -> R.string.downloading_work_request_data
                    "WorkTypeItem" -> R.string.downloading_work_type_item_data
                    "Datastore" -> R.string.downloading_work_type_item_data
                    "ServLoc" -> R.string.downloading_service_loc_data
                    "Customer" -> R.string.downloading_customer_data
                    "ScheduleItem" -> R.string.downloading_schedule_data
                    "Invoice" -> R.string.downloading_invoice
                    "WorkType" -> R.string.downloading_work_types

                    "ScheduleItemWorkedHour" -> R.string.downloading_work_type_item_data
                    else -> R.string.checking_sync_data
                }
            }

            SyncDirection.Clear -> R.string.clearing_data
            SyncDirection.Delete -> R.string.checking_sync_data
        }
    }

    fun showAlertMessage(message: String) {
        // showSnackbar suspends until the snackbar is dismissed, so the state reset runs only
        // after that.
        viewModelScope.launch(Dispatchers.IO) {
            snackBarHostState.showSnackbar(
                message = message,
            )

            _state.value = SyncState(null, null, false)
        }
    }

    /**
     * Only raises the dialog flag and stores the text; it does not change the sync state or stop
     * running work.
     */
    private fun onShowError(message: String) {
        syncErrorMessageDialog = true
        syncErrorText = message
    }

    fun onTapSyncRetry(context: Context) {
        // Checked synchronously, before any work starts. While offline, the retry only shows the
        // error.
        if (!connectivityChecker.hasInternetAccess()) {
            onShowError(context.getString(R.string.network_unavailable))
            return
        }

        _state.value = SyncState(null, null, false, false, R.string.checking_sync_data, "")
        job?.cancel()
        // The guard is reset before the clear job starts, so this retry's clear success can start
        // a full sync again.
        doneClearDatabase = false
        syncWorkManager.startEmptyEntities()
        clearWorkInfoItems.observeForever(clearWorkInfoObserver)
    }

    companion object {
        val TAG = SyncViewModel::class.java.simpleName
    }

}
