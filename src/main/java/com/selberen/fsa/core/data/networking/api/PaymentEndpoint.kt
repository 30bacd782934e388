/*
 * Declares the Retrofit calls for payments. One call reads the payments recorded against an
 * invoice, and two POST calls send a checkout request and a confirm request, each with its own
 * request and response type. Every call suspends and returns a NetworkResponse whose error side is
 * parsed as ErrorResponse, so callers branch on the result instead of catching HTTP failures.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.Payment
import com.selberen.fsa.core.database.entities.payment.CheckoutRequest
import com.selberen.fsa.core.database.entities.payment.CheckoutResponse
import com.selberen.fsa.core.database.entities.payment.ConfirmRequest
import com.selberen.fsa.core.database.entities.payment.ConfirmResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentEndpoint {

    @GET("api/v1/payment/{invoiceId}")
    suspend fun getPaymentHistory(@Path(value = "invoiceId")invoiceId: Long)
    : NetworkResponse<List<Payment>, ErrorResponse>

    //create payment
    @POST("api/v1/payment/checkout")
    suspend fun checkout(@Body request: CheckoutRequest)
            : NetworkResponse<CheckoutResponse, ErrorResponse>

    @POST("api/v1/payment/confirm")
    suspend fun confirmPayment(@Body request: ConfirmRequest)
            : NetworkResponse<ConfirmResponse, ErrorResponse>

}
