/*
 * Draws a back-arrow icon sized from theme dimensions, tinted with the surface tint and described
 * by the close string.
 */
package com.selberen.fsa.core.ui.images

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.R

internal object ComposableSingletonsImagePreviewKt1 {
    @Composable
    operator fun invoke() {
        // Size is set before padding, so the 8 dp top inset sits inside the themed size and
        // shrinks the arrow instead of growing the icon.
        Icon(painter = painterResource(R.drawable.arrow_back), contentDescription = stringResource(R.string.close), modifier = Modifier.size(FsaAppTheme.dimens.image_back_button_size).padding(top = 8.dp), tint = MaterialTheme.colorScheme.surfaceTint)
    }
}
