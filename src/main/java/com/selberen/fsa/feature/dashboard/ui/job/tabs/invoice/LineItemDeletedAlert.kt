/*
 * Shows the localized line-item-deleted message through the view model's alert, passing false for
 * both flags.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import android.content.Context
import com.selberen.fsa.core.ui.R

suspend fun InvoiceViewModel.showLineItemDeleted(context: Context) {
    showAlertMessage(context.getString(R.string.line_item_deleted_successfully),
        false,
        false)
}
