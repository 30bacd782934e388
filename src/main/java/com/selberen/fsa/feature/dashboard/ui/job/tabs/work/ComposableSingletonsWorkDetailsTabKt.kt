/*
 * Holds three reusable composable text lambdas: two button labels in the bodyMedium style and a
 * black titleLarge dialog title, each reading its text from the core UI string resources.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.work

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.selberen.fsa.core.ui.R

/**
 * Each lambda is built once, when the object is first used, and then shared; the RowScope receiver
 * on the first two means they only run inside a row-style content slot, such as a button's.
 */
internal object ComposableSingletonsWorkDetailsTabKt {
    // Label of the save button
    var lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.save),
            style = MaterialTheme.typography.bodyMedium
        )
    }

    // Label of the cancel button
    var lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            style = MaterialTheme.typography.bodyMedium
        )
    }

    // Title of the reschedule dialog
    var lambda_3: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.reschedule),
            color = Color.Black,
            style = MaterialTheme.typography.titleLarge
        )
    }
}
