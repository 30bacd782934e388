/*
 * Drives an invoice screen for one work request, keeping its line items, totals, invoice and
 * payments in a Compose state and running the create, update, send, line item and card payment
 * flows against DAOs, repositories and background sync. setup must run first: it stores the work
 * request and the screen's dialog and token states, loads items from the database, fetches the
 * invoice and starts observing two WorkManager tags, and onDispose removes those observers again.
 * Each reload of items feeds getTotalsByLineItems, whose totals the invoice buttons copy into the
 * invoice before syncInvoice creates or updates it on the server. Successful steps of the
 * following QuickBooks, balance and e-mail chain call getInvoice to refresh the invoice. Payments
 * run from checkout through the web dialog to finalConfirmPayment's hash check, the server
 * confirmation and getPayments.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import android.content.Context
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.connectivity.ConnectivityChecker
import com.selberen.fsa.core.data.repository.InvoiceRepository
import com.selberen.fsa.core.data.repository.PaymentRepository
import com.selberen.fsa.core.data.repository.WorkRequestRepository
import com.selberen.fsa.core.data.repository.WorkTypeItemRepository
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.workers.SyncWorkManager
import com.selberen.fsa.core.database.entities.FsaUser
import com.selberen.fsa.core.database.entities.Invoice
import com.selberen.fsa.core.database.entities.InvoiceDao
import com.selberen.fsa.core.database.entities.PaymentDao
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.entities.WorkType
import com.selberen.fsa.core.database.entities.WorkTypeDao
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.entities.WorkTypeItemDao
import com.selberen.fsa.core.database.entities.payment.CheckoutRequest
import com.selberen.fsa.core.database.entities.payment.ConfirmRequest
import com.selberen.fsa.core.database.util.RestState
import com.selberen.fsa.core.database.util.WorkRequestStatus
import com.selberen.fsa.core.database.util.WorkTypeItemType
import com.selberen.fsa.core.ui.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.math.RoundingMode
import java.security.MessageDigest
import java.time.Duration
import java.time.OffsetDateTime
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Lives for the screen's session: between setup and onDispose it holds forever-observers on
 * WorkManager LiveData and writes into dialog and token states owned by the caller, so those two
 * calls must be paired.
 */
