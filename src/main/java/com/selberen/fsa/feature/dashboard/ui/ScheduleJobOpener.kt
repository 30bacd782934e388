/*
 * Runs as a coroutine body that opens a schedule's job screen only after the view model confirms
 * the job details are complete.
 */
package com.selberen.fsa.feature.dashboard.ui

import android.content.Context
import com.selberen.fsa.core.database.entities.ScheduleItem
import kotlinx.coroutines.CoroutineScope

internal class ScheduleJobOpener(
    private val viewModel: DashboardViewModel,
    private val context: Context,
    private val item: ScheduleItem,
    private val navigateToJobScreen: (Long, Long, String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.isJobDetailsComplete(context, item.workRequestId)) {
            viewModel.disposeObservers()
            // Passes the server id, the work request id and the schedule type's enum name.
            navigateToJobScreen(item.serverId, item.workRequestId, item.scheduleType.name)
        }
    }
}
