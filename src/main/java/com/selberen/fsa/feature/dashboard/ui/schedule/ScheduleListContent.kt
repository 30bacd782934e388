/*
 * Renders the schedule list into a lazy list, with one row per schedule item read from the
 * observed state. An instance is passed wherever a LazyListScope content lambda is expected.
 * Clicking a row launches a coroutine that checks whether the job details are complete. Only if
 * they are does it dispose the view model's observers and then navigate, passing the schedule's
 * server id, work request id and schedule type name.
 */
package com.selberen.fsa.feature.dashboard.ui.schedule

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import com.selberen.fsa.core.ui.tablayout.ScheduleRowItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementing the function type lets this object act directly as lazy list content, and schedules
 * is read on every invocation rather than captured once.
 */
internal class ScheduleListContent(
    private val schedules: State<List<ScheduleListItemData>>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: ScheduleViewModel,
    private val context: Context,
    private val navigateToJobScreen: (Long, Long, String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Rows are addressed by position only, and the click handler re-reads
            // schedules.value[index] at tap time, so it acts on whatever list is current then.
            items(schedules.value.size) { index ->
                ScheduleRowItem(
                    data = schedules.value[index],
                    onClick = {
                        schedules.value[index].schedule?.let {
                            // Reached only when the row's schedule is non-null, so rows without a
                            // schedule do nothing on click.
                            coroutineScope.launch {
                                val workRequestId = it.workRequestId

                                val isJobDetailComplete =
                                    viewModel.isJobDetailsComplete(context = context, workRequestServerId = workRequestId)

                                // When the details are incomplete the click is silently dropped,
                                // with no navigation and no message.
                                if (isJobDetailComplete) {
                                    // Observers are disposed before the navigation callback runs.
                                    viewModel.disposeObservers()

                                    navigateToJobScreen.invoke(
                                        it.serverId,
                                        it.workRequestId,
                                        it.scheduleType.name
                                    )
                                }
                            }
                        }
                    },
                )
                // Adds a 2 dp gap after every row, including the last one.
                Spacer(modifier = Modifier.height(2.dp))
            }
        }
    }
}
