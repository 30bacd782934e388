/*
 * Holds the app-wide AuthState that screens read through a Compose State. It combines the saved
 * login session, network and server reachability, and whether visible sync work is active. The
 * init block restores the session from encrypted preferences. It then subscribes to a debounced
 * connectivity flow and to WorkManager work tagged for visible sync, and onCleared detaches that
 * LiveData observer. A regained connection raises isReconnectSyncNeeded once; the UI then calls
 * scheduleReconnectSync and onReconnectSyncScheduled. generateDeviceToken fetches the FCM token,
 * uploads it through FcmRepository when it changed, and writes it onto the current user's database
 * row.
 */
package com.selberen.fsa.ui

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.data.connectivity.ConnectionState
import com.selberen.fsa.core.data.connectivity.ConnectivityChecker
import com.selberen.fsa.core.data.connectivity.ConnectivityObserver
import com.selberen.fsa.core.data.repository.FcmRepository
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.workers.SyncType
import com.selberen.fsa.core.data.workers.SyncWorkManager
import com.selberen.fsa.core.database.entities.FsaUser
import com.selberen.fsa.core.database.entities.FsaUserDao
import com.selberen.fsa.feature.login.LoginViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class RootViewModel @Inject constructor(
    private val encryptedSharedPreferencesManager: IEncryptedSharedPreferencesManager,
    private val fcmRepo: FcmRepository,
    private val syncWorkManager: SyncWorkManager,
    private val fsaUserDao: FsaUserDao,
    val connectivityChecker: ConnectivityChecker,
    val connectivityObserver: ConnectivityObserver,
    @ApplicationContext private val application: Context

) : ViewModel() {

    /**
     * Shared by generateDeviceToken and sendTokenToServer; each cancels whatever coroutine is held
     * here before launching its own.
     */
    private var job: Job? = null

    /**
     * Holds the coroutine for the latest connectivity state, so a slower server check for an older
     * state is cancelled when a newer state arrives.
     */
    private var connectivityJob: Job? = null

    /**
     * Kept only so onCleared can detach syncStatusObserver, because observeForever has no
     * lifecycle owner to remove it automatically.
     */
    private var syncWorkInfosLiveData: LiveData<List<WorkInfo>>? = null

    /**
     * Every update replaces the whole AuthState value, which is what makes Compose readers of
     * state recompose.
     */
    internal val _state: MutableState<AuthState> = mutableStateOf(AuthState())
    val state: State<AuthState> = _state

    /**
     * Set after a connected state raised isReconnectSyncNeeded and cleared on disconnect, so the
     * flag is raised at most once per regained connection.
     */
    private var hasScheduledInitialSync = false

    private val syncStatusObserver: Observer<List<WorkInfo>> = Observer { workInfos ->
        // Check if any of the visible sync work items are running or enqueued
        val isSyncingVisible = workInfos.any {
            // An empty list gives false. Succeeded, failed, blocked or cancelled work also counts
            // as not syncing, so isAutoSyncing turns off once no tagged work is running or queued.
            it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED
        }
        // Writes only on a change, avoiding redundant state replacement and log lines.
        if (_state.value.isAutoSyncing != isSyncingVisible) {
            Log.d(TAG, "Visible syncing status changed to: $isSyncingVisible")
            _state.value = _state.value.copy(isAutoSyncing = isSyncingVisible)
        }
    }

    /**
     * initiateLastLogin builds a fresh AuthState, which resets fields such as isAutoSyncing and
     * isReconnectSyncNeeded to their defaults, so it runs before the observers that set them.
     */
    init {
        initiateLastLogin()
        observeConnectivity()
        observeOverallSyncStatus()

    }

    private fun initiateLastLogin() {
        val session = getUserSession()
        // Without a stored session the user is marked logged out; connectivity fields are carried
        // over and all other fields revert to AuthState defaults.
        if (session == null) {
            Log.e(TAG, "No user session found!")
            _state.value = AuthState(
                isLoggedIn = false,
                currentUserSession = _state.value.currentUserSession,
                isConnectivityAvailable = _state.value.isConnectivityAvailable,
                isServerUnavailable = _state.value.isServerUnavailable
            )
            return
        }
        try {
            // A missing username returns without touching state, leaving the initial AuthState.
            val username = encryptedSharedPreferencesManager.getUser() ?: return
            val savedToken = encryptedSharedPreferencesManager.getAccessToken(username)
            val updatedSession = getUserSession()

            // A blank or missing token, or a session that vanished between the two reads, leaves
            // isLoggedIn true with currentUserSession null.
            if (savedToken.isNullOrBlank() || updatedSession == null) {
                _state.value = AuthState(
                    isLoggedIn = true,
                    currentUserSession = null,
                    isConnectivityAvailable = _state.value.isConnectivityAvailable,
                    isServerUnavailable = _state.value.isServerUnavailable
                )
            } else {
                _state.value = AuthState(
                    isLoggedIn = true,
                    currentUserSession = updatedSession,
                    isConnectivityAvailable = _state.value.isConnectivityAvailable,
                    isServerUnavailable = _state.value.isServerUnavailable
                )
            }
        } catch (e: Exception) {
            // Exceptions from preference reads are only printed, and state keeps whatever was last
            // assigned.
            e.printStackTrace()
        }
    }

    fun generateDeviceToken() {
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // Falls back to a new random UUID when no device id is stored; the id is saved once
            // the token arrives, so later calls reuse it.
            val deviceID: String = encryptedSharedPreferencesManager.getDeviceId()
                ?: UUID.randomUUID().toString()

            var token: String? = null
            // The listener runs when the Firebase task completes, after this coroutine has already
            // returned, so cancelling job does not stop it.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                } else {
                    token = task.result

                    token?.let {
                        // FCM tokens can change anytime. So store the device id as unique identifier for later
                        // token changes on the server.
                        val existingToken = encryptedSharedPreferencesManager.getFcmToken()
                        // The stored token is read first; the new one is stored only once the
                        // server has accepted it.
                        // save the deviceID for the current logged in user.
                        encryptedSharedPreferencesManager.setDeviceId(deviceID)

                        // Compares against the last token the server accepted: if the stored token
                        // is A and A is fetched again, nothing is uploaded, but the database row
                        // is still written.
                        if (it != existingToken) {
                            // the token has changed, send it to the server for this device id.
                            sendTokenToServer(it)
                        }

                        // Runs whether or not the token changed, so the local user row always gets
                        // the fetched token.
                        updateFCMTokenDatabase(it);
                    }
                }
            }
        }
    }

    fun updateFCMTokenDatabase(fcmToken: String) {
        viewModelScope.launch(Dispatchers.IO) {
            var user: FsaUser? = null
            // The state is read when the coroutine runs, so the session current at that moment
            // decides which row is looked up by getWithEmail; with no session or no matching row,
            // nothing is written.
            val currentUserSession = state.value.currentUserSession
            if (currentUserSession != null) {
                user = fsaUserDao.getWithEmail(currentUserSession.username)
            }
            if (user != null) {
                user.fcmToken = fcmToken
                fsaUserDao.update(user)
            }
        }
    }


    fun sendTokenToServer(token: String) {
        // This also cancels generateDeviceToken's coroutine if it is still running, since both use
        // job.
        job?.cancel()

        // Read before launching; with no stored device id the token is not sent at all.
        val deviceId = encryptedSharedPreferencesManager.getDeviceId()

        if (null != deviceId) {
            job = viewModelScope.launch(Dispatchers.IO) {

                val response = fcmRepo.saveFcmToken(deviceId, token)
                when (response) {
                    is NetworkResponse.Success -> {
                        Log.d(TAG, "FCM root token saved. \n Device ID: $deviceId")
                        // Persisting the token only here means the next generateDeviceToken
                        // compares against a server-accepted token.
                        encryptedSharedPreferencesManager.setDeviceId(deviceId)
                        encryptedSharedPreferencesManager.setFcmToken(token)
                    }

                    is NetworkResponse.Error -> {
                        // On error the stored token stays old, so the next generateDeviceToken
                        // sees a difference and uploads again.
                        Log.e(
                            LoginViewModel.TAG,
                            "FCM Error: ${response.body ?: response.error?.message}"
                        )
                    }

                    else -> {}
                }

            }
        }
    }

    private fun observeOverallSyncStatus() {
        // Emits the full list of work carrying this tag, finished entries included, whenever any
        // of them changes.
        val workInfosLiveData = WorkManager.getInstance(application)
            .getWorkInfosByTagLiveData("VISIBLE_SYNC_TAG")

        // Start observing
        workInfosLiveData.observeForever(syncStatusObserver)
        syncWorkInfosLiveData = workInfosLiveData
    }

    private fun observeConnectivity() {
        // distinctUntilChanged drops repeats, and debounce waits DEBOUNCE_TIMEOUT of quiet. So
        // Available, Lost, Available within one second is handled once, as Available.
        connectivityObserver.connectionState
            .distinctUntilChanged()
            .debounce(DEBOUNCE_TIMEOUT)
            .onEach { connectionState ->
                connectivityJob?.cancel()
                connectivityJob = viewModelScope.launch {
                    val isConnected = connectionState is ConnectionState.Available
                    // The server is probed only when connected; offline, isServerUnavailable is
                    // forced to false.
                    val isServerError = if (isConnected) connectivityChecker.hasServerError() else false

                    if (isConnected) {
                        // For example, going offline, then online, raises isReconnectSyncNeeded; a
                        // second Available without a loss in between only refreshes the
                        // reachability fields.
                        if (!hasScheduledInitialSync) {
                            Log.d(TAG, "Connectivity restored. Setting trigger to schedule sync.")
                            _state.value = _state.value.copy(
                                isConnectivityAvailable = true,
                                isServerUnavailable = isServerError,
                                isReconnectSyncNeeded = true
                            )
                            hasScheduledInitialSync = true
                        } else {
                            _state.value = _state.value.copy(
                                isConnectivityAvailable = true,
                                isServerUnavailable = isServerError
                            )
                        }
                    } else {
                        Log.d(TAG, "Connectivity lost. Re-arming the sync-on-reconnect trigger.")
                        // Re-arms the trigger so the next connected state raises
                        // isReconnectSyncNeeded again.
                        hasScheduledInitialSync = false
                        _state.value = _state.value.copy(
                            isConnectivityAvailable = false,
                            isServerUnavailable = false,
                            isReconnectSyncNeeded = false
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Called by the UI to schedule a visible incremental sync.
     */
    fun scheduleReconnectSync() {
        Log.d(TAG, "Connectivity restored. Scheduling a visible incremental sync from a UI context.")
        // This does not clear isReconnectSyncNeeded; the caller follows up with
        // onReconnectSyncScheduled.
        syncWorkManager.scheduleSync(SyncType.Incremental, isVisible = true)
    }

    /**
     * Called when the auto-sync service broadcasts that its loading spinner can stop.
     */
    fun stopAutoSyncLoader() {
        // Only overrides the observer's last value; a later work emission showing running or
        // enqueued work sets it back to true.
        if (_state.value.isAutoSyncing) {
            _state.value = _state.value.copy(isAutoSyncing = false)
        }
    }

    fun onReconnectSyncScheduled() {
        // Clearing the flag after scheduling keeps a UI that reacts to it from scheduling the same
        // sync twice.
        if (_state.value.isReconnectSyncNeeded) {
            _state.value = _state.value.copy(isReconnectSyncNeeded = false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clean up the observer when ViewModel is destroyed
        syncWorkInfosLiveData?.removeObserver(syncStatusObserver)
    }

    private fun getUserSession(): UserSession? {
        // Reads preferences on every call; nothing is cached here.
        return encryptedSharedPreferencesManager.getUserSession()
    }

    companion object {
        /**
         * In milliseconds, as used by debounce in observeConnectivity.
         */
        const val DEBOUNCE_TIMEOUT = 1000L
        val TAG: String = RootViewModel::class.java.simpleName
    }
}