@HiltViewModel
class InvoiceViewModel @Inject constructor(
    val workRequestDao: WorkRequestDao,
    internal val workTypeItemDao: WorkTypeItemDao,
    internal val invoiceDao: InvoiceDao,
    private val workTypeDao: WorkTypeDao,
    private val paymentDao: PaymentDao,
    internal val invoiceRepo: InvoiceRepository,
    private val workRequestRepo: WorkRequestRepository,
    private val workTypeItemRepo: WorkTypeItemRepository,
    private val paymentRepo: PaymentRepository,
    encryptedSharedPreferencesManager: IEncryptedSharedPreferencesManager,
    internal val syncWorkManager: SyncWorkManager,
    internal val connectivityChecker: ConnectivityChecker,
    @ApplicationContext context: Context
) : ViewModel() {

    /**
     * Each Job field keeps the latest coroutine of one kind, so starting a new one can cancel the
     * old; invoiceJob holds only non-sending invoice fetches.
     */
    private var invoiceJob: Job? = null
    /**
     * Shared by the three invoice button handlers and by showAlertMessage, which cancels it and
     * then stores its snackbar coroutine here, so any of these calls stops whatever the field held
     * before.
     */
    private var job: Job? = null
    /**
     * Shared by checkoutPayment, processPaymentConfirmation and getPayments; a new call of any of
     * them cancels the previous one.
     */
    private var payJob: Job? = null
    /**
     * Cancelled at the start of each reload, so only the newest database read updates the state.
     */
    private var reloadJob: Job? = null
    /**
     * Holds the coroutine that collects the current items flow; it is cancelled before a new
     * collector starts.
     */
    private var totalsJob: Job? = null

    /**
     * Null until setup runs; while null, reloads do nothing and the invoice buttons show the
     * generic error.
     */
    internal var workRequest: WorkRequest? = null
    /**
     * Every update replaces the whole InvoiceState, copying the fields it wants to keep; any field
     * a builder leaves out, such as the validation flags, goes back to its default.
     */
    internal val _state: MutableState<InvoiceState> = mutableStateOf(InvoiceState())
    val state: State<InvoiceState> = _state
    /**
     * Read once at construction from the stored session; null when there is no session, which
     * makes the create, update and send handlers stop with the generic error.
     */
    val fsaUser: FsaUser? = encryptedSharedPreferencesManager.getUserSession()?.fsaUser

    /*-------------- State Management Variables -------------*/
    private val workManager = WorkManager.getInstance(context)
    /**
     * The UI hosts snackbars from this state; showAlertMessage shows non-dialog messages through
     * it and onDispose dismisses the current one.
     */
    val snackBarHostState = SnackbarHostState()

    /*-------------- UI Variables -------------*/
    var isAlertError by mutableStateOf(false)
    /**
     * Text of the message dialog that showAlertMessageWithCancelDialog opens.
     */
    var infoMessage by mutableStateOf("")
    /**
     * Set to true after the server creates the invoice; nothing in this class sets it back to
     * false.
     */
    var isInvoiceCreated by mutableStateOf(false)

    // Invoice Totals
    var mTotal by mutableDoubleStateOf(0.0)
    /**
     * mTotal rounded half-up to two decimals for display; mTotal itself stays unrounded, e.g.
     * 117.995 is shown as 118.0.
     */
    var displayTotal by mutableDoubleStateOf(0.0)
    var mSubTotal by mutableDoubleStateOf(0.0)
    /**
     * Taken from the loaded invoice's deposit, 0.0 when no invoice is loaded, and subtracted from
     * the total.
     */
    var mDeposit by mutableDoubleStateOf(0.0)
    var mTax by mutableDoubleStateOf(0.0)
    var mTaxable by mutableDoubleStateOf(0.0)
    /**
     * Percent on a 0 to 100 scale, e.g. 8.0 for 8%; it keeps its previous value when no invoice is
     * loaded.
     */
    var mTaxPercentage by mutableDoubleStateOf(0.0)
    /**
     * "0" for a zero rate, otherwise the rate with two decimals formatted in the device's default
     * locale, e.g. 8.0 gives "8.00".
     */
    var displayTaxPercentage by mutableStateOf("0")
    var mQuickbooksBalance by mutableDoubleStateOf(0.0)

    // Payments Info
    var paymentsTotal by mutableDoubleStateOf(0.0)
    /**
     * mTotal minus paymentsTotal, e.g. 118.0 minus 50.0 and 20.0 gives 48.0; it uses the unrounded
     * total.
     */
    var remainingBalance by mutableDoubleStateOf(0.0)
    /**
     * Becomes true after the first successful payment fetch; nothing in this class resets it.
     */
    internal var hasFetchedPayments = mutableStateOf(false)

    // QuickBooks and Payment Processing Variables
    private var mQbAuthTokenPrefVal by mutableStateOf("")
    /**
     * When empty, onTapCheckoutButton starts no checkout and shows the integration error instead.
     */
    private var mHelcimApiTokenPrefVal by mutableStateOf("")
    /**
     * Replaced in setup by the caller's state, so a successful checkout writes the token straight
     * into the UI; cleared after a confirmed payment.
     */
    private var mCheckoutTokenVal = mutableStateOf("")
    /**
     * The caller's state after setup; finalConfirmPayment needs it non-blank to check and sign the
     * payment result, and a confirmed payment clears it.
     */
    private var mSecretTokenVal = mutableStateOf("")

    // Dialog States for UI Control
    var addDialogState: MutableState<Boolean> = mutableStateOf(false)
    var editDialogState: MutableState<Boolean> = mutableStateOf(false)
    private var messageInfoDialogState: MutableState<Boolean> = mutableStateOf(false)
    private var payInputDialogState: MutableState<Boolean> = mutableStateOf(false)
    private var payWebDialogState: MutableState<Boolean> = mutableStateOf(false)

    // Flow for managing work types
    private val _workTypes = MutableStateFlow<List<WorkType>>(emptyList())
    val workTypes: StateFlow<List<WorkType>> = _workTypes
    /**
     * WorkManager reports every work item with this tag, so the list can also hold finished work
     * from earlier runs.
     */
    private val syncUploadWorkRequestInfoItems: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosByTagLiveData("SYNC_UPLOAD_WORK_REQUEST_INVOICE")
    private val workTypeItemUploadWorkInfoItems: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosByTagLiveData("SYNC_UPLOAD_WORK_TYPE_ITEM")
    /**
     * Runs on the main thread for each change of the tagged work list and maps it to the loading
     * flags; once all tagged work has finished it reloads the work request and items from the
     * database.
     */
    private val syncWorkInfoObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        if (listOfWorkInfo.isNotEmpty()) {
            // If there are no matching work info, do nothing
            val workInfo = listOfWorkInfo[0] // Pick the first one
            // Enqueued and blocked work count as unfinished too, since only succeeded, failed and
            // cancelled states are finished.
            val isAnyWorkRunning: Boolean = listOfWorkInfo.any { !it.state.isFinished }
            // Only the first entry is checked for RUNNING; that branch returns before the reload
            // and the connectivity check.
            if (workInfo.state == WorkInfo.State.RUNNING) {
                _state.value = InvoiceState(
                    isLoading = true,
                    isSyncLoading = true,
                    workRequest = _state.value.workRequest,
                    items = _state.value.items,
                    paymentItems = _state.value.paymentItems,
                    invoice = _state.value.invoice
                )
                return@Observer
            }
            // Example: a first entry that is SUCCEEDED next to an ENQUEUED one keeps the spinner
            // through showLoading, while a list with every entry finished stops it and reloads.
            if (isAnyWorkRunning) {
                showLoading()
            } else {
                stopLoading()
                /*-------------------- Re-load data from DB -----------------*/
                reloadWorkRequestAndTypeItems()
            }
            // Without internet access, unfinished work does not keep the spinner: the loading
            // flags set just above are cleared again.
            if (!connectivityChecker.hasInternetAccess() && isAnyWorkRunning) {
                stopLoading()
            }
        }
    }
    /**
     * Same handling as syncWorkInfoObserver, applied to the line item upload tag.
     */
    private val uploadWorkTypeItemWorkInfoObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        if (listOfWorkInfo.isNotEmpty()) {
            // If there are no matching work info, do nothing
            val workInfo = listOfWorkInfo[0] // Pick the first one
            val isAnyWorkRunning: Boolean = listOfWorkInfo.any { !it.state.isFinished }
            if (workInfo.state == WorkInfo.State.RUNNING) {
                _state.value = InvoiceState(
                    isLoading = true,
                    isSyncLoading = true,
                    workRequest = _state.value.workRequest,
                    items = _state.value.items,
                    paymentItems = _state.value.paymentItems,
                    invoice = _state.value.invoice
                )
                return@Observer
            }
            if (isAnyWorkRunning) {
                showLoading()
            } else {
                stopLoading()
                /*-------------------- Re-load data from DB -----------------*/
                reloadWorkRequestAndTypeItems()
            }

            if (!connectivityChecker.hasInternetAccess() && isAnyWorkRunning) {
                stopLoading()
            }
        }
    }

    /**
     * Must run before the buttons and before onDispose; each call resets the state to the given
     * work request and invoice, dropping items and loading flags until the reload below fills
     * them.
     */
    fun setup(
        workRequest: WorkRequest,
        invoice: Invoice?,
        addDialogState: MutableState<Boolean>,
        editDialogState: MutableState<Boolean>,
        messageDialogState: MutableState<Boolean>,
        payInputDialogState: MutableState<Boolean>,
        payWebDialogState: MutableState<Boolean>,
        qbAuthToken: String?,
        helcimApiToken: String?,
        checkoutToken: MutableState<String>,
        secretToken: MutableState<String>,
    ) {
        this.workRequest = workRequest
        // The dialog and token states are kept by reference, so later writes here drive the
        // caller's dialogs and token fields directly.
        this.addDialogState = addDialogState
        this.editDialogState = editDialogState
        this.messageInfoDialogState = messageDialogState
        this.payInputDialogState = payInputDialogState
        this.payWebDialogState = payWebDialogState
        // Null tokens become empty strings, which the routing and checkout checks treat as no
        // integration.
        this.mQbAuthTokenPrefVal = qbAuthToken ?: ""
        this.mHelcimApiTokenPrefVal = helcimApiToken ?: ""
        this.mCheckoutTokenVal = checkoutToken
        this.mSecretTokenVal = secretToken
        // Initialize state with the created work request and invoice data
        _state.value = InvoiceState(
            workRequest = flowOf(workRequest), // Set the work request
            paymentItems = _state.value.paymentItems,
            invoice = flowOf(invoice), // Set the invoice, which might be null initially
        )

        // Loads the stored work request and line items, which also starts the totals calculation.
        reloadWorkRequestAndTypeItems()

        // When neither the invoice nor the work request has an id, the id is 0 and nothing is
        // requested.
        getInvoice(
            invoice?.serverId ?: workRequest.invoiceId ?: 0L,
            toSend = false,
        )

        // observeForever keeps these observers, and through their lambdas this ViewModel,
        // registered until onDispose removes them.
        syncUploadWorkRequestInfoItems.observeForever(syncWorkInfoObserver)
        workTypeItemUploadWorkInfoItems.observeForever(uploadWorkTypeItemWorkInfoObserver)

        // Fetch the work types for service items
        getWorkTypes(WorkTypeItemType.SERVICE)
    }


    /**
     * Reads the work request and its items from the database in its own IO scope, starts the
     * totals for the same items flow, then publishes both on the main thread, keeping the current
     * loading flags and invoice.
     */
    fun reloadWorkRequestAndTypeItems() {
        workRequest?.let { workRequest ->
            reloadJob?.cancel()
            reloadJob = CoroutineScope(Dispatchers.IO).launch {
                val workRequestFinal = workRequestDao.getWithServerId(workRequest.serverId)
                // Items are ordered by local id before the filter is applied.
                val workTypeItemFinalList = WorkTypeItemFilterFlow(
                    workTypeItemDao.getAllByWorkRequestId(workRequest.serverId)
                        .map { items -> items.sortedBy { it.id } })
                // Returns at once, since it launches its own coroutine; the totals then follow
                // every emission of the items flow.
                getTotalsByLineItems(workTypeItemFinalList)
                // Falls back to the current work request flow when the DAO finds no row with this
                // server id.
                withContext(Dispatchers.Main) {
                    _state.value = InvoiceState(
                        isLoading = _state.value.isLoading,
                        isSyncLoading = _state.value.isSyncLoading,
                        workRequest = workRequestFinal ?: _state.value.workRequest,
                        items = workTypeItemFinalList,
                        paymentItems = _state.value.paymentItems,
                        invoice = _state.value.invoice
                    )
                }
            }
        }
    }

    fun getInvoice(
        invoiceId: Long,
        toSend: Boolean
    ) {
        // Offline calls are dropped silently, with no message and no retry.
        if (connectivityChecker.hasInternetAccess()) {
            invoiceJob?.cancel()
            // A send is not kept as invoiceJob: the reload that its own local write starts must
            // not cancel it before the invoice and the work request are marked sent.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // If invoice exists in the server:
                    // update the invoice totals, the DB and the UI
                    // fetch its payments
                    // mark it sent and update the work request to invoice sent when it was sent
                    getInvoiceAction(invoiceId, toSend)
                }
            }.also { if (!toSend) invoiceJob = it }
        }
    }

    // Recalculates the invoice totals from the line items
    fun getTotalsByLineItems(items: Flow<List<WorkTypeItem>>) {
        // Each call replaces the previous collector; otherwise collectors of older items flows
        // would keep overwriting the shared totals.
        totalsJob?.cancel()
        totalsJob = CoroutineScope(Dispatchers.IO).launch {
            // The invoice is captured once at the start, so deposit and tax rate come from the
            // invoice as it was when the call began, even if the state's invoice changes while
            // collecting.
            val invoice: Invoice? = _state.value.invoice.firstOrNull()

            val quickbooksBalance = mQuickbooksBalance
            Log.d(TAG, "The fetched quickbooks balance => $quickbooksBalance")

            // Collects until cancelled, recomputing every total each time the items list changes.
            // Example: 2 x 50.00 taxable and 1 x 30.00 not taxable, 8% tax and a 20.00 deposit
            // give subtotal 130.00, taxable 100.00, tax 8.00 and total 130 + 8 - 20 = 118.00.
            items.collect { workTypeItemsList ->
                mSubTotal = workTypeItemsList.sumOf { it.quantity * it.unitPrice }
                mTaxPercentage = invoice?.taxPercentage ?: mTaxPercentage
                displayTaxPercentage =
                    if (mTaxPercentage != 0.0) "%.2f".format(mTaxPercentage) else "0"

                // Only items flagged taxable add to the taxable base, and tax is computed on that
                // base, not on the subtotal.
                mTaxable = workTypeItemsList.filter { it.isTaxable }.sumOf { it.quantity * it.unitPrice }
                mTax = calculateTaxValue(mTaxable, mTaxPercentage)
                mDeposit = invoice?.deposit ?: 0.0
                // A deposit larger than subtotal plus tax gives 0.0 rather than a negative total.
                mTotal = (mSubTotal + mTax - mDeposit).coerceAtLeast(0.0)

                // Double.toBigDecimal goes through the double's decimal string, so 2.675 rounds
                // half-up to 2.68.
                val result = mTotal.toBigDecimal()
                    .setScale(2, RoundingMode.HALF_UP)
                displayTotal = result.toDouble()
            }
        }
    }

    // Creates a new invoice by taking the current state of the UI and
    // storing it in the local database and then syncing it with the server.
    fun onTapCreateInvoiceButton(context: Context) {
        // Cancels any running create, update or send before starting; all checks and server calls
        // run on IO.
        job?.cancel()
        job = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (connectivityChecker.hasInternetAccess()) {
                    // fsaUser supplies createdById and workRequest supplies the ids, so neither
                    // may be null.
                    if (fsaUser == null || workRequest == null) {
                        showAlertMessage(
                            message = context.getString(R.string.error_generic_message),
                            isDialog = false
                        )
                        return@withContext
                    }
                    // An existing stored invoice lends its ids, so tapping create when one already
                    // exists updates it: its non-zero serverId sends syncInvoice down the update
                    // path.
                    val invoice =
                        invoiceDao.getByWorkRequestId(workRequest!!.serverId).first()
                    val newInvoice = Invoice(
                        workRequestId = workRequest!!.serverId,
                        deposit = mDeposit,
                        tax = mTax,
                        taxable = mTaxable,
                        taxPercentage = mTaxPercentage,
                        createdById = fsaUser.serverId,
                        subTotal = mSubTotal,
                        total = mTotal
                    )
                    // Dirty is what syncInvoice needs to act at all; with no stored invoice,
                    // serverId and id are both 0 and creation is chosen.
                    newInvoice.apply {
                        dateCreated = OffsetDateTime.now()
                        serverId = invoice?.serverId ?: 0
                        id = invoice?.id ?: 0
                        restState = RestState.Dirty
                    }
                    showLoading()
                    // Unlike update and send, nothing is written to the database first;
                    // createInvoice upserts the server's response, and updateInvoice updates the
                    // existing row.
                    syncInvoice(
                        context = context,
                        invoice = newInvoice,
                        toSend = false
                    )
                    return@withContext
                }
                showAlertMessage(
                    message = context.getString(R.string.network_unavailable),
                    isDialog = false
                )
            }
        }
    }

    // Updates an existing invoice in the DB and on the server
    fun onTapUpdateInvoiceButton(context: Context) {
        // Same guard sequence as create, but an invoice must already be stored for this work
        // request.
        job?.cancel()
        job = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (connectivityChecker.hasInternetAccess()) {
                    if (fsaUser == null || workRequest == null) {
                        showAlertMessage(
                            message = context.getString(R.string.error_generic_message),
                            isDialog = false
                        )
                        return@withContext
                    }
                    val invoice =
                        invoiceDao.getByWorkRequestId(workRequest!!.serverId).first()
                    if (invoice == null) {
                        showAlertMessage(
                            message = context.getString(R.string.error_generic_message),
                            isDialog = false
                        )
                        return@withContext
                    }

                    // Overwrites the stored amounts with the latest computed totals and marks the
                    // row Dirty, so the local row holds the edit even if the server call fails.
                    invoice.apply {
                        deposit = mDeposit
                        tax = mTax
                        taxable = mTaxable
                        taxPercentage = mTaxPercentage
                        subTotal = mSubTotal
                        total = mTotal
                        restState = RestState.Dirty
                    }
                    invoiceDao.update(invoice)
                    showLoading()
                    // With toSend false, only the QuickBooks balance path runs after the server
                    // update, and no e-mail is sent.
                    syncInvoice(context = context, invoice = invoice, toSend = false)
                    return@withContext
                }
                showAlertMessage(
                    message = context.getString(R.string.network_unavailable),
                    isDialog = false
                )
            }
        }
    }

    // Sends the invoice to the customer and syncs the changes to the DB
    fun onTapSendInvoiceButton(context: Context) {
        // Same as update, except that toSend true makes updateInvoice route on to QuickBooks or a
        // direct customer e-mail.
        job?.cancel()
        job = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (connectivityChecker.hasInternetAccess()) {
                    if (fsaUser == null || workRequest == null) {
                        showAlertMessage(
                            message = context.getString(R.string.error_generic_message),
                            isDialog = false
                        )
                        return@withContext
                    }

                    val invoice =
                        invoiceDao.getByWorkRequestId(workRequest!!.serverId).first()
                    if (invoice == null) {
                        showAlertMessage(
                            message = context.getString(R.string.error_generic_message),
                            isDialog = false
                        )
                        return@withContext
                    }

                    invoice.apply {
                        deposit = mDeposit
                        tax = mTax
                        taxable = mTaxable
                        taxPercentage = mTaxPercentage
                        subTotal = mSubTotal
                        total = mTotal
                        restState = RestState.Dirty
                    }
                    invoiceDao.update(invoice)
                    showLoading()
                    // Sending needs a serverId: an invoice never created on the server goes to
                    // createInvoice instead, which does not send it.
                    syncInvoice(context = context, invoice = invoice, toSend = true)
                    return@withContext
                }
                showAlertMessage(
                    message = context.getString(R.string.network_unavailable),
                    isDialog = false
                )
            }
        }
    }

    /**
     * isError defaults to true; isDialog chooses between the blocking message dialog and a
     * snackbar.
     */
    fun showAlertMessage(
        message: String,
        isError: Boolean = true,
        isDialog: Boolean
    ) {
        // job is also the button handlers' coroutine, so this cancels a create, update or send
        // still held there, as well as a snackbar still shown by an earlier call.
        job?.cancel()
        isAlertError = isError
        if (isDialog) {
            showAlertMessageWithCancelDialog(message)
        } else {
            // showSnackbar suspends until the snackbar is dismissed, and cancelling this job
            // removes it, so a newer message replaces an older one.
            job = viewModelScope.launch(Dispatchers.IO) {
                snackBarHostState.showSnackbar(message)
            }
        }
    }

    /**
     * Shows the message in the dialog whose state setup supplied; before setup it only sets the
     * local placeholder.
     */
    private fun showAlertMessageWithCancelDialog(message: String) {
        infoMessage = message
        messageInfoDialogState.value = true
    }

    /**
     * Sets both loading flags while keeping the data fields; validation and payment error flags
     * return to their defaults.
     */
    private fun showLoading() {
        _state.value = InvoiceState(
            isLoading = true,
            isSyncLoading = true,
            workRequest = _state.value.workRequest,
            items = _state.value.items,
            paymentItems = _state.value.paymentItems,
            invoice = _state.value.invoice
        )
    }

    /**
     * Clears both loading flags; like showLoading, it rebuilds the state and drops the validation
     * flags.
     */
    fun stopLoading() {
        _state.value = InvoiceState(
            isLoading = false,
            isSyncLoading = false,
            workRequest = _state.value.workRequest,
            items = _state.value.items,
            paymentItems = _state.value.paymentItems,
            invoice = _state.value.invoice
        )
    }

    /**
     * Only swaps the invoice flow; totals are not recalculated until the next reload starts a new
     * totals collector.
     */
    internal fun updateInvoice(updatedInvoice: Invoice) {
        _state.value = InvoiceState(
            isLoading = _state.value.isLoading,
            isSyncLoading = _state.value.isSyncLoading,
            workRequest = _state.value.workRequest,
            items = _state.value.items,
            paymentItems = _state.value.paymentItems,
            invoice = flowOf(updatedInvoice)
        )
    }

    /**
     * Reads one line item by local id off the main thread; null when none is stored.
     */
    suspend fun getLatestItem(lineItemId: Long): WorkTypeItem? {
        return withContext(Dispatchers.IO) {
            workTypeItemDao.getById(lineItemId)
        }
    }

    // Function to handle the addition of a line item
    fun onTapAddLineItemButton(
        context: Context,
        estimatedTime: String,
        item: WorkTypeItem
    ) {
        // The validation result is written first and read back from state below; unit price and
        // amount are not checked here, so their flags take their defaults.
        _state.value = InvoiceState(
            isLoading = _state.value.isLoading,
            workRequest = _state.value.workRequest,
            items = _state.value.items,
            paymentItems = _state.value.paymentItems,
            invoice = _state.value.invoice,
            isItemError = item.name.isBlank(),
            itemErrorMessage = if (item.name.isBlank()) R.string.field_required else R.string.no_error_message,
            isDescriptionError = item.description.isBlank(),
            descriptionErrorMessage = if (item.description.isBlank()) R.string.field_required else R.string.no_error_message,
            isQuantityError = item.quantity <= 0,
            quantityErrorMessage = if (item.quantity <= 0) R.string.value_must_be_greater_than_0 else R.string.no_error_message,
            isEstimatedTimeError = estimatedTimeError(estimatedTime),
            estimatedTimeErrorMessage = R.string.estimated_time_invalid
        )

        // With every flag false, the add dialog closes and the item is saved; otherwise the dialog
        // stays open showing the errors.
        if (!(state.value.isItemError || state.value.isDescriptionError ||
                    state.value.isQuantityError || state.value.isUnitPriceError ||
                    state.value.isAmountError || state.value.isEstimatedTimeError)
        ) {
            addDialogState.value = false
            addWorkTypeItem(context, item)
        }
    }


    // Logic to handle line item editing
    fun onTapEditLineItemButton(
        context: Context,
        estimatedTime: String,
        selectedItem: WorkTypeItem,
        item: WorkTypeItem?
    ) {
        // A missing edited item closes the dialog and shows the generic snackbar without touching
        // the stored item.
        if (item == null) {
            editDialogState.value = false
            showAlertMessage(context.getString(R.string.error_generic_message), isDialog = false)
            return
        }

        // Update the state with the validation checks for the edited fields
        _state.value = InvoiceState(
            isLoading = _state.value.isLoading,
            workRequest = _state.value.workRequest,
            items = _state.value.items,
            paymentItems = _state.value.paymentItems,
            invoice = _state.value.invoice,
            isItemError = item.name.isBlank(),
            itemErrorMessage = if (item.name.isBlank()) R.string.field_required else R.string.no_error_message,
            isDescriptionError = item.description.isBlank(),
            descriptionErrorMessage = if (item.description.isBlank()) R.string.field_required else R.string.no_error_message,
            isQuantityError = item.quantity <= 0,
            quantityErrorMessage = if (item.quantity <= 0) R.string.value_must_be_greater_than_0 else R.string.no_error_message,
            isUnitPriceError = item.unitPrice < 0,
            unitPriceErrorMessage = R.string.no_error_message,
            isAmountError = item.totalPrice < 0,
            amountErrorMessage = R.string.no_error_message,
            isEstimatedTimeError = estimatedTimeError(estimatedTime),
            estimatedTimeErrorMessage = R.string.estimated_time_invalid
        )

        // Only when every flag is false is the edit dialog closed and the edit applied.
        if (!(state.value.isItemError || state.value.isDescriptionError ||
                    state.value.isQuantityError || state.value.isUnitPriceError ||
                    state.value.isAmountError || state.value.isEstimatedTimeError)
        ) {
            editDialogState.value = false
            editWorkTypeItem(context, selectedItem, item)
        }
    }

    // Logic to add a work type item to the DB and sync it to the server
    private fun addWorkTypeItem(context: Context, item: WorkTypeItem) {
        // A workRequestId of 0 ties the item to no work request, so nothing is saved and the
        // generic error is shown.
        if (item.workRequestId == 0L) {
            showAlertMessage(context.getString(R.string.error_generic_message), true, false)
            return
        }

        // Ensure duration is set to zero if null
        if (item.duration == null) {
            // A missing duration is stored as zero minutes.
            item.duration = Duration.ofMinutes(0)
        }

        // The row is stored already marked Dirty.
        item.restState = RestState.Dirty
        // Insert item into DB and update UI
        CoroutineScope(Dispatchers.IO).launch {
            // The generated local id is written back to the item and handed to the upload work.
            val itemId = workTypeItemDao.insertAndGetId(item)
            item.id = itemId
            showAlertMessage(
                message = context.getString(R.string.line_item_added_successfully),
                isError = false,
                isDialog = false
            )
            // Add item to worker for syncing to server
            syncWorkManager.uploadWorkTypeItem(true, itemId)
        }
    }

    // Logic to edit a work type item in the DB and sync the changes to the server
    private fun editWorkTypeItem(
        context: Context,
        selectedItem: WorkTypeItem,
        item: WorkTypeItem
    ) {
        // Ensure duration is set to zero if null
        if (item.duration == null) {
            // Same zero-minute default as when adding.
            item.duration = Duration.ofMinutes(0)
        }

        // Update the item with new data in DB and UI
        selectedItem.apply {
            // Copies the edited values onto the stored item, which keeps its local id and
            // serverId; fields not listed here stay as they were.
            restState = RestState.Dirty
            name = item.name
            description = item.description
            duration = item.duration
            quantity = item.quantity
            unitPrice = item.unitPrice
            totalPrice = item.totalPrice
            isTaxable = item.isTaxable
            type = item.type
            workTypeId = item.workTypeId
        }

        // Saves locally and reloads before the server call, so the screen shows the edit even if
        // the server call fails.
        CoroutineScope(Dispatchers.IO).launch {
            workTypeItemDao.update(selectedItem)
            reloadWorkRequestAndTypeItems()

            // Looked up again by local id; 0 when no row has that id.
            val serverId = getWorkTypeServerId(selectedItem.id)
            // The edited item, not the stored copy, is sent as the body, while the server id comes
            // from the stored row.
            workTypeItemRepo.updateEntity(serverId, item).let { response ->
                when (response) {
                    is NetworkResponse.Success -> {
                        // The returned body takes the local id so the update hits the same row,
                        // and None marks it as synced.
                        response.body.apply {
                            this.id = selectedItem.id
                            this.restState = RestState.None
                        }

                        // Update the local database to reflect the successful edit with server-provided data
                        workTypeItemDao.update(response.body)
                        showAlertMessage(
                            message = context.getString(R.string.line_item_updated_successfully),
                            isError = false,
                            isDialog = false
                        )
                        // Queued with false after success, while the failure path below passes
                        // true.
                        syncWorkManager.uploadWorkTypeItem(false, selectedItem.id)
                    }

                    is NetworkResponse.Error -> {
                        // Handle case where server update fails but DB is updated
                        workTypeItemDao.update(
                            selectedItem.apply { restState = RestState.Dirty }
                        )
                        // On failure the row stays Dirty and an upload is queued for it.
                        syncWorkManager.uploadWorkTypeItem(true, selectedItem.id)
                    }

                    else -> {
                        Log.e(TAG, "Edit WorkTypeItem $response")
                    }
                }
            }
        }
    }

    /**
     * 0L when no stored row has this local id.
     */
    internal suspend fun getWorkTypeServerId(localId: Long): Long {
        return workTypeItemDao.getById(localId)?.serverId ?: 0L
    }

    /**
     * Returns true when the estimated time is not in a valid format.
     * Allowed formats:
     *  - "2h 30m" (hours and minutes, up to two digits each)
     *  - "45m" (minutes only)
     */
    private fun estimatedTimeError(estimatedTime: String): Boolean {
        // Examples after trimming: "2h 30m", "2h30m", "2h", "45m" and "120m" pass, while "100h",
        // "2h  30m" and "1.5h" fail. Both parts of the first form are optional, so an empty string
        // passes too.
        return !Regex("^(\\d{1,2}h\\s?)?(\\d{1,2}m)?$|^\\d+m$").matches(estimatedTime.trim())
    }

    /**
     * Parses the estimated time input string and returns a Duration object.
     * Supports strings in the form "2h 30m", "45m", etc.
     */
    fun parseEstimatedTimeDuration(input: String): Duration? {
        // Trim input and parse using regex
        val regex = "(?:(\\d+)h)?\\s*(?:(\\d+)m)?".toRegex()
        // The pattern can match the empty string at the start, so input with no hour or minute
        // part, such as "abc" or "", yields a zero Duration.
        val trimmedInput = input.trim()
        val matchResult = regex.find(trimmedInput) ?: return null

        // Extract hours and minutes from matched groups
        val (hoursStr, minutesStr) = matchResult.destructured

        // An absent group is an empty string, which toIntOrNull turns into 0; digits beyond the
        // Int range also become 0.
        val hours = hoursStr.toIntOrNull() ?: 0
        val minutes = minutesStr.toIntOrNull() ?: 0

        // Normalize to hours and minutes if only minutes are provided
        val normalizedHours = if (hours == 0 && minutesStr.isNotEmpty()) {
            // Minutes alone are split into hours and minutes, e.g. "90m" gives 1 hour 30 minutes;
            // "2h 90m" keeps 90 minutes, which adds up to 3 hours 30 minutes.
            hours + (minutes / 60)
        } else {
            hours
        }
        val normalizedMinutes = if (hours == 0 && minutesStr.isNotEmpty()) {
            minutes % 60
        } else {
            minutes
        }

        // Return calculated Duration
        return Duration.ofHours(normalizedHours.toLong()).plusMinutes(normalizedMinutes.toLong())
    }

    // Main method to sync the invoice with the server based on its current state
    private suspend fun syncInvoice(context: Context, invoice: Invoice, toSend: Boolean) {
        // Only Dirty invoices are synced; the three handlers always set Dirty, so they reach
        // create when serverId is 0 and update otherwise.
        when (invoice.restState) {
            RestState.Dirty -> {
                if (invoice.serverId == 0L) {
                    createInvoice(context = context, invoice = invoice)
                } else {
                    updateInvoice(context = context, invoice = invoice, toSend = toSend)
                }
            }

            else -> Unit
        }
    }

    // Function to create a new invoice on the server based on local invoice data
    private suspend fun createInvoice(context: Context, invoice: Invoice) {
        // On success the server copy takes the local id and None state and is stored, then it goes
        // to QuickBooks with a balance update to follow; no e-mail is sent on create.
        when (val response = invoiceRepo.create(invoice.toRequestDto())) {
            is NetworkResponse.Success -> {
                response.body.run {
                    id = invoice.id
                    serverId = response.body.serverId
                    restState = RestState.None
                }

                // Upsert covers both a new row with id 0 and a stored invoice that had no server
                // id yet.
                invoiceDao.upsert(response.body)

                // Show success message upon invoice creation
                isInvoiceCreated = true
                showAlertMessage(
                    message = context.getString(R.string.success_invoice_created),
                    isError = false,
                    isDialog = false
                )
                // Update the invoice in the UI and sync with Quickbooks
                updateInvoice(response.body)
                // Trace: sendToQuickbooks succeeds and calls updateQuickbooksBalance, which on
                // success calls sendToQuickbooks again with toUpdateBalance false, so the chain
                // ends with the updated message, stopLoading and an invoice refresh.
                sendToQuickbooks(
                    context = context,
                    invoice = response.body,
                    showMessage = false,
                    toUpdateBalance = true,
                    toSendEmail = false
                )
            }

            is NetworkResponse.Error -> {
                // The error body's message is shown in the blocking dialog, and the spinner is
                // cleared.
                Log.e(TAG, "Invoice create server error: ${response.body?.message}")
                showAlertMessage(
                    message = response.body?.message.toString(),
                    isError = true,
                    isDialog = true
                )
                stopLoading()
            }

            else -> Unit
        }

    }

    // Function to update an existing invoice on the server
    private suspend fun updateInvoice(context: Context, invoice: Invoice, toSend: Boolean) {
        // Server update of an invoice that already has a serverId; toSend decides the follow-up
        // below.
        when (val response = invoiceRepo.updateEntity(invoice.serverId, invoice)) {
            is NetworkResponse.Success -> {
                // Keeps the local id so the update touches the existing row; None marks it as
                // synced.
                response.body.run {
                    id = invoice.id
                    restState = RestState.None
                }
                invoiceDao.update(response.body)

                // Update the invoice on the server and sync Quickbooks balance
                updateInvoice(response.body)
                // Routing: with no token, a send emails the customer directly, whether or not the
                // invoice has a quickbooksId. With a token, a send goes through sendToQuickbooks or
                // a balance update, depending on quickbooksId. A save without sending always
                // updates the balance.
                if (mQbAuthTokenPrefVal.isEmpty() && toSend) {
                    sendToEmailToCustomer(context, response.body, true)
                } else if (toSend) {
                    response.body.apply {
                        if (quickbooksId == null) {
                            sendToQuickbooks(context, this, true, true, true)
                        } else {
                            updateQuickbooksBalance(
                                context = context,
                                invoice = this,
                                showMessage = false,
                                toSendEmail = true
                            )
                        }
                    }
                } else {
                    updateQuickbooksBalance(
                        context = context,
                        invoice = response.body,
                        showMessage = false,
                        toSendEmail = false
                    )
                }
            }

            is NetworkResponse.Error -> {
                Log.e(TAG, "Invoice update server error: ${response.body?.message}")
                showAlertMessage(
                    message = response.body?.message.toString(),
                    isError = true,
                    isDialog = true
                )
                stopLoading()
            }

            else -> Unit
        }
    }

    // This method retrieves and updates the quickbooks balance from the server
    private suspend fun updateQuickbooksBalance(
        context: Context,
        invoice: Invoice,
        showMessage: Boolean,
        toSendEmail: Boolean
    ) {
        // Without a QuickBooks id there is no balance to update, so the invoice goes to QuickBooks
        // first with toUpdateBalance true; this path passes toSendEmail false whatever the
        // argument is.
        if (invoice.quickbooksId == null) {
            Log.e(TAG, " No Quickbooks ID so cannot update balance - send to quickbooks again")
            sendToQuickbooks(
                context = context,
                invoice = invoice,
                showMessage = false,
                toUpdateBalance = true,
                toSendEmail = false
            )
            return
        }
        // On success it calls sendToQuickbooks with toUpdateBalance false, which cannot call back
        // here, and then refreshes the invoice.
        when (val response = invoiceRepo.updateQuickbooksBalance(invoice.serverId, invoice)) {
            is NetworkResponse.Success -> {
                if (showMessage) {
                    showAlertMessage(
                        message = context.getString(R.string.updated_invoice),
                        isError = false,
                        isDialog = false
                    )
                    // When an e-mail is still to follow, the spinner stays on for the send.
                    if (!toSendEmail) stopLoading()
                }
                // Send the invoice data again to Quickbooks if needed
                sendToQuickbooks(
                    context = context,
                    invoice = invoice,
                    showMessage = true,
                    toUpdateBalance = false,
                    toSendEmail = toSendEmail
                )
                getInvoice(
                    invoiceId = invoice.serverId,
                    toSend = false
                )
            }

            is NetworkResponse.Error -> {
                // Errors show a dialog only when showMessage is set; the spinner is cleared either
                // way.
                if (showMessage) {
                    showAlertMessage(
                        message = response.body?.message.toString(),
                        isError = true,
                        isDialog = true
                    )
                }
                stopLoading()
            }

            else -> Unit
        }
    }

    // Function to send the invoice data to Quickbooks
    private fun sendToQuickbooks(
        context: Context,
        invoice: Invoice,
        showMessage: Boolean = true,
        toUpdateBalance: Boolean,
        toSendEmail: Boolean
    ) {
        // Runs in its own scope, neither viewModelScope nor job, so another button tap or clearing
        // the ViewModel does not cancel it, and the caller returns before the result is known.
        CoroutineScope(Dispatchers.IO).launch {
            val response = invoiceRepo.sendInvoiceToQuickbooks(invoice.serverId, invoice)

            when (response) {
                is NetworkResponse.Success -> {
                    // The balance update uses the returned body rather than the invoice passed in.
                    if (toUpdateBalance) {
                        updateQuickbooksBalance(
                            context = context,
                            invoice = response.body,
                            showMessage = false,
                            toSendEmail = toSendEmail
                        )
                    }
                    // With no token the customer is e-mailed; with a token the sent message is
                    // shown and the spinner cleared.
                    if (toSendEmail && mQbAuthTokenPrefVal.isEmpty()) {
                        sendToEmailToCustomer(context, invoice, true)
                    } else if (toSendEmail && mQbAuthTokenPrefVal.isNotEmpty()) {
                        showAlertMessage(
                            message = context.getString(R.string.sent_invoice),
                            isError = false,
                            isDialog = false
                        )
                        stopLoading()
                    }
                    // Plain updates show the updated message; sends showed theirs above.
                    if (showMessage && !toSendEmail) {
                        showAlertMessage(
                            message = context.getString(R.string.updated_invoice),
                            isError = false,
                            isDialog = false
                        )
                        stopLoading()
                    }

                    // Shadows the parameter: the refresh uses the invoice currently in state and
                    // passes toSendEmail as toSend, so a send is also marked sent.
                    val invoice = state.value.invoice.first()
                    invoice?.let {
                        getInvoice(it.serverId, toSendEmail)
                    }
                }

                is NetworkResponse.Error -> {
                    Log.e(TAG, "sendInvoiceToQB error: ${response.body?.message}")
                    if (showMessage) {
                        showAlertMessage(
                            message = "${context.getString(R.string.send_invoice_error_message)}: ${response.body?.message.toString()}",
                            isError = true,
                            isDialog = true
                        )
                    }
                    stopLoading()
                }

                else -> Unit
            }
        }
    }

    /**
     * This function handles sending an email to the customer based on whether
     * a QuickBooks Auth token is available or absent.
     */
    private suspend fun sendToEmailToCustomer(
        context: Context,
        invoice: Invoice,
        showMessage: Boolean = true
    ) {
        // With a QuickBooks token this sends nothing and only clears a running spinner.
        if (mQbAuthTokenPrefVal.isNotEmpty()) {
            if (_state.value.isLoading) stopLoading()
            return
        }
        // The e-mail is requested for the work request with the literal type "Invoice".
        when (val response = workRequestRepo.sendEmailToCustomer(
            invoice.workRequestId,
            "Invoice"
        )) {
            is NetworkResponse.Success -> {
                if (showMessage) {
                    showAlertMessage(
                        message = context.getString(R.string.sent_invoice),
                        isError = false,
                        isDialog = false
                    )
                    stopLoading()
                }
                // Like a send through QuickBooks, the e-mailed invoice is fetched again and marked
                // sent.
                getInvoice(invoice.serverId, toSend = true)
            }

            is NetworkResponse.Error -> {
                Log.e(TAG, "sendEmail error: ${response.body?.message}")
                if (showMessage) {
                    showAlertMessage(
                        message = "${context.getString(R.string.send_invoice_error_message)}: ${response.body?.message.toString()}",
                        isError = true,
                        isDialog = true
                    )
                }
                stopLoading()
            }

            else -> Unit
        }
    }

    /**
     * Emits only the first filtered list, so the list does not follow later database changes until
     * the next call.
     */
    private fun getWorkTypes(filterType: WorkTypeItemType) {
        viewModelScope.launch(Dispatchers.IO) {
            _workTypes.emit(WorkTypeFilterFlow(workTypeDao.getAllTypes(), filterType).first())
        }
    }

    // Update the available work types based on the selected type
    fun onItemTypeChange(selectedType: String) {
        // The name is upper-cased to match the enum constants, e.g. "service" gives SERVICE; a
        // name with no matching constant makes valueOf throw IllegalArgumentException.
        val type = WorkTypeItemType.valueOf(selectedType.uppercase())
        getWorkTypes(type)
    }

    // Logic to check if a work type ID exists in the available work types with a Quickbooks ID
    suspend fun checkWorkTypeIdExistsOnPriceBook(workTypeId: Long): Boolean {
        // StateFlow.first returns the current value at once, so an empty list before getWorkTypes
        // finishes gives false; true only when a loaded work type has this server id and a
        // QuickBooks id.
        val workTypes = workTypes.first()
        return workTypes.any { it.serverId == workTypeId && it.quickbooksId != null }
    }

    // Logic to handle the removal of a line item
    fun onTapDeleteLineItem(
        context: Context,
        lineItem: WorkTypeItem
    ) {
        // The delete runs in its own IO scope, apart from viewModelScope.
        CoroutineScope(Dispatchers.IO).launch {
            // Items never synced only exist locally, so only those are deleted without the server.
            deleteLineItem(lineItem, context)
        }
    }

    /**
     * Removes the row without any server call; the snackbar call is switched to the main thread.
     */
    internal suspend fun handleLocalDelete(
        context: Context,
        lineItem: WorkTypeItem
    ) {
        workTypeItemDao.delete(lineItem)
        withContext(Dispatchers.Main) {
            showAlertMessage(
                message = context.getString(R.string.line_item_deleted_successfully),
                isError = false,
                isDialog = false
            )
        }
    }

    /**
     * Server first, then local: the row stays in the database unless the server confirms the
     * delete.
     */
    internal suspend fun handleServerDelete(
        context: Context,
        lineItem: WorkTypeItem
    ) {
        // Delete line item from server before deleting locally
        when (val response = workTypeItemRepo.delete(lineItem.serverId)) {
            is NetworkResponse.Success -> {
                Log.d(TAG, "Successfully deleted line item from server")
                workTypeItemDao.delete(lineItem)
                withContext(Dispatchers.Main) {
                    showAlertMessage(
                        message = context.getString(R.string.line_item_deleted_successfully),
                        isError = false,
                        isDialog = false
                    )
                }
            }

            is NetworkResponse.NetworkError -> {
                // All three error kinds keep the local row and show the generic snackbar.
                Log.e(TAG, "Network error while deleting line item", response.error)
                showAlertMessage(context.getString(R.string.error_generic_message), isDialog = false)
            }

            is NetworkResponse.ServerError -> {
                Log.e(TAG, "Server error while deleting line item", response.error)
                showAlertMessage(context.getString(R.string.error_generic_message), isDialog = false)
            }

            is NetworkResponse.UnknownError -> {
                Log.e(TAG, "Unknown error while deleting line item", response.error)
                showAlertMessage(context.getString(R.string.error_generic_message), isDialog = false)
            }
        }
    }

    // Stores the sent invoice, updates it in the UI and moves its work request to the invoice sent status
    private fun updateInvoiceAfterSend(responseInvoice: Invoice) {
        // Offline calls do nothing, so neither the database nor the work request is touched.
        if (connectivityChecker.hasInternetAccess()) {
            CoroutineScope(Dispatchers.IO).launch {
                // Stores the server's invoice, shows it, then moves the work request on.
                invoiceDao.upsert(responseInvoice)
                updateInvoice(responseInvoice)
                updateWorkRequestAfterSend(responseInvoice.workRequestId)
            }
        }
    }

    /**
     * Fetches the work request from the server rather than using the local copy, so the status
     * check sees the server's status.
     */
    internal fun updateWorkRequestAfterSend(workRequestServerId: Long) {
        if (connectivityChecker.hasInternetAccess()) {
            CoroutineScope(Dispatchers.IO).launch {
                // Fetch the work request and mark it as invoice sent once it is completed
                when (val response = workRequestRepo.getWithServerId(workRequestServerId)) {
                    is NetworkResponse.Success -> {
                        // Only completed work requests move to InvoiceSent, with prevStatus
                        // keeping the status before the change; any other status is left alone and
                        // nothing is queued.
                        if (response.body.status.isCompleted()) {
                            workRequestDao.update(
                                response.body.apply {
                                    prevStatus = status
                                    status = WorkRequestStatus.InvoiceSent
                                    restState = RestState.Dirty
                                }
                            )
                            // The stored row is Dirty and an upload is queued for it.
                            syncWorkManager.uploadWorkRequestInvoice(response.body)
                            Log.d(TAG, "Updating work request to Invoice sent status...")
                        }
                    }

                    is NetworkResponse.Error -> {
                        Log.e(TAG, "GetWorkRequest Server Error: $response")
                    }

                    else -> Unit
                }
            }
        }
    }

    // Logic for handling the checkout process for payment
    fun onTapCheckoutButton(
        context: Context,
        currency: String,
        amount: Double,
        amountPayable: Double
    ) {
        // amountPayable is rounded to two decimals with Locale.US so the decimal point parses
        // back, e.g. 99.999 becomes 100.0, after which a payment of 100.0 is allowed.
        val formattedAmount = String.format(Locale.US, "%.2f", amountPayable).toDouble()
        Log.e(TAG, "check: $amount > ${formattedAmount}")
        // Exceeding the payable amount is checked first, then a zero or negative amount; e.g. an
        // amount of 0.0 gives payment_amount_invalid.
        val errorMessageId = when {
            amount > formattedAmount -> R.string.payment_cannot_exceed_invoice
            amount <= 0.0 -> R.string.payment_amount_invalid
            else -> R.string.no_error_message
        }

        // Keeps isLoading but not isSyncLoading, which returns to its default along with the other
        // error flags.
        _state.value = InvoiceState(
            isLoading = _state.value.isLoading,
            workRequest = _state.value.workRequest,
            items = _state.value.items,
            paymentItems = _state.value.paymentItems,
            invoice = _state.value.invoice,
            isPaymentAmountError = amount <= 0.0 || amount > formattedAmount,
            paymentAmountErrorMessage = errorMessageId
        )

        // For a valid amount the input dialog closes and the spinner starts before the token
        // check, so a missing Helcim token shows its error and clears the spinner again.
        if (!_state.value.isPaymentAmountError) {
            payInputDialogState.value = false
            showLoading()
            if (mHelcimApiTokenPrefVal.isEmpty()) {
                context.getString(R.string.helcim_integration_error)
                    .let {
                        showAlertMessage(
                            message = it,
                            isDialog = false
                        )
                    }
                stopLoading()
                return
            }
            checkoutPayment(
                context = context,
                currency = currency,
                amount = amount
            )
        }
    }

    /**
     * On success the web payment dialog opens and the checkout and secret tokens are written into
     * the caller's states; finalConfirmPayment later reads the secret token.
     */
    private fun checkoutPayment(
        context: Context,
        currency: String,
        amount: Double
    ) {
        payJob?.cancel()
        payJob = viewModelScope.launch(Dispatchers.IO) {
            if (!connectivityChecker.hasInternetAccess()) {
                showAlertMessage(
                    message = context.getString(R.string.network_unavailable),
                    isDialog = false
                )
                stopLoading()
                return@launch
            }
            when (
                val response = paymentRepo.checkout(
                    CheckoutRequest(amount, currency)
                )
            ) {
                is NetworkResponse.Success -> {
                    payWebDialogState.value = true
                    Log.d(TAG, "Payment Checkout Success")
                    stopLoading()
                    mCheckoutTokenVal.value = response.body.checkoutToken
                    mSecretTokenVal.value = response.body.secretToken
                }

                is NetworkResponse.Error -> {
                    stopLoading()
                    Log.e(TAG, "Payment Checkout Error: ${response.body ?: response.error?.message}")
                    // Only this connection reset in the error details leads to another
                    // checkoutPayment call after 200 ms; any other error closes the input dialog
                    // and shows the error's message or the generic text.
                    if (response.body != null && response.body?.details?.contains("recvAddress(..) failed: Connection reset by peer") == true) {
                        delay(200)
                        checkoutPayment(
                            context = context,
                            currency = currency,
                            amount = amount
                        )
                    } else {
                        // Hide payment input dialog if error
                        payInputDialogState.value = false
                        showAlertMessage(
                            message = response.error?.message
                                ?: context.getString(R.string.error_generic_message),
                            isDialog = false
                        )
                    }
                }

                else -> Unit
            }
        }
    }

    /*------------------- Functions for PAYMENT flow ---------------*/
    private fun processPaymentConfirmation(
        context: Context,
        invoiceServerId: Long,
        data: String,
        hash: String,
        secretToken: String
    ) {
        // 1. Show loading screen
        showLoading()

        // 2. Launch a coroutine in the viewModelScope
        payJob?.cancel() // Cancel any previous payment job
        // Confirms the signed data with the server; on success the tokens are cleared, so a second
        // confirmation of the same checkout stops at the blank-token check in finalConfirmPayment.
        payJob = viewModelScope.launch(Dispatchers.IO) {
            if (!connectivityChecker.hasInternetAccess()) {
                showAlertMessage(
                    message = context.getString(R.string.network_unavailable),
                    isDialog = false
                )
                stopLoading()
                return@launch
            }
            when (
                val response = paymentRepo.confirmPayment(
                    ConfirmRequest(invoiceServerId, data, hash, secretToken)
                )
            ) {
                is NetworkResponse.Success -> {
                    showAlertMessage(
                        message = context.getString(R.string.payment_has_been_completed),
                        isError = false,
                        isDialog = false
                    )
                    Log.d(TAG, "Payment Confirmation Success: ${response.body}")
                    payInputDialogState.value = false
                    mCheckoutTokenVal.value = ""
                    mSecretTokenVal.value = ""
                    stopLoading()
                    // Refreshes payments so that paymentsTotal and remainingBalance include the
                    // new payment.
                    getPayments(invoiceServerId)
                }

                is NetworkResponse.Error -> {
                    stopLoading()
                    showAlertMessage(
                        message = response.error?.message
                            ?: context.getString(R.string.error_generic_message),
                        isDialog = false
                    )
                    payInputDialogState.value = false
                    Log.e(TAG, "Payment Confirmation Error: ${response.body ?: response.error?.message}")
                }

                else -> Unit
            }
        }
    }

    /**
     * Offline calls do nothing. Each returned payment is matched to a stored one by server id and
     * keeps that local id, so repeated fetches update rows instead of adding duplicates.
     */
    internal fun getPayments(invoiceId: Long) {
        if (connectivityChecker.hasInternetAccess()) {
            payJob?.cancel()
            payJob = viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    when (val response = paymentRepo.getPaymentHistory(invoiceId)) {
                        is NetworkResponse.Success -> {
                            // Upsert each payment into the local database
                            response.body.forEach { payment ->
                                val existingPayment = paymentDao.getWithServerId(payment.serverId)
                                if (existingPayment != null) {
                                    // If it exists, update the existing record with the new data
                                    payment.id = existingPayment.id // Maintain the local ID
                                    paymentDao.update(payment)
                                } else {
                                    // If it doesn't exist, insert the new payment
                                    paymentDao.upsert(payment)
                                }
                            }

                            // After successfully upserting payments, retrieve the entire payment history
                            val paymentItems = paymentDao.getByInvoice(invoiceId)
                            // The whole stored history for the invoice, not only the payments just
                            // returned, is put into state on the main thread.
                            withContext(Dispatchers.Main) {
                                _state.value = _state.value.copy(paymentItems = paymentItems)
                            }

                            // Sums the first list that the payments flow emits, e.g. payments of
                            // 50.0 and 20.0 give 70.0.
                            paymentsTotal = _state.value.paymentItems.first().sumOf {
                                it.amount
                            }

                            remainingBalance = mTotal - paymentsTotal
                            // Update the flag to indicate that payments have been fetched
                            hasFetchedPayments.value = true
                        }

                        is NetworkResponse.Error -> {
                            Log.e(TAG, "Server Error: ${response.body}")
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    // Function to handle the final confirmation of payment
    fun finalConfirmPayment(
        context: Context,
        invoiceId: Long,
        message: String,
        currency: String,
    ) {
        // message is JSON with string fields hash and data; a missing field or malformed JSON
        // throws and ends in the catch below.
        try {
            val json = JSONObject(message)
            // The hash in the message must match the data signed with the secret token
            val receivedHash = json.getString("hash")
            val data = json.getString("data")

            // Retrieve stored token
            val storedSecretToken = mSecretTokenVal.value

            // A blank secret means the secret token state holds nothing, for example after a
            // confirmation cleared it, so no hash can be checked.
            if (storedSecretToken.isBlank()) {
                showAlertMessage("Session error: Secret token is missing.", true, true)
                stopLoading()
                return
            }

            // The received hash must equal the SHA-256 of data followed by the secret token,
            // written as lowercase hex; the received value is trimmed and lowercased, so an
            // uppercase hex hash matches too.
            val expectedHash = bytesToHex(
                MessageDigest.getInstance("SHA-256")
                    .digest((data + storedSecretToken).toByteArray())
            )
            // MessageDigest.isEqual compares the whole arrays; any mismatch stops with the generic
            // error dialog.
            if (!MessageDigest.isEqual(
                    expectedHash.toByteArray(),
                    receivedHash.trim().lowercase(Locale.US).toByteArray()
                )
            ) {
                Log.e(TAG, "Payment response hash does not match")
                stopLoading()
                context.getString(R.string.error_generic_message)
                    .let { showAlertMessage(it, true, true) }
                return
            }

            // 1. Parse the data string to a JSON object
            val dataJson = JSONObject(data)

            // 2. Update the currency field in dataJson
            if (dataJson.has("currency")) {
                // currency is replaced only when data already has that key, and
                // JSONObject.toString rewrites the payload, so a new hash is computed over the
                // rewritten text.
                dataJson.put("currency", currency)
            }

            // 3. Convert updated dataJson back to string
            val updatedDataString = dataJson.toString()

            // 4. Generate your validation hash
            val concatenatedString = updatedDataString + storedSecretToken

            // Same scheme as the check above: SHA-256 of the outgoing data string followed by the
            // secret, as hex.
            val digest =
                MessageDigest.getInstance("SHA-256").digest(concatenatedString.toByteArray())
            val generatedHash = bytesToHex(digest)

            // 5. Send the UPDATED data string to the API
            processPaymentConfirmation(
                context = context,
                invoiceServerId = invoiceId,
                data = updatedDataString, // Send the modified data to match the hash
                hash = generatedHash,
                secretToken = storedSecretToken
            )
        } catch (e: Exception) {
            // Any parsing or hashing failure clears the spinner and shows the generic error
            // dialog.
            stopLoading()
            e.printStackTrace()
            context.getString(R.string.error_generic_message)
                .let { showAlertMessage(it, true, true) }
        }
    }

    // This is a simple function to convert the byte array to a hex string.
    @Throws(IOException::class)
    private fun bytesToHex(bytes: ByteArray): String {
        // Two lowercase hex digits per byte, negative bytes included, e.g. 0x0a gives "0a" and -1
        // gives "ff"; a SHA-256 digest becomes 64 characters.
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * Must pair with setup: removes the forever-observers that setup added and dismisses a
     * snackbar that is still showing.
     */
    fun onDispose() {
        snackBarHostState.currentSnackbarData?.dismiss()
        syncUploadWorkRequestInfoItems.removeObserver(syncWorkInfoObserver)
        workTypeItemUploadWorkInfoItems.removeObserver(uploadWorkTypeItemWorkInfoObserver)
    }

    /**
     * taxPercentage is on a 0 to 100 scale, e.g. 100.0 at 8.0 gives 8.0; the result is not
     * rounded.
     */
    internal fun calculateTaxValue(taxableAmount: Double, taxPercentage: Double): Double {
        return taxableAmount * (taxPercentage / 100)
    }

    companion object {
        /**
         * The simple class name, used as the log tag.
         */
        val TAG: String = InvoiceViewModel::class.java.simpleName
    }
}
