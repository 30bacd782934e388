package com.selberen.fsa.feature.dashboard.ui.job.tabs.work

import com.selberen.fsa.core.database.entities.WorkRequest
import kotlinx.coroutines.flow.FlowCollector

// Mirrors the completion state of each emitted work request into the view model
internal class CompletionCollector(private val viewModel: WorkDetailsViewModel) : FlowCollector<WorkRequest> {
    /**
     * Each emission overwrites the flag, so it always reflects the most recent request.
     */
    override suspend fun emit(request: WorkRequest) {
        request.status
        viewModel.isCompleted.value = request.status.isCompleted()
    }
}
