package com.selberen.fsa.feature.dashboard.ui

import android.content.Context
import androidx.compose.runtime.State
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScheduleItemClick2(
    private val index: Int,
    private val schedules: State<List<ScheduleListItemData>>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: DashboardViewModel,
    private val context: Context,
    private val navigateToJobScreen: (Long, Long, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The list is read at click time, so the index must still fit the current list or this
        // throws. Rows without a schedule ignore clicks.
        schedules.value[index].schedule?.let { item ->
            coroutineScope.launch(
                block = ScheduleJobOpener2(
                    viewModel = viewModel,
                    context = context,
                    item = item,
                    navigateToJobScreen = navigateToJobScreen
                )
            )
        }
    }
}
