/*
 * Adapts an upstream file-list flow: each collect starts the upstream collection and passes every
 * emitted list through EstimatesLoadFilesCollector before the caller sees it.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import com.selberen.fsa.core.database.entities.Datastore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EstimatesLoadFilesFlow(
    private val upstream: Flow<List<Datastore>>
) : Flow<List<Datastore>> {
    override suspend fun collect(collector: FlowCollector<List<Datastore>>) =
        upstream.collect(EstimatesLoadFilesCollector(collector))
}
