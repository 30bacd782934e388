/*
 * Holds two composable lambdas that each show a snackbar's message through FsaSnackBarAlert; as
 * object vals, each is built once and reused.
 */
package com.selberen.fsa.feature.dashboard.ui

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

import com.selberen.fsa.core.ui.alerts.FsaSnackBarAlert

// Snackbar contents used by the dashboard screens.
object `ComposableSingletons$DashboardScreenKt` {

	internal val lambda_1: @Composable (SnackbarData) -> Unit = {
		snackbarData ->
			FsaSnackBarAlert(message = snackbarData.visuals.message)
	}

	/**
	 * Same body as lambda_1 but a separate instance.
	 */
	internal val lambda_2: @Composable (SnackbarData) -> Unit = {
		snackbarData ->
			FsaSnackBarAlert(message = snackbarData.visuals.message)
	}
}
