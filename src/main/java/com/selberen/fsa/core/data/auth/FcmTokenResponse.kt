/*
 * Moshi-parsed record of a device's registered FCM token; its timestamps need an OffsetDateTime
 * adapter registered with Moshi.
 */
package com.selberen.fsa.core.data.auth

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class FcmTokenResponse(
    val deviceId: String,
    val token: String,
    val dateCreated: OffsetDateTime,
    val dateModified: OffsetDateTime
)
