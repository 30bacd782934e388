/*
 * Request body built by Payment.toRequestDto; id defaults to 0 and quickbooksId to null when they
 * are not supplied.
 */
package com.selberen.fsa.core.database.entities

import com.selberen.fsa.core.database.util.CurrencyPref
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRequestDto(
    val id: Long = 0,
    val invoiceId: Long,
    val currency: CurrencyPref,
    val invoiceNumber: String,
    val quickbooksId: String? = null
)
