package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import com.selberen.fsa.core.database.entities.WorkTypeItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that wraps the given source and filters items by restState != RestState.Delete.
 */
internal class WorkTypeItemFilterFlow(
    private val source: Flow<List<WorkTypeItem>>
) : Flow<List<WorkTypeItem>> {
    override suspend fun collect(collector: FlowCollector<List<WorkTypeItem>>) {
        // Each collect wraps the downstream collector, so every emission from the source is
        // filtered, once per subscriber.
        source.collect(WorkTypeItemFilterCollector(collector))
    }
}
