/*
 * Wraps a downstream collector so each emitted file list reaches it without Delete-flagged entries
 * and with repeats removed.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import com.selberen.fsa.core.database.entities.Datastore
import com.selberen.fsa.core.database.util.RestState
import kotlinx.coroutines.flow.FlowCollector

internal class EstimatesLoadFilesCollector(
    private val collector: FlowCollector<List<Datastore>>
) : FlowCollector<List<Datastore>> {
    // Drops files marked for deletion and duplicate entries
    override suspend fun emit(value: List<Datastore>) {
        // distinct keeps each first occurrence in order, so [A, B(Delete), A, C] becomes [A, C].
        collector.emit(value
            .filter { it.restState != RestState.Delete }
            .distinct())
    }
}
