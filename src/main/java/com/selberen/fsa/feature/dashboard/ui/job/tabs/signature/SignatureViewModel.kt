/*
 * Loads a work request for the signature screen, then saves a confirmed signature as a Dirty
 * Datastore row and starts the datastore upload. Call setup first, because it stores the id that
 * onTapConfirm writes into the row. Loading and saving run on the IO dispatcher through one shared
 * job, so starting one cancels the other. Each state update replaces the whole SignatureState and
 * carries workRequestData over where needed, while snackbar messages run on their own job.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.signature

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.workers.SyncWorkManager
import com.selberen.fsa.core.database.entities.Datastore
import com.selberen.fsa.core.database.entities.DatastoreDao
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.util.DatastorePurpose
import com.selberen.fsa.core.database.util.FileManager
import com.selberen.fsa.core.database.util.MediaType
import com.selberen.fsa.core.database.util.RestState
import com.selberen.fsa.core.ui.R

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class SignatureViewModel @Inject constructor(
    private val workRequestDao: WorkRequestDao,
    private val datastoreDao: DatastoreDao,
    private val syncWorkManager: SyncWorkManager,
    encryptedSharedPreferencesManager: IEncryptedSharedPreferencesManager
) : ViewModel() {
    /**
     * Set by setup and passed as the first Datastore argument on save, so it stays 0 if
     * onTapConfirm runs before setup.
     */
    private var workRequestId = 0L

    /**
     * Shared by the load and the save, so each new launch cancels whichever one is still running.
     */
    private var job: Job? = null
    private var snackbarJob: Job? = null
    private val _state: MutableState<SignatureState> = mutableStateOf(SignatureState())
    val state: State<SignatureState> = _state
    val snackBarHostState = SnackbarHostState()
    /**
     * Read once at construction. The save dereferences it with !!, so a null session throws inside
     * the try and ends in the generic error branch.
     */
    private val prefUserSession: UserSession? = encryptedSharedPreferencesManager.getUserSession()

    fun setup(workRequestId: Long) {
        this.workRequestId = workRequestId
        getScheduleData(workRequestId)
    }

    private fun getScheduleData(workRequestId: Long) {
        this.job?.cancel()
        this.job = viewModelScope.launch(Dispatchers.IO) {
            _state.value = SignatureState(
                isLoading = true
            )

            val workRequest = workRequestDao.getByServerId(workRequestId)
            // Replaces the loading state, which resets isLoading to false. A missing row leaves
            // workRequestData null.
            _state.value = SignatureState(
                workRequestData = workRequest
            )
        }
    }

    fun onTapConfirm(context: Context,
                     signatureBitmap: Bitmap,
                     isSigned: Boolean,
                     signatureErrorMessage: String) {
        // An unsigned pad only shows an error snackbar, leaving the state and any running job
        // untouched.
        if(!isSigned){
            showAlertMessage(signatureErrorMessage)
            return
        }

        this.job?.cancel()
        // Update state to loading
        _state.value = SignatureState(
            isLoading = true,
            workRequestData = state.value.workRequestData
        )

        this.job = viewModelScope.launch(Dispatchers.IO) {
            try {
                val timestamp = FileManager.makeTimestampFilename(".jpg")
                val file = FileManager.getUriFromBitmap(
                    context,
                    signatureBitmap,
                    "UserSignatures",
                    timestamp
                )

                // If the bitmap could not be written, base64 is null, yet the row is still
                // inserted with the string "null" as its file value.
                val base64 = if (file != null) {
                    FileManager.getBase64FromUri(
                        context,
                        file
                    )
                } else {
                    null
                }

                // Save Datastore data
                val dsData = Datastore(
                    workRequestId,
                    prefUserSession!!.clientServerId,
                    prefUserSession.resellerServerId,
                    "$file",
                    "WorkRequest signature",
                    timestamp,
                    DatastorePurpose.Signature,
                    0L,
                    MediaType.ImageJpeg.value,
                    0L,
                    0L,
                    base64
                )
                // Set before insert so the row is stored already flagged Dirty when the upload is
                // triggered.
                dsData.restState = RestState.Dirty
                datastoreDao.insert(dsData)

                // Trigger upload
                syncWorkManager.startDatastoreUpload()

                showAlertMessage(
                    context.getString(R.string.saved_signature_successfully),
                    false
                )

                // closeScreen tells the UI to leave. isAlertError false matches the success
                // snackbar shown just above.
                _state.value = SignatureState(
                    workRequestData = state.value.workRequestData,
                    isAlertError = false,
                    closeScreen = true
                )
            } catch (e: Exception) {
                // Restores a non-loading state that keeps the loaded work request, so the user can
                // retry after the error snackbar.
                e.printStackTrace()
                _state.value = SignatureState(
                    workRequestData = state.value.workRequestData
                )
                showAlertMessage(context.getString(R.string.error_short_generic_message))
            }
        }
    }

    /**
     * Sets isError on the current state object in place rather than through a new SignatureState,
     * so it lasts only until the next state replacement.
     */
    private fun showAlertMessage(message: String, isError: Boolean = true) {
        this.snackbarJob?.cancel()
        _state.value.isAlertError = isError
        // showSnackbar suspends until the message is dismissed. Cancelling the previous
        // snackbarJob dismisses its message, so only the latest one stays visible.
        this.snackbarJob = viewModelScope.launch(Dispatchers.IO) {
            snackBarHostState.showSnackbar(message)
        }
    }
}
