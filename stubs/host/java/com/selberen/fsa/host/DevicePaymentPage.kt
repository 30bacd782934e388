// The payment page's script (src/main/assets/helcimpay.html) as the host's part: under Robolectric a
// WebView runs no JavaScript, so this does what the page's script does in the WebView of the dialog
// shown last: posts the checkoutToken of the page it loaded to the card processor and hands the
// processor's answer to the page's "HelcimInterface" (onPaymentSuccess on a 2xx answer, else
// onPaymentFailure), on a thread of its own as the WebView's JavaScript bridge does. The processor
// is the page's processorUrl query parameter, else the one on the machine the base-URL setting
// names.
package com.selberen.fsa.host

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.selberen.fsa.core.data.networking.utils.NetworkConstants
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

object DevicePaymentPage {
    /** Whether the dialog shown last is open and holds the page. */
    fun isShown(): Boolean =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.let { findWebView(it.decorView) } != null

    /** Runs the page's script once; returns the processor's answer as handed to the page's bridge. */
    fun run(): String {
        val webView = findWebView(ShadowDialog.getLatestDialog().window!!.decorView)
            ?: error("No WebView in the dialog shown last")
        val page = Uri.parse(shadowOf(webView).lastLoadedUrl)
        val bridge = shadowOf(webView).getJavascriptInterface("HelcimInterface")
        val processorUrl = page.getQueryParameter("processorUrl") ?: (NetworkConstants.BASE_URL + "helcim-pay/process")
        var answer = ""
        val script = Thread {
            val connection = URL(processorUrl).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use {
                it.write(JSONObject().put("checkoutToken", page.getQueryParameter("checkoutToken").orEmpty())
                    .toString().toByteArray())
            }
            val ok = connection.responseCode in 200..299
            answer = (if (ok) connection.inputStream else connection.errorStream).use { it.readBytes().decodeToString() }
                .ifEmpty { connection.responseCode.toString() }
            bridge.javaClass.getMethod(if (ok) "onPaymentSuccess" else "onPaymentFailure", String::class.java)
                .invoke(bridge, answer)
        }
        script.start()
        script.join()
        return answer
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
