/*
 * Declares the network calls for logging in, refreshing a token and requesting a password-reset
 * email. Each returns a NetworkResponse carrying ErrorResponse on failure.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.auth.AuthResponse
import com.selberen.fsa.core.data.auth.ResetPasswordResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import kotlinx.coroutines.CoroutineDispatcher

interface IAuthNetworkRepository {
    val ioDispatcher: CoroutineDispatcher

    suspend fun sendResetPasswordEmail(
        username: String
    ): NetworkResponse<ResetPasswordResponse, ErrorResponse>

    /**
     * Unlike the other members this is not suspend, so it can be called outside a coroutine and
     * hands back its response directly.
     */
    fun refreshToken(refreshToken: String): NetworkResponse<AuthResponse, ErrorResponse>
    suspend fun login(
            username: String,
            password: String
    ): NetworkResponse<AuthResponse, ErrorResponse>
}
