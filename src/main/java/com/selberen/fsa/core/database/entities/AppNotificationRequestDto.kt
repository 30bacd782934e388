/*
 * Moshi-serializable payload for one user notification, with id defaulting to 0 when omitted.
 */
package com.selberen.fsa.core.database.entities

import com.selberen.fsa.core.database.util.NotificationAction
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppNotificationRequestDto(
    val id: Long = 0,
    val userServerId: Long,
    val wasSeen: Boolean,
    val action: NotificationAction,
    val title: String,
    val message: String,
    val userInfo: String
)
