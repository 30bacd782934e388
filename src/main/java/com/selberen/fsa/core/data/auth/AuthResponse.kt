/*
 * Moshi-parsed login reply carrying access and refresh tokens, with expiresIn kept as text, plus
 * server-side reseller, client and FSA user ids.
 */
package com.selberen.fsa.core.data.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthResponse(
    val accessToken: String,
    val tokenType: String,
    val expiresIn: String,
    val refreshToken: String,
    val resellerId: Long,
    val clientId: Long,
    val fsaUserId: Long
)
