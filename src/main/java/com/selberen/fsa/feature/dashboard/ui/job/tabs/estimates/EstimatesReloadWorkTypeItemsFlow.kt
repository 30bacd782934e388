/*
 * Adapts an upstream work-type-item flow: each collect runs the upstream collection and passes
 * every emitted list through EstimatesReloadWorkTypeItemsCollector before the caller sees it.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import com.selberen.fsa.core.database.entities.WorkTypeItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EstimatesReloadWorkTypeItemsFlow(
    private val upstream: Flow<List<WorkTypeItem>>
) : Flow<List<WorkTypeItem>> {
    override suspend fun collect(collector: FlowCollector<List<WorkTypeItem>>) =
        upstream.collect(EstimatesReloadWorkTypeItemsCollector(collector))
}
