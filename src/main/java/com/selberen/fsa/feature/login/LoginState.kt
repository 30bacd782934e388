/*
 * Holds the login screen state: the credentials, the remember-me flag, per-field error flags with
 * message resource ids, and the outcome of an attempt.
 */
package com.selberen.fsa.feature.login

import com.selberen.fsa.R
import com.selberen.fsa.core.data.auth.AuthResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.data.utils.exception.NetworkException

/**
 * With its defaults, LoginState() means idle, with empty credentials and no_error_message for both
 * fields.
 */
data class LoginState(
    var success: AuthResponse? = null,
    var error: ErrorResponse? = null,
    var networkException: NetworkException? = null,
    var isLoading: Boolean = false,
    var username: String? = "",
    var password: String? = "",
    var isRememberCheck: Boolean = false,
    var isUsernameError: Boolean = false,
    var isPasswordError: Boolean = false,
    var usernameError: Int = R.string.no_error_message,
    var passwordError: Int = R.string.no_error_message,
    var isOfflineLogin: Boolean = false,
)
