/*
 * Renders a Compose Text that starts at the target font size and, whenever layout reports that its
 * last visible line is ellipsized, lowers the stored size, which triggers recomposition and a new
 * layout. This repeats until the last line fits without an ellipsis. The size is held in state
 * keyed on the text and target size, so a change to either starts again from the full target size.
 */
package com.selberen.fsa.core.ui.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Each pass keeps 90% of the previous size, so after three shrinks a 20sp target is 20 × 0.9³ ≈
 * 14.6sp.
 */
private const val TEXT_SCALE_REDUCTION_FACTOR = 0.9f

/**
 * Text that shrinks its font size until the last line is no longer ellipsized.
 * Texts longer than 11 characters may use up to two lines.
 */
@Composable
fun ResponsiveText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colorScheme.secondary,
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle,
    targetTextSizeHeight: TextUnit = textStyle.fontSize,
    maxLines: Int = 1
) {
    // This state is the only thing the layout callback writes back, and its keys make a new text
    // start again at full size.
    var textSize by remember(text, targetTextSizeHeight) { mutableStateOf(targetTextSizeHeight) }

    Text(
        text = text,
        modifier = modifier,
        maxLines = if (text.length <= 11) maxLines else 2,
        color = color,
        fontSize = textSize,
        fontStyle = textStyle.fontStyle,
        fontWeight = textStyle.fontWeight,
        fontFamily = textStyle.fontFamily,
        textAlign = textAlign,
        lineHeight = textStyle.lineHeight,
        overflow = TextOverflow.Ellipsis,
        onTextLayout = { result ->
            if (result.isLineEllipsized(result.lineCount - 1)) {
                // Writing the state schedules another composition and layout with the smaller
                // size. The loop stops once the last line is no longer ellipsized.
                textSize *= TEXT_SCALE_REDUCTION_FACTOR
            }
        }
    )

}
