/*
 * Stamps the invoice as sent now and due in 14 days, saves it locally as Dirty, then pushes it to
 * the server. On success the returned copy replaces the local row; errors are only logged, which
 * leaves the row Dirty.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import android.util.Log

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.database.entities.Invoice
import com.selberen.fsa.core.database.util.RestState

import java.time.OffsetDateTime

internal suspend fun InvoiceViewModel.updateInvoiceAfterSend(responseInvoice: Invoice) {
    responseInvoice.dateSent = OffsetDateTime.now()
    responseInvoice.dateDue = OffsetDateTime.now().plusDays(14)
    responseInvoice.restState = RestState.Dirty
    invoiceDao.update(responseInvoice)

    when (val response = invoiceRepo.updateEntity(responseInvoice.serverId, responseInvoice)) {
        is NetworkResponse.Success -> {
            val freshInvoice : Invoice = response.body
            val existingInvoice = invoiceDao.getByServerId(responseInvoice.serverId)
            if (existingInvoice != null) {
                // Reusing the local id lets upsert replace the existing row. If no row matches the
                // server id, the server copy is not stored but is still passed to updateInvoice.
                freshInvoice.id = existingInvoice.id
                freshInvoice.restState = RestState.None
                invoiceDao.upsert(freshInvoice)
            }
            Log.d(InvoiceViewModel.TAG, "updatedInvoice with Date Sent is: $freshInvoice")
            updateInvoice(freshInvoice)
        }
        is NetworkResponse.Error -> Log.e(InvoiceViewModel.TAG, "GetInvoice Server Error: $response")
        else -> {}
    }
}
