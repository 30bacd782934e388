/*
 * Holds two shared composable lambdas, one plain and one with a row receiver, each calling its own
 * invoke object.
 */
package com.selberen.fsa.core.ui.images

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$ImagePreviewKt` {
    internal val lambda_1: @Composable () -> Unit = { ComposableSingletonsImagePreviewKt1() }

    internal val lambda_2: @Composable RowScope.() -> Unit = { ComposableSingletonsImagePreviewKt2(this) }
}
