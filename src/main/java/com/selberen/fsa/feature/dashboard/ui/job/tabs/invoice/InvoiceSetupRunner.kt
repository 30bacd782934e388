package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.selberen.fsa.core.database.entities.Invoice
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.ui.models.ScheduleListItemData

import java.time.OffsetDateTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

/**
 * Performs the initial `setup()` call of the invoice tab and then keeps the invoice data in sync
 * with the work type items, the invoice and the work request.
 */
class InvoiceSetupRunner(
    private val data: ScheduleListItemData,
    private val viewModel: InvoiceViewModel,
    private val addLineItemDialog: MutableState<Boolean>,
    private val editLineItemDialog: MutableState<Boolean>,
    private val messageTextDialog: MutableState<Boolean>,
    private val payInputDialog: MutableState<Boolean>,
    private val payWebDialog: MutableState<Boolean>,
    private val qbAuthTokenPrefVal: String,
    private val helcimApiTokenPrefVal: String,
    private val checkoutToken: MutableState<String>,
    private val secretToken: MutableState<String>,
    private val state: InvoiceState,
    private val workRequestState: State<WorkRequest>,
    private val invoiceDetailsState: State<Invoice?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The first current work request supplies the identifiers for the fallback invoice built
        // below.
        val workRequest = data.workRequest.first()
        val deposit = viewModel.mDeposit
        val tax = viewModel.mTax
        val isTaxable = viewModel.mTaxable
        val taxPercentage = viewModel.mTaxPercentage

        // Without a signed-in user, or one lacking a serverId, the sender is recorded as 0L.
        val senderId = viewModel.fsaUser?.serverId ?: 0L
        val subTotal = viewModel.mSubTotal
        val total = viewModel.mTotal
        val now = OffsetDateTime.now()
        // Fallback invoice used when no stored invoice is available
        val defaultInvoice = Invoice(
            workRequestId = workRequest.serverId,
            taxPercentage = taxPercentage,
            subTotal = subTotal,
            taxable = isTaxable,
            tax = tax,
            total = total,
            createdById = senderId,
            deposit = deposit
        ).apply { dateCreated = now }

        // The stored invoice wins when the invoice flow exists and its first value is non-null.
        // Otherwise the fallback built above is used.
        viewModel.setup(
            workRequest = data.workRequest.first(),
            invoice = data.invoice?.first() ?: defaultInvoice,
            addDialogState = addLineItemDialog,
            editDialogState = editLineItemDialog,
            messageDialogState = messageTextDialog,
            payInputDialogState = payInputDialog,
            payWebDialogState = payWebDialog,
            qbAuthToken = qbAuthTokenPrefVal,
            helcimApiToken = helcimApiTokenPrefVal,
            checkoutToken = checkoutToken,
            secretToken = secretToken
        )

        // Runs after setup, so every reload sees the dialogs and tokens passed in above. The three
        // collections never end, so each runs in its own coroutine of the tab's scope.
        scope.launch { data.workTypeItems.collect(InvoiceTabItemsCollector(viewModel)) }

        // collectLatest cancels a still-running load when a newer invoice arrives; a load stores the
        // invoice it fetched, so only a changed invoice starts another. This step is skipped
        // entirely when there is no invoice flow.
        scope.launch {
            data.invoice?.distinctUntilChanged()?.collectLatest(
                InvoiceServerIdLoader(viewModel, workRequestState)::invoke
            )
        }

        // A newer work request cancels any in-progress details load before starting another.
        scope.launch {
            state.workRequest.collectLatest(
                InvoiceDetailsLoader(viewModel, invoiceDetailsState, workRequestState)::invoke
            )
        }
    }
}
