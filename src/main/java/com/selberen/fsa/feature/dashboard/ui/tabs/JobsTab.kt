/*
 * Shows scheduled jobs as a list that can be pulled to refresh. It collects rows from a flow and
 * centers a hint when nothing is scheduled. The caller owns the refresh state: isRefreshing and
 * pullRefreshState drive both the gesture and the spinner. Tapping a row that has a schedule
 * passes its server id, work request id and schedule type name to the navigation callback.
 */
package com.selberen.fsa.feature.dashboard.ui.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selberen.fsa.core.ui.models.ScheduleListItemData
import com.selberen.fsa.core.ui.tablayout.ScheduleRowItem

import kotlinx.coroutines.flow.Flow

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun JobsTab(
    jobScheduleItems: Flow<List<ScheduleListItemData>>,
    navigateToJobScreen : (
        serverId: Long,
        workRequestId: Long,
        scheduleType: String,
    ) -> Unit,
    isRefreshing: Boolean,
    pullRefreshState: PullRefreshState,
) {

    // The list starts empty until the flow emits, so the first frame shows the hint unless a
    // refresh is already running.
    val scheduleItems by jobScheduleItems.collectAsState(initial = emptyList())

    Box(
        Modifier
            .pullRefresh(pullRefreshState)
    ) {

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            verticalArrangement = if (scheduleItems.isEmpty()) Arrangement.Center else Arrangement.Top,
        ) {

            // Placeholder shown only once loading has finished and nothing is scheduled
            if (!isRefreshing && scheduleItems.isEmpty()) {
                item {
                    Text(
                        text = "Tap + to schedule jobs.",
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }

            items(scheduleItems) { item ->

                ScheduleRowItem(item) {
                    val schedule = item.schedule
                    // Rows without a schedule ignore taps, so the callback never gets partial ids.
                    if (schedule != null) {
                        navigateToJobScreen(
                            schedule.serverId,
                            schedule.workRequestId,
                            schedule.scheduleType.name,
                        )
                    }
                }
                // Each item adds 2 dp below its row, including the last row.
                Spacer(modifier = Modifier.height(2.dp))
            }
        }

        // The indicator is drawn after the list inside the Box, so it sits on top of the list at
        // top center instead of taking layout space.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
