/*
 * Gives composables read access to the current dimensions and orientation by reading the
 * localAppDimens and localOrientationMode composition locals.
 */
package com.selberen.fsa.core.ui

import androidx.compose.runtime.Composable
import com.selberen.fsa.core.ui.utils.Orientation
import com.selberen.fsa.core.ui.utils.localAppDimens
import com.selberen.fsa.core.ui.utils.localOrientationMode

object FsaAppTheme {
    val dimens: Dimensions
        @Composable
        get() = localAppDimens.current

    val orientation: Orientation
        @Composable
        get() = localOrientationMode.current
}
