/*
 * Holds the state of an invoice screen as one data class: loading and sync flags, a general error
 * and a network exception, flows of the work request, work type items, payments and invoice,
 * per-field validation flags with message ids, and internet availability.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import com.selberen.fsa.core.data.utils.exception.NetworkException
import com.selberen.fsa.core.database.entities.Invoice
import com.selberen.fsa.core.database.entities.Payment
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.ui.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Each isXError flag pairs with an Int string resource id that defaults to
 * R.string.no_error_message. The items and payment flows start as flowOf(listOf()), so a collector
 * gets one empty list at once, while workRequest and invoice start as emptyFlow() and emit nothing
 * until they are replaced.
 */
data class InvoiceState(
    var error: Throwable? = null,
    var networkException: NetworkException? = null,
    var isLoading: Boolean = false,
    var isSyncLoading: Boolean = false,
    var workRequest: Flow<WorkRequest> = emptyFlow(),
    var items: Flow<List<WorkTypeItem>> = flowOf(listOf()),
    var paymentItems: Flow<List<Payment>> = flowOf(listOf()),
    var invoice: Flow<Invoice?> = emptyFlow(),

    var isItemError: Boolean = false,
    var itemErrorMessage: Int = R.string.no_error_message,

    var isDescriptionError: Boolean = false,
    var descriptionErrorMessage: Int = R.string.no_error_message,

    var isQuantityError: Boolean = false,
    var quantityErrorMessage: Int = R.string.no_error_message,

    var isUnitPriceError: Boolean = false,
    var unitPriceErrorMessage: Int = R.string.no_error_message,

    var isAmountError: Boolean = false,
    var amountErrorMessage: Int = R.string.no_error_message,

    var isEstimatedTimeError: Boolean = false,
    var estimatedTimeErrorMessage: Int = R.string.no_error_message,

    // payment error info
    var isPaymentAmountError: Boolean = false,
    var paymentAmountErrorMessage: Int = R.string.no_error_message,

    var hasInternetAccess: Boolean = false,
)
