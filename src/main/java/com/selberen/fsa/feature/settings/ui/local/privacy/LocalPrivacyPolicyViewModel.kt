package com.selberen.fsa.feature.settings.ui.local.privacy

import android.content.Context
import android.util.Log

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker
import com.selberen.fsa.core.ui.R
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jsoup.Jsoup
import org.jsoup.nodes.TextNode

@HiltViewModel
class LocalPrivacyPolicyViewModel @Inject constructor(
  private val connectivityChecker: ConnectivityChecker,
) : ViewModel() {

  companion object {
    val TAG: String = LocalPrivacyPolicyViewModel::class.java.simpleName
  }

  private var job: Job? = null

  val snackBarHostState = SnackbarHostState()

  // Returns the inner HTML of the element with the given id, or an empty string when offline or on failure.
  suspend fun fetchPrivacyPolicy(context: Context, url: String, divId: String): String {
    var fetchedHtmlContent = ""
    withContext(Dispatchers.IO) {
      try {
        if (connectivityChecker.hasInternetAccess()) {
          val document = Jsoup.connect(url).get()
          // When no element has this id, the selection is empty and html() gives "".
          var element = document.select("#$divId")
          fetchedHtmlContent = element.html()
        } else {
          showAlertMessage(context.getString(R.string.network_unavailable))
        }
      } catch (ex: Exception) {
        // Failures are logged and reported to the user; the caller receives "".
        Log.e(TAG, "Unable to fetch privacy policy", ex)
        showAlertMessage(context.getString(R.string.error_generic_message))
      }
    }
    return fetchedHtmlContent
  }

  private fun parseSpanStyle(element: org.jsoup.nodes.Element): SpanStyle {
    val className = element.attr("style")
    return SpanStyle(
      fontWeight =
        if (className.contains("font-weight:bold;", ignoreCase = true)) {
          FontWeight.Bold
        } else {
          FontWeight.Normal
        },
    )
  }

  private fun parseParagraph(
    paragraphElement: org.jsoup.nodes.Element,
  ): AnnotatedString {
    val spannable = AnnotatedString.Builder()
    // childNodes includes text nodes, so plain text and spans keep their document order.
    val children = paragraphElement.childNodes()
    for (child in children) {
      if (child is TextNode) {
        spannable.append(child.text())
      } else if (child is org.jsoup.nodes.Element) {
        if (child.tagName() == "span") {
          val id = spannable.pushStyle(parseSpanStyle(child))
          // pop runs in finally so the style stack stays balanced even if append throws.
          try {
            spannable.append(child.text())
          } finally {
            spannable.pop(id)
          }
        } else if (child.tagName() == "br") {
          spannable.append("\n")
        } else {
          spannable.append(child.text())
        }
      }
    }
    return spannable.toAnnotatedString()
  }

  private fun parseListItems(ulElement: org.jsoup.nodes.Element): AnnotatedString {
    val spannable = AnnotatedString.Builder()
    val listItems = ulElement.children()
    for (li in listItems) {
      // Non-li children are skipped; each item becomes one bullet line with nested markup
      // flattened to text.
      if (li.tagName() == "li") {
        spannable.append("\u2022 ")
        spannable.append(li.text())
        spannable.append("\n")
      }
    }
    return spannable.toAnnotatedString()
  }

  fun parseHtmlContent(htmlContent: String): AnnotatedString {
    val spannable = AnnotatedString.Builder()
    val doc = Jsoup.parse(htmlContent)
    val bodyChildren = doc.body().children()

    // Only direct body children tagged p, br, ul or span are rendered; other tags are dropped.
    for (element in bodyChildren) {
      when (element.tagName()) {
        "p" -> {
          spannable.append(parseParagraph(element))
          spannable.append("\n")
        }
        "br" -> {
          spannable.append("\n")
        }
        "ul" -> {
          spannable.append(parseListItems(element))
          spannable.append("\n")
        }
        "span" -> {
          val id = spannable.pushStyle(parseSpanStyle(element))
          try {
            spannable.append(element.text())
          } finally {
            spannable.pop(id)
          }
        }
      }
    }
    return spannable.toAnnotatedString()
  }

  private fun showAlertMessage(message: String) {
    // Cancelling the previous job dismisses its snackbar, so only the latest message is shown.
    job?.cancel()
    job =
      viewModelScope.launch(Dispatchers.IO) { snackBarHostState.showSnackbar(message = message) }
  }
}
