package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import com.selberen.fsa.core.data.utils.exception.NetworkException
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.ui.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Each isXError flag pairs with an XMessageError string resource id that defaults to
 * R.string.no_error_message. All fields are var, so they can change without copy(), and a copy()
 * shares the same items Flow.
 */
data class EstimatesState(
    var items: Flow<List<WorkTypeItem>> = flowOf(listOf()),
    var error: Throwable? = null,
    var networkException: NetworkException? = null,
    var isLoading: Boolean = false,
    var isLoadingSync: Boolean = false,
    var isItemError: Boolean = false,
    var itemMessageError: Int = R.string.no_error_message,
    var isDescriptionError: Boolean = false,
    var descriptionMessageError: Int = R.string.no_error_message,
    var isQuantityError: Boolean = false,
    var quantityMessageError: Int = R.string.no_error_message,
    var isUnitPriceError: Boolean = false,
    var unitPriceMessageError: Int = R.string.no_error_message,
    var isAmountError: Boolean = false,
    var amountMessageError: Int = R.string.no_error_message,
    var isEstimatedTimeError: Boolean = false,
    var estimatedTimeMessageError: Int = R.string.no_error_message,
    var hasInternetAccess: Boolean = false,
)
