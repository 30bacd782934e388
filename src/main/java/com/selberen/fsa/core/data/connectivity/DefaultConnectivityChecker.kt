/*
 * Decides whether the device has a network with internet capability and whether the backend at
 * BASE_URL answers with a server error. hasServerError calls hasInternetAccess first, so being
 * offline yields false rather than a server error, and only then sends a HEAD request on the IO
 * dispatcher. Responses in the 500 range and any caught network exception both count as a server
 * error.
 */
package com.selberen.fsa.core.data.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import com.selberen.fsa.core.data.networking.utils.NetworkConstants
import java.net.URL
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultConnectivityChecker @Inject constructor(
    @ApplicationContext private val context: Context
) : ConnectivityChecker {
    companion object {
        val TAG: String = DefaultConnectivityChecker::class.java.simpleName
    }
    override fun hasInternetAccess(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // A null active network gives null capabilities, which yields false; the capability says
        // the network claims internet, not that a host is reachable.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    override suspend fun hasServerError(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                if (!hasInternetAccess()) return@withContext false
                val url = URL(NetworkConstants.BASE_URL)
                val connection = url.openConnection() as HttpURLConnection
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                // HEAD fetches only the status line and headers; the two timeouts each cap
                // connecting and reading at 15 seconds.
                connection.requestMethod = "HEAD"

                val responseCode = connection.responseCode
                Log.d(TAG, "Response code: $responseCode")
                // Example: 503 returns true, while 200 or 404 returns false.
                if (responseCode in 500..599) {
                    Log.d(TAG, "Server error detected with response code $responseCode")
                    return@withContext true
                }
                return@withContext false
            } catch (e: UnknownHostException) {
                Log.e(TAG, "UnknownHostException: ${e.message}")
            } catch (e: SocketTimeoutException) {
                Log.e(TAG, "SocketTimeoutException: ${e.message}")
            } catch (e: ConnectException) {
                Log.e(TAG, "ConnectException: ${e.message}")
            } catch (e: IOException) {
                Log.e(TAG, "IOException: ${e.message}")
            }
            // A failed request counts as a server error
            return@withContext true
        }
    }
}
