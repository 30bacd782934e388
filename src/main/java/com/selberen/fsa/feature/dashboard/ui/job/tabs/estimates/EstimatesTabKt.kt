package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkType
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.util.CurrencyPref
import com.selberen.fsa.core.database.util.ImageMedia
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import com.selberen.fsa.core.ui.utils.formatCurrency
import com.selberen.fsa.core.ui.utils.getCurrentLocale
import com.selberen.fsa.core.ui.utils.parseCurrency
import com.selberen.fsa.core.ui.utils.capitalizeText
import com.selberen.fsa.core.ui.utils.formatDuration
import java.text.NumberFormat

// Top-level helpers for the estimates tab: state readers and writers for the
// line-item fields, plus the routines that clear, recalculate and populate those
// fields and fetch the estimate or invoice total.

private fun workRequestValue(state: State<WorkRequest>): WorkRequest { val v by state; return v }
private fun workTypeItemsValue(state: State<List<WorkTypeItem>>): List<WorkTypeItem> { val v by state; return v }
private fun imageMediaListValue(state: State<List<ImageMedia>>): List<ImageMedia> { val v by state; return v }
private fun imageMediaValue(state: State<List<ImageMedia>>): List<ImageMedia> { val v by state; return v }
private fun workTypeListValue(state: State<List<WorkType>>): List<WorkType> { val v by state; return v }
private fun selectedIdValue(state: MutableState<Long?>): Long? { val v by state; return v }
private fun workTypeIdValue(state: MutableState<Long?>): Long? { val v by state; return v }
private fun photoUriValue(state: MutableState<Uri?>): Uri? { val v by state; return v }
private fun selectedItemValue(state: MutableState<WorkTypeItem?>): WorkTypeItem? { val v by state; return v }
private fun typeText(state: MutableState<String>): String { val v by state; return v }
private fun nameText(state: MutableState<String>): String { val v by state; return v }
private fun descriptionText(state: MutableState<String>): String { val v by state; return v }
private fun durationText(state: MutableState<String>): String { val v by state; return v }
private fun quantityText(state: MutableState<String>): String { val v by state; return v }
private fun unitPriceText(state: MutableState<String>): String { val v by state; return v }
private fun totalText(state: MutableState<String>): String { val v by state; return v }
private fun noteText(state: MutableState<String>): String { val v by state; return v }
private fun basePriceText(state: MutableState<String>): String { val v by state; return v }
private fun isTaxableEnabled(state: MutableState<Boolean>): Boolean { val v by state; return v }
private fun isTaxableSet(state: MutableState<Boolean>): Boolean { val v by state; return v }
private fun isTypeExpandedSet(state: MutableState<Boolean>): Boolean { val v by state; return v }
private fun isItemsExpandedSet(state: MutableState<Boolean>): Boolean { val v by state; return v }
private fun isImageExpandedSet(state: MutableState<Boolean>): Boolean { val v by state; return v }

