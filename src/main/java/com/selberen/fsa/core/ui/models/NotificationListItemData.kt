package com.selberen.fsa.core.ui.models

import com.selberen.fsa.core.database.util.ScheduleType

/**
 * Data class used to present a Notification to the user
 */
data class NotificationListItemData(
    var localId: Long,
    var title: String,
    var icon: Int,
    var description: String,
    var hasAction: Boolean = false,
    var actionText: String = "",
    var scheduleItemId: Long? = null,
    var workRequestId: Long? = null,
    var wasSeen: Boolean = false,
    var scheduleType: ScheduleType?
)
