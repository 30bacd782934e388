/*
 * Validates a username, checks connectivity, then asks the auth repository to send a
 * reset-password email on the IO dispatcher, exposing screen state through a Compose State and
 * messages through a snackbar host. onSubmit replaces the whole ForgotPasswordState at each step,
 * so any field not passed falls back to its default. The job field tracks only the coroutine
 * started last, either the request or a snackbar, and starting another cancels it. Edits go
 * through onUsernameChange, which uses copy so the loading and alert flags survive.
 */
package com.selberen.fsa.feature.forgotPassword

import android.content.Context
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selberen.fsa.R
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.connectivity.ConnectivityChecker
import com.selberen.fsa.core.data.repository.IAuthNetworkRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val authRepo: IAuthNetworkRepository,
    private val connectivityChecker: ConnectivityChecker
) : ViewModel() {
    companion object {
        val TAG = ForgotPasswordViewModel::class.java.simpleName
    }

    private var job: Job? = null

    private val _state = mutableStateOf(ForgotPasswordState())
    val state: State<ForgotPasswordState> = _state

    val snackBarHostState = SnackbarHostState()

    /**
     * Strings are resolved once at construction from the application context, so later work needs
     * no Context.
     */
    private val successMessage =
        context.getString(R.string.password_reset_success_message)

    private val networkErrorMessage =
        context.getString(R.string.error_generic_network_unavailable_message)

    private val errorMessage =
        context.getString(R.string.error_short_generic_message)

    fun onSubmit(username: String) {

        // Whitespace-only input counts as blank, so "  " is flagged as missing.
        val isError = username.isBlank()

        // A fresh state also resets isAlertError to true and isLoading to false.
        _state.value = ForgotPasswordState(
            isUsernameError = isError,
            usernameError = when {
                isError -> R.string.field_required
                else -> R.string.no_error_message
            }
        )

        // Checked after the field error is set, so a blank username while offline still shows the
        // network alert.
        if (!connectivityChecker.hasInternetAccess()) {
            showAlertMessage(networkErrorMessage)
            return
        }

        job?.cancel()

        // Reads the value just written above, so it reflects this call's blank check.
        if (!state.value.isUsernameError) {
            _state.value = ForgotPasswordState(
                isLoading = true
            )
             job = viewModelScope.launch(Dispatchers.IO) {
                 val result = authRepo.sendResetPasswordEmail(username)

                 when (result) {
                     is NetworkResponse.Success -> {
                         _state.value = ForgotPasswordState(
                             isLoading = false
                         )
                         showAlertMessage(successMessage, false)

                     }
                     is NetworkResponse.Error -> {
                         val error = result.body
                         _state.value = ForgotPasswordState(
                             isLoading = false
                         )
                         if (error != null) {
                             // Prefers details, then message, then the generic text; blank details
                             // with message "Bad" yields "Bad".
                             val errMsg = error.details.ifBlank { error.message.ifBlank { errorMessage } }
                             // An unknown user is reported as success so accounts can't be probed
                             if (errMsg.contains("FsaUser not found")) {
                                 showAlertMessage(successMessage, false)
                             } else {
                                 showAlertMessage(errMsg)
                             }
                         } else {
                             // With no parsed error body, only the failure's message is logged and
                             // the generic text is shown.
                             Log.e(TAG, "Reset password error: ${result.error?.message}")
                             showAlertMessage(errorMessage)
                         }
                     }
                 }
            }
        }
    }

    fun onUsernameError(isError: Boolean, errorMessage: Int) {
        // Replaces the current state object, keeping its loading and alert flags.
        _state.value = _state.value.copy(isUsernameError = isError, usernameError = errorMessage)
    }

    /**
     * Called on every edit with the text submit will send, so the field error follows the same
     * check onSubmit makes.
     */
    fun onUsernameChange(username: String) {
        val isError = username.isBlank()
        onUsernameError(isError, if (isError) R.string.field_required else R.string.no_error_message)
    }

    /**
     * Sets the alert kind on the current state object, then shows the snackbar in a new coroutine
     * that becomes the tracked job.
     */
    private fun showAlertMessage(message: String, isError: Boolean = true) {
        job?.cancel()
        _state.value.isAlertError = isError
        job = viewModelScope.launch(Dispatchers.IO) {

            snackBarHostState.showSnackbar(
                message = message
            )
        }
    }
}
