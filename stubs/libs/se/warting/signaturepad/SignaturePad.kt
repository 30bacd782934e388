// Stand-in for se.warting.signature:signature-pad. The version served by the package registry
// reachable here (0.1.4) has other parameter names (onReady, onSigned, ...) and a getSignatureBitmap()
// function instead of the signatureBitmap property, so this file provides only the members
// feature/dashboard/ui/job/tabs/signature/SignatureScreen.kt uses.
package se.warting.signaturepad

import android.graphics.Bitmap
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/** Handle on a [SignaturePadView]: clears it and renders what was drawn. */
class SignaturePadAdapter internal constructor(private val onClear: () -> Unit) {

    /** Each stroke is the list of points one drag went through, in pad pixels. */
    internal val strokes = mutableStateListOf<SnapshotStateList<Offset>>()
    internal var size = IntSize.Zero
    internal var strokeWidth = 1f

    /** Removes every stroke. */
    fun clear() {
        strokes.clear()
        onClear()
    }

    /** The strokes drawn in black on white at the pad's size (blank when none), or null before layout. */
    val signatureBitmap: Bitmap?
        get() {
            if (size.width <= 0 || size.height <= 0) return null
            val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
            val canvas = android.graphics.Canvas(bitmap)
            canvas.drawColor(android.graphics.Color.WHITE)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = android.graphics.Color.BLACK
                style = Paint.Style.STROKE
                strokeWidth = this@SignaturePadAdapter.strokeWidth
                strokeCap = Paint.Cap.ROUND
                strokeJoin = Paint.Join.ROUND
            }
            strokes.forEach { points ->
                val path = android.graphics.Path()
                points.forEachIndexed { index, point ->
                    if (index == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
                }
                canvas.drawPath(path, paint)
            }
            return bitmap
        }

    internal fun startStroke(point: Offset) {
        strokes.add(mutableStateListOf(point))
    }

    internal fun extendStroke(point: Offset) {
        strokes.lastOrNull()?.add(point)
    }
}

/**
 * A pad to sign on with a finger: each drag draws a black stroke. The pad itself has no background.
 *
 * @param onAdapterReady receives the pad's [SignaturePadAdapter] once it is shown.
 * @param onSign called when a stroke is finished.
 * @param onClear called when [SignaturePadAdapter.clear] empties the pad.
 */
@Composable
fun SignaturePadView(
    modifier: Modifier = Modifier,
    onAdapterReady: (SignaturePadAdapter) -> Unit = {},
    onSign: () -> Unit = {},
    onClear: () -> Unit = {},
) {
    val currentOnSign by rememberUpdatedState(onSign)
    val currentOnClear by rememberUpdatedState(onClear)
    val adapter = remember { SignaturePadAdapter(onClear = { currentOnClear() }) }
    adapter.strokeWidth = with(LocalDensity.current) { 3.dp.toPx() }

    LaunchedEffect(adapter) {
        onAdapterReady(adapter)
    }

    Canvas(
        modifier = modifier
            .clipToBounds()
            .onSizeChanged { adapter.size = it }
            .pointerInput(adapter) {
                detectDragGestures(
                    onDragStart = { start -> adapter.startStroke(start) },
                    onDragEnd = { currentOnSign() },
                    onDragCancel = { currentOnSign() },
                    onDrag = { change, _ ->
                        change.consume()
                        adapter.extendStroke(change.position)
                    },
                )
            },
    ) {
        val stroke = Stroke(width = adapter.strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round)
        adapter.strokes.forEach { points ->
            val path = Path()
            points.forEachIndexed { index, point ->
                if (index == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
            }
            drawPath(path, color = Color.Black, style = stroke)
        }
    }
}
