/*
 * Recomputes invoice totals from the first emitted line-item list and the current invoice state,
 * storing subtotal, tax, deposit, total and balance in view-model fields.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import com.selberen.fsa.core.database.entities.WorkTypeItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.util.Locale

suspend fun InvoiceViewModel.totalsByLineItems(items: Flow<List<WorkTypeItem>>) {
    val hasTaxable = items.first().any { it.isTaxable }

    mSubTotal = items.first().sumOf { it.totalPrice }

    mTaxable = items.first().filter { it.isTaxable }.sumOf { it.totalPrice }

    // Keeps a tax percentage that differs from the stored invoice's value; otherwise takes the
    // invoice value, or 0 when there is no invoice.
    mTaxPercentage = if (mTaxPercentage != state.value.invoice.first()?.taxPercentage) {
        mTaxPercentage
    } else {
        state.value.invoice.first()?.taxPercentage ?: 0.00
    }
    displayTaxPercentage = if (mTaxPercentage % 1 == 0.0) {
        mTaxPercentage.toInt().toString() // No fractional part, show as integer
    } else {
        mTaxPercentage.toString() // Has fractional part, show as is
    }
    mTax = if (hasTaxable) calculateTaxValue(mTaxable, mTaxPercentage) else 0.00
    mDeposit = state.value.invoice.first()?.deposit ?: 0.00
    // Clamped at zero and rounded to two decimals: 100 + 8.25 - 120 gives 0.00.
    mTotal = String.format(Locale.US, "%.2f", (mSubTotal + mTax - mDeposit).coerceAtLeast(0.0)).toDouble()
    displayTotal = String.format(Locale.US, "%.2f", mTotal).toDouble()
    remainingBalance = mTotal - paymentsTotal
    mQuickbooksBalance = state.value.invoice.first()?.quickbooksBalance ?: 0.0
}
