/*
 * Fills the dashboard LazyColumn with one item for each entry in schedules.value and draws each
 * item through ScheduleItemsContent.
 */
package com.selberen.fsa.feature.dashboard.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import kotlinx.coroutines.CoroutineScope

class ScheduleListContent(private val schedules: State<List<ScheduleListItemData>>, private val coroutineScope: CoroutineScope, private val viewModel: DashboardViewModel, private val context: Context, private val navigateToJobScreen: (Long, Long, String) -> Unit) :
    Function1<LazyListScope, Unit> {
    override fun invoke(`$this$LazyColumn`: LazyListScope) {
        // The count is read when this block runs, so a list that grows or shrinks shows only after
        // this block runs again.
        `$this$LazyColumn`.items(
            count = schedules.value.size,
            itemContent = composableLambdaInstance(
                -819224994,
                true,
                ScheduleItemsContent(schedules, coroutineScope, viewModel, context, navigateToJobScreen)
            )
        )
    }
}
