/*
 * Wraps a downstream collector so that each emitted list reaches it sorted by name, with deleted
 * work types and other item types removed.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import com.selberen.fsa.core.database.entities.WorkType
import com.selberen.fsa.core.database.util.RestState
import com.selberen.fsa.core.database.util.WorkTypeItemType
import kotlinx.coroutines.flow.FlowCollector

internal class WorkTypeFilterCollector<T>(
    private val collector: FlowCollector<List<WorkType>>,
    private val filterType: WorkTypeItemType
) : FlowCollector<T>{
    override suspend fun emit(value: T) {
        collector.emit(
            (value as List<WorkType>)
                .filter { it.restState != RestState.Delete && it.type == filterType }
                .sortedBy { it.name }
        )
    }
}
