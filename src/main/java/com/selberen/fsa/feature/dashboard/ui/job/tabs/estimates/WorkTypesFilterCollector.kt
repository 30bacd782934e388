/*
 * Narrows each emitted list of work types to one item type and forwards it downstream. Work types
 * whose rest state is Delete are dropped, and the rest are sorted by name.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import com.selberen.fsa.core.database.entities.WorkType
import com.selberen.fsa.core.database.util.RestState
import com.selberen.fsa.core.database.util.WorkTypeItemType

import kotlinx.coroutines.flow.FlowCollector

class WorkTypesFilterCollector<T>(private val downstream: FlowCollector<List<WorkType>>, private val filterType: WorkTypeItemType) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked, so elements that are not WorkType fail only when their fields are
        // read.
        val filteredValue = (value as List<WorkType>)
            .filter { it.restState != RestState.Delete && it.type == filterType }
            .sortedBy { it.name }

        // One filtered list is forwarded for each upstream emission, and empty results are
        // forwarded as well.
        downstream.emit(filteredValue)
    }
}
