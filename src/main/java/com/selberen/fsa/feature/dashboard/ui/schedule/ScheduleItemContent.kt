/*
 * Renders one schedule row. It takes the item at the given index from the shared list state and
 * passes it to ScheduleRowItem with a click action built from the same dependencies, then adds a
 * 2dp gap below the row.
 */
package com.selberen.fsa.feature.dashboard.ui.schedule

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
    private val schedulesState: State<List<ScheduleListItemData>>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: ScheduleViewModel,
    private val context: Context,
    private val navigateToJobScreen: (Long, Long, String) -> Unit
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // The item is looked up by index each time this runs, so the index must be inside the
        // current list. The click action gets the same index, state, scope, view model, context
        // and navigation callback.
        ScheduleRowItem(
            schedulesState.value.get(index),
            ScheduleItemClickAction(
                index,
                schedulesState,
                coroutineScope,
                viewModel,
                context,
                navigateToJobScreen
            )
        )
        Spacer(modifier = Modifier.height(2.dp))
    }
}
