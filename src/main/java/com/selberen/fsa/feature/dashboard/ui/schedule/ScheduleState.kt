package com.selberen.fsa.feature.dashboard.ui.schedule

import com.selberen.fsa.core.data.utils.exception.NetworkException
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * ViewModel State for [ScheduleViewModel] / [ScheduleScreen]
 */
data class ScheduleState(
    var error: Throwable? = null,
    var networkException: NetworkException? = null,
    var isLoading: Boolean = false,
    var scheduleItems: Flow<List<ScheduleListItemData>> = flowOf(listOf()),
    var isRefreshing: Boolean = false,
    var currentSelectedDate: LocalDate? = null,
)
