/*
 * Shows a message in a Material 3 Snackbar with white text. The background is errorColor by
 * default, or successColor when isError is false.
 */
package com.selberen.fsa.core.ui.alerts

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.errorColor
import com.selberen.fsa.core.ui.successColor

@Composable
fun FsaSnackBarAlert(
  modifier: Modifier = Modifier,
  isError: Boolean = true,
  message: String,
) {
  val padding = FsaAppTheme.dimens.grid_0_5
  Snackbar(
    modifier =
      modifier.padding(horizontal = padding, vertical = padding).windowInsetsPadding(
        WindowInsets.safeDrawing,
      ),
    containerColor = if (isError) errorColor else successColor,
    contentColor = Color.White,
  ) {
    Text(text = message)
  }
}
