/*
 * Fetches an invoice by its server ID and, on success, copies its amounts into the view model's
 * fields. It then overwrites any stored local copy and refreshes state and totals. When sending,
 * it also marks the invoice and work request as sent. Payments load only while hasFetchedPayments
 * is false, and errors are only logged.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import android.util.Log

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.database.util.RestState

import java.util.Locale

internal suspend fun InvoiceViewModel.getInvoiceAction(invoiceId: Long, toSend: Boolean) {
    // Zero means no server ID, so nothing is fetched and no field changes.
    if(invoiceId == 0L) {
        return
    }
    when(val invoiceResponse = invoiceRepo.getWithServerId(invoiceId)) {
        is NetworkResponse.Success -> {
            val downloadedInvoice = invoiceResponse.body
            val localInvoice = invoiceDao.getByServerId(invoiceId)
            mSubTotal = downloadedInvoice.subTotal
            mTaxable = downloadedInvoice.taxable
            mTaxPercentage = downloadedInvoice.taxPercentage
            // Whole rates drop the decimal: 8.0 shows as "8", while 8.25 stays "8.25".
            displayTaxPercentage = if (mTaxPercentage % 1 == 0.0)
                mTaxPercentage.toInt().toString() else mTaxPercentage.toString()
            mTax = downloadedInvoice.tax
            mDeposit = downloadedInvoice.deposit
            mTotal = String.format(Locale.US, "%.2f", downloadedInvoice.total).toDouble()
            displayTotal = String.format(Locale.US, "%.2f", downloadedInvoice.total).toDouble()
            // Uses the paymentsTotal already held, since getPayments only runs further down.
            remainingBalance = mTotal - paymentsTotal
            mQuickbooksBalance = downloadedInvoice.quickbooksBalance ?: 0.0
            // Only an invoice already stored locally is written: it takes the local row id so
            // upsert replaces that row.
            if(localInvoice != null) {
                downloadedInvoice.id = localInvoice.id
                downloadedInvoice.restState = RestState.None
                invoiceDao.upsert(downloadedInvoice)
            }
            updateInvoice(downloadedInvoice)
            isInvoiceCreated = true
            // Totals are recomputed from the line items in the current state after the invoice is
            // set.
            getTotalsByLineItems(_state.value.items)
            if(toSend) {
                updateInvoiceAfterSend(downloadedInvoice)
                workRequest?.let {
                    updateWorkRequestAfterSend(it.serverId)
                }
            }
            // A zero server ID or an earlier payment fetch skips loading payments.
            if(downloadedInvoice.serverId != 0L && !hasFetchedPayments.value) {
                getPayments(downloadedInvoice.serverId)
            }
        }
        is NetworkResponse.Error -> {
            Log.e(InvoiceViewModel.TAG, "GetInvoice Server Error: $invoiceResponse")
        }
        else -> {}
    }
}
