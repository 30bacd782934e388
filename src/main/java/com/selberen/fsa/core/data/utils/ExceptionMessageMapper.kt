/*
 * Turns any Throwable into a string resource id for a user-facing error message, choosing the
 * message by the exception's subtype, so callers can pass any failure and get back a displayable
 * id.
 */
package com.selberen.fsa.core.data.utils

fun Throwable.getStringResId(): Int {
    // Branches are tested top to bottom and the first match wins; NotFound and Unknown share the
    // unknown network error text, ServiceNotWorking and ServiceUnavailable share one message, and
    // anything unmatched, UnknownError included, gets the generic unknown error text.
    return when (this) {
        is com.selberen.fsa.core.data.utils.exception.NetworkException.NetworkUnavailable ->
            com.selberen.fsa.core.data.R.string.network_unavailable_message
        is com.selberen.fsa.core.data.utils.exception.NetworkException.NotFound ->
            com.selberen.fsa.core.data.R.string.unknown_network_error_message
        is com.selberen.fsa.core.data.utils.exception.NetworkException.Network ->
            com.selberen.fsa.core.data.R.string.server_unreachable_message
        is com.selberen.fsa.core.data.utils.exception.NetworkException.NotAuthorized ->
            com.selberen.fsa.core.data.R.string.invalid_credentials_message
        is com.selberen.fsa.core.data.utils.exception.NetworkException.NoResults ->
            com.selberen.fsa.core.data.R.string.no_more_results
        is com.selberen.fsa.core.data.utils.exception.NetworkException.ServiceNotWorking,
        is com.selberen.fsa.core.data.utils.exception.NetworkException.ServiceUnavailable ->
            com.selberen.fsa.core.data.R.string.service_unavailable_message
        is com.selberen.fsa.core.data.utils.exception.NetworkException.Unknown ->
            com.selberen.fsa.core.data.R.string.unknown_network_error_message
        is UnknownError ->
            com.selberen.fsa.core.data.R.string.unknown_error_message
        else ->
            com.selberen.fsa.core.data.R.string.unknown_error_message
    }
}
