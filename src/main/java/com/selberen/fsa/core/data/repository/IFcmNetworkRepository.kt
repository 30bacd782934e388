/*
 * Declares the single call that sends a device's FCM token to the server together with a device
 * id. It returns FcmTokenResponse, or ErrorResponse on failure.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.auth.FcmTokenResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import kotlinx.coroutines.CoroutineDispatcher

interface IFcmNetworkRepository {
    val ioDispatcher: CoroutineDispatcher

    suspend fun saveFcmToken(deviceId: String, token: String): NetworkResponse<FcmTokenResponse, ErrorResponse>
}
