/*
 * Attaches the stored access token as a bearer Authorization header to outgoing requests. On a 401
 * reply it refreshes the tokens and retries the request once. Tokens are read per user from
 * encrypted preferences. A lock, an in-progress flag and a list of waiting callbacks live in the
 * companion, so all instances share them. Only one thread calls the refresh endpoint, and the
 * others block on a latch until it reports its result. A failed refresh ends the session through
 * the session manager.
 */
package com.selberen.fsa.core.data.networking.interceptor

import android.util.Log
import com.selberen.fsa.core.data.auth.AuthResponse
import com.selberen.fsa.core.data.networking.utils.IUserSessionManager
import com.selberen.fsa.core.data.networking.utils.NetworkConstants
import com.selberen.fsa.core.data.networking.utils.NetworkParameters
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.utils.MoshiParser
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class AuthTokenInterceptor(
    private val encryptedPrefs: IEncryptedSharedPreferencesManager,
    private val userSessionManager: IUserSessionManager,
) : Interceptor {

    /**
     * Shared by every interceptor instance, so refreshes are coordinated across the whole process;
     * isRefreshing and waitingCallbacks are only touched while holding lock.
     */
    companion object {
        private const val TAG = "AuthTokenInterceptor"
        private val lock = ReentrantLock()
        private var isRefreshing = false
        // Callbacks of threads waiting for the refresh that is currently in progress
        private val waitingCallbacks = mutableListOf<(Boolean) -> Unit>()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val username = encryptedPrefs.getUser()
        // This snapshot is later compared with storage to tell whether another thread refreshed
        // meanwhile; with no stored user both tokens are null and a 401 leads straight to logout.
        val currentAccessToken = username?.let { encryptedPrefs.getAccessToken(it) }
        val currentRefreshToken = username?.let { encryptedPrefs.getRefreshToken(it) }

        val requestWithToken = newRequestWithAccessToken(currentAccessToken, originalRequest)
        val response = chain.proceed(requestWithToken)

        // Every status other than 401 passes through untouched.
        if (response.code != 401) return response

        if (username != null && refreshTokenIfNeededBlocking(username, currentAccessToken, currentRefreshToken)) {
            // Closing the first response releases its connection before the retry; the retried
            // response is returned even if it is another 401, so each call retries at most once.
            response.close()
            val newToken = encryptedPrefs.getAccessToken(username)
            return chain.proceed(newRequestWithAccessToken(newToken, originalRequest))
        } else {
            // Reached with no stored user or a failed refresh; the original 401 response is
            // returned to the caller.
            Log.e(TAG, "Token refresh failed. Logging out.")
            userSessionManager.logout()
            return response
        }
    }

    /**
     * The isAuthorizable flag header is always stripped; Authorization is added only when that
     * flag isn't "false" and the token is non-blank.
     */
    private fun newRequestWithAccessToken(token: String?, originalRequest: Request): Request {
        val skipAuthorization = originalRequest.headers[NetworkParameters.IS_AUTH_HEADER] == "false"
        val builder = originalRequest.newBuilder().removeHeader(NetworkParameters.IS_AUTH_HEADER)
        if (!skipAuthorization && !token.isNullOrBlank()) {
            builder.addHeader(NetworkParameters.AUTH_HEADER, "${NetworkParameters.TOKEN_TYPE} $token")
        }
        return builder.build()
    }

    /**
     * Returns true when the caller should retry with whatever token is now stored, whether this
     * thread, an earlier one or a concurrent one did the refresh.
     */
    private fun refreshTokenIfNeededBlocking(
        username: String,
        currentAccessToken: String?,
        currentRefreshToken: String?
    ): Boolean {
        val latch = CountDownLatch(1)
        var result = false
        var shouldWait = false

        lock.withLock {
            val latestToken = encryptedPrefs.getAccessToken(username)
            // A changed token means another refresh finished after this request was sent, so no
            // new network call is made; returning inside withLock still releases the lock.
            if (latestToken != currentAccessToken) {
                Log.d(TAG, "Token already refreshed by another thread. Skipping.")
                return true
            }

            if (isRefreshing) {
                shouldWait = true
                // The refreshing thread runs this callback, which stores the outcome and releases
                // the latch.
                waitingCallbacks.add {
                    result = it
                    latch.countDown()
                }
            } else {
                isRefreshing = true
            }
        }

        if (shouldWait) {
            Log.d(TAG, "Waiting for token refresh to complete...")
            // Waiting happens outside the lock so the refreshing thread can retake it to notify
            // waiters; the latch also makes the callback's write to result visible here.
            latch.await()
            return result
        }

        // The network call runs outside the lock so other threads can check state and queue up
        // meanwhile.
        try {
            Log.d(TAG, "Attempting to refresh token...")
            result = getNewToken(username, currentRefreshToken)
        } catch (e: Exception) {
            Log.e(TAG, "Error during token refresh: ${e.message}")
            result = false
        }

        // Resetting the flag and notifying under one lock hold means a later arrival either sees
        // the new token or starts its own refresh, and never waits on a latch nobody counts down.
        lock.withLock {
            isRefreshing = false
            waitingCallbacks.forEach { it.invoke(result) }
            waitingCallbacks.clear()
        }

        return result
    }

    /**
     * Posts the refresh token, in the body and as bearer header, through a fresh OkHttpClient that
     * lacks this interceptor; on success both returned tokens are stored.
     */
    private fun getNewToken(username: String, currentRefreshToken: String?): Boolean {
        return if (!currentRefreshToken.isNullOrBlank()) {
            try {
                val json = """{"refreshToken": "$currentRefreshToken"}"""
                val requestBody = json.toRequestBody("application/json".toMediaType())

                val authRequest = Request.Builder()
                    .url(NetworkConstants.BASE_URL + NetworkConstants.AUTH_ENDPOINT)
                    .post(requestBody)
                    .addHeader(NetworkParameters.AUTH_HEADER, "${NetworkParameters.TOKEN_TYPE} $currentRefreshToken")
                    .build()

                // use closes the response on every branch, including parse failures.
                OkHttpClient().newCall(authRequest).execute().use { response ->
                    if (response.isSuccessful) {
                        val responseBody = response.body?.string()
                        val authResponse = responseBody?.let {
                            MoshiParser().fromJson(it, AuthResponse::class.java)
                        }

                        // Null when the body is missing or parsing yields nothing.
                        authResponse?.let {
                            encryptedPrefs.setAccessToken(username, it.accessToken)
                            encryptedPrefs.setRefreshToken(username, it.refreshToken)
                            Log.d(TAG, "Token refreshed successfully.")
                            true
                        } ?: run {
                            Log.e(TAG, "Failed to parse refresh response. Logging out.")
                            userSessionManager.logout()
                            false
                        }
                    } else {
                        Log.e(TAG, "Refresh token failed: ${response.code}. Logging out.")
                        userSessionManager.logout()
                        false
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception during token refresh: ${e.localizedMessage}")
                userSessionManager.logout()
                false
            }
        } else {
            Log.w(TAG, "No refresh token available. Logging out.")
            userSessionManager.logout()
            false
        }
    }
}
