/*
 * Downloads a web page, extracts the inner HTML of one element chosen by id, and converts that
 * HTML into a Compose AnnotatedString for display. fetchTermsOfUse runs on the IO dispatcher and
 * checks connectivity first. It returns an empty string when offline or on any error, and in the
 * offline case it posts a snackbar through the shared SnackbarHostState. parseHtmlContent walks
 * only the body's top-level p, span, br and ul elements, handing paragraphs to parseParagraph and
 * lists to parseListItems. In both, parseSpanStyle decides between bold and normal weight.
 */
package com.selberen.fsa.feature.settings.ui.local.terms

import android.content.Context
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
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
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode

@HiltViewModel
class LocalTermsOfUseViewModel @Inject constructor(
    private val connectivityChecker: ConnectivityChecker
) : ViewModel(){
    /**
     * Coroutine showing the current snackbar, kept so a newer message can cancel it.
     */
    private var job: Job? = null

    /**
     * Public so the UI can render the messages posted by showAlertMessage.
     */
    val snackBarHostState = SnackbarHostState()
    suspend fun fetchTermsOfUse(context: Context, url: String, divId: String): String {
        return withContext(Dispatchers.IO) {
            try {
                // Offline is reported to the user, while other failures below are only logged;
                // callers get an empty string in both cases.
                if(!connectivityChecker.hasInternetAccess()){
                    showAlertMessage(context.getString(R.string.network_unavailable))
                    return@withContext ""
                }
                // select returns every match for the id, and html() joins their inner HTML; if
                // nothing matches, the result is an empty string.
                Jsoup.connect(url).get().run{
                    val div = select("#${divId}")
                    div.html()
                }
            } catch (e: Exception) {
                Log.e(TAG, "Unable to fetch terms of use")
                ""
            }
        }
    }

    private fun parseSpanStyle(spanElement: Element): SpanStyle {
        // Only the inline style attribute is checked; classes and stylesheets have no effect.
        val style = spanElement.attr("style")
        return SpanStyle(
            fontWeight =
            if (style.contains("font-weight:bold;", ignoreCase = true)) {
                FontWeight.Bold
            } else {
                FontWeight.Normal
            }
        )
    }

    // Handles spans nested up to three levels deep inside a paragraph
    private fun parseParagraph(paragraphElement: Element): AnnotatedString {
        val paragraphBuilder = AnnotatedString.Builder()
        paragraphElement.childNodes().forEach { node ->
            when {
                node is TextNode -> {
                    paragraphBuilder.append(node.text())
                }

                node is Element && node.tagName() == "span" -> {
                    val spanStyle = parseSpanStyle(node)
                    // Tests the span's inner markup for a nested span tag. Without one, the whole
                    // span's text gets the span's own style.
                    if (node.html().contains("<span")) {
                        node.childNodes().forEach { childNode ->
                            if (childNode is TextNode) {
                                paragraphBuilder.append(childNode.text())
                            } else if (childNode is Element && childNode.tagName() == "span") {
                                val childSpanStyle = parseSpanStyle(childNode)
                                // Same test one level down, for a span inside a span.
                                if (childNode.html().contains("<span")) {
                                    childNode.childNodes().forEach { innerChildNode ->
                                        if (innerChildNode is TextNode) {
                                            paragraphBuilder.append(innerChildNode.text())
                                        } else if (
                                            innerChildNode is Element
                                            && innerChildNode.tagName() == "span"
                                        ) {
                                            val innerChildSpanStyle =
                                                parseSpanStyle(innerChildNode)
                                            // At this third level, text() flattens any still
                                            // deeper spans, so they all take this span's style.
                                            paragraphBuilder.withStyle(
                                                innerChildSpanStyle
                                            ) {
                                                append(innerChildNode.text())
                                            }
                                        } else if (innerChildNode is Element) {
                                            // Non-span elements at this depth keep their text but
                                            // lose any styling.
                                            paragraphBuilder.append(innerChildNode.text())
                                        }
                                    }
                                } else {
                                    paragraphBuilder.withStyle(childSpanStyle) {
                                        append(childNode.text())
                                    }
                                }
                            } else if (childNode is Element) {
                                paragraphBuilder.append(childNode.text())
                            }
                        }
                    } else {
                        paragraphBuilder.withStyle(spanStyle) {
                            append(node.text())
                        }
                    }
                }

                // Each line break becomes a newline inside the paragraph.
                node is Element && node.tagName() == "br" -> {
                    paragraphBuilder.append("\n")
                }

                // Any other element, such as a link or bold text, keeps its text without styling.
                node is Element -> {
                    paragraphBuilder.append(node.text())
                }
            }
        }
        return paragraphBuilder.toAnnotatedString()
    }

    private fun parseListItems(ulElement: Element): AnnotatedString {
        val listBuilder = AnnotatedString.Builder()
        // Only direct li children become bullets. Nested lists inside an li are flattened into
        // that item's text by text().
        ulElement.children().forEach { liElement ->
            if (liElement.tagName() == "li") {
                // Example: "<ul><li>a</li><li>b</li></ul>" becomes "• a\n• b\n".
                listBuilder.append("• ")
                listBuilder.append(liElement.text())
                listBuilder.append("\n")
            }
        }
        return listBuilder.toAnnotatedString()
    }

    fun parseHtmlContent(htmlContent: String): AnnotatedString {
        val annotatedBuilder = AnnotatedString.Builder()
        val document = Jsoup.parse(htmlContent)
        val body = document.body()

        // Only direct children of body are visited, and tags other than the four below are dropped
        // with their text.
        body.children().forEach { element ->
            when (element.tagName()) {
                "p" -> {
                    annotatedBuilder.append(parseParagraph(element))
                    // Paragraphs and lists end with an extra newline, while top-level spans do
                    // not, so "<p>A</p><span>B</span>" yields "A\nB".
                    annotatedBuilder.append("\n")
                }

                "span" -> {
                    val spanStyle = parseSpanStyle(element)
                    annotatedBuilder.withStyle(spanStyle) {
                        append(element.text())
                    }
                }

                "br" -> {
                    annotatedBuilder.append("\n")
                }

                "ul" -> {
                    annotatedBuilder.append(parseListItems(element))
                    annotatedBuilder.append("\n")
                }
            }
        }
        return annotatedBuilder.toAnnotatedString()
    }

    private fun showAlertMessage(message: String) {
        // Cancelling the previous job dismisses its snackbar, so the newest message replaces a
        // pending one instead of queueing behind it.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            snackBarHostState.showSnackbar(message)
        }
    }

    companion object {
        /**
         * Log tag used when fetching fails.
         */
        val TAG: String = LocalTermsOfUseViewModel::class.java.simpleName
    }
}
