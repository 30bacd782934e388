/*
 * Holds the forgot-password screen's loading flag, alert kind and username field-error string
 * resource.
 */
package com.selberen.fsa.feature.forgotPassword

import com.selberen.fsa.R

data class ForgotPasswordState(
    var isLoading: Boolean = false,
    var isAlertError: Boolean = true,
    var isUsernameError: Boolean = false,
    var usernameError: Int = R.string.no_error_message,
)
