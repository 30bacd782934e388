package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import com.selberen.fsa.core.data.utils.exception.NetworkException
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.ui.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Each isXError flag pairs with an XError string resource id that defaults to
 * R.string.no_error_message. All fields are var, so they can change without copy(), and a copy()
 * shares the same items Flow.
 */
data class EstimatesState(
    var items: Flow<List<WorkTypeItem>> = flowOf(listOf()),
    var error: Throwable? = null,
    var networkException: NetworkException? = null,
    var isLoading: Boolean = false,
    var isSyncLoading: Boolean = false,
    var isItemError: Boolean = false,
    var itemError: Int = R.string.no_error_message,
    var isDescriptionError: Boolean = false,
    var descriptionError: Int = R.string.no_error_message,
    var isQuantityError: Boolean = false,
    var quantityError: Int = R.string.no_error_message,
    var isUnitPriceError: Boolean = false,
    var unitPriceError: Int = R.string.no_error_message,
    var isAmountError: Boolean = false,
    var amountError: Int = R.string.no_error_message,
    var isEstimatedTimeError: Boolean = false,
    var estimatedTimeError: Int = R.string.no_error_message,
)
