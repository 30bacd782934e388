/*
 * Session contract: logout, read current tokens, and refresh, returning AuthResponse on success or
 * ErrorResponse.
 */
package com.selberen.fsa.core.data.networking.utils

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.auth.AuthResponse

interface IUserSessionManager {
    fun logout()
    fun getAccessToken(): String?
    fun getRefreshToken(): String?
    fun refreshToken(refreshToken: String): NetworkResponse<AuthResponse, ErrorResponse>
}
