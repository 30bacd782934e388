/*
 * Payment result decoded by a Moshi-generated adapter; currency decodes into CurrencyPref rather
 * than a String as in CheckoutRequest.
 */
package com.selberen.fsa.core.database.entities.payment

import com.selberen.fsa.core.database.util.CurrencyPref
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmResponse(
    val paymentId: Long,
    val invoiceId: Long,
    val amount: Double,
    val currency: CurrencyPref,
    val invoiceNumber: String,
)
