/*
 * Bridge whose methods the page's scripts call by name. It turns success and failure messages into
 * tagged payment events for the caller.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice.payment

import android.webkit.JavascriptInterface

class PaymentJsInterface(
    private val onPaymentEvent: (String, String) -> Unit,
    private val onPaymentClosed: () -> Unit
) {
    @JavascriptInterface
    fun onPaymentSuccess(response: String) {
        onPaymentEvent("SUCCESS", response)
    }

    @JavascriptInterface
    fun onPaymentFailure(error: String) {
        // A failure reports "ABORTED" and then also fires the close callback, while a success
        // leaves closing to the caller.
        onPaymentEvent("ABORTED", error)
        onPaymentClosed()
    }
}
