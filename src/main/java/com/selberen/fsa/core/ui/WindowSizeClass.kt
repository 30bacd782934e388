/*
 * Sorts the screen's width and height into size buckets for layout choices.
 * rememberWindowSizeClass reads the current configuration, puts each dp dimension through the same
 * four thresholds, and returns both results as a WindowSizeClass.
 */
package com.selberen.fsa.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

data class WindowSizeClass(
  val width: WindowSize,
  val height: WindowSize
)

@Composable
fun rememberWindowSizeClass(): WindowSizeClass {
  val configuration = LocalConfiguration.current
  /**
   * Keyed on the configuration, so a new configuration (such as after rotation) rebuilds this
   * state with fresh dimensions.
   */
  val screenWidthDp by remember(configuration) { mutableStateOf(configuration.screenWidthDp) }
  val screenHeightDp by remember(configuration) { mutableStateOf(configuration.screenHeightDp) }

  /**
   * The ranges are inclusive. A width of 360 is Small, 361 is Compact, 720 is Medium and 721 is
   * Large. Zero or negative values land in Small.
   */
  val windowWidthSize =
    when (screenWidthDp) {
      in Int.MIN_VALUE..360 -> WindowSize.Small(screenWidthDp)
      in 361..480 -> WindowSize.Compact(screenWidthDp)
      in 481..720 -> WindowSize.Medium(screenWidthDp)
      else -> WindowSize.Large(screenWidthDp)
    }

  val windowHeightSize =
    when (screenHeightDp) {
      in Int.MIN_VALUE..360 -> WindowSize.Small(screenHeightDp)
      in 361..480 -> WindowSize.Compact(screenHeightDp)
      in 481..720 -> WindowSize.Medium(screenHeightDp)
      else -> WindowSize.Large(screenHeightDp)
    }

  return WindowSizeClass(windowWidthSize, windowHeightSize)
}
