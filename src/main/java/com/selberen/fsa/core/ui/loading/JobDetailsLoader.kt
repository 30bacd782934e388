/*
 * Covers its whole area with a 10% black overlay and shows a large spinner centred at the top. Its
 * size comes from the arc radius and stroke width.
 */
package com.selberen.fsa.core.ui.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun JobDetailsLoader() {
    val strokeWidth = 2.5.dp
    val arcRadius = 7.5.dp
    // (7.5 dp + 2.5 dp) × 6 gives a 60 dp indicator.
    val indicatorSizeLarge = ((arcRadius + strokeWidth) * 6)
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Black.copy(alpha = 0.1f)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // The stroke is doubled to 5 dp to suit the larger indicator. The 48 dp top padding
            // comes after the size in the modifier chain, so it applies inside the 60 dp bounds.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(indicatorSizeLarge)
                    .align(Alignment.TopCenter)
                    .padding(top = 48.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = strokeWidth * 2
            )
        }
    }

}
