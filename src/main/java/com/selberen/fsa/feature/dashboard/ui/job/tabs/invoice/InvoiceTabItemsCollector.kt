package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import com.selberen.fsa.core.database.entities.WorkTypeItem

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects work type items and reloads the work request and its type items on every emission.
 */
class InvoiceTabItemsCollector(
    private val viewModel: InvoiceViewModel,
) : FlowCollector<List<WorkTypeItem>> {
    /**
     * The emitted list itself is ignored. Each emission only triggers a full reload from the view
     * model.
     */
    override suspend fun emit(value: List<WorkTypeItem>) {
        viewModel.reloadWorkRequestAndTypeItems()
    }
}
