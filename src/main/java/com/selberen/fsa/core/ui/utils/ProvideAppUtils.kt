package com.selberen.fsa.core.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.selberen.fsa.core.ui.Dimensions
import com.selberen.fsa.core.ui.smallDimensions

/**
 * The dimensions chosen by MyApplicationTheme for the current window; read through
 * FsaAppTheme.dimens.
 */
val localAppDimens = staticCompositionLocalOf { smallDimensions }

/**
 * The orientation chosen by MyApplicationTheme; read through FsaAppTheme.orientation.
 */
val localOrientationMode = staticCompositionLocalOf { Orientation.Portrait }

/**
 * Makes the given dimensions and orientation available to the content.
 */
@Composable
fun ProvideAppUtils(
    dimensions: Dimensions,
    orientation: Orientation,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        localAppDimens provides dimensions,
        localOrientationMode provides orientation,
    ) {
        content()
    }
}
