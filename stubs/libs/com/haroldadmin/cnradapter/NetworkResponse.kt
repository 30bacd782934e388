// Stand-in for com.haroldadmin:NetworkResponseAdapter (v5 API shape). That library is not served by
// the package registry reachable here, so this file provides only the members the app uses, written
// from the app's call sites.
package com.haroldadmin.cnradapter

import java.io.IOException
import retrofit2.Response

/**
 * Result of a Retrofit call: [Success] for a 2xx answer, otherwise one of the [Error] cases.
 *
 * S and E are covariant so that, e.g., `NetworkResponse<FcmTokenResponse, ErrorResponse>` can be
 * returned where `NetworkResponse<FcmTokenResponse?, ErrorResponse?>` is declared.
 */
sealed interface NetworkResponse<out S, out E> {

    /** A 2xx answer whose body was converted to [S] (`Unit` for an empty body). */
    data class Success<out S, out E>(
        val body: S,
        val response: Response<*>,
    ) : NetworkResponse<S, E>

    /** Every failed outcome. [body] is the converted error body, if any. */
    sealed interface Error<out S, out E> : NetworkResponse<S, E> {
        val body: E?
        val error: Throwable?
    }

    /** A non-2xx answer. [body] is null when the error body was empty or could not be converted. */
    data class ServerError<out S, out E>(
        override val body: E?,
        val response: Response<*>?,
    ) : Error<S, E> {
        /** The HTTP status code, or null without a response. */
        val code: Int?
            get() = response?.code()

        /** The server answered, so nothing was thrown. */
        override val error: Throwable?
            get() = null
    }

    /** The request could not be completed (connection, timeout, cancelled call, ...). */
    data class NetworkError<out S, out E>(
        override val error: IOException,
    ) : Error<S, E> {
        override val body: E?
            get() = null
    }

    /** Anything else, e.g. a 2xx body that could not be converted. */
    data class UnknownError<out S, out E>(
        override val error: Throwable,
        val response: Response<*>?,
    ) : Error<S, E> {
        override val body: E?
            get() = null
    }
}
