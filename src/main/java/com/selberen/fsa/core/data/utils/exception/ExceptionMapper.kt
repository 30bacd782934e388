/*
 * Turns exceptions from network calls into NetworkException cases: a socket timeout becomes
 * Network, an HTTP error is sorted by its status code, and anything else becomes UnknownError.
 */
package com.selberen.fsa.core.data.utils.exception

import java.net.SocketTimeoutException

import javax.inject.Inject

import retrofit2.HttpException

class ExceptionMapper @Inject constructor() {

    fun mapError(failure: Exception): NetworkException {
        return when(failure) {
            is SocketTimeoutException -> NetworkException.Network
            is HttpException -> mapApiError(failure.code())
            else -> NetworkException.UnknownError
        }
    }

    /**
     * Only 400, 401, 404, 500 and 503 have their own cases, so any other code, such as 403, yields
     * Unknown.
     */
    private fun mapApiError(statusCode: Int): NetworkException {
        return when(statusCode) {
            503 -> NetworkException.ServiceUnavailable
            400 -> NetworkException.BadRequest
            404 -> NetworkException.NotFound
            401 -> NetworkException.NotAuthorized
            500 -> NetworkException.ServiceNotWorking
            else -> NetworkException.Unknown
        }
    }
}
