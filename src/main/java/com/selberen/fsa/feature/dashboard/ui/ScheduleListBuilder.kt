/*
 * Acts as the content lambda for a lazy list. It declares one item per schedule and renders each
 * one through ScheduleItemContent, passing along the shared state, coroutine scope, view model,
 * context and navigation callback.
 */
package com.selberen.fsa.feature.dashboard.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import kotlinx.coroutines.CoroutineScope

internal class ScheduleListBuilder(
    private val schedules: State<List<ScheduleListItemData>>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: DashboardViewModel,
    private val context: Context,
    private val navigateToJobScreen: (Long, Long, String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyScope: LazyListScope) {
        // The item count comes from the list size when this runs, and an empty list declares no
        // rows.
        lazyScope.items(schedules.value.size) { index ->
            ScheduleItemContent(
                schedules = schedules,
                coroutineScope = coroutineScope,
                viewModel = viewModel,
                context = context,
                navigateToJobScreen = navigateToJobScreen
            ).run { Content(index) }
        }
    }
}
