/*
 * Registers a device's push messaging token with the server through the FCM endpoint.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.auth.FcmTokenResponse
import com.selberen.fsa.core.data.networking.api.FcmEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Singleton
class FcmRepository @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    private val endpoint: FcmEndpoint
) : IFcmNetworkRepository {
    override val ioDispatcher: CoroutineDispatcher = ioDispatcher

    override suspend fun saveFcmToken(
        deviceId: String,
        token: String
    ): NetworkResponse<FcmTokenResponse, ErrorResponse> {
        // The device id travels as its own endpoint argument, while the token is the only entry of
        // the map body.
        val body = mapOf("token" to token)
        return endpoint.saveFcmToken(deviceId, body)
    }
}
