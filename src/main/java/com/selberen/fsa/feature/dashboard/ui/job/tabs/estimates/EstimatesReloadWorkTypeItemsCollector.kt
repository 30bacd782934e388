/*
 * Wraps a downstream collector so every emitted list of work type items reaches it minus those
 * flagged Delete; order is kept and duplicates stay.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.util.RestState
import kotlinx.coroutines.flow.FlowCollector

internal class EstimatesReloadWorkTypeItemsCollector(
    private val collector: FlowCollector<List<WorkTypeItem>>
) : FlowCollector<List<WorkTypeItem>> {
    // Drops items marked for deletion
    override suspend fun emit(value: List<WorkTypeItem>) {
        collector.emit(value.filter { it.restState != RestState.Delete })
    }
}
