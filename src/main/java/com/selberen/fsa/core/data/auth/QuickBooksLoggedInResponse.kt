/*
 * Moshi-parsed reply telling whether a QuickBooks login is active, with its expiry time kept as
 * text.
 */
package com.selberen.fsa.core.data.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickBooksLoggedInResponse(
    val isLoggedIn: Boolean,
    val expireTime: String,
    val message: String
)
