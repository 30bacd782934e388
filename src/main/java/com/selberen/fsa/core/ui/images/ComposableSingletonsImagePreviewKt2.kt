/*
 * Renders the delete label as small red body text for use inside a row-scoped button slot.
 */
package com.selberen.fsa.core.ui.images

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.selberen.fsa.core.ui.R

internal object ComposableSingletonsImagePreviewKt2 {
    // Button content; the row scope itself is not used.
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Red is a fixed color rather than a theme color, so it stays the same in light and dark
        // schemes.
        Text(text = stringResource(R.string.delete), color = Color.Red, style = MaterialTheme.typography.bodySmall)
    }
}
