/*
 * Renders a job's estimate tab: a table of line items with the job total, grids of photo
 * attachments and signatures, a bottom sheet for adding or editing a line item, a full-screen
 * preview for a photo or signature, and a confirm dialog for deleting a line item. EstimatesTab
 * owns every form field as a remembered MutableState and passes those holders by reference to the
 * top-level helpers, which write into them directly. Add clears the fields before opening the
 * sheet. Picking a work type in the dropdown launches a coroutine that fills the fields and then
 * asks the view model whether the taxable box may be changed. Typing a quantity or unit price
 * recomputes the read-only amount. Save builds a WorkTypeItem from the field texts and hands it to
 * the view model, which does the validation and storage.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkType
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.util.CurrencyPref
import com.selberen.fsa.core.database.util.ImageMedia
import com.selberen.fsa.core.database.util.WorkTypeItemType
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.alerts.FsaSnackBarAlert
import com.selberen.fsa.core.ui.components.CustomSearchableDropdownField
import com.selberen.fsa.core.ui.images.ImagePreview
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import com.selberen.fsa.core.ui.table.TableCell
import com.selberen.fsa.core.ui.table.TableData
import com.selberen.fsa.core.ui.utils.formatCurrency
import com.selberen.fsa.core.ui.utils.getCurrentLocale
import com.selberen.fsa.core.ui.utils.initCurrencyFormatter
import com.selberen.fsa.core.ui.utils.parseCurrency
import com.selberen.fsa.core.ui.utils.capitalizeText
import com.selberen.fsa.core.ui.utils.formatDuration
import com.selberen.fsa.feature.dashboard.ui.job.SignatureNavigator
import java.text.NumberFormat
import kotlinx.coroutines.launch

// Top-level helpers for the estimates tab: state readers and writers for the
// line-item fields, plus the routines that clear, recalculate and populate those
// fields and fetch the estimate or invoice total.

private fun workRequestValue(state: State<WorkRequest>): WorkRequest { val v by state; return v }
/**
 * Each reader goes through the `by` delegate, which reads state.value, so a call made during
 * composition subscribes the caller to that state just as a direct read would.
 */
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

/**
 * Each writer assigns state.value; with mutableStateOf's default structural policy, writing an
 * equal value does not invalidate readers.
 */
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

/**
 * Recomputes the line total as quantity times unit price and writes it, formatted, into total.
 * Quantity must be an integer: "2.5", "" or a number beyond Long range all give 0. The unit price
 * is parsed with a plain number instance for the currency's locale, and nf is used only to format
 * the result. Example with a US locale: quantity "3" and unit price "19.99" give 59.97, which is
 * then formatted into total.
 */
private fun calculateNewTotalItem(
    currencyPref: CurrencyPref,
    nf: NumberFormat,
    quantity: MutableState<String>,
    unitPrice: MutableState<String>,
    total: MutableState<String>
) {
    // toLongOrNull accepts a leading minus sign, so "-2" yields -2 and a negative total.
    val quantityAmount = quantityText(quantity).toLongOrNull() ?: 0L
    val unitPriceAmount = try {
        // NumberFormat.parse reads the longest parsable prefix: "12abc" gives 12, while text with
        // no numeric prefix, such as "" or "abc", throws a ParseException, which the catch turns
        // into 0.0.
        NumberFormat.getNumberInstance(getCurrentLocale(currencyPref))
            .parse(unitPriceText(unitPrice))
            ?.toDouble() ?: 0.0
    } catch (e: Exception) {
        // Any parse failure counts as a zero price rather than leaving the previous total in
        // place.
        0.0
    }

    // Long times Double is computed in floating point, so the product can carry binary rounding
    // before it is formatted.
    val newTotal = quantityAmount * unitPriceAmount
    // Total is always overwritten, even when both inputs are empty, in which case it holds the
    // formatted form of 0.0.
    setTotalText(total, newTotal.formatCurrency(getCurrentLocale(currencyPref), nf))
}

