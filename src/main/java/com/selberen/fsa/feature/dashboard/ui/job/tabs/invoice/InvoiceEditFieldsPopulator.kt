/*
 * Copies a chosen work type item into the edit-line-item form state. The item's type name is
 * capitalized and written to the type field first. The view model is then told about the type
 * change, and only after that does populateEditLineItemFields fill the remaining fields. That
 * function receives every form field, the currency preference and the formatter. The form state
 * objects are shared with the caller, so these writes update whatever reads them.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import androidx.compose.runtime.MutableState

import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.util.CurrencyPref
import com.selberen.fsa.core.ui.utils.capitalizeText

import java.text.NumberFormat

import kotlinx.coroutines.CoroutineScope

/**
 * Populates the edit-line-item fields from the selected [item] when the selection changes.
 */
class InvoiceEditFieldsPopulator(
    private val item: WorkTypeItem,
    private val viewModel: InvoiceViewModel,
    private val enteredType: MutableState<String>,
    private val mCurrencyPref: CurrencyPref,
    private val currencyFormatter: NumberFormat,
    private val selectedWorkTypeItem: MutableState<WorkTypeItem?>,
    private val enteredItem: MutableState<String>,
    private val enteredDescription: MutableState<String>,
    private val enteredEstimatedTime: MutableState<String>,
    private val enteredQuantity: MutableState<String>,
    private val enteredUnitPrice: MutableState<String>,
    private val enteredAmount: MutableState<String>,
    private val enteredTaxable: MutableState<Boolean>,
    private val enteredWorkTypeId: MutableState<Long?>,
    private val enabledTaxable: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // An item with no type produces an empty string here, which is still capitalized, stored
        // and passed to the view model.
        val typeText = item.type?.name ?: ""
        enteredType.value = capitalizeText(typeText)
        // Passes the stored value rather than typeText, so the view model gets the capitalized
        // form.
        viewModel.onItemTypeChange(enteredType.value)
        // The parameter names differ from the state names. The unit price field goes in as amount,
        // and the entered amount goes in as total.
        populateEditLineItemFields(
            invoiceViewModel = viewModel,
            preferences = mCurrencyPref,
            userCurrency = currencyFormatter,
            selectedInvoiceItem = selectedWorkTypeItem,
            selectedItemType = enteredType,
            itemName = enteredItem,
            itemDescription = enteredDescription,
            durationMinutes = enteredEstimatedTime,
            quantity = enteredQuantity,
            amount = enteredUnitPrice,
            total = enteredAmount,
            taxable = enteredTaxable,
            selectedWorkTypeId = enteredWorkTypeId,
            taxableEnabled = enabledTaxable,
            item = item,
        )
    }
}
