/*
 * Moshi-parsed reply to a password reset request, holding a message and a reference id.
 */
package com.selberen.fsa.core.data.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordResponse(
    val message: String,
    val referenceId: String
)
