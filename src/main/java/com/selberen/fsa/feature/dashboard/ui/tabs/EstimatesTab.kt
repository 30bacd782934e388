/*
 * Shows the estimates tab as a pull-to-refresh list of schedule rows collected from a flow. The
 * caller owns the refresh state and the isRefreshing flag. Tapping a row that has a schedule
 * passes its server id, work request id and schedule type name to the navigation callback. When
 * the list is empty and no refresh is running, a centred placeholder message appears instead of
 * rows.
 */
package com.selberen.fsa.feature.dashboard.ui.tabs

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import com.selberen.fsa.core.ui.tablayout.ScheduleRowItem

import kotlinx.coroutines.flow.Flow

@OptIn(ExperimentalMaterialApi::class)
@Composable
@SuppressLint("FlowOperatorInvokedInComposition")
fun EstimatesTab(
    estimateScheduleItems: Flow<List<ScheduleListItemData>>,
    navigateToJobScreen: (Long, Long, String) -> Unit,
    isRefreshing: Boolean,
    pullRefreshState: PullRefreshState,
) {
    // Holds an empty list until the flow first emits, so the first frames can show the empty-state
    // layout.
    val scheduleItems = estimateScheduleItems.collectAsState(emptyList()).value

    Box(
        modifier = Modifier.pullRefresh(pullRefreshState)
    ) {
        // Centre arrangement is used only when there are no rows, so the placeholder sits
        // mid-screen while real rows start at the top.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            verticalArrangement = if (scheduleItems.isEmpty()) Arrangement.Center else Arrangement.Top,
        ) {
            // The placeholder is held back during a refresh, when rows may still arrive.
            if (scheduleItems.isEmpty() && !isRefreshing) {
                item { emptyStateItem() }
            }

            items(scheduleItems) { scheduleItem ->
                ScheduleRowItem(scheduleItem,
                    { scheduleItem.schedule?.let {
                        // Rows whose schedule is null ignore taps, and the schedule type is passed
                        // as its name string.
                        navigateToJobScreen(it.serverId, it.workRequestId, it.scheduleType.name)
                    }})
                Spacer(modifier = Modifier.height(2.dp))
            }
        }

        // Declared after the list inside the Box, so the indicator draws over the rows at top
        // centre.
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

// Placeholder row for an estimates list with nothing in it.
@Composable
private fun emptyStateItem() {
    Text(
        text = stringResource(id = R.string.no_estimates_found),
        style = MaterialTheme.typography.titleSmall,
    )
}
