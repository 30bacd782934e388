/*
 * Renders a snackbar by passing only its message text to the shared alert composable.
 */
package com.selberen.fsa.feature.dashboard.ui.schedule

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.selberen.fsa.core.ui.alerts.FsaSnackBarAlert

@Composable
internal fun ScheduleSnackbarAlert(snackbarData: SnackbarData) {
    FsaSnackBarAlert(message = snackbarData.visuals.message)
}
