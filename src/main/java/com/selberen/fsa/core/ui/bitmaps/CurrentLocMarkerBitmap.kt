package com.selberen.fsa.core.ui.bitmaps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CurrentLocMarkerBitmap(
    text: String,
    width: Dp = 44.dp,
    height: Dp = 62.dp
): Bitmap {
    // Dp sizes become whole pixels by truncation, and Bitmap.createBitmap rejects a zero width or
    // height.
    val pinWidthPx = with(LocalDensity.current) { width.toPx() }.toInt()
    val pinHeightPx = with(LocalDensity.current) { height.toPx() }.toInt()
    val bitmap = Bitmap.createBitmap(pinWidthPx, pinHeightPx, Bitmap.Config.ARGB_8888)
    val paint = Paint()
    val bounds = Rect()
    paint.textSize =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            18f,
            LocalContext.current.resources.displayMetrics
        )
    paint.color = Color.WHITE
    paint.textAlign = Paint.Align.CENTER
    paint.getTextBounds(text, 0, text.length, bounds)

    val canvas = Canvas(bitmap)


    val pinPaint = Paint()
    pinPaint.color = MaterialTheme.colorScheme.primary.toArgb()
    pinPaint.style = Paint.Style.FILL

    val circleBackgroundPaint = Paint()
    // Same hue as the fill at alpha 100 of 255, so the ring drawn over the fill's edge tints it
    // instead of hiding it.
    circleBackgroundPaint.color = Color.argb(
        100,
        Color.red(MaterialTheme.colorScheme.primary.toArgb()),
        Color.green(MaterialTheme.colorScheme.primary.toArgb()),
        Color.blue(MaterialTheme.colorScheme.primary.toArgb())
    )
    circleBackgroundPaint.style = Paint.Style.STROKE
    circleBackgroundPaint.strokeWidth =
        with(LocalDensity.current) { 8.dp.toPx() }
    circleBackgroundPaint.strokeCap = Paint.Cap.ROUND
    circleBackgroundPaint.strokeJoin = Paint.Join.ROUND

    // A stroke straddles its radius, so subtracting the stroke width keeps the ring inside the
    // bitmap. At density 2 the bitmap is 88 px wide with a 16 px stroke, giving radius 36 and an
    // outer edge at 44, half the width. The centre sits 25 raw pixels below the middle, not scaled
    // by density, and moves up where needed so the ring's outer edge stays within the bitmap height.
    val circleCenterY = minOf((pinHeightPx / 2 + 25).toFloat(), pinHeightPx - pinWidthPx / 2f)
    canvas.drawCircle(
        (pinWidthPx / 2).toFloat(),
        circleCenterY,
        (pinWidthPx - circleBackgroundPaint.strokeWidth) / 2,
        pinPaint
    )
    canvas.drawCircle(
        (pinWidthPx / 2).toFloat(),
        circleCenterY,
        (pinWidthPx - circleBackgroundPaint.strokeWidth) / 2,
        circleBackgroundPaint
    )



    val paintText = Paint().apply {
        textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                18f,
                LocalContext.current.resources.displayMetrics
            )
        color = Color.WHITE // Change the text color as needed
        textAlign = Paint.Align.CENTER
    }

    val bounds2 = Rect()

    paintText.getTextBounds(text, 0, text.length, bounds2)

    val textX = (pinWidthPx / 2).toFloat()
    // drawText's y is the baseline, so adding half the text height centres the glyphs on the
    // circle centre.
    val textY =
        circleCenterY + (bounds2.height() / 2f)

    canvas.drawText(text, textX, textY, paintText)


    return bitmap
}