private fun setTypeText(state: MutableState<String>, value: String) { state.value = value }
private fun setNameText(state: MutableState<String>, value: String) { state.value = value }
private fun setDescriptionText(state: MutableState<String>, value: String) { state.value = value }
private fun setDurationText(state: MutableState<String>, value: String) { state.value = value }
private fun setQuantityText(state: MutableState<String>, value: String) { state.value = value }
private fun setUnitPriceText(state: MutableState<String>, value: String) { state.value = value }
private fun setTotalText(state: MutableState<String>, value: String) { state.value = value }
private fun setBasePriceText(state: MutableState<String>, value: String) { state.value = value }
private fun setNoteText(state: MutableState<String>, value: String) { state.value = value }
private fun setSelectedId(state: MutableState<Long?>, value: Long?) { state.value = value }
private fun setWorkTypeId(state: MutableState<Long?>, value: Long?) { state.value = value }
private fun setPhotoUri(state: MutableState<Uri?>, value: Uri?) { state.value = value }
private fun setSelectedItem(state: MutableState<WorkTypeItem?>, value: WorkTypeItem?) { state.value = value }
private fun setTaxable(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun setTaxableEnabled(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun setIsTypeExpanded(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun setIsItemsExpanded(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun setIsImageExpanded(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun calculateNewTotalItem(
    currencyPref: CurrencyPref,
    nf: NumberFormat,
    quantity: MutableState<String>,
    unitPrice: MutableState<String>,
    total: MutableState<String>
) {
    // A quantity that is blank or not a whole number, such as "1.5", counts as 0, so the total
    // becomes zero rather than failing.
    val quantityAmount = quantityText(quantity).toLongOrNull() ?: 0L
    // The unit price is parsed with the current locale's separators, and unparseable text falls
    // back to 0.0. For example, "12.50" in an en-US locale with quantity "3" gives a total of
    // 37.5, which is then formatted as currency.
    val unitPriceAmount = try {
        NumberFormat.getNumberInstance(currencyPref.getCurrentLocale())
            .parse(unitPriceText(unitPrice))
            ?.toDouble() ?: 0.0
    } catch (e: Exception) {
        0.0
    }

    // Long times Double yields a Double, so fractional unit prices survive the multiplication.
    val newTotal = quantityAmount * unitPriceAmount
    setTotalText(total, formatCurrency(newTotal, currencyPref.getCurrentLocale(), nf))
}

private fun clearAddLineItemFields(
    name: MutableState<String>,
    description: MutableState<String>,
    duration: MutableState<String>,
    quantity: MutableState<String>,
    unitPrice: MutableState<String>,
    basePrice: MutableState<String>,
    total: MutableState<String>,
    isTaxable: MutableState<Boolean>,
    selectedWorkTypeId: MutableState<Long?>,
    note: MutableState<String>,
    isTaxableEnabled: MutableState<Boolean>
) {
    setNameText(name, "")
    setDescriptionText(description, "")
    setDurationText(duration, "")
    setQuantityText(quantity, "")
    setUnitPriceText(unitPrice, "")
    setBasePriceText(basePrice, "")
    setTotalText(total, "")
    setTaxable(isTaxable, false)
    setWorkTypeId(selectedWorkTypeId, null)
    setNoteText(note, "")
    // The taxable toggle is re-enabled here, matching what checkIfTaxableEnabled does when no work
    // type is selected. Type and photo fields are left as they are.
    setTaxableEnabled(isTaxableEnabled, true)
}

/**
 * A true result from checkWorkTypeIdExistsOnPriceBook disables the taxable toggle. With no
 * selected work type id, the toggle is always enabled.
 */
private suspend fun checkIfTaxableEnabled(
    model: EstimatesViewModel,
    selectedWorkTypeId: MutableState<Long?>,
    isTaxableEnabled: MutableState<Boolean>
) {
    selectedWorkTypeId.value?.let {
        val invalidToAddTaxableWorkTypeIds = model.checkWorkTypeIdExistsOnPriceBook(it)
        setTaxableEnabled(isTaxableEnabled, !invalidToAddTaxableWorkTypeIds)
    } ?: run { setTaxableEnabled(isTaxableEnabled, true) }
}

/**
 * Fills the add form from a chosen work type. If workType is null, only the work type id is
 * cleared and the other fields keep their text.
 */
private suspend fun populateLineItemFields(
    currencyPref: CurrencyPref,
    nf: NumberFormat,
    name: MutableState<String>,
    description: MutableState<String>,
    duration: MutableState<String>,
    quantity: MutableState<String>,
    unitPrice: MutableState<String>,
    basePrice: MutableState<String>,
    total: MutableState<String>,
    isTaxable: MutableState<Boolean>,
    selectedWorkTypeId: MutableState<Long?>,
    model: EstimatesViewModel,
    isTaxableEnabled: MutableState<Boolean>,
    workType: WorkType?
) {
    workType?.let {
        setNameText(name, it.name)
        setDescriptionText(description, it.description ?: "")
        setDurationText(
            duration,
            it.estimatedDuration?.toString()?.formatDuration() ?: "",
        )

        val unitPriceAmount =
            parseCurrency(it.price.toString(), currencyPref.getCurrentLocale(), nf)
        // Quantity and unit price must be set before calculateNewTotalItem, because it reads both
        // back from state.
        setQuantityText(quantity, "1")
        setUnitPriceText(unitPrice, unitPriceAmount.toString())
        // The base price copies the unit price text just written, so both start out equal.
        setBasePriceText(basePrice, unitPriceText(unitPrice))

        calculateNewTotalItem(currencyPref, nf, quantity, unitPrice, total)

        setTaxable(isTaxable, it.isTaxable ?: false)
        // The id is set before the taxable check below, which reads it from state.
        setWorkTypeId(selectedWorkTypeId, it.serverId)
    } ?: run { setWorkTypeId(selectedWorkTypeId, null) }

    // This runs on both the null and non-null paths, so the toggle always reflects the final work
    // type id.
    checkIfTaxableEnabled(model, selectedWorkTypeId, isTaxableEnabled)
}

private suspend fun populateEditLineItemFields(
    model: EstimatesViewModel,
    currencyPref: CurrencyPref,
    nf: NumberFormat,
    selectedItem: MutableState<WorkTypeItem?>,
    type: MutableState<String>,
    name: MutableState<String>,
    description: MutableState<String>,
    duration: MutableState<String>,
    quantity: MutableState<String>,
    unitPrice: MutableState<String>,
    total: MutableState<String>,
    isTaxable: MutableState<Boolean>,
    selectedWorkTypeId: MutableState<Long?>,
    isTaxableEnabled: MutableState<Boolean>,
    item: WorkTypeItem
) {
    // The refreshed item only goes into selectedItem. The form fields below are filled from the
    // item as passed in.
    val currentItem = model.getLatestItem(item.id)
    setSelectedItem(selectedItem, currentItem)

    // A missing type leaves the type field blank.
    val itemType = item.type?.name ?: ""

    setTypeText(type, capitalizeText(itemType))
    setNameText(name, item.name)
    setDescriptionText(description, item.description)
    setDurationText(duration, item.duration.toString().formatDuration())
    setQuantityText(quantity, item.quantity.toString())

    val unitPriceAmount =
        parseCurrency(item.unitPrice.toString(), currencyPref.getCurrentLocale(), nf)
    setUnitPriceText(unitPrice, unitPriceAmount.toString())
    // The total is taken as stored on the item and is not recomputed from quantity times unit
    // price.
    setTotalText(total, item.totalPrice.toString())
    setTaxable(isTaxable, item.isTaxable)
    // The work type id must be set before the taxable check, which reads it.
    setWorkTypeId(selectedWorkTypeId, item.workTypeId)

    checkIfTaxableEnabled(model, selectedWorkTypeId, isTaxableEnabled)
}

/**
 * Returns nothing; it only dispatches one of three model calls.
 */
private fun getInvoiceOrEstimateTotal(
    model: EstimatesViewModel,
    jobData: ScheduleListItemData,
    workRequest: State<WorkRequest>
) {
    // An estimate id takes precedence over an invoice id. Only when both are null is the total
    // derived from the job's line items.
    when {
        workRequestValue(workRequest).estimateId != null -> {
            workRequestValue(workRequest).estimateId?.let { estimateId ->
                model.getEstimate(estimateId)
            }
        }
        workRequestValue(workRequest).invoiceId != null -> {
            workRequestValue(workRequest).invoiceId?.let { invoiceId ->
                model.getInvoice(invoiceId)
            }
        }
        else -> model.getTotalByLineItems(jobData.workTypeItems)
    }
}