/**
 * Resets the add form to blank text, not taxable, no linked work type and an enabled taxable box.
 * It does not touch the item type or the selected item; the add button resets those itself.
 * Callers pass holders by position, so the basePrice slot and the note slot receive whatever
 * states the caller supplies, such as the displayed unit price and the search text.
 */
internal fun clearAddLineItemFields(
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
    // Dropping the work type id unlinks the form from any price-book entry picked earlier.
    setWorkTypeId(selectedWorkTypeId, null)
    setNoteText(note, "")
    // With no work type linked, the taxable box is editable again, which matches what
    // checkIfTaxableEnabled does for a null id.
    setTaxableEnabled(isTaxableEnabled, true)
}

/**
 * Sets whether the taxable box can be changed. With a work type id, it asks the view model whether
 * that id exists on the price book and disables the box when the answer is true. With no id, it
 * always enables the box. The function suspends because of the view model lookup.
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
 * Fills the form from a work type picked in the dropdown. Quantity is set to "1", so the computed
 * total equals the unit price, and the unit price text is also copied into basePrice. A null work
 * type, which comes from erasing the search or from a selection that is not a WorkType, clears
 * only the linked id and leaves the typed fields alone. Either way it finishes by rechecking
 * whether the taxable box is editable.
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
        // A missing estimated duration leaves the field blank; otherwise its toString goes through
        // formatDuration.
        setDurationText(
            duration,
            it.estimatedDuration?.toString()?.let { duration -> formatDuration(duration) } ?: "",
        )

        // The work type's price goes through toString and parseCurrency, and the parsed value's
        // toString becomes the field text that calculateNewTotalItem parses again.
        val unitPriceAmount =
            it.price.toString().parseCurrency(getCurrentLocale(currencyPref), nf)
        // Quantity and unit price must be written before calculateNewTotalItem, because it reads
        // them back from these states rather than taking values.
        setQuantityText(quantity, "1")
        setUnitPriceText(unitPrice, unitPriceAmount.toString())
        // basePrice copies the text just stored in unitPrice, so both start out identical.
        setBasePriceText(basePrice, unitPriceText(unitPrice))

        calculateNewTotalItem(currencyPref, nf, quantity, unitPrice, total)

        // A work type with no taxable flag counts as not taxable.
        setTaxable(isTaxable, it.isTaxable ?: false)
        // The id must be set before checkIfTaxableEnabled runs, since that function reads it from
        // the same state.
        setWorkTypeId(selectedWorkTypeId, it.serverId)
    } ?: run { setWorkTypeId(selectedWorkTypeId, null) }

    // This runs for both branches, so erasing the selection re-enables the taxable box.
    checkIfTaxableEnabled(model, selectedWorkTypeId, isTaxableEnabled)
}

/**
 * Loads an existing line item into the edit form. The fresh copy fetched by id becomes
 * selectedItem, which Save later sends as the original. The displayed field values, however, come
 * from the item that was passed in. Unlike the add path, the total is written as the plain
 * toString of totalPrice rather than through formatCurrency. It changes only when quantity or unit
 * price is edited and calculateNewTotalItem runs.
 */
internal suspend fun populateEditLineItemFields(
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
    // getLatestItem is looked up by the item's id, so selectedItem reflects the view model's copy
    // rather than the row object the table was drawn from.
    val currentItem = model.getLatestItem(item.id)
    setSelectedItem(selectedItem, currentItem)

    // A null type yields an empty string, which matches no radio button in the sheet.
    val itemType = item.type?.name ?: ""

    // The type text is stored capitalized, the same form the radio buttons compare against and
    // that Save uppercases back into an enum name.
    setTypeText(type, capitalizeText(itemType))
    setNameText(name, item.name)
    setDescriptionText(description, item.description)
    setDurationText(duration, item.duration?.let { formatDuration(it.toString()) } ?: "")
    setQuantityText(quantity, item.quantity.toString())

    val unitPriceAmount =
        item.unitPrice.toString().parseCurrency(getCurrentLocale(currencyPref), nf)
    setUnitPriceText(unitPrice, unitPriceAmount.toString())
    setTotalText(total, item.totalPrice.toString())
    setTaxable(isTaxable, item.isTaxable)
    // The item's linked work type id drives the taxable-box check below, just as a dropdown pick
    // does.
    setWorkTypeId(selectedWorkTypeId, item.workTypeId)

    checkIfTaxableEnabled(model, selectedWorkTypeId, isTaxableEnabled)
}

