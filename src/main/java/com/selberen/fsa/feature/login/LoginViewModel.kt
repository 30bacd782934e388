/*
 * Drives the login screen: it validates the two fields, then signs in online through the auth
 * repository or offline against a cached local user row. Offline login is used when there is no
 * internet, or when the server reports an error and a cached row exists. Each outcome reaches the
 * UI as a new LoginState assigned to the Compose state. Most background steps go through the
 * shared job field, and each of those cancels the previous job before launching its own. A
 * successful online login stores tokens, the session and a salted password hash, starts client
 * sync and registers the FCM token. onDataClear starts an entity-clearing sync and watches work
 * tagged SYNC_CLEAR, so that the stored credentials can be logged in again once it succeeds.
 */
package com.selberen.fsa.feature.login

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
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.selberen.fsa.R
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.auth.AuthResponse
import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.data.connectivity.ConnectivityChecker
import com.selberen.fsa.core.data.networking.api.FsaUserEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.data.repository.IAuthNetworkRepository
import com.selberen.fsa.core.data.repository.IFcmNetworkRepository
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.utils.exception.NetworkException
import com.selberen.fsa.core.data.workers.SyncWorkManager
import com.selberen.fsa.core.database.entities.FsaUser
import com.selberen.fsa.core.database.entities.FsaUserDao
import com.selberen.fsa.core.ui.utils.parseDuration
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.OffsetDateTime
import java.util.Base64
import java.util.UUID
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies every dependency. The constructor's application Context builds the WorkManager
 * instance and is reused by the work observer when it repeats a login.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val repo: IAuthNetworkRepository,
    private val fcmRepo: IFcmNetworkRepository,
    private val fsaUserDao: FsaUserDao,
    private val fsaUserEndpoint: FsaUserEndpoint,
    private val encryptedSharedPreferencesManager: IEncryptedSharedPreferencesManager,
    private val connectivityChecker: ConnectivityChecker,
    private val syncWorkManager: SyncWorkManager
) : ViewModel() {

    /**
     * Holds the coroutine of the latest login step. loginUser, processLoginResponse,
     * generateDeviceToken, sendTokenToServer, proceedToOfflineLogin and showAlertMessage each
     * cancel the value held here before storing their own. updateFCMTokenDatabase, disableFCM and
     * the launch in onDataClear are not tracked.
     */
    private var job: Job? = null

    /**
     * Most updates assign a whole new LoginState, which is the change a mutableStateOf reader
     * observes. clearLoginViewModel and the field-error setters instead edit properties of the
     * current object.
     */
    private val _state = mutableStateOf(LoginState())
    val state: State<LoginState> = _state
    /**
     * These values are read once, when the ViewModel is built, to pre-fill the form. A missing
     * value becomes an empty string, and later preference writes are not reflected here.
     */
    val prefUsername: String = encryptedSharedPreferencesManager.getUser() ?: ""
    val prefPassword: String = encryptedSharedPreferencesManager.getPassword() ?: ""
    val prefIsRemembered: Boolean = encryptedSharedPreferencesManager.getIsRememberedUser()

    //UI
    val snackBarHostState = SnackbarHostState()

    private val workManager = WorkManager.getInstance(context)
    /**
     * Assigned in init and observed only after onDataClear registers clearWorkInfoObserver.
     */
    private val clearWorkInfoItems: LiveData<List<WorkInfo>>
    private val clearWorkInfoObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        if (listOfWorkInfo?.isNotEmpty() == true) {
            // Only the first WorkInfo with the tag is examined.
            val workInfo: WorkInfo = listOfWorkInfo[0]
            if (workInfo.state.isFinished) {
                // The doneClearDatabase flag limits the automatic re-login to once per ViewModel,
                // even if the LiveData emits the finished state again.
                if (workInfo.state == WorkInfo.State.SUCCEEDED && !doneClearDatabase) {
                    Log.e(TAG, "Done clearing database!")
                    doneClearDatabase = true
                    // Credentials are present only while the state built by loginUser's loading
                    // step is current. If the state has been replaced without them, no retry
                    // happens.
                    if (state.value.username != null && state.value.password != null) {
                        loginUser(
                            context,
                            state.value.username!!,
                            state.value.password!!,
                            state.value.isRememberCheck
                        )
                    }
                }
            }
        }
    }

    init {
        // observeForever is not tied to a lifecycle, which is why onCleared has to remove the
        // observer.
        clearWorkInfoItems = workManager.getWorkInfosByTagLiveData("SYNC_CLEAR")
    }

    override fun onCleared() {
        // LiveData ignores removal of an observer that was never added, so this is harmless when
        // onDataClear was never called.
        clearWorkInfoItems.removeObserver(clearWorkInfoObserver)
    }

    /**
     * Declared after init, but read only inside the observer callback, and that callback runs only
     * after onDataClear registers it.
     */
    private var doneClearDatabase by mutableStateOf(false)

    fun loginUser(
        context: Context,
        username: String,
        password: String,
        isRememberCheck: Boolean
    ) {
        // Blank means empty or whitespace only. For example, username "  " with password "x" gives
        // isUsernameError true with field_required, and a password error of no_error_message.
        this._state.value =
            LoginState(
                isUsernameError = username.isBlank(),
                isPasswordError = password.isBlank(),
                usernameError = if (username.isBlank()) R.string.field_required else R.string.no_error_message,
                passwordError = if (password.isBlank()) R.string.field_required else R.string.no_error_message
            )

        // The previous job is cancelled even when validation fails, so an earlier attempt cannot
        // overwrite these field errors.
        job?.cancel()
        if (!_state.value.isUsernameError && !_state.value.isPasswordError) {

            // The credentials and remember flag are kept in state so the post-clear observer can
            // repeat this login.
            this._state.value =
                LoginState(isLoading = true, username = username, password = password, isRememberCheck = isRememberCheck)

            job = viewModelScope.launch(Dispatchers.IO) {

                // Looked up before the connectivity check so that both the offline branch and the
                // server-error branch know whether a cached row exists for this email.
                val hasLocalData = checkPastUserSession(username)

                if (!connectivityChecker.hasInternetAccess()) {
                    if (hasLocalData) {
                        //do local db login
                        forceUserLogin(context, username, password, isRememberCheck)
                        return@launch
                    } else {

                        // Connectivity is queried a second time only to choose the message text.
                        val errorMessage =
                            if (connectivityChecker.hasInternetAccess()) {
                                context.getString(R.string.error_short_generic_message)
                            } else {
                                context.getString(R.string.network_unavailable)
                            }

                        setErrorMessage(errorMessage)
                        return@launch
                        //ask for internet
                    }
                } else {
                    //do online check
                    val loginAttempt = repo.login(username, password)
                    // On success, the AuthResponse body carries on to profile fetch, storage and
                    // FCM registration.
                    if (loginAttempt is NetworkResponse.Success) {
                        val authResponse = loginAttempt.body
                        //do validation and database changes
                        processLoginResponse(context, username, password, authResponse, isRememberCheck)
                        return@launch
                    } else if (loginAttempt is NetworkResponse.Error) {
                        val error = loginAttempt
                        val errorResponse = error.body

                        // A 401 status gives login_invalid. Otherwise, the disabled-user text in
                        // either message or details gives account_is_deactivated, and anything
                        // else gives the generic message. The nullable equals returns false when
                        // the body or field is null.
                        var errorMessage =
                            if (errorResponse?.status?.toInt() == 401) {
                                context.getString(R.string.login_invalid)
                            } else if (errorResponse?.message.equals("User is disabled")
                                || errorResponse?.details.equals("User account is disabled")
                            ) {
                                context.getString(R.string.account_is_deactivated)
                            } else {
                                context.getString(R.string.error_short_generic_message)
                            }

                        Log.e(TAG, error.error?.message ?: context.getString(R.string.error_short_generic_message))

                        // Check for server error
                        if (async { connectivityChecker.hasServerError() }.await()) {
                            errorMessage = context.getString(R.string.unable_to_connect)
                            Log.e(TAG, "Server error detected on login")

                            // Proceed with local login if server error and cached data exists
                            if (hasLocalData) {
                                forceUserLogin(context, username, password, isRememberCheck)
                                return@launch
                            }
                        }

                        // The error state carries no credentials, so a failed attempt leaves
                        // nothing for the clear-data retry to reuse.
                        this@LoginViewModel._state.value =
                            LoginState(error = ErrorResponse("", "", errorMessage), isLoading = false)
                    }
                }
            }
        }
    }

    /**
     * The DAO is called directly, so this runs on the caller's thread; loginUser calls it from its
     * IO coroutine. Offline login needs a row with both tokens and a matching hash. A row that has
     * a password but lacks a token gets the generic message. No row, or no stored password, gets
     * invalid_user_session_found.
     */
    fun forceUserLogin(context: Context, username: String, password: String, isRememberCheck: Boolean) {
        val fsaUser = fsaUserDao.getWithEmail(username)
        if (fsaUser != null && fsaUser.refreshToken != null && fsaUser.accessToken != null) {
            if (passwordMatches(password, fsaUser.password)) {
                proceedToOfflineLogin(fsaUser, password, isRememberCheck)
            } else {
                val errorMessage = context.getString(R.string.invalid_credentials_message)
                setErrorMessage(errorMessage)
            }
        } else if (fsaUser?.password != null) {
            val errorMessage = context.getString(R.string.error_short_generic_message)
            setErrorMessage(errorMessage)
        } else {
            val errorMessage = context.getString(R.string.invalid_user_session_found)
            setErrorMessage(errorMessage)
        }
    }

    /**
     * Resets each field of the current LoginState in place rather than assigning a new one.
     */
    fun clearLoginViewModel() {
        state.value.isLoading = false
        state.value.success = null
        state.value.error = null
        state.value.networkException = null
        state.value.isUsernameError = false
        state.value.isPasswordError = false
        state.value.usernameError = R.string.no_error_message
        state.value.passwordError = R.string.no_error_message
        state.value.isOfflineLogin = false
    }

    private suspend fun processLoginResponse(
        context: Context,
        username: String,
        password: String,
        response: AuthResponse,
        isRememberCheck: Boolean
    ) {
        // Cancels the job held at this point, then replaces it with the profile-fetch coroutine
        // below.
        job?.cancel()

        // The username and both tokens are stored before the profile request.
        encryptedSharedPreferencesManager.setUser(username)
        encryptedSharedPreferencesManager.setAccessToken(username, response.accessToken)
        encryptedSharedPreferencesManager.setRefreshToken(username, response.refreshToken)

        job = viewModelScope.launch(Dispatchers.IO) {

            val fsaUserNetworkResponse =
                fsaUserEndpoint.getWithServerId(response.fsaUserId)

            if (fsaUserNetworkResponse is NetworkResponse.Success) {
                var fsaUser = fsaUserNetworkResponse.body

                // A fresh random salt is drawn on every online login, so the stored hash string
                // changes each time even for the same password.
                fsaUser = fsaUser.copy(
                    password = hashPassword(password),
                    accessToken = response.accessToken,
                    refreshToken = response.refreshToken,
                    expiresIn = parseDuration(response.expiresIn),
                    authDateCreated = OffsetDateTime.now(),
                    authDateModified = OffsetDateTime.now()
                )

                // Copies the existing local id for this email onto the fetched user, so the upsert
                // is given that row's id.
                this@LoginViewModel.fsaUserDao.getWithEmail(username)?.let {
                    fsaUser.id = it.id
                }

                // serverId comes from the id of the fetched profile's request DTO.
                fsaUser.serverId = fsaUserNetworkResponse.body.toRequestDto().id
                this@LoginViewModel.fsaUserDao.upsert(fsaUser)

                encryptedSharedPreferencesManager.setUserSession(
                    UserSession(
                        username,
                        response.fsaUserId,
                        response.clientId,
                        response.resellerId,
                        fsaUserNetworkResponse.body
                    )
                )

                // A remembered login keeps the plain password in encrypted preferences for
                // pre-filling; otherwise the stored password is cleared.
                if (isRememberCheck) {
                    encryptedSharedPreferencesManager.setRememberedUser(true)
                    encryptedSharedPreferencesManager.setPassword(password)
                } else {
                    encryptedSharedPreferencesManager.setRememberedUser(false)
                    encryptedSharedPreferencesManager.setPassword("")
                }

                // Client sync starts before the multi-client check, so it runs even when the
                // dialog is shown.
                getPropertyClientData(fsaUser)

                // When the check is true, only the dialog flag is set: no success state is emitted
                // and no FCM token is registered. onDialogCancel then clears the stored session.
                if (checkIfUserDifferentClient()) {
                    userDataErrorDialog = true
                } else {
                    generateDeviceToken(fsaUser)

                    this@LoginViewModel._state.value =
                        LoginState(success = response, isLoading = false)
                }


            } else if (fsaUserNetworkResponse is NetworkResponse.Error) {
                val error = fsaUserNetworkResponse
                val errorMessage =
                    if (error.body?.status?.toInt() == 401) {
                        context.getString(R.string.login_invalid)
                    } else {
                        context.getString(R.string.error_short_generic_message)
                    }

                Log.e(TAG, error.error?.message ?: context.getString(R.string.error_short_generic_message))
                this@LoginViewModel._state.value =
                    LoginState(error = ErrorResponse("", "", errorMessage), isLoading = false)
            }
        }
    }

    private fun generateDeviceToken(fsaUser: FsaUser) {
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // Reuses the stored device id, or makes a new UUID that is saved only once a token
            // arrives.
            val deviceID = encryptedSharedPreferencesManager.getDeviceId() ?: UUID.randomUUID().toString()

            //push notifications
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.e(TAG, "Fetching FCM registration token failed", task.exception)
                    return@addOnCompleteListener
                }

                //Save FCM and Device ID to sharedPreference
                val token = task.result
                if (token != null) {
                    encryptedSharedPreferencesManager.setFcmToken(token)
                    // The device id must be stored before sendTokenToServer, which reads it back
                    // from preferences and sends nothing if it is absent.
                    encryptedSharedPreferencesManager.setDeviceId(deviceID)
                    sendTokenToServer(token)
                    // Writes to the row passed in, which carries the local id set in
                    // processLoginResponse.
                    updateFCMTokenDatabase(token, fsaUser)
                }
            }
        }
    }

    private fun updateFCMTokenDatabase(fcmToken: String, fsaUser: FsaUser) {
        viewModelScope.launch(Dispatchers.IO) {
            // The token is set on the caller's object itself before the DAO update.
            fsaUser.fcmToken = fcmToken
            fsaUserDao.update(fsaUser)
        }
    }

    /**
     * Reads the device id from preferences rather than taking it as a parameter. With no stored
     * id, nothing is launched and the token is not sent.
     */
    private fun sendTokenToServer(token: String) {
        job?.cancel()
        encryptedSharedPreferencesManager.getDeviceId()?.let { deviceID ->
            job = viewModelScope.launch(Dispatchers.IO) {
                val fcmTokenNetworkResponse = fcmRepo.saveFcmToken(deviceID, token)
                if (fcmTokenNetworkResponse is NetworkResponse.Success) {
                    Log.d(TAG, "FCM login token saved \n Device ID: $deviceID")
                    // The device id is saved again after the server accepts the token.
                    encryptedSharedPreferencesManager.setDeviceId(deviceID)
                } else if (fcmTokenNetworkResponse is NetworkResponse.Error) {
                    val error =
                        fcmTokenNetworkResponse
                    Log.e(TAG, "FCM Error: ${error.body ?: error.error?.message}")
                }
            }
        }
    }

    /**
     * Edits the current state object in place, as does onPasswordError.
     */
    fun onUsernameError(isError: Boolean, errorMessage: Int) {
        state.value.isUsernameError = isError
        state.value.usernameError = errorMessage
    }

    fun onPasswordError(isError: Boolean, errorMessage: Int) {
        state.value.isPasswordError = isError
        state.value.passwordError = errorMessage
    }

    /**
     * Called on every edit of either field: the field errors from the last submit no longer apply,
     * so both are cleared until the next submit checks them again.
     */
    fun onUniqueErrorChanged() {
        onUsernameError(false, R.string.no_error_message)
        onPasswordError(false, R.string.no_error_message)
    }

    /**
     * The DAO's areMultipleUniqueClientIds result decides between the data-clear dialog and
     * continuing the login.
     */
    private suspend fun checkIfUserDifferentClient(): Boolean {
        return withContext(Dispatchers.IO) {
            fsaUserDao.areMultipleUniqueClientIds()
        }
    }

    fun onDataClear() {
        // Clearing requires internet access. Without it, the only result is a state carrying
        // NetworkUnavailable.
        if (!connectivityChecker.hasInternetAccess()) {
            val networkException = NetworkException.NetworkUnavailable
            _state.value = LoginState(networkException = networkException)
            return
        }
        job?.cancel()

        viewModelScope.launch(Dispatchers.IO) {
            // Fetches the current FCM token so that disableFCM can check it against local rows.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.e(TAG, "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }

                disableFCM(task.result)
            })
        }

        // Starts clearing, then registers the observer. When work tagged SYNC_CLEAR succeeds, the
        // observer repeats loginUser with the credentials still in state.
        syncWorkManager.startEmptyEntities()
        clearWorkInfoItems.observeForever(clearWorkInfoObserver)
    }

    private fun disableFCM(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The device's FCM token is deleted only when the DAO finds a local user row using it.
            if (fsaUserDao.isFCMTokenUsed(token) != null) {
                FirebaseMessaging.getInstance().deleteToken()
            }
        }
    }

    fun onDialogCancel() {
        // Dismissing the dialog drops the session stored by the login that triggered it.
        _state.value = LoginState(isLoading = false)
        encryptedSharedPreferencesManager.clearUserSession()
    }

    fun showAlertMessage(message: String) {
        job?.cancel()
        // showSnackbar suspends until the message is dismissed. Because this is stored in job, the
        // next login attempt cancels it.
        job = viewModelScope.launch(Dispatchers.IO) {
            snackBarHostState.showSnackbar(message)
        }
    }


    /**
     * Set from IO coroutines when the local table holds more than one client, and read by the UI
     * to show the data-clear dialog.
     */
    var userDataErrorDialog by mutableStateOf(false)

    private suspend fun checkPastUserSession(email: String): Boolean {
        return withContext(Dispatchers.IO) {
            return@withContext (fsaUserDao.getWithEmail(email) != null)
        }
    }

    private fun setErrorMessage(errorMessage: String) {
        this@LoginViewModel._state.value =
            LoginState(error = ErrorResponse("", "", errorMessage), isLoading = false)
    }

    /**
     * Builds the session from the cached row; the stored tokens are used as they are, without
     * contacting the server.
     */
    private fun proceedToOfflineLogin(fsaUser: FsaUser, password: String, isRememberCheck: Boolean) {
        encryptedSharedPreferencesManager.setUserSession(
            UserSession(
                fsaUser.email,
                fsaUser.serverId,
                fsaUser.clientId,
                fsaUser.resellerId,
                fsaUser
            )
        )

        if (isRememberCheck) {
            encryptedSharedPreferencesManager.setRememberedUser(true)
            encryptedSharedPreferencesManager.setPassword(password)
        } else {
            encryptedSharedPreferencesManager.setRememberedUser(false)
            encryptedSharedPreferencesManager.setPassword("")
        }

        job?.cancel()
        // The same multi-client check as the online path decides between the dialog and the
        // offline success state.
        job = viewModelScope.launch(Dispatchers.IO) {
            //check for db with multiple client
            if (checkIfUserDifferentClient()) {
                userDataErrorDialog = true
            } else {
                //go to homepage
                this@LoginViewModel._state.value =
                    LoginState(isLoading = false, isOfflineLogin = true)
            }
        }
    }

    private fun getPropertyClientData(fsaUser: FsaUser) {
        // Starts sync for the user's client id via SyncWorkManager.
        syncWorkManager.startPropertyClientSync(fsaUser.clientId)
    }

    companion object {
        val TAG: String = LoginViewModel::class.java.simpleName

        /**
         * The local user row keeps a salted PBKDF2 hash of the password for offline login, stored
         * as "salt:hash" in Base64, never the password itself.
         */
        private fun hashPassword(password: String, salt: ByteArray = ByteArray(16).also { SecureRandom().nextBytes(it) }): String {
            // PBKDF2-HMAC-SHA256 with 120000 iterations and a 256-bit key, so each call does
            // costly work.
            val hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(PBEKeySpec(password.toCharArray(), salt, 120_000, 256)).encoded
            // A 16-byte salt encodes to 24 Base64 characters and the 32-byte hash to 44, giving a
            // 69-character stored string with the colon.
            return Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(hash)
        }

        /**
         * Re-derives the hash with the salt taken from the stored string, then compares the whole
         * salt:hash text using MessageDigest.isEqual.
         */
        private fun passwordMatches(password: String, stored: String?): Boolean {
            // A row stored before hashing holds no salt, so it matches nothing until the next
            // online login stores the hash.
            val salt = runCatching { Base64.getDecoder().decode(stored?.substringBefore(":", "")) }.getOrNull()
            // A null row value makes the decode throw, which runCatching turns into a null salt. A
            // string with no colon decodes to an empty array. Invalid Base64 also ends as null.
            // All of these return false.
            if (stored == null || salt == null || salt.isEmpty()) return false
            return MessageDigest.isEqual(
                hashPassword(password, salt).toByteArray(),
                stored.toByteArray()
            )
        }
    }
}
