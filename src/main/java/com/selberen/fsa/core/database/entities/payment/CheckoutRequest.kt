/*
 * Carries an amount and a currency string, with no Moshi annotation.
 */
package com.selberen.fsa.core.database.entities.payment

data class CheckoutRequest(
  val amount: Double,
  val currency: String,
)
