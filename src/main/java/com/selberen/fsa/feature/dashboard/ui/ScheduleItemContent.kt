/*
 * Renders one lazy-list row by drawing a ScheduleRowItem from the schedule at the given index. It
 * attaches a ScheduleItemClick built from the same shared state, scope, view model and callback,
 * then adds a small gap below.
 */
package com.selberen.fsa.feature.dashboard.ui

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import com.selberen.fsa.core.ui.tablayout.ScheduleRowItem
import kotlinx.coroutines.CoroutineScope

internal class ScheduleItemContent(
    private val schedules: State<List<ScheduleListItemData>>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: DashboardViewModel,
    private val context: Context,
    private val navigateToJobScreen: (Long, Long, String) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        ScheduleRowItem(
            data = schedules.value[index],
            onClick = ScheduleItemClick(
                index = index,
                schedules = schedules,
                coroutineScope = coroutineScope,
                viewModel = viewModel,
                context = context,
                navigateToJobScreen = navigateToJobScreen
            )
        )
        // Puts 2 dp of vertical space after each row.
        Spacer(modifier = Modifier.height(2.dp))
    }
}
