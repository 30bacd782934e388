/*
 * Bundles one screen's state as a data class of mutable fields: loading and refresh flags, two
 * error slots, an optional map position and two item streams.
 */
package com.selberen.fsa.feature.dashboard.ui.notifications

import com.google.android.gms.maps.model.LatLng
import com.selberen.fsa.core.data.utils.exception.NetworkException
import com.selberen.fsa.core.ui.models.NotificationListItemData
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

data class NotificationState(
    var error: Throwable? = null,
    var networkException: NetworkException? = null,
    var isLoading: Boolean = false,
    var notificationItems : Flow<List<NotificationListItemData>> = flowOf(listOf()),
    var scheduleItems : Flow<List<ScheduleListItemData>> = flowOf(listOf()),
    var currentLoc : LatLng? = null,
    var isRefreshing: Boolean = false
)
