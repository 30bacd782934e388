package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import androidx.compose.runtime.MutableState
import com.selberen.fsa.core.database.entities.WorkType
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.util.CurrencyPref
import com.selberen.fsa.core.ui.utils.capitalizeText
import com.selberen.fsa.core.ui.utils.formatCurrency
import com.selberen.fsa.core.ui.utils.formatDuration
import com.selberen.fsa.core.ui.utils.getCurrentLocale
import com.selberen.fsa.core.ui.utils.parseCurrency
import java.text.NumberFormat

private fun clearAddLineItemFields(
    itemName: MutableState<String>,
    itemDescription: MutableState<String>,
    durationMinutes: MutableState<String>,
    quantity: MutableState<String>,
    amount: MutableState<String>,
    originalAmount: MutableState<String>,
    total: MutableState<String>,
    taxable: MutableState<Boolean>,
    selectedWorkTypeId: MutableState<Long?>,
    searchQuery: MutableState<String>,
    taxableEnabled: MutableState<Boolean>
) {
    itemName.value = ""
    itemDescription.value = ""
    durationMinutes.value = ""
    quantity.value = ""
    amount.value = ""
    originalAmount.value = ""
    total.value = ""
    taxable.value = false
    selectedWorkTypeId.value = null
    searchQuery.value = ""
    // With no work type selected, the checkbox is enabled, matching checkIfTaxableEnabled for a
    // null id.
    taxableEnabled.value = true
}

/**
 * Checks if the taxable checkbox should be enabled for the given workTypeId.
 * If the itemType has the same work type id as any item from the price book, the checkbox should be disabled.
 * If it is not in the price book, the checkbox should be enabled.
 */
private suspend fun checkIfTaxableEnabled(
    invoiceViewModel: InvoiceViewModel,
    selectedWorkTypeId: MutableState<Long?>,
    taxableEnabled: MutableState<Boolean>
) {
    val workTypeId = selectedWorkTypeId.value
    if (workTypeId == null) {
        taxableEnabled.value = true
        return
    }

    // Check if the work type is from price book
    val isFromPriceBook = invoiceViewModel.checkWorkTypeIdExistsOnPriceBook(workTypeId)
    taxableEnabled.value = !isFromPriceBook
}

private suspend fun populateEditLineItemFields(
    invoiceViewModel: InvoiceViewModel,
    preferences: CurrencyPref,
    userCurrency: java.text.NumberFormat,
    selectedInvoiceItem: MutableState<WorkTypeItem?>,
    selectedItemType: MutableState<String>,
    itemName: MutableState<String>,
    itemDescription: MutableState<String>,
    durationMinutes: MutableState<String>,
    quantity: MutableState<String>,
    amount: MutableState<String>,
    total: MutableState<String>,
    taxable: MutableState<Boolean>,
    selectedWorkTypeId: MutableState<Long?>,
    taxableEnabled: MutableState<Boolean>,
    item: WorkTypeItem
) {
    // Fetch the latest version of the item that could be modified from the online version
    val latestItem: WorkTypeItem? = invoiceViewModel.getLatestItem(item.id)
    // The fields below are filled from the passed item, not from latestItem, which may be null.
    selectedInvoiceItem.value = latestItem

    // Populate UI fields
    selectedItemType.value = (item.type?.name ?: "").capitalizeText()
    itemName.value = item.name
    itemDescription.value = item.description

    durationMinutes.value = formatDuration(item.duration.toString())
    quantity.value = item.quantity.toString()
    amount.value =
        parseCurrency(item.unitPrice.toString(), getCurrentLocale(preferences), userCurrency)
            .toString()
    total.value = item.totalPrice.toString()
    taxable.value = item.isTaxable
    selectedWorkTypeId.value = item.workTypeId

    // For edit fields, always check if it's from price book
    checkIfTaxableEnabled(invoiceViewModel, selectedWorkTypeId, taxableEnabled)
}

/**
 * Writes the formatted product of quantity and amount into total.
 */
private fun calculateNewTotalItem(
    preferences: CurrencyPref,
    userCurrency: java.text.NumberFormat,
    quantity: MutableState<String>,
    amount: MutableState<String>,
    total: MutableState<String>
) {
    // An empty or non-integer quantity such as "1.5" counts as 0. For example, quantity "3" and
    // amount "2.50" in an English locale give 7.5, formatted as currency.
    val qty = quantity.value.toLongOrNull() ?: 0L
    val amt = try {
        // NumberFormat.parse reads only the leading number, so "12abc" gives 12; text with no
        // number, or a null result, gives 0.0, so a bad amount makes the total zero rather than
        // failing.
        java.text.NumberFormat.getNumberInstance(getCurrentLocale(preferences)).parse(amount.value)?.toDouble() ?: 0.0
    } catch (e: Exception) {
        0.0
    }
    total.value = (qty * amt).formatCurrency(getCurrentLocale(preferences), userCurrency)
}

private suspend fun populateLineItemFields(
    preferences: CurrencyPref,
    userCurrency: java.text.NumberFormat,
    itemName: MutableState<String>,
    itemDescription: MutableState<String>,
    durationMinutes: MutableState<String>,
    quantity: MutableState<String>,
    amount: MutableState<String>,
    originalAmount: MutableState<String>,
    total: MutableState<String>,
    taxable: MutableState<Boolean>,
    selectedWorkTypeId: MutableState<Long?>,
    invoiceViewModel: InvoiceViewModel,
    taxableEnabled: MutableState<Boolean>,
    workItems: WorkType?
) {
    if (workItems != null) {
        // Populate fields from selected workItems
        itemName.value = workItems.name
        itemDescription.value = workItems.description ?: ""
        durationMinutes.value = workItems.estimatedDuration?.let { formatDuration(it.toString()) } ?: ""
        amount.value = parseCurrency(
            workItems.price.toString(), getCurrentLocale(preferences), userCurrency
        ).toString()
        // A default quantity of 1 makes the first total equal the unit price.
        quantity.value= "1"
        // Keeps the price-book amount as it was before any user edits.
        originalAmount.value = amount.value
        // This must run after quantity and amount are set, because it reads both states.
        calculateNewTotalItem(preferences, userCurrency, quantity, amount, total)
        taxable.value = workItems.isTaxable == true
        selectedWorkTypeId.value = workItems.serverId
    } else {
        // Only the selection is cleared; other fields keep their current values.
        selectedWorkTypeId.value = null
    }

    // This runs in both branches, so clearing the selection re-enables the taxable checkbox.
    checkIfTaxableEnabled(invoiceViewModel, selectedWorkTypeId, taxableEnabled)
}
