/*
 * Wraps a downstream collector and removes items marked RestState.Delete from each emitted list
 * before forwarding what remains.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.util.RestState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that filters work type items before emitting them.
 */
internal class WorkTypeItemFilterCollector(
    private val collector: FlowCollector<List<WorkTypeItem>>
) : FlowCollector<List<WorkTypeItem>> {
    override suspend fun emit(value: List<WorkTypeItem>) {
        // A list that is empty, or whose items are all marked for deletion, is still forwarded as
        // an empty list.
        collector.emit(value.filter { it.restState != RestState.Delete })
    }
}
