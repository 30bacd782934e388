/*
 * Session value, not annotated for Moshi, pairing the username and server-side user, client and
 * reseller ids with the local FsaUser entity.
 */
package com.selberen.fsa.core.data.auth

import com.selberen.fsa.core.database.entities.FsaUser

data class UserSession(
    val username: String,
    val fsaServerId: Long,
    val clientServerId: Long,
    val resellerServerId: Long,
    val fsaUser: FsaUser
)
