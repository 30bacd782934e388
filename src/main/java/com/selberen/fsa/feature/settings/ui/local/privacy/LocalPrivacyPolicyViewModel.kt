/*
 * Fetches a web page with Jsoup on the IO dispatcher and returns the inner HTML of one element
 * chosen by id. parseHtmlContent then turns that HTML into a Compose AnnotatedString with bold
 * spans, bullet lists and line breaks. Connectivity is checked before any request. When the device
 * is offline or the fetch fails, a message is posted to the shared SnackbarHostState and an empty
 * string is returned. That empty string parses to empty text, so the caller can always pass the
 * fetch result straight to the parser.
 */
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

  /**
   * Holds the coroutine of the snackbar now showing, so a new message can replace it.
   */
  private var job: Job? = null

  /**
   * The screen hosts its snackbars from this state, and showAlertMessage writes to it.
   */
  val snackBarHostState = SnackbarHostState()

  // Returns the inner HTML of the element with the given id, or an empty string when offline or on failure.
  suspend fun fetchPrivacyPolicy(context: Context, url: String, divId: String): String {
    // This stays "" unless the fetch succeeds, which gives the offline and error paths their empty
    // result.
    var fetchedHtmlContent = ""
    withContext(Dispatchers.IO) {
      try {
        if (connectivityChecker.hasInternetAccess()) {
          val document = Jsoup.connect(url).get()
          // This is a CSS id selector, and when nothing matches, html() of the empty selection
          // yields "".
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
    val style = element.attr("style")
    // Only bold is detected, by a substring test. For example, "color:red;font-weight:bold;" gives
    // Bold, while "font-weight: bold;" with a space gives Normal.
    return SpanStyle(
      fontWeight =
        if (style.contains("font-weight:bold;", ignoreCase = true)) {
          FontWeight.Bold
        } else {
          FontWeight.Normal
        },
    )
  }

  private fun parseParagraph(
    paragraphElement: org.jsoup.nodes.Element,
  ): AnnotatedString {
    val paragraphBuilder = AnnotatedString.Builder()
    // childNodes keeps text nodes, unlike children(), so loose text between tags is kept.
    val children = paragraphElement.childNodes()
    for (child in children) {
      if (child is TextNode) {
        paragraphBuilder.append(child.text())
      } else if (child is org.jsoup.nodes.Element) {
        if (child.tagName() == "span") {
          // The finally block keeps pushStyle and pop paired, so the bold style cannot leak into
          // later text.
          val id = paragraphBuilder.pushStyle(parseSpanStyle(child))
          try {
            paragraphBuilder.append(child.text())
          } finally {
            paragraphBuilder.pop(id)
          }
        } else if (child.tagName() == "br") {
          paragraphBuilder.append("\n")
        } else {
          // Other inline elements keep their text but lose any formatting.
          paragraphBuilder.append(child.text())
        }
      }
    }
    return paragraphBuilder.toAnnotatedString()
  }

  private fun parseListItems(ulElement: org.jsoup.nodes.Element): AnnotatedString {
    val listBuilder = AnnotatedString.Builder()
    // children() skips text nodes, and any child that is not an li is ignored.
    val listItems = ulElement.children()
    for (li in listItems) {
      if (li.tagName() == "li") {
        // Each item becomes "• text\n", so items A and B give "• A\n• B\n".
        listBuilder.append("\u2022 ")
        listBuilder.append(li.text())
        listBuilder.append("\n")
      }
    }
    return listBuilder.toAnnotatedString()
  }

  fun parseHtmlContent(htmlContent: String): AnnotatedString {
    val annotatedBuilder = AnnotatedString.Builder()
    val doc = Jsoup.parse(htmlContent)
    // Only direct children of body are walked, and tags not listed below, such as div, are dropped
    // along with their text.
    val bodyChildren = doc.body().children()

    for (element in bodyChildren) {
      when (element.tagName()) {
        "p" -> {
          annotatedBuilder.append(parseParagraph(element))
          // Paragraphs and lists get one extra newline, so a list ends in a blank line.
          annotatedBuilder.append("\n")
        }
        "br" -> {
          annotatedBuilder.append("\n")
        }
        "ul" -> {
          annotatedBuilder.append(parseListItems(element))
          annotatedBuilder.append("\n")
        }
        "span" -> {
          // A top-level span gets no newline, so whatever follows continues on the same line.
          val id = annotatedBuilder.pushStyle(parseSpanStyle(element))
          try {
            annotatedBuilder.append(element.text())
          } finally {
            annotatedBuilder.pop(id)
          }
        }
      }
    }
    return annotatedBuilder.toAnnotatedString()
  }

  private fun showAlertMessage(message: String) {
    // Cancelling the running showSnackbar call removes that snackbar before the new one is shown.
    job?.cancel()
    job =
      viewModelScope.launch(Dispatchers.IO) { snackBarHostState.showSnackbar(message = message) }
  }
}
