/*
 * Prepares the edit dialog for an existing estimate line item, as a no-argument callback. On click
 * it sets whether the type can be changed and whether the delete button shows. It then launches a
 * coroutine that passes the item's type to the view model and fills the dialog's form states from
 * the item. The dialog opens at once, and the fields are filled asynchronously after that.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import androidx.compose.runtime.MutableState
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.util.CurrencyPref
import com.selberen.fsa.core.ui.utils.capitalizeText
import java.text.NumberFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementing () -> Unit lets an instance be passed wherever a click lambda is expected. The
 * index decides whether the restricted first-item mode applies.
 */
internal class EditLineItemClickHandler(
    private val index: Int,
    private val scope: CoroutineScope,
    private val editLineItemDialog: MutableState<Boolean>,
    private val enabledType: MutableState<Boolean>,
    private val displayDeleteItemButton: MutableState<Boolean>,
    private val item: WorkTypeItem,
    private val viewModel: EstimatesViewModel,
    private val enteredType: MutableState<String>,
    private val currencyPref: CurrencyPref,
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
    ) : () -> Unit {

    override fun invoke() {
        // The first line item keeps its type fixed and cannot be deleted
        if (index == 0) enabledType.value = false else enabledType.value = true
        if (index == 0) displayDeleteItemButton.value = false else displayDeleteItemButton.value = true
        scope.launch {
            // A null type becomes an empty string before it is capitalized, so the entered type is
            // never null.
            enteredType.value = capitalizeText(item.type?.name.orEmpty())
            // This is called before populateEditLineItemFields, so the view model already has the
            // item's type when the fields are filled.
            viewModel.onItemTypeChange(enteredType.value)
            // The same MutableState objects held by this handler are passed on. Whatever is
            // written into them here is what the Compose code observing those states sees.
            populateEditLineItemFields(
                model = viewModel,
                currencyPref = currencyPref,
                nf = currencyFormatter,
                selectedItem = selectedWorkTypeItem,
                type = enteredType,
                name = enteredItem,
                description = enteredDescription,
                duration = enteredEstimatedTime,
                quantity = enteredQuantity,
                unitPrice = enteredUnitPrice,
                total = enteredAmount,
                isTaxable = enteredTaxable,
                selectedWorkTypeId = enteredWorkTypeId,
                isTaxableEnabled = enabledTaxable,
                item = item
            )
        }
        // This is set synchronously, so the dialog can appear before the launched coroutine has
        // filled its fields. Compose recomposes as those states change.
        editLineItemDialog.value = true
    }
}
