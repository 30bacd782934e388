/*
 * Reads the signed-in user's tokens from encrypted preferences, passes token refresh through to
 * the auth repository, and runs the automatic logout when a session expires. Logout sets a
 * volatile flag under a lock. A main-thread coroutine then clears the stored session, emits a
 * session-expired event, waits 2500 ms, navigates to the login route and clears the flag.
 */
package com.selberen.fsa.core.data.networking.utils

import android.content.Context
import android.util.Log
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.auth.AuthResponse
import com.selberen.fsa.core.data.navigator.Navigator
import com.selberen.fsa.core.data.repository.IAuthNetworkRepository
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.utils.SessionEventManager
import com.selberen.fsa.core.data.utils.user
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserSessionManager @Inject constructor(
    @ApplicationContext context: Context,
    private val pref: IEncryptedSharedPreferencesManager,
    private val authRepository: Provider<IAuthNetworkRepository>,
    private val navigator: Navigator
) : IUserSessionManager {
    override fun getAccessToken(): String? {
        // The !! throws a NullPointerException when no user is stored, so this is only for use
        // while a user is signed in.
        val user = pref.user!!
        return pref.getAccessToken(user)
    }

    override fun getRefreshToken(): String? {
        val user = pref.user!!
        return pref.getRefreshToken(user)
    }

    /**
     * This is a plain blocking call, not suspend. The repository comes from the Provider when this
     * is called, not when the class is constructed.
     */
    override fun refreshToken(refreshToken: String): NetworkResponse<AuthResponse, ErrorResponse> {
        return authRepository.get().refreshToken(refreshToken)
    }

    @Volatile
    private var isLoggingOut = false
    override fun logout() {
        // Repeated logout calls return here until the first has navigated to login, so the session
        // is cleared and navigation happens only once per expiry.
        synchronized(this) {
            if (isLoggingOut) return

            // Nothing to do when already on the login screen
            if (navigator.currentDestination == "login") {
                isLoggingOut = false
                return
            }
            isLoggingOut = true
        }
        // This runs after the lock is released, so while it waits 2500 ms only the flag turns
        // later calls away.
        CoroutineScope(Dispatchers.Main).launch {
            Log.e(TAG, "Session Expired. Logged out automatically...")
            pref.clearUserSession()
            SessionEventManager.emitSessionExpired()
            delay(2500)
            navigator.navigate("login")
            isLoggingOut = false
        }

    }

    companion object {
        val TAG = "UserSessionManager"

    }
}
