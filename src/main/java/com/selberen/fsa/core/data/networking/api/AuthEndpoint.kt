/*
 * Retrofit declarations for the authentication calls. Each call posts a string map as the request
 * body. Each returns a NetworkResponse, which holds either the parsed success body or an
 * ErrorResponse instead of throwing on HTTP errors. login and sendResetPasswordEmail also add the
 * fixed header isAuthorizable: false.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.auth.AuthResponse
import com.selberen.fsa.core.data.auth.ResetPasswordResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

public interface AuthEndpoint {
    @POST("api/v1/auth/login")
    @Headers("isAuthorizable: false")
    suspend fun login(@Body body: Map<String, String>):
            NetworkResponse<AuthResponse, ErrorResponse>

    /**
     * Posts to the same path as login, but it is not suspend, so it can be called outside a
     * coroutine, and it sends no isAuthorizable header.
     */
    @POST("api/v1/auth/login")
    fun refreshToken(@Body body: Map<String, String>): NetworkResponse<AuthResponse, ErrorResponse>

    @POST("api/v1/auth/reset-password")
    @Headers("isAuthorizable: false")
    suspend fun sendResetPasswordEmail(
        @Body body: Map<String, String>
    ): NetworkResponse<ResetPasswordResponse, ErrorResponse>
}
