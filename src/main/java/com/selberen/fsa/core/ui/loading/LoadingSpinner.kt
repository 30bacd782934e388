/*
 * Shows an indeterminate circular progress indicator in the primary colour over a light gray ring
 * drawn as its track.
 */
package com.selberen.fsa.core.ui.loading

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

@Composable
fun LoadingSpinner() {
    val strokeWidth = 5.dp
    CircularProgressIndicator(
        modifier = Modifier
            .drawBehind {
                // Half the stroke width comes off the radius because a stroke is centred on its
                // path: 40dp wide gives 17.5dp, so the ring stays in bounds under the arc.
                drawCircle(
                    Color.LightGray,
                    radius = size.width / 2 - strokeWidth.toPx() / 2,
                    style = Stroke(strokeWidth.toPx())
                )
            }
            .wrapContentHeight(),
        color = MaterialTheme.colorScheme.primary,
        strokeWidth = strokeWidth,
    )
}