/**
 * Asks the view model for the job's total from one source, in a fixed order. If the work request
 * has an estimate id, that estimate is fetched, even when an invoice id is also set. Otherwise an
 * invoice id fetches the invoice, and with neither it totals the job's own line items. It returns
 * nothing; any result comes from what the view model does with these calls.
 */
internal fun getInvoiceOrEstimateTotal(
    model: EstimatesViewModel,
    jobData: ScheduleListItemData,
    workRequest: State<WorkRequest>
) {
    when {
        // The id is read again inside let because a value returned by a function call cannot be
        // smart-cast to non-null after the null check.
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

/**
 * The job's estimate tab: the line items table with its total, the attachments and the
 * signatures of the work request. Line items are added and edited in a bottom sheet; a photo or
 * signature opens in a full-screen preview from which it can be deleted.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EstimatesTab(
    viewModel: EstimatesViewModel = hiltViewModel(),
    itemData: ScheduleListItemData,
    currencyPrefVal: String?,
    navController: NavController,
    isEstimateSelected: (Any) -> Boolean
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The screen state is read once per composition; its loading and error fields below come from
    // this snapshot.
    val state = viewModel.state.value
    // The client's currency code; an unknown or missing code falls back to USD, as the formatter
    // does.
    val mCurrencyPrefValue = CurrencyPref.entries.firstOrNull { it.name == currencyPrefVal } ?: CurrencyPref.USD
    // Keyed on the currency, so the formatter is rebuilt only when the currency changes, not on
    // every recomposition.
    val currencyFormatter = remember(mCurrencyPrefValue) { initCurrencyFormatter(mCurrencyPrefValue) }
    // The locale is recomputed on each composition and is paired with currencyFormatter for every
    // format and parse call on this screen.
    val locale = getCurrentLocale(mCurrencyPrefValue)

    // Until the flow emits, a default WorkRequest stands in, so an upload or signature started
    // before then uses that object's serverId.
    val workRequest = itemData.workRequest.collectAsState(initial = WorkRequest())
    val items = state.items.collectAsState(initial = emptyList())
    // collectAsState without an initial value is the StateFlow overload, which starts from the
    // flow's current value.
    val attachments = viewModel.attachments.collectAsState()
    val signatures = viewModel.signatures.collectAsState()
    val workTypes = viewModel.workTypes.collectAsState()

    // These flags use plain remember, so an open sheet or dialog is not restored if the
    // composition is recreated, for example after a configuration change.
    val addLineItemDialog = remember { mutableStateOf(false) }
    val editLineItemDialog = remember { mutableStateOf(false) }
    // The delete confirmation sits on top of the open edit sheet and is opened only from its
    // Delete button.
    val showDeleteLineItemDialog = remember { mutableStateOf(false) }
    val showTotals = remember { mutableStateOf(false) }
    val showImagePreview = remember { mutableStateOf(false) }
    // The photo id and file uri are set together when a grid item is chosen; the preview only
    // appears once the uri is non-null.
    val selectedPhotoId = remember { mutableStateOf(0L) }
    val selectedFileUri = remember { mutableStateOf<Uri?>(null) }

    // Line item form
    val enteredType = remember { mutableStateOf(capitalizeText(WorkTypeItemType.SERVICE.name)) }
    // The picked item's name, which Save trims and stores as the line item name.
    val enteredItem = remember { mutableStateOf("") }
    // The dropdown's filter text. The add button passes it in the note slot of
    // clearAddLineItemFields, so opening Add also empties the search.
    val searchText = remember { mutableStateOf("") }
    val enteredDescription = remember { mutableStateOf("") }
    val enteredEstimatedTime = remember { mutableStateOf("") }
    val enteredQuantity = remember { mutableStateOf("") }
    val enteredUnitPrice = remember { mutableStateOf("") }
    // Passed as the basePrice holder, so it receives a copy of the unit price text when a work
    // type is picked.
    val displayedUnitPrice = remember { mutableStateOf("") }
    // Shown in the read-only Amount field; only calculateNewTotalItem and the populate helpers
    // write it, and Save parses it as totalPrice.
    val enteredAmount = remember { mutableStateOf("") }
    val enteredTaxable = remember { mutableStateOf(false) }
    val enteredWorkTypeId = remember { mutableStateOf<Long?>(null) }
    val enabledTaxable = remember { mutableStateOf(true) }
    // Controls whether the type radio buttons accept taps; Add always sets it to true before the
    // sheet opens.
    val enabledType = remember { mutableStateOf(true) }
    val displayDeleteItemButton = remember { mutableStateOf(false) }
    // The original item being edited. It is null for an add, and the edit handler and the delete
    // dialog read it.
    val selectedWorkTypeItem = remember { mutableStateOf<WorkTypeItem?>(null) }
    // skipPartiallyExpanded makes the sheet open fully instead of stopping at a half-height state.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // GetContent returns null when the user backs out of the picker, and nothing is uploaded then.
    // The work request's serverId is read when the picker returns, not when it was launched.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.onTapUploadImageButton(context, it, workRequest.value.serverId) }
    }

    // Keyed on Unit, so this runs once when the tab enters composition and does not rerun on
    // recomposition or when itemData changes.
    LaunchedEffect(Unit) {
        loadEstimatesTab(itemData, viewModel, context, navController, addLineItemDialog, editLineItemDialog, workRequest)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The whole column scrolls vertically, so every lazy list or grid nested inside it needs a
        // bounded height, which their heightIn(max) modifiers provide.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The bar shows while either the normal load or the sync is running.
            if (state.isLoading || state.isLoadingSync) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }

            // Line items
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.items),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f)
                )
                // Add resets the form before opening the sheet, so values left from a previous
                // edit never appear in a new item. The item type is kept, not reset: the sheet
                // opens with the last chosen type, and that type is re-sent to the view model.
                TextButton(onClick = {
                    clearAddLineItemFields(
                        enteredItem, enteredDescription, enteredEstimatedTime, enteredQuantity,
                        enteredUnitPrice, displayedUnitPrice, enteredAmount, enteredTaxable,
                        enteredWorkTypeId, searchText, enabledTaxable
                    )
                    selectedWorkTypeItem.value = null
                    enabledType.value = true
                    displayDeleteItemButton.value = false
                    viewModel.onItemTypeChange(enteredType.value)
                    addLineItemDialog.value = true
                }) {
                    Icon(painter = painterResource(R.drawable.plus), contentDescription = null)
                    Text(text = stringResource(R.string.add_line_item), modifier = Modifier.padding(start = 4.dp))
                }
            }

            if (items.value.isEmpty()) {
                Text(
                    text = stringResource(R.string.no_estimates_found),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(vertical = 12.dp)
                )
            } else {
                // The order of this list is the on-screen column order; each cell also passes
                // column.index to TableCell.
                val columns = listOf(
                    EstimateColumn.Item, EstimateColumn.Description, EstimateColumn.Duration,
                    EstimateColumn.Quantity, EstimateColumn.UnitPrice, EstimateColumn.Amount,
                    EstimateColumn.Taxable
                )
                // Resolved once per composition and shared by every row's Taxable cell.
                val yes = stringResource(R.string.yes)
                val no = stringResource(R.string.no)
                // rowCount is one more than the item count because row 0 is the header.
                TableData(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 400.dp),
                    columnCount = columns.size,
                    rowCount = items.value.size + 1
                ) { rowIndex, columnIndex ->
                    val column = columns[columnIndex]
                    if (rowIndex == 0) {
                        TableCell(text = stringResource(column.name), isHeader = true, columnIndex = column.index)
                    } else {
                        // Data rows are shifted by the header: rowIndex 1 shows items[0], and
                        // rowIndex 3 shows items[2].
                        val index = rowIndex - 1
                        val item = items.value[index]
                        val text = when (column) {
                            EstimateColumn.Item -> item.name
                            EstimateColumn.Description -> item.description
                            // A missing duration shows as a blank cell rather than a zero.
                            EstimateColumn.Duration -> item.duration?.let { formatDuration(it.toString()) } ?: ""
                            EstimateColumn.Quantity -> item.quantity.toString()
                            // Money cells use the same locale and formatter pair as the form, so
                            // table and sheet show prices the same way.
                            EstimateColumn.UnitPrice -> item.unitPrice.formatCurrency(locale, currencyFormatter)
                            EstimateColumn.Amount -> item.totalPrice.formatCurrency(locale, currencyFormatter)
                            EstimateColumn.Taxable -> if (item.isTaxable) yes else no
                        }
                        TableCell(
                            text = text,
                            columnIndex = column.index,
                            // The item name opens the line item for editing.
                            onClick = if (column == EstimateColumn.Item) {
                                // Only the Item column gets a click action; every other cell
                                // passes null. The handler receives the row's index and item
                                // together with the form holders and the currency settings.
                                EditLineItemClickHandler(
                                    index, scope, editLineItemDialog, enabledType,
                                    displayDeleteItemButton, item, viewModel, enteredType,
                                    mCurrencyPrefValue, currencyFormatter, selectedWorkTypeItem,
                                    enteredItem, enteredDescription, enteredEstimatedTime,
                                    enteredQuantity, enteredUnitPrice, enteredAmount,
                                    enteredTaxable, enteredWorkTypeId, enabledTaxable
                                )
                            } else null
                        )
                    }
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.total),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f)
                )
                // The total comes from the view model's jobTotal, not from summing the rows shown
                // above, so it reflects whichever source getInvoiceOrEstimateTotal used.
                Text(
                    text = viewModel.jobTotal.formatCurrency(locale, currencyFormatter),
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // This toggle only shows or hides the compact totals list below; it does not change
            // any data.
            TextButton(onClick = { showTotals.value = !showTotals.value }) {
                Text(text = stringResource(R.string.show_totals))
            }
            if (showTotals.value) {
                // The compact list shows only name, quantity and amount. Its content is built from
                // the same items state, so it updates together with the table.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 300.dp),
                    content = EstimatesLazyColumnContent(
                        listOf(EstimateColumn.Item, EstimateColumn.Quantity, EstimateColumn.Amount),
                        items,
                        mCurrencyPrefValue,
                        currencyFormatter
                    )
                )
            }

            // Attachments
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.attachments),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f)
                )
                // When uploads are blocked, the view model shows its error and the picker is never
                // launched.
                TextButton(onClick = {
                    if (viewModel.blockUpload) {
                        viewModel.showErrorBlockUpload(context)
                    } else {
                        // The MIME filter limits the system picker to images.
                        imagePicker.launch("image/*")
                    }
                }) {
                    Icon(painter = painterResource(R.drawable.plus), contentDescription = null)
                    Text(text = stringResource(R.string.attach_photos), modifier = Modifier.padding(start = 4.dp))
                }
            }
            // The empty message appears both when the list is empty and when every attachment is
            // marked deleted.
            if (attachments.value.none { !it.isDeleted }) {
                Text(
                    text = stringResource(R.string.no_files_Attached),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(vertical = 12.dp)
                )
            } else {
                // Two fixed columns are used. The item count below is the full list size, deleted
                // rows included.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 400.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The adapter is called from a composable lambda: a class implementing a
                    // composable function type is not invoked as one by the grid.
                    val gridItem = AttachmentGridItem(attachments, showImagePreview, selectedPhotoId, selectedFileUri)
                    items(count = attachments.value.size) { index -> gridItem(this, index) }
                }
            }

            // Signatures
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.signature),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f)
                )
                // A navigator is built for this job and called right away with the work request's
                // serverId.
                TextButton(onClick = { SignatureNavigator(navController, itemData)(workRequest.value.serverId) }) {
                    Icon(painter = painterResource(R.drawable.plus), contentDescription = null)
                    Text(text = stringResource(R.string.add_signature), modifier = Modifier.padding(start = 4.dp))
                }
            }
            // As with attachments, signatures that are all marked deleted count as none.
            if (signatures.value.none { !it.isDeleted }) {
                Text(
                    text = stringResource(R.string.no_signatures_found),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(vertical = 12.dp)
                )
            } else {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 400.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The adapter is called from a composable lambda: a class implementing a
                    // composable function type is not invoked as one by the grid.
                    val gridItem = SignatureGridItem(signatures, showImagePreview, selectedPhotoId, selectedFileUri)
                    items(count = signatures.value.size) { index -> gridItem(this, index) }
                }
            }
        }

        // Placed after the scrolling column inside the Box, so snackbars draw over the content at
        // the bottom edge.
        SnackbarHost(
            hostState = viewModel.snackBarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // isAlertError picks the error or normal look for the message the view model posted.
            FsaSnackBarAlert(
                isError = viewModel.isAlertError,
                message = it.visuals.message
            )
        }
    }

    // Photo or signature preview; delete removes the selected datastore row.
    if (showImagePreview.value && selectedFileUri.value != null) {
        // Dismissing the dialog and cancelling the preview use the same handler, which clears
        // showImagePreview. Turning off the platform default width lets the preview span the
        // screen.
        Dialog(
            onDismissRequest = ShowImagePreviewDismiss(showImagePreview),
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            ImagePreview(
                uri = selectedFileUri.value!!,
                onCancelled = ShowImagePreviewDismiss(showImagePreview),
                onConfirmed = DeletePhotoClickHandler(scope, viewModel, selectedPhotoId, showImagePreview)
            )
        }
    }

    // One sheet serves both modes. If both flags were true, edit mode wins.
    if (addLineItemDialog.value || editLineItemDialog.value) {
        // The sheet's title and the visibility of its Delete button follow isEdit.
        val isEdit = editLineItemDialog.value
        // The dismiss action receives whichever flag opened the sheet, plus the form holders and
        // the sheet state.
        val dismissSheet = EstimatesDismissLineItemSheet(
            scope, bottomSheetState, if (isEdit) editLineItemDialog else addLineItemDialog, viewModel,
            enteredItem, enteredDescription, enteredEstimatedTime, enteredQuantity, enteredUnitPrice,
            displayedUnitPrice, enteredAmount, enteredTaxable, enteredWorkTypeId, searchText,
            enabledTaxable, enteredType
        )
        // Swiping the sheet away and pressing Cancel go through the same dismiss action.
        ModalBottomSheet(
            onDismissRequest = { dismissSheet(0) },
            sheetState = bottomSheetState
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 8.dp)
            ) {
                Text(
                    text = stringResource(if (isEdit) R.string.edit_line_item else R.string.add_line_item),
                    style = MaterialTheme.typography.titleLarge
                )

                Text(
                    text = stringResource(R.string.type),
                    style = MaterialTheme.typography.labelLarge,
                    modifier = Modifier.padding(top = 12.dp)
                )
                // A radio is selected when enteredType equals the capitalized enum name. Any code
                // that sets enteredType must use capitalizeText on the name, or no radio shows as
                // chosen.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    WorkTypeItemType.entries.forEach { type ->
                        val typeText = capitalizeText(type.name)
                        // Picking a type also notifies the view model with the same capitalized
                        // text.
                        RadioButton(
                            selected = enteredType.value == typeText,
                            enabled = enabledType.value,
                            onClick = {
                                enteredType.value = typeText
                                viewModel.onItemTypeChange(typeText)
                            }
                        )
                        Text(text = typeText, modifier = Modifier.padding(end = 16.dp))
                    }
                }

                // Typing writes into enteredItem through both text callbacks. Selecting a row, or
                // erasing the text, runs populateLineItemFields in a coroutine, because it
                // suspends on the price-book check. A selection that is not a WorkType is treated
                // like an erase.
                CustomSearchableDropdownField(
                    items = workTypes.value,
                    enteredItem = enteredItem.value,
                    onEnteredItemChange = { enteredItem.value = it },
                    searchText = searchText.value,
                    onSearchTextChange = { searchText.value = it },
                    onValueChange = { enteredItem.value = it },
                    label = stringResource(R.string.item),
                    onItemSelected = { selected ->
                        scope.launch {
                            populateLineItemFields(
                                mCurrencyPrefValue, currencyFormatter, enteredItem, enteredDescription,
                                enteredEstimatedTime, enteredQuantity, enteredUnitPrice,
                                displayedUnitPrice, enteredAmount, enteredTaxable, enteredWorkTypeId,
                                viewModel, enabledTaxable, selected as? WorkType
                            )
                        }
                    },
                    onEraseText = {
                        scope.launch {
                            populateLineItemFields(
                                mCurrencyPrefValue, currencyFormatter, enteredItem, enteredDescription,
                                enteredEstimatedTime, enteredQuantity, enteredUnitPrice,
                                displayedUnitPrice, enteredAmount, enteredTaxable, enteredWorkTypeId,
                                viewModel, enabledTaxable, null
                            )
                        }
                    },
                    isError = state.isItemError,
                    errorMessage = { Text(text = stringResource(state.itemMessageError)) }
                )

                // This field and those below show their error text only while the view model's
                // matching flag is set; otherwise supportingText is null, so no space is reserved
                // for it.
                OutlinedTextField(
                    value = enteredDescription.value,
                    onValueChange = { enteredDescription.value = it },
                    label = { Text(text = stringResource(R.string.description)) },
                    isError = state.isDescriptionError,
                    supportingText = if (state.isDescriptionError) {
                        { Text(text = stringResource(state.descriptionMessageError)) }
                    } else null,
                    modifier = Modifier.fillMaxWidth()
                )

                OutlinedTextField(
                    value = enteredEstimatedTime.value,
                    onValueChange = { enteredEstimatedTime.value = it },
                    label = { Text(text = stringResource(R.string.estimated_time)) },
                    placeholder = { Text(text = stringResource(R.string.estimated_time_placeholder)) },
                    singleLine = true,
                    isError = state.isEstimatedTimeError,
                    supportingText = if (state.isEstimatedTimeError) {
                        { Text(text = stringResource(state.estimatedTimeMessageError)) }
                    } else null,
                    modifier = Modifier.fillMaxWidth()
                )

                Row(modifier = Modifier.fillMaxWidth()) {
                    // The new text must be stored before the recalculation, because
                    // calculateNewTotalItem reads quantity back from the state. For example,
                    // typing "4" with unit price "10" gives an amount of 40.
                    OutlinedTextField(
                        value = enteredQuantity.value,
                        onValueChange = {
                            enteredQuantity.value = it
                            calculateNewTotalItem(mCurrencyPrefValue, currencyFormatter, enteredQuantity, enteredUnitPrice, enteredAmount)
                        },
                        label = { Text(text = stringResource(R.string.quantity)) },
                        placeholder = { Text(text = stringResource(R.string.number_placeholder)) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        isError = state.isQuantityError,
                        supportingText = if (state.isQuantityError) {
                            { Text(text = stringResource(state.quantityMessageError)) }
                        } else null,
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The same order applies here: the unit price is stored first and then the
                    // amount is recomputed from both fields.
                    OutlinedTextField(
                        value = enteredUnitPrice.value,
                        onValueChange = {
                            enteredUnitPrice.value = it
                            calculateNewTotalItem(mCurrencyPrefValue, currencyFormatter, enteredQuantity, enteredUnitPrice, enteredAmount)
                        },
                        label = { Text(text = stringResource(R.string.unit_price)) },
                        placeholder = { Text(text = stringResource(R.string.price_placeholder)) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        isError = state.isUnitPriceError,
                        supportingText = if (state.isUnitPriceError) {
                            { Text(text = stringResource(state.unitPriceMessageError)) }
                        } else null,
                        modifier = Modifier.weight(1f)
                    )
                }

                // Read-only with a no-op change callback, so the amount only ever reflects the
                // last calculation or populate step.
                OutlinedTextField(
                    value = enteredAmount.value,
                    onValueChange = {},
                    readOnly = true,
                    label = { Text(text = stringResource(R.string.amount)) },
                    isError = state.isAmountError,
                    supportingText = if (state.isAmountError) {
                        { Text(text = stringResource(state.amountMessageError)) }
                    } else null,
                    modifier = Modifier.fillMaxWidth()
                )

                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Disabling the box freezes its current checked value: a work type found on
                    // the price book keeps the taxable flag it was populated with.
                    Checkbox(
                        checked = enteredTaxable.value,
                        enabled = enabledTaxable.value,
                        onCheckedChange = { enteredTaxable.value = it }
                    )
                    Text(text = stringResource(R.string.taxable))
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Delete appears only while editing and only when the edit handler has turned
                    // displayDeleteItemButton on. The weighted spacer pushes Cancel and Save to
                    // the far end.
                    if (isEdit && displayDeleteItemButton.value) {
                        TextButton(onClick = { showDeleteLineItemDialog.value = true }) {
                            Text(text = stringResource(R.string.delete), color = MaterialTheme.colorScheme.error)
                        }
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    OutlinedButton(onClick = { dismissSheet(0) }) {
                        Text(text = stringResource(R.string.cancel))
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // Save builds the item from the field texts and does not close the sheet
                    // itself. Name and description are trimmed, and quantity falls back to 0.
                    // totalPrice is parsed from the displayed amount rather than recomputed. The
                    // type is rebuilt by uppercasing the capitalized text, so "Service" becomes
                    // SERVICE; text that does not uppercase to an enum name makes valueOf throw.
                    Button(onClick = {
                        val item = WorkTypeItem(
                            workRequestId = workRequest.value.serverId,
                            name = enteredItem.value.trim(),
                            description = enteredDescription.value.trim(),
                            duration = viewModel.parseEstimatedTimeDuration(enteredEstimatedTime.value),
                            quantity = enteredQuantity.value.toLongOrNull() ?: 0L,
                            unitPrice = enteredUnitPrice.value.parseCurrency(locale, currencyFormatter),
                            totalPrice = enteredAmount.value.parseCurrency(locale, currencyFormatter),
                            isTaxable = enteredTaxable.value,
                            type = WorkTypeItemType.valueOf(enteredType.value.uppercase()),
                            workTypeId = enteredWorkTypeId.value
                        )
                        if (isEdit) {
                            // Read once into a local so the null check and the call below see the
                            // same value.
                            val selectedItem = selectedWorkTypeItem.value
                            if (selectedItem != null) {
                                // With a known original, the view model receives both the original
                                // and the edited item, plus the raw time text for its own checks.
                                viewModel.onTapEditLineItemButton(context, enteredEstimatedTime.value, selectedItem, item)
                            } else {
                                // Without an original, the new item goes in the original's place
                                // and the edited-item argument is null.
                                viewModel.onTapEditLineItemButton(context, enteredEstimatedTime.value, item, null)
                            }
                        } else {
                            // Add passes the raw estimated-time text as well as the item, whose
                            // duration was already parsed from it.
                            viewModel.onTapAddLineItemButton(context, enteredEstimatedTime.value, item)
                        }
                    }) {
                        Text(text = stringResource(R.string.save))
                    }
                }
            }
        }
    }

    if (showDeleteLineItemDialog.value) {
        // Confirming hides the dialog, deletes the selected item if there is one, and closes the
        // edit sheet by clearing its flag directly, not through dismissSheet. Dismissing or
        // choosing No only hides the dialog, so the edit sheet stays open.
        AlertDialog(
            onDismissRequest = { showDeleteLineItemDialog.value = false },
            text = { Text(text = stringResource(R.string.delete_work_type_item_confirmation_message)) },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteLineItemDialog.value = false
                    selectedWorkTypeItem.value?.let { viewModel.onTapDeleteLineItem(context, it) }
                    editLineItemDialog.value = false
                }) {
                    Text(text = stringResource(R.string.yes))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteLineItemDialog.value = false }) {
                    Text(text = stringResource(R.string.no))
                }
            }
        )
    }
}
