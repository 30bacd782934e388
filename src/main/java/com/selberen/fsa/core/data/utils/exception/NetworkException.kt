/*
 * A closed set of singleton error cases, compared by identity, each built with no message or cause
 * of its own.
 */
package com.selberen.fsa.core.data.utils.exception

sealed class NetworkException : Exception() {
    object NetworkUnavailable: NetworkException()
    object ServiceUnavailable: NetworkException()
    object BadRequest: NetworkException()
    object NotFound: NetworkException()
    object NoResults: NetworkException()
    object Network: NetworkException()
    object ServiceNotWorking : NetworkException()
    object Unknown: NetworkException()
    object UnknownError: NetworkException()
    object NotAuthorized: NetworkException()
}
