/*
 * A Moshi-serializable user record combining account-status flags, roles, profile details, skills
 * and optional credentials, tokens and timestamps.
 */
package com.selberen.fsa.core.database.entities

import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.OffsetDateTime

/**
 * Moshi's generated adapter applies the constructor defaults, so a JSON object without id gets 0,
 * and one without password, tokens, expiresIn or fcmToken gets null. Any non-null field without a
 * default must be present in the JSON, or parsing fails.
 */
@JsonClass(generateAdapter = true)
data class FsaUserDto(
    val id: Long = 0,
    val clientId: Long,
    val resellerId: Long,
    val email: String,
    val isAccountNonExpired: Boolean,
    val isAccountNonLocked: Boolean,
    val isCredentialsNonExpired: Boolean,
    val isEnabled: Boolean,
    val roles: List<String>,
    val firstname: String,
    val lastname: String,
    val notes: String,
    val phone: String,
    val photoId: Long?,
    val skills: List<SkillSet>,
    val isTech: Boolean,
    val password: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val expiresIn: java.time.Duration? = null,
    val authDateCreated: OffsetDateTime?,
    val authDateModified: OffsetDateTime?,
    val fcmToken: String? = null
)
