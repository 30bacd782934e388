/*
 * Four composable lambdas are each built once by composableLambdaInstance and kept in fields of
 * this object, so the same instance is reused wherever it is passed. Two draw the forgot-password
 * label as primary-coloured bodyLarge text in a RowScope. The other two draw a snackbar by handing
 * its message to FsaSnackBarAlert.
 */
package com.selberen.fsa.feature.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.selberen.fsa.R
import com.selberen.fsa.core.ui.alerts.FsaSnackBarAlert

/**
 * The suppression covers casting each composableLambdaInstance result back to the field's declared
 * function type.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$LoginScreenKt` {
    /**
     * The RowScope receiver is ignored. The colour and style are read from the current
     * MaterialTheme when the lambda composes.
     */
    internal var lambda_1: @Composable RowScope.() -> Unit =
        composableLambdaInstance(
            -1220946524,
            false,
        ) @Composable { _: RowScope ->
            Text(
                text = stringResource(R.string.forgot_password),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyLarge,
            )
        } as @Composable RowScope.() -> Unit

    /**
     * Only data.visuals.message is read, so any action label or duration in the SnackbarData is
     * never shown.
     */
    internal var lambda_2: @Composable (SnackbarData) -> Unit =
        composableLambdaInstance(
            1452319779,
            false,
        ) @Composable { data: SnackbarData ->
            FsaSnackBarAlert(message = data.visuals.message)
        } as @Composable (SnackbarData) -> Unit

    /**
     * Draws the same text as lambda_1, but as a separate instance with its own key.
     */
    internal var lambda_3: @Composable RowScope.() -> Unit =
        composableLambdaInstance(
            -775604518,
            false,
        ) @Composable { _: RowScope ->
            Text(
                text = stringResource(R.string.forgot_password),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyLarge,
            )
        } as @Composable RowScope.() -> Unit

    /**
     * Same content as lambda_2, kept as a separate instance.
     */
    internal var lambda_4: @Composable (SnackbarData) -> Unit =
        composableLambdaInstance(
            2142421292,
            false,
        ) @Composable { data: SnackbarData ->
            FsaSnackBarAlert(message = data.visuals.message)
        } as @Composable (SnackbarData) -> Unit
}
