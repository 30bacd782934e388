/*
 * Keeps one composable lambda in a singleton so it is built only once; given a SnackbarData, it
 * draws an FsaSnackBarAlert with the visuals' message, and is cast to a Function3 that also takes
 * a Composer and an Int.
 */
package com.selberen.fsa.feature.syncing.ui

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.selberen.fsa.core.ui.alerts.FsaSnackBarAlert

@Suppress("ktlint:standard:class-naming")
object `ComposableSingletons$SyncScreenKt` {
    // Shared snackbar content for the sync screen: shows the snackbar message as an alert
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function3<SnackbarData, Composer?, Int, Unit> =
        composableLambdaInstance(
            -1663761577,
            false,
            @Composable { snackBarData: SnackbarData ->
                FsaSnackBarAlert(message = snackBarData.visuals.message)
            },
        ) as Function3<SnackbarData, Composer?, Int, Unit>
}
