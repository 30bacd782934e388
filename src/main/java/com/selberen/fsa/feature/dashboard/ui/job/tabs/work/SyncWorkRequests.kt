/*
 * Clears the syncing flag, then suspends while copying each emitted request's completion state
 * into the view model.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.work

import com.selberen.fsa.core.ui.models.ScheduleListItemData

suspend fun syncWorkRequests(viewModel: WorkDetailsViewModel, data: ScheduleListItemData) {
    viewModel.isSyncing.value = false
    data.workRequest.collect(CompletionCollector(viewModel))
}
