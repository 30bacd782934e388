/*
 * Holds two shared no-argument composable lambdas, each calling its matching invoke object; the
 * second wraps the first.
 */
package com.selberen.fsa.core.ui.images

import androidx.compose.runtime.Composable

object `ComposableSingletons$PhotoCardKt` {
    internal val lambda_1: @Composable () -> Unit = { ComposableSingletonsPhotoCardKt1() }

    internal val lambda_2: @Composable () -> Unit = { ComposableSingletonsPhotoCardKt2() }
}
