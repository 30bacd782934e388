/*
 * Header names and bearer prefix; isAuthorizable is stripped before sending.
 */
package com.selberen.fsa.core.data.networking.utils

object NetworkParameters {
    const val TOKEN_TYPE = "Bearer"
    const val AUTH_HEADER = "Authorization"
    const val IS_AUTH_HEADER = "isAuthorizable"

}
