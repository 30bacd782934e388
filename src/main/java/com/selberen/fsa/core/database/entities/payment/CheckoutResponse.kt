/*
 * Holds two tokens decoded by a Moshi-generated adapter; ConfirmRequest also has a String
 * secretToken.
 */
package com.selberen.fsa.core.database.entities.payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutResponse(
    val secretToken: String,
    val checkoutToken: String,
)
