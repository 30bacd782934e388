/*
 * Describes a payment linked to an invoice, serialized through a Moshi-generated adapter, and
 * builds the PaymentRequestDto sent for it.
 */
package com.selberen.fsa.core.database.entities

import com.selberen.fsa.core.database.util.CurrencyPref
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment(
    val invoiceId: Long = 0L,
    val amount: Double = 0.0,
    val currency: CurrencyPref = CurrencyPref.USD,
    val invoiceNumber: String = "",
    val quickbooksId: String? = null,
) : BaseEntity<PaymentRequestDto>() {
    companion object {
        /**
         * Table name that PaymentDao hands to its BaseDao constructor.
         */
        const val TABLE_NAME = "Payment"
    }

    /**
     * The DTO id comes from the inherited serverId, not from invoiceId.
     */
    override fun toRequestDto(): PaymentRequestDto = PaymentRequestDto(
        id = serverId,
        invoiceId = invoiceId,
        currency = currency,
        invoiceNumber = invoiceNumber,
        quickbooksId = quickbooksId
    )
}
