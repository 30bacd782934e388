/*
 * A user-facing notification, stored in the table named by TABLE_NAME, which AppNotificationDao
 * reuses. It converts itself into a request DTO for syncing.
 */
package com.selberen.fsa.core.database.entities

import com.selberen.fsa.core.database.util.NotificationAction
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppNotification(
    val userServerId: Long = 0,
    var wasSeen: Boolean = false,
    val action: NotificationAction = NotificationAction.NONE,
    val title: String,
    val message: String,
    val userInfo: String = ""
) : BaseEntity<AppNotificationRequestDto>() {

    companion object {
        const val TABLE_NAME = "AppNotification"
    }

    /**
     * Copies the fields in the DTO's constructor order, with serverId taken from BaseEntity and
     * placed first.
     */
    override fun toRequestDto() = AppNotificationRequestDto(
        serverId,
        userServerId,
        wasSeen,
        action,
        title,
        message,
        userInfo
    )
}
