/*
 * Handles edits to the tax percentage field. Input that fits the two-decimal pattern becomes the
 * view model's display text, and its numeric value is stored as the tax.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import android.util.Log
import java.util.Locale

internal class TaxPercentageChanged(
    private val viewModel: InvoiceViewModel
) : Function1<String, Unit> {
    override fun invoke(enteredVal: String) {
        // Accepts digits with at most two decimal places; otherwise the previous display value is used.
        val decimalPattern = Regex("^\\d*\\.?\\d{0,2}$")
        val newValue = if (decimalPattern.matches(enteredVal)) {
            enteredVal
        } else {
            viewModel.displayTaxPercentage
        }
        viewModel.displayTaxPercentage = newValue
        val parsedValue = newValue.toDoubleOrNull()
        // A lone "." passes the pattern but does not parse, so the tax becomes 0.0.
        val tax = if (parsedValue != null) {
            String.format(Locale.US, "%.2f", parsedValue).toDouble()
        } else {
            0.0
        }
        Log.d("InvoiceTab", "enteredVal = $tax")
        viewModel.mTaxPercentage = tax
    }
}
