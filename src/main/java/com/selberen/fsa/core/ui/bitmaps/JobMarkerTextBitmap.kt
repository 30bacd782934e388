/*
 * Draws a job map marker into a transparent bitmap: a primary-coloured rounded rectangle along the
 * bottom carrying the white text, and a coloured circle near the upper right showing the level
 * number. It reads MaterialTheme and LocalDensity, so it must be called during composition. Most
 * geometry is in raw pixels sized for the default 190 by 180 bitmap, while the border stroke is
 * scaled by density.
 */
package com.selberen.fsa.core.ui.bitmaps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.selberen.fsa.core.ui.R

@Composable
fun JobMarkerTextBitmap(
    context: Context,
    text: String,
    width: Int = 190,
    height: Int = 180,
    level: Int
): Bitmap {
    val pinWidth = width
    val pinHeight = height

    // The 68 px taken off the bottom, together with the 20 px raise below, sets the top of the
    // rectangle; with the default height of 180 it spans y 92 to 180.
    val pinHeightWithoutIntrusion = pinHeight - 68
    val multiplier = 0.6f

    // Create a bitmap with transparency
    val bitmap = Bitmap.createBitmap(pinWidth, pinHeight, Bitmap.Config.ARGB_8888)
    // Dp.value drops the unit, so this is a raw pixel figure that ignores density: 68 × 0.6 + 20 =
    // 60.8. The circles below use half of it, 30.4, as their radius.
    val circleBackgroundRadius = minOf(140.dp, 68.dp).value * multiplier + 20

    // Create a paint object to measure the text width
    val paint = Paint()
    val bounds = Rect()
    paint.textSize = 38f
    paint.color = Color.WHITE
    paint.textAlign = Paint.Align.CENTER
    paint.getTextBounds(text, 0, text.length, bounds)

    // Create a canvas and draw the pin without the text
    val canvas = Canvas(bitmap)

    // Fill the whole canvas with a transparent rectangle
    val textPaint = Paint().apply {
        color = Color.TRANSPARENT
    }
    canvas.drawRoundRect(
        0f,
        0f,
        pinWidth.toFloat(),
        pinHeight.toFloat(),
        0f,
        0f,
        textPaint
    )


    // Draw a pill-shaped rectangle with rounded corners at the bottom of the canvas
    val rectPaint = Paint().apply {
        color = MaterialTheme.colorScheme.primary.toArgb()
    }
    // The rectangle is fixed at 140 px wide and centred, so with the default width of 190 it runs
    // from x 25 to 165.
    canvas.drawRoundRect(
        ((pinWidth - 140) / 2f),
        pinHeightWithoutIntrusion - 20f,
        ((pinWidth + 140) / 2f),
        pinHeight.toFloat(),
        10f,
        10f,
        rectPaint
    )

    // Draw the text on the rectangle
    canvas.drawText(
        text,
        pinWidth / 2f,  // x
        pinHeight - 24f,  // y
        paint
    )


    // Fill color of the level circle
    val circlePaint = Paint().apply {
        // Level 1 gives red shades, level 2 gives yellow, and level 3 or any other value gives
        // green; the border and the digit use the same mapping.
        color = when (level) {
            1 -> ContextCompat.getColor(context, R.color.lightRed)
            2 -> ContextCompat.getColor(context, R.color.lightYellow)
            3 -> ContextCompat.getColor(context, R.color.lightGreen)
            else -> ContextCompat.getColor(context, R.color.lightGreen)
        }
        style = Paint.Style.FILL
    }

    // Border color of the level circle
    val borderPaint = Paint().apply {
        color = when (level) {
            1 -> ContextCompat.getColor(context, R.color.red)
            2 -> ContextCompat.getColor(context, R.color.yellow)
            3 -> ContextCompat.getColor(context, R.color.green)
            else -> ContextCompat.getColor(context, R.color.green)
        }
        style = Paint.Style.STROKE
        // Unlike the rest of the geometry, the stroke width is converted by density.
        strokeWidth = with(LocalDensity.current) { 2.dp
            .toPx() }
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    // The centre x puts the circle's right edge at (width + 180) / 2, which is 185 for a width of
    // 190, so the circle overlaps the rectangle's upper right. The centre y is 110 by default.
    canvas.drawCircle(
        (((pinWidth + 140) + 40f) / 2f - (circleBackgroundRadius / 2f)),
        (pinHeight / 2f) + 20f,
        circleBackgroundRadius / 2f,
        circlePaint
    )

    // Draw the circle border
    canvas.drawCircle(
        (((pinWidth + 140) + 40f) / 2f - (circleBackgroundRadius / 2f)),
        (pinHeight / 2f) + 20f,
        (circleBackgroundRadius / 2f) - with(LocalDensity.current) { 0.2
            .dp.toPx() },
        borderPaint
    )

    // Draw the text on the circle
    val textPaint2 = Paint().apply {
        textSize = 32f
        color = when (level) {
            1 -> ContextCompat.getColor(context, R.color.red)
            2 -> ContextCompat.getColor(context, R.color.yellow)
            3 -> ContextCompat.getColor(context, R.color.green)
            else -> ContextCompat.getColor(context, R.color.green)
        }
        textAlign = Paint.Align.CENTER
    }

    val bounds2 = Rect()

    // The digit's measured height places the baseline half that height below the circle centre,
    // which centres the digit vertically.
    textPaint2.getTextBounds(level.toString(), 0, level.toString().length, bounds2)

    canvas.drawText(
        level.toString(),
        (((pinWidth + 140) + 40f) / 2f - (circleBackgroundRadius / 2f)),
        ((pinHeight / 2f) + 20f) + (bounds2.height() / 2f),
        textPaint2
    )

    return bitmap
}
