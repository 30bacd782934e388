/*
 * Declares payment queries on top of BaseDao, bound to the Payment table by name.
 */
package com.selberen.fsa.core.database.entities

import kotlinx.coroutines.flow.Flow

abstract class PaymentDao : BaseDao<PaymentRequestDto, Payment>(Payment.TABLE_NAME) {

    abstract fun getByInvoice(invoiceId: Long): Flow<List<Payment>>

    abstract fun getWithServerId(id: Long): Payment
}
