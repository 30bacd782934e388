/*
 * Shows a full-screen WebView that loads a bundled checkout page for the given token, with a
 * loader on top until the page finishes loading. Page scripts reach the app through a bridge
 * object that is registered before the load. The bridge passes payment results and close requests
 * to the caller's callbacks.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice.payment

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.selberen.fsa.core.ui.loading.ScreenLoader

@Composable
fun HelcimPayWebView(
    checkoutToken: String,
    onPaymentEvent: (String, String) -> Unit,
    onPaymentClosed: () -> Unit
) {
    // Remembered across recompositions. onPageFinished sets it false and nothing sets it back, so
    // the loader shows only during the first load.
    val isWebViewLoading = remember { mutableStateOf(true) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ){
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
                    // Hides the loader once the checkout page has loaded
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            isWebViewLoading.value = false
                        }
                    }
                    webChromeClient = WebChromeClient()
                    // This is registered before loadUrl so page scripts can call HelcimInterface.
                    // The factory runs once, so the callbacks captured here stay the ones from the
                    // first composition.
                    addJavascriptInterface(
                        PaymentJsInterface(onPaymentEvent, onPaymentClosed),
                        "HelcimInterface"
                    )
                    loadUrl("file:///android_asset/helcimpay.html?checkoutToken=$checkoutToken")
                }
            },
            modifier = Modifier.fillMaxSize()
        )
        if (isWebViewLoading.value) {
            ScreenLoader()
        }
    }
}
