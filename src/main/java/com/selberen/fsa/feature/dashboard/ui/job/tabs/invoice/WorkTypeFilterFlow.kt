/*
 * Presents a work type list flow filtered to one item type: collecting it collects the source
 * through a WorkTypeFilterCollector, so filtering and sorting happen on each emission.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import com.selberen.fsa.core.database.entities.WorkType
import com.selberen.fsa.core.database.util.WorkTypeItemType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WorkTypeFilterFlow(
    private val source: Flow<List<WorkType>>,
    private val filterType: WorkTypeItemType
) : Flow<List<WorkType>> {
    override suspend fun collect(collector: FlowCollector<List<WorkType>>) {
        source.collect(WorkTypeFilterCollector(collector, filterType))
    }
}
