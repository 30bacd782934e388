/*
 * Declares payment calls: starting a checkout, confirming a payment and listing the payments for
 * one invoice. Each is wrapped in NetworkResponse with ErrorResponse on failure, and each uses its
 * own request and response types rather than the sync contract.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.Payment
import com.selberen.fsa.core.database.entities.payment.CheckoutRequest
import com.selberen.fsa.core.database.entities.payment.CheckoutResponse
import com.selberen.fsa.core.database.entities.payment.ConfirmRequest
import com.selberen.fsa.core.database.entities.payment.ConfirmResponse
import kotlinx.coroutines.CoroutineDispatcher

interface IPaymentRepository {
    val ioDispatcher: CoroutineDispatcher

    suspend fun confirmPayment(request: ConfirmRequest): NetworkResponse<ConfirmResponse, ErrorResponse>
    suspend fun checkout(request: CheckoutRequest): NetworkResponse<CheckoutResponse, ErrorResponse>
    /**
     * Keyed by invoice id and returns a list of Payment records.
     */
    suspend fun getPaymentHistory(invoiceId: Long): NetworkResponse<List<Payment>, ErrorResponse>
}
