/*
 * A job's invoice screen in Compose: it lists the invoice's line items in a table, shows the
 * totals that InvoiceViewModel works out, and hosts a bottom sheet for adding or editing a line
 * item, plus dialogs for deleting an item, setting the tax percentage, showing errors and taking a
 * card payment. The line-item form is a set of MutableState holders remembered in InvoiceTab. The
 * private helpers here receive those holders, and they clear them, fill them from a work type or
 * an existing item, or recompute the total in them. Compose then redraws the form from those
 * holders. Saving turns the form into a WorkTypeItem for the view model, and payment runs from an
 * amount dialog to a web checkout dialog whose success event asks the view model to confirm the
 * payment. All money text uses one CurrencyPref taken from the currency code passed in.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.selberen.fsa.core.database.entities.Invoice
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkType
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.util.CurrencyPref
import com.selberen.fsa.core.database.util.WorkTypeItemType
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.alerts.FsaSnackBarAlert
import com.selberen.fsa.core.ui.components.CustomSearchableDropdownField
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import com.selberen.fsa.core.ui.table.TableCell
import com.selberen.fsa.core.ui.table.TableData
import com.selberen.fsa.core.ui.utils.capitalizeText
import com.selberen.fsa.core.ui.utils.formatCurrency
import com.selberen.fsa.core.ui.utils.formatDuration
import com.selberen.fsa.core.ui.utils.getCurrentLocale
import com.selberen.fsa.core.ui.utils.initCurrencyFormatter
import com.selberen.fsa.core.ui.utils.parseCurrency
import com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates.EstimateColumn
import com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice.payment.HelcimPayWebView
import java.text.NumberFormat
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Resets the line-item form so the sheet opens empty. It does not touch the item type radio or the
 * stored item being edited, so callers reset the stored item themselves when they need to.
 */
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
    // A new item starts as not taxable.
    taxable.value = false
    // With no work type id, the form counts as a manual entry, which matches what
    // checkIfTaxableEnabled does for a null id.
    selectedWorkTypeId.value = null
    searchQuery.value = ""
    // Enabled to match the null id set above, so the taxable checkbox can be toggled again right
    // away.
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
    // The id is read once, so the null check and the price-book lookup use the same value.
    val workTypeId = selectedWorkTypeId.value
    // No work type was picked, so nothing is locked and the taxable flag stays editable.
    if (workTypeId == null) {
        taxableEnabled.value = true
        return
    }

    // Check if the work type is from price book
    val isFromPriceBook = invoiceViewModel.checkWorkTypeIdExistsOnPriceBook(workTypeId)
    // The view model lookup suspends, so callers run this in a coroutine. A price-book item keeps
    // the taxable value it came with because its checkbox is disabled.
    taxableEnabled.value = !isFromPriceBook
}

/**
 * Fills the form for editing an existing line item. The visible fields come from the item passed
 * in, and the stored item comes from the view model's lookup by id. The taxable checkbox is then
 * locked or unlocked by the same price-book check used when adding.
 */
internal suspend fun populateEditLineItemFields(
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
    // This stored copy is what the edit save sends as the original item and what the delete dialog
    // removes. If the lookup returns null, the save takes the branch that passes only the form's
    // item.
    selectedInvoiceItem.value = latestItem

    // Populate UI fields
    selectedItemType.value = capitalizeText(item.type?.name ?: "")
    // The edit form shows the name, description and quantity of the item passed in, not of the
    // looked-up copy.
    itemName.value = item.name
    itemDescription.value = item.description

    // A missing duration leaves the time field empty instead of showing a zero.
    durationMinutes.value = item.duration?.let { formatDuration(it.toString()) } ?: ""
    // The quantity goes in as a whole-number string, which is the form that calculateNewTotalItem
    // reads with toLongOrNull.
    quantity.value = item.quantity.toString()
    // The stored unit price is sent through parseCurrency with the client's locale and formatter,
    // and the result is written as a string into the unit price field.
    amount.value =
        item.unitPrice.toString().parseCurrency(getCurrentLocale(preferences), userCurrency)
            .toString()
    // The total is written as the stored number's toString, not through formatCurrency, until the
    // user changes quantity or price and calculateNewTotalItem rewrites it.
    total.value = item.totalPrice.toString()
    taxable.value = item.isTaxable
    // This restores the link to a price-book work type, and the check that follows uses it to lock
    // or unlock the taxable box.
    selectedWorkTypeId.value = item.workTypeId

    // For edit fields, always check if it's from price book
    checkIfTaxableEnabled(invoiceViewModel, selectedWorkTypeId, taxableEnabled)
}

