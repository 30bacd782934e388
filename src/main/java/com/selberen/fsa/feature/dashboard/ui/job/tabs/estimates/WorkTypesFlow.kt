/*
 * Wraps a flow of work type lists so that collectors receive only the non-deleted entries of one
 * item type, sorted by name. Nothing is filtered until collect is called.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import com.selberen.fsa.core.database.entities.WorkType
import com.selberen.fsa.core.database.util.WorkTypeItemType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorkTypesFlow(private val upstream: Flow<List<WorkType>>, private val filterType: WorkTypeItemType) : Flow<List<WorkType>> {
    override suspend fun collect(collector: FlowCollector<List<WorkType>>) {
        // Each call to collect starts its own upstream collection, with a new filtering collector
        // wrapped around the caller's collector.
        upstream.collect(WorkTypesFilterCollector<List<WorkType>>(collector, filterType))
    }

}
