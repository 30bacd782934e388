/*
 * Requests the invoice from the view model only while no invoice details are held, using the
 * invoice id of the current work request state rather than the passed request.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import androidx.compose.runtime.State

import com.selberen.fsa.core.database.entities.Invoice
import com.selberen.fsa.core.database.entities.WorkRequest

/**
 * Loads invoice details for the work request if not already present.
 */
class InvoiceDetailsLoader(
    private val viewModel: InvoiceViewModel,
    private val invoiceDetails: State<Invoice?>,
    private val workRequest: State<WorkRequest>,
) {
    suspend operator fun invoke(request: WorkRequest) {
        if (invoiceDetails.value == null) {
            // A work request whose invoiceId is null sends 0L as the id instead of skipping the
            // call.
            viewModel.getInvoice(workRequest.value.invoiceId ?: 0L, false)
        }
    }
}
