/*
 * Sends authentication requests to the auth endpoint. Each call's arguments become a small string
 * map used as the request body: login credentials, a refresh token, or the email for a password
 * reset.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.auth.AuthResponse
import com.selberen.fsa.core.data.auth.ResetPasswordResponse
import com.selberen.fsa.core.data.networking.api.AuthEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Singleton
class AuthNetworkRepository @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    private val endpoint: AuthEndpoint
) : IAuthNetworkRepository {
    override val ioDispatcher: CoroutineDispatcher = ioDispatcher

    override suspend fun login(
        username: String,
        password: String
    ): NetworkResponse<AuthResponse, ErrorResponse> {

        // The username goes under the "email" key, the same key the reset request uses.
        val data = mapOf("email" to username, "password" to password)
        return endpoint.login(data)
    }

    /**
     * This is the only call here that is not suspend, so it runs on the caller's thread and
     * returns the endpoint's result directly.
     */
    override fun refreshToken(refreshToken: String): NetworkResponse<AuthResponse, ErrorResponse> {

        val data = mapOf("refreshToken" to refreshToken)

        return endpoint.refreshToken(data)
    }

    override suspend fun sendResetPasswordEmail(username: String): NetworkResponse<ResetPasswordResponse, ErrorResponse> {

        val data = mapOf("email" to username)
        return endpoint.sendResetPasswordEmail(data)
    }

}