/**
 * Recomputes the line total as quantity times unit price and writes it as currency text into the
 * total holder. For example, quantity "3" and unit price "12.5" give 37.5, formatted for the
 * client's locale. A non-integer quantity such as "1.5" fails toLongOrNull and counts as 0, so the
 * total becomes zero.
 */
private fun calculateNewTotalItem(
    preferences: CurrencyPref,
    userCurrency: java.text.NumberFormat,
    quantity: MutableState<String>,
    amount: MutableState<String>,
    total: MutableState<String>
) {
    // An empty or non-numeric quantity counts as 0, which makes the total zero instead of failing.
    val qty = quantity.value.toLongOrNull() ?: 0L
    // A plain dot-decimal string, as stored from the price book, is read as it is before any
    // locale parsing.
    val amt = amount.value.toDoubleOrNull() ?: try {
        // Used only when the plain parse fails. For example, "12,50" in a locale with a decimal
        // comma reads as 12.5. NumberFormat.parse reads from the start of the string, so trailing
        // text after a number is ignored.
        java.text.NumberFormat.getNumberInstance(getCurrentLocale(preferences)).parse(amount.value)?.toDouble() ?: 0.0
    } catch (e: Exception) {
        // An empty string makes NumberFormat.parse throw a ParseException, which ends up here as a
        // price of 0.0.
        0.0
    }
    // A Long times a Double gives a Double, so whole quantities still produce fractional totals,
    // such as 2 × 9.99 = 19.98.
    total.value = (qty * amt).formatCurrency(getCurrentLocale(preferences), userCurrency)
}

/**
 * Fills the form from a work type picked in the dropdown, or with null only clears the work type
 * link. In both cases the taxable checkbox is then locked or unlocked by the price-book check.
 */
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
    workType: WorkType?
) {
    // A null work type keeps whatever the user has typed and only drops the work type id, so the
    // item becomes a manual entry.
    if (workType != null) {
        // Populate fields from selected workType
        itemName.value = workType.name
        // A work type without a description leaves the field empty.
        itemDescription.value = workType.description ?: ""
        durationMinutes.value = workType.estimatedDuration?.let { formatDuration(it.toString()) } ?: ""
        amount.value = workType.price.toString().parseCurrency(
            getCurrentLocale(preferences), userCurrency
        ).toString()
        // The quantity must be set before the total is computed, because calculateNewTotalItem
        // reads it. With "1", the total equals the unit price.
        quantity.value= "1"
        // Keeps the price-book price separately from the editable unit price field.
        originalAmount.value = amount.value
        // The amount and quantity are both set by now, so the total is correct as soon as the work
        // type is picked.
        calculateNewTotalItem(preferences, userCurrency, quantity, amount, total)
        // A null isTaxable counts as not taxable.
        taxable.value = workType.isTaxable == true
        // The server id is the id that the price-book check and the saved WorkTypeItem use for
        // this work type.
        selectedWorkTypeId.value = workType.serverId
    } else {
        // After an erase, no id is left, so the following check enables the taxable checkbox
        // again.
        selectedWorkTypeId.value = null
    }

    // This runs on both branches, so the checkbox state always follows the current work type id.
    checkIfTaxableEnabled(invoiceViewModel, selectedWorkTypeId, taxableEnabled)
}

