/*
 * Handles payments for an invoice through one app-wide injected object: starting a checkout,
 * confirming a payment and listing past payments. Each call goes straight to PaymentEndpoint, and
 * its NetworkResponse, including any ErrorResponse, comes back unchanged.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.PaymentEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.Payment
import com.selberen.fsa.core.database.entities.payment.CheckoutRequest
import com.selberen.fsa.core.database.entities.payment.CheckoutResponse
import com.selberen.fsa.core.database.entities.payment.ConfirmRequest
import com.selberen.fsa.core.database.entities.payment.ConfirmResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Singleton
class PaymentRepository @Inject constructor(
    override val ioDispatcher: CoroutineDispatcher,
    private val endpoint: PaymentEndpoint
) : IPaymentRepository {

    /**
     * Returns the endpoint's CheckoutResponse as is. Confirming is a separate call that takes its
     * own ConfirmRequest.
     */
    override suspend fun checkout(request: CheckoutRequest): NetworkResponse<CheckoutResponse, ErrorResponse> {
        return endpoint.checkout(request)
    }

    override suspend fun confirmPayment(request: ConfirmRequest): NetworkResponse<ConfirmResponse, ErrorResponse> {
        return endpoint.confirmPayment(request)
    }

    /**
     * History is looked up by invoice id, not by payment id, and comes back as a list of Payment.
     */
    override suspend fun getPaymentHistory(invoiceId: Long): NetworkResponse<List<Payment>, ErrorResponse> {
        return endpoint.getPaymentHistory(invoiceId)
    }
}
