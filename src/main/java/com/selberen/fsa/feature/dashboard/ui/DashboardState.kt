/*
 * Holds the dashboard screen state: an optional network error, a flow of appointment rows, two
 * refresh flags and a sorted view of the rows.
 */
package com.selberen.fsa.feature.dashboard.ui

import com.selberen.fsa.core.data.utils.exception.NetworkException
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

data class DashboardState(
    var networkException: NetworkException? = null,
    var appointments: Flow<List<ScheduleListItemData>> = flowOf(listOf<ScheduleListItemData>()),
    var isRefreshing: Boolean = false,
    var showRefreshingState: Boolean = false
) {
    // Appointments ordered by begin time; items without a schedule sort first.
    val allList: Flow<List<ScheduleListItemData>>
        get() = appointments.map { list: List<ScheduleListItemData> ->
            list.sortedBy { it.schedule?.beginTime }
        }
}
