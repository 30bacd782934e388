/*
 * Draws a 64dp round marker face: a blue ring filled with white, with the given text centered on
 * it in blue. The text size follows the canvas width, so the label scales with the marker.
 */
package com.selberen.fsa.core.ui.map

import android.content.Context
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.google.maps.android.compose.MarkerState

@Composable
fun CustomMarkerWithText(context: Context, state: MarkerState, text: String) {
    Box(modifier = Modifier.size(64.dp)) {
        Canvas(modifier = Modifier.matchParentSize()) {

            val padding = 4.dp
            val size = this.size.width
            // At density 1, a 64px width gives (32 - 2) / 2 = 15, so textSize is 10 and
            // textPadding is 4.
            val radius = (size / 2 - padding.toPx() / 2) / 2

            // draw circle
            drawCircle(color = Color.Blue, style = Stroke(4.dp.toPx()))
            // Drawn after the stroke at the same default radius, so the fill covers the stroke's
            // inner half and only its outer part stays blue.
            drawCircle(color = Color.White, style = Fill)


            // set text params
            val textSize = radius / 1.5f
            // Already in pixels, like textSize, so it is added below without further scaling.
            val textPadding = textSize / 2.5f
            val textPaint = androidx.compose.ui.graphics.Paint().asFrameworkPaint().apply {
                setColor(Color.Blue.toArgb())
                isAntiAlias = true
                this.textSize = textSize
                // CENTER centers the text horizontally on the x passed to drawText.
                textAlign = Paint.Align.CENTER
            }

            // draw text on the map marker
            drawIntoCanvas {
                // The y is the baseline, so moving it down by textPadding brings the glyphs nearer
                // the vertical center.
                it.nativeCanvas.drawText(
                    text,
                    this.size.width / 2,
                    this.size.height / 2 + textPadding,
                    textPaint
                )

            }
        }
    }
}
