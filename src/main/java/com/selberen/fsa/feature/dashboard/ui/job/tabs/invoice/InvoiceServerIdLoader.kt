package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import androidx.compose.runtime.State

import com.selberen.fsa.core.database.entities.Invoice
import com.selberen.fsa.core.database.entities.WorkRequest

/**
 * Loads the invoice identified by the given [invoice] entity, or by the work request's invoiceId
 * if no invoice is present.
 */
class InvoiceServerIdLoader(
    private val viewModel: InvoiceViewModel,
    private val workRequest: State<WorkRequest>,
) {
    suspend operator fun invoke(invoice: Invoice?) {
        // Prefers the emitted invoice's serverId. Otherwise it falls back to the work request's
        // invoiceId, and to 0L when that is null.
        val invoiceId = if (invoice != null) invoice.serverId else workRequest.value.invoiceId ?: 0L
        viewModel.getInvoice(invoiceId, false)
    }
}