/**
 * The job's invoice tab: the invoice line items, the totals in the client's currency with the tax
 * percentage, the create / update / send actions and the card payment with its history.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InvoiceTab(
    viewModel: InvoiceViewModel = hiltViewModel(),
    itemData: ScheduleListItemData,
    currencyPref: String?,
    qbAuthToken: String?,
    helcimApiToken: String?
) {
    // The context is passed to view model actions and used to read the payment error string.
    val context = LocalContext.current
    // This scope runs the suspend form helpers, the sheet's hide animation and the totals
    // recomputation from click handlers.
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // This is a snapshot of the view model state at this composition. Its flows are collected just
    // below.
    val state = viewModel.state.value
    // The client's currency code; an unknown or missing code falls back to USD, as the formatter
    // does.
    val mCurrencyPref = CurrencyPref.entries.firstOrNull { it.name == currencyPref } ?: CurrencyPref.USD
    // The formatter is rebuilt only when the currency changes, not on every recomposition.
    val currencyFormatter = remember(mCurrencyPref) { initCurrencyFormatter(mCurrencyPref) }
    // The locale and formatter go together to every formatCurrency and parseCurrency call on this
    // screen.
    val locale = getCurrentLocale(mCurrencyPref)
    // A local extension, so every amount on the screen is formatted with the same locale and
    // formatter.
    fun Double.asCurrency(): String = formatCurrency(locale, currencyFormatter)

    // Until the flow emits, an empty WorkRequest stands in, so its invoiceId and serverId are read
    // from that default object.
    val workRequest = itemData.workRequest.collectAsState(initial = WorkRequest())
    // The invoice is null until its flow emits, and until then the sent and due date rows stay
    // hidden.
    val invoiceDetails = state.invoice.collectAsState(initial = null)
    // The table is drawn from this list, and it is hidden while the list is empty.
    val items = state.items.collectAsState(initial = emptyList())
    val payments = state.paymentItems.collectAsState(initial = emptyList())
    // Collected without an initial value, so it reads the flow's current value. These are the
    // choices in the item dropdown.
    val workTypes = viewModel.workTypes.collectAsState()

    // The add and edit flags both show the same sheet. The edit flag decides its title and whether
    // Delete is shown.
    val addLineItemDialog = remember { mutableStateOf(false) }
    val editLineItemDialog = remember { mutableStateOf(false) }
    // These flags are also passed to InvoiceSetupRunner below, so that runner shares them with the
    // screen.
    val messageTextDialog = remember { mutableStateOf(false) }
    val payInputDialog = remember { mutableStateOf(false) }
    val payWebDialog = remember { mutableStateOf(false) }
    // Opens the tax percentage dialog from the tax label button.
    val editTaxableDialog = remember { mutableStateOf(false) }
    val showDeleteLineItemDialog = remember { mutableStateOf(false) }
    // The checkout token is shared with InvoiceSetupRunner and passed to the payment web view when
    // that dialog opens.
    val checkoutToken = remember { mutableStateOf("") }
    val secretToken = remember { mutableStateOf("") }
    // Filled with the remaining balance when Pay is tapped. The user can then change it in the
    // payment dialog.
    val paymentAmount = remember { mutableStateOf("") }

    // Line item form
    val enteredType = remember { mutableStateOf(capitalizeText(WorkTypeItemType.SERVICE.name)) }
    // The item name as typed or as picked from the dropdown. Save trims it.
    val enteredItem = remember { mutableStateOf("") }
    // The dropdown's search text is separate from the item name, and the form reset clears both.
    val searchText = remember { mutableStateOf("") }
    val enteredDescription = remember { mutableStateOf("") }
    // Free text that the view model turns into a duration on save.
    val enteredEstimatedTime = remember { mutableStateOf("") }
    val enteredQuantity = remember { mutableStateOf("") }
    // The editable unit price. It is parsed with the client's locale when saving.
    val enteredUnitPrice = remember { mutableStateOf("") }
    // Takes the price-book price when a work type is picked, through the originalAmount parameter,
    // and is cleared with the rest of the form.
    val displayedUnitPrice = remember { mutableStateOf("") }
    // The line total, written only by calculateNewTotalItem and shown in a read-only field.
    val enteredAmount = remember { mutableStateOf("") }
    val enteredTaxable = remember { mutableStateOf(false) }
    // The price-book work type id, or null for a manual item. Save copies it into the item.
    val enteredWorkTypeId = remember { mutableStateOf<Long?>(null) }
    // False while the selected work type is in the price book, which disables the taxable
    // checkbox.
    val enabledTaxable = remember { mutableStateOf(true) }
    // The item being edited, as stored. It is used as the original on edit-save and as the target
    // of delete.
    val selectedWorkTypeItem = remember { mutableStateOf<WorkTypeItem?>(null) }
    // The sheet skips the half-open state, so it opens fully.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // With a Unit key, this effect runs once when the tab enters composition. The runner is built
    // from these holders and flows and then invoked with the effect's coroutine scope. Missing
    // tokens are passed as empty strings.
    LaunchedEffect(Unit) {
        InvoiceSetupRunner(
            itemData, viewModel, addLineItemDialog, editLineItemDialog, messageTextDialog,
            payInputDialog, payWebDialog, qbAuthToken ?: "", helcimApiToken ?: "", checkoutToken,
            secretToken, viewModel.state.value, workRequest, invoiceDetails
        )(this)
    }

    val invoice: Invoice? = invoiceDetails.value
    // Uses the invoice's own server id unless it is missing or 0, then the work request's
    // invoiceId, then 0. For example, with no invoice yet and invoiceId 57, the id is 57. With
    // serverId 0 and invoiceId null, the id is 0.
    val invoiceServerId = invoice?.serverId?.takeIf { it != 0L } ?: workRequest.value.invoiceId ?: 0L
    // Either the view model's flag or a non-zero id counts as an existing invoice. This switches
    // the actions from Create to Update, Send and Pay.
    val isInvoiceCreated = viewModel.isInvoiceCreated || invoiceServerId != 0L

    // A Box lets the snackbar host overlay the bottom of the scrolling column.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Shown during both normal loading and sync loading.
            if (state.isLoading || state.isSyncLoading) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }

            Text(
                text = stringResource(R.string.invoice_details),
                style = MaterialTheme.typography.titleMedium
            )
            // The sent and due dates appear only once the invoice has a sent date. The due date is
            // nested, so it never shows without one. The formatter uses the default locale, not
            // the currency locale.
            invoice?.dateSent?.let { dateSent ->
                val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                InvoiceAmountRow(stringResource(R.string.invoice_sent), stringResource(R.string.date_sent) + " " + dateSent.format(dateFormatter))
                invoice.dateDue?.let { dateDue ->
                    InvoiceAmountRow(stringResource(R.string.due_date), dateDue.format(dateFormatter))
                }
            }

            // Line items
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.invoice_items),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f)
                )
                // Clears the form and the stored edit item before opening, so nothing carries over
                // from a previous edit. The item type is kept, and the view model is given that
                // type before the sheet opens.
                TextButton(onClick = {
                    clearAddLineItemFields(
                        enteredItem, enteredDescription, enteredEstimatedTime, enteredQuantity,
                        enteredUnitPrice, displayedUnitPrice, enteredAmount, enteredTaxable,
                        enteredWorkTypeId, searchText, enabledTaxable
                    )
                    selectedWorkTypeItem.value = null
                    viewModel.onItemTypeChange(enteredType.value)
                    addLineItemDialog.value = true
                }) {
                    Icon(painter = painterResource(R.drawable.plus), contentDescription = null)
                    Text(text = stringResource(R.string.add_line_item), modifier = Modifier.padding(start = 4.dp))
                }
            }

            // The table gets one more row than there are items, for the header. With 3 items, rows
            // 1 to 3 map to items 0 to 2.
            if (items.value.isNotEmpty()) {
                val columns = listOf(
                    EstimateColumn.Item, EstimateColumn.Description, EstimateColumn.Duration,
                    EstimateColumn.Quantity, EstimateColumn.UnitPrice, EstimateColumn.Amount,
                    EstimateColumn.Taxable
                )
                // The yes and no labels are resolved once, before the table is built.
                val yes = stringResource(R.string.yes)
                val no = stringResource(R.string.no)
                TableData(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 400.dp),
                    columnCount = columns.size,
                    rowCount = items.value.size + 1
                ) { rowIndex, columnIndex ->
                    val column = columns[columnIndex]
                    // Row 0 is the header row, with each column's title string.
                    if (rowIndex == 0) {
                        TableCell(text = stringResource(column.name), isHeader = true, columnIndex = column.index)
                    } else {
                        // Shift by one to skip the header row.
                        val item = items.value[rowIndex - 1]
                        val text = when (column) {
                            EstimateColumn.Item -> item.name
                            EstimateColumn.Description -> item.description
                            EstimateColumn.Duration -> item.duration?.let { formatDuration(it.toString()) } ?: ""
                            EstimateColumn.Quantity -> item.quantity.toString()
                            // Both money columns use the client's currency formatting.
                            EstimateColumn.UnitPrice -> item.unitPrice.asCurrency()
                            EstimateColumn.Amount -> item.totalPrice.asCurrency()
                            EstimateColumn.Taxable -> if (item.isTaxable) yes else no
                        }
                        TableCell(
                            text = text,
                            columnIndex = column.index,
                            // The item name opens the line item for editing.
                            onClick = if (column == EstimateColumn.Item) {
                                {
                                    // The populator runs in a coroutine because the lookups it
                                    // depends on suspend. The sheet flag is set right after the
                                    // launch, not after the populator finishes, so the fields fill
                                    // in as the coroutine writes them.
                                    scope.launch {
                                        // The populator is built from the tapped item and the form
                                        // holders, then invoked with the launched coroutine's
                                        // scope.
                                        InvoiceEditFieldsPopulator(
                                            item, viewModel, enteredType, mCurrencyPref,
                                            currencyFormatter, selectedWorkTypeItem, enteredItem,
                                            enteredDescription, enteredEstimatedTime,
                                            enteredQuantity, enteredUnitPrice, enteredAmount,
                                            enteredTaxable, enteredWorkTypeId, enabledTaxable
                                        )(this)
                                    }
                                    editLineItemDialog.value = true
                                }
                            } else null
                        )
                    }
                }
            }

            // Totals
            HorizontalDivider(modifier = Modifier.padding(vertical = 12.dp))
            // All totals are properties of the view model. This screen only formats them.
            InvoiceAmountRow(stringResource(R.string.sub_total), viewModel.mSubTotal.asCurrency())
            InvoiceAmountRow(stringResource(R.string.taxable), viewModel.mTaxable.asCurrency())
            // The tax label is a button that opens the percentage dialog. The tax amount sits on
            // its right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(
                    onClick = { editTaxableDialog.value = true },
                    modifier = Modifier.weight(1f)
                ) {
                    // Shows the percentage exactly as the view model's display string holds it.
                    Text(
                        text = stringResource(R.string.tax) + " (" + viewModel.displayTaxPercentage + "%)",
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                Text(text = viewModel.mTax.asCurrency())
            }
            InvoiceAmountRow(stringResource(R.string.deposit), viewModel.mDeposit.asCurrency())
            InvoiceAmountRow(stringResource(R.string.total), viewModel.displayTotal.asCurrency(), isTitle = true)
            // The QuickBooks balance row appears only when a QuickBooks token was given.
            if (!qbAuthToken.isNullOrEmpty()) {
                InvoiceAmountRow(stringResource(R.string.quickbooks_balance), viewModel.mQuickbooksBalance.asCurrency())
            }
            InvoiceAmountRow(stringResource(R.string.total_payments), viewModel.paymentsTotal.asCurrency())
            // This is the same remaining balance that fills in the payment amount and is passed to
            // checkout.
            InvoiceAmountRow(stringResource(R.string.remaining_balance), viewModel.remainingBalance.asCurrency(), isTitle = true)

            // Actions
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Before an invoice exists, only Create is offered. After that, Update, Send and
                // Pay are offered. All of them are disabled while loading.
                if (!isInvoiceCreated) {
                    Button(
                        onClick = { viewModel.onTapCreateInvoiceButton(context) },
                        enabled = !state.isLoading
                    ) {
                        Text(text = stringResource(R.string.create_invoice))
                    }
                } else {
                    OutlinedButton(
                        onClick = { viewModel.onTapUpdateInvoiceButton(context) },
                        enabled = !state.isLoading
                    ) {
                        Text(text = stringResource(R.string.update_invoice))
                    }
                    Button(
                        onClick = { viewModel.onTapSendInvoiceButton(context) },
                        enabled = !state.isLoading
                    ) {
                        Text(text = stringResource(R.string.send_invoice))
                    }
                    Button(
                        onClick = {
                            paymentAmount.value = String.format(Locale.US, "%.2f", viewModel.remainingBalance)
                            payInputDialog.value = true
                        },
                        enabled = !state.isLoading
                    ) {
                        Text(text = stringResource(R.string.pay))
                    }
                }
            }

            // Payment history
            Text(
                text = stringResource(R.string.payment_history),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(top = 8.dp)
            )
            // An empty list shows a placeholder line instead of rows.
            if (payments.value.isEmpty()) {
                Text(
                    text = stringResource(R.string.no_payments_available),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
            } else {
                // Each payment row shows the invoice number, the creation date and the amount in
                // the client's currency.
                payments.value.forEach { payment ->
                    InvoiceAmountRow(
                        "#" + payment.invoiceNumber + "  " + payment.dateCreated.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
                        payment.amount.asCurrency()
                    )
                }
            }
        }

        // Messages are drawn with FsaSnackBarAlert, styled by the view model's error flag.
        SnackbarHost(
            hostState = viewModel.snackBarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            FsaSnackBarAlert(
                isError = viewModel.isAlertError,
                message = it.visuals.message
            )
        }
    }

    // Line item sheet
    if (addLineItemDialog.value || editLineItemDialog.value) {
        // If both flags are set, the edit mode wins.
        val isEdit = editLineItemDialog.value
        // Used both for the sheet's dismiss request and for Cancel. The flags and the form are
        // cleared only after the hide animation, and the stored edit item is left alone.
        val dismissSheet: () -> Unit = {
            scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                // If the hide did not leave the sheet hidden, the flags stay set, so the sheet
                // stays in composition and matches what is on screen.
                if (!bottomSheetState.isVisible) {
                    addLineItemDialog.value = false
                    editLineItemDialog.value = false
                    clearAddLineItemFields(
                        enteredItem, enteredDescription, enteredEstimatedTime, enteredQuantity,
                        enteredUnitPrice, displayedUnitPrice, enteredAmount, enteredTaxable,
                        enteredWorkTypeId, searchText, enabledTaxable
                    )
                }
            }
        }
        ModalBottomSheet(
            onDismissRequest = dismissSheet,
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
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // One radio button per WorkTypeItemType entry. Selection compares the
                    // capitalized labels, and each change is also sent to the view model.
                    WorkTypeItemType.entries.forEach { type ->
                        val typeText = capitalizeText(type.name)
                        RadioButton(
                            selected = enteredType.value == typeText,
                            onClick = {
                                enteredType.value = typeText
                                viewModel.onItemTypeChange(typeText)
                            }
                        )
                        Text(text = typeText, modifier = Modifier.padding(end = 16.dp))
                    }
                }

                // Both the typed-text callback and the value-change callback write the item name.
                // Picking a work type or erasing the text runs populateLineItemFields in a
                // coroutine.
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
                            // A selection that is not a WorkType becomes null and takes the
                            // clearing branch.
                            populateLineItemFields(
                                mCurrencyPref, currencyFormatter, enteredItem, enteredDescription,
                                enteredEstimatedTime, enteredQuantity, enteredUnitPrice,
                                displayedUnitPrice, enteredAmount, enteredTaxable, enteredWorkTypeId,
                                viewModel, enabledTaxable, selected as? WorkType
                            )
                        }
                    },
                    onEraseText = {
                        scope.launch {
                            // Erasing drops only the work type link. The typed fields stay as they
                            // are, and the taxable checkbox is enabled again.
                            populateLineItemFields(
                                mCurrencyPref, currencyFormatter, enteredItem, enteredDescription,
                                enteredEstimatedTime, enteredQuantity, enteredUnitPrice,
                                displayedUnitPrice, enteredAmount, enteredTaxable, enteredWorkTypeId,
                                viewModel, enabledTaxable, null
                            )
                        }
                    },
                    isError = state.isItemError,
                    errorMessage = { Text(text = stringResource(state.itemErrorMessage)) }
                )

                // The error flags and messages for each field come from the view model state.
                OutlinedTextField(
                    value = enteredDescription.value,
                    onValueChange = { enteredDescription.value = it },
                    label = { Text(text = stringResource(R.string.description)) },
                    isError = state.isDescriptionError,
                    supportingText = if (state.isDescriptionError) {
                        { Text(text = stringResource(state.descriptionErrorMessage)) }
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
                        { Text(text = stringResource(state.estimatedTimeErrorMessage)) }
                    } else null,
                    modifier = Modifier.fillMaxWidth()
                )

                Row(modifier = Modifier.fillMaxWidth()) {
                    // Each edit recomputes the total at once, so the read-only amount follows the
                    // quantity as it is typed.
                    OutlinedTextField(
                        value = enteredQuantity.value,
                        onValueChange = {
                            enteredQuantity.value = it
                            calculateNewTotalItem(mCurrencyPref, currencyFormatter, enteredQuantity, enteredUnitPrice, enteredAmount)
                        },
                        label = { Text(text = stringResource(R.string.quantity)) },
                        placeholder = { Text(text = stringResource(R.string.number_placeholder)) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        isError = state.isQuantityError,
                        supportingText = if (state.isQuantityError) {
                            { Text(text = stringResource(state.quantityErrorMessage)) }
                        } else null,
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The unit price also updates the total on every change. A value that cannot
                    // be parsed counts as 0.
                    OutlinedTextField(
                        value = enteredUnitPrice.value,
                        onValueChange = {
                            enteredUnitPrice.value = it
                            calculateNewTotalItem(mCurrencyPref, currencyFormatter, enteredQuantity, enteredUnitPrice, enteredAmount)
                        },
                        label = { Text(text = stringResource(R.string.unit_price)) },
                        placeholder = { Text(text = stringResource(R.string.price_placeholder)) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        isError = state.isUnitPriceError,
                        supportingText = if (state.isUnitPriceError) {
                            { Text(text = stringResource(state.unitPriceErrorMessage)) }
                        } else null,
                        modifier = Modifier.weight(1f)
                    )
                }

                // Read-only with a no-op change handler. Only calculateNewTotalItem changes this
                // value.
                OutlinedTextField(
                    value = enteredAmount.value,
                    onValueChange = {},
                    readOnly = true,
                    label = { Text(text = stringResource(R.string.amount)) },
                    isError = state.isAmountError,
                    supportingText = if (state.isAmountError) {
                        { Text(text = stringResource(state.amountErrorMessage)) }
                    } else null,
                    modifier = Modifier.fillMaxWidth()
                )

                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Disabled for price-book work types, so their taxable value stays as filled
                    // in.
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
                    // Delete appears only in edit mode. The weighted spacer pushes it to the left
                    // edge and the other buttons to the right.
                    if (isEdit) {
                        TextButton(onClick = { showDeleteLineItemDialog.value = true }) {
                            Text(text = stringResource(R.string.delete), color = MaterialTheme.colorScheme.error)
                        }
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    OutlinedButton(onClick = dismissSheet) {
                        Text(text = stringResource(R.string.cancel))
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // Builds the item from the form: trimmed text, a duration parsed by the view
                    // model, quantity 0 when it is not an integer, and prices parsed with the
                    // client's locale. Save does not close the sheet itself.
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
                            // When the stored copy exists, it is sent as the original, and the
                            // form's item carries the changes.
                            val selectedItem = selectedWorkTypeItem.value
                            if (selectedItem != null) {
                                viewModel.onTapEditLineItemButton(context, enteredEstimatedTime.value, selectedItem, item)
                            } else {
                                // Without a stored copy, the form's item is sent alone, with null
                                // in the second slot.
                                viewModel.onTapEditLineItemButton(context, enteredEstimatedTime.value, item, null)
                            }
                        } else {
                            // In add mode, the raw time text is passed along with the built item.
                            viewModel.onTapAddLineItemButton(context, enteredEstimatedTime.value, item)
                        }
                    }) {
                        Text(text = stringResource(R.string.save))
                    }
                }
            }
        }
    }

    // Confirming deletes the stored edit item if one is set, then closes the sheet by its flag
    // directly. The form is not cleared here, but the next Add clears it.
    if (showDeleteLineItemDialog.value) {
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

    // Tax percentage of the invoice; the totals are worked out again with the new percentage.
    if (editTaxableDialog.value) {
        // The field shows the view model's percentage string, and each change goes to
        // TaxPercentageChanged. Dismissing and Cancel both use DismissEditTaxableDialog. OK
        // recomputes the totals from the current items in a coroutine.
        AlertDialog(
            onDismissRequest = DismissEditTaxableDialog(editTaxableDialog),
            title = { Text(text = stringResource(R.string.taxable_invoice)) },
            text = {
                OutlinedTextField(
                    value = viewModel.displayTaxPercentage,
                    onValueChange = TaxPercentageChanged(viewModel),
                    label = { Text(text = stringResource(R.string.tax_percentage)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = ClearFocusOnDone(focusManager))
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    editTaxableDialog.value = false
                    scope.launch { viewModel.totalsByLineItems(viewModel.state.value.items) }
                }) {
                    Text(text = stringResource(R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = DismissEditTaxableDialog(editTaxableDialog)) {
                    Text(text = stringResource(R.string.cancel))
                }
            }
        )
    }

    // Messages the view model shows as a dialog (server errors).
    if (messageTextDialog.value) {
        // Shows the view model's current info message under an error title.
        AlertDialog(
            onDismissRequest = { messageTextDialog.value = false },
            title = { Text(text = stringResource(R.string.error)) },
            text = { Text(text = viewModel.infoMessage) },
            confirmButton = {
                TextButton(onClick = { messageTextDialog.value = false }) {
                    Text(text = stringResource(R.string.ok))
                }
            }
        )
    }

    // Payment amount; the view model checks it against the remaining balance and starts checkout.
    if (payInputDialog.value) {
        AlertDialog(
            onDismissRequest = { payInputDialog.value = false },
            title = { Text(text = stringResource(R.string.confirm_payment)) },
            text = {
                Column {
                    InvoiceAmountRow(stringResource(R.string.amount_payable), viewModel.remainingBalance.asCurrency())
                    OutlinedTextField(
                        value = paymentAmount.value,
                        onValueChange = { paymentAmount.value = it },
                        label = { Text(text = stringResource(R.string.amount)) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        isError = state.isPaymentAmountError,
                        supportingText = if (state.isPaymentAmountError) {
                            { Text(text = stringResource(state.paymentAmountErrorMessage)) }
                        } else null
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.onTapCheckoutButton(
                        context,
                        mCurrencyPref.name,
                        paymentAmount.value.toDoubleOrNull() ?: 0.0,
                        viewModel.remainingBalance
                    )
                }) {
                    Text(text = stringResource(R.string.pay))
                }
            },
            dismissButton = {
                TextButton(onClick = { payInputDialog.value = false }) {
                    Text(text = stringResource(R.string.cancel))
                }
            }
        )
    }

    // Card payment page; a successful payment is confirmed on the backend.
    if (payWebDialog.value) {
        // The dialog drops the platform default width, so the checkout page can use the full
        // screen width.
        Dialog(
            onDismissRequest = { payWebDialog.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // Only the exact event string "SUCCESS" closes the page and asks the view model to
            // confirm, using this invoice's server id and the page's message. Any other event
            // leaves the page open and shows a non-dialog alert. Closing the page just hides the
            // dialog.
            HelcimPayWebView(
                checkoutToken = checkoutToken.value,
                onPaymentEvent = { event, message ->
                    if (event == "SUCCESS") {
                        payWebDialog.value = false
                        viewModel.finalConfirmPayment(context, invoiceServerId, message, mCurrencyPref.name)
                    } else {
                        viewModel.showAlertMessage(context.getString(R.string.payment_error_message), isDialog = false)
                    }
                },
                onPaymentClosed = { payWebDialog.value = false }
            )
        }
    }
}

/**
 * A label on the left, taking the spare width, and its value on the right. Title rows use
 * titleMedium for both texts.
 */
@Composable
private fun InvoiceAmountRow(label: String, value: String, isTitle: Boolean = false) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            style = if (isTitle) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyMedium,
            modifier = Modifier.weight(1f)
        )
        Text(
            text = value,
            style = if (isTitle) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyMedium
        )
    }
}
