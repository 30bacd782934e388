/*
 * Posts a device's token data to the server, with the device id in the path and a string map as
 * the body. The reply is parsed as FcmTokenResponse, or as ErrorResponse on failure.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.auth.FcmTokenResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

public interface FcmEndpoint {
    @POST("api/v1/fcm-token/{deviceId}")
    suspend fun saveFcmToken(
        @Path("deviceId") deviceId: String,
        @Body body: Map<String, String>
    ): NetworkResponse<FcmTokenResponse, ErrorResponse>
}
