/*
 * Snapshot of the signature screen: loading and error flags, the loaded work request, the
 * snackbar's error style, and a close-screen signal.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.signature

import com.selberen.fsa.core.data.utils.exception.NetworkException
import com.selberen.fsa.core.database.entities.WorkRequest

data class SignatureState(
    var error: Throwable? = null,
    var networkException: NetworkException? = null,
    var isLoading: Boolean = false,
    var workRequestData: WorkRequest? = null,
    var isAlertError: Boolean = true,
    var closeScreen: Boolean = false,
)
