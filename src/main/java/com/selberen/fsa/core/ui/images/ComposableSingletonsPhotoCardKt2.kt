/*
 * Wraps the shared photo card lambda in a Surface with 15 dp padding on every side, giving the
 * card room and a themed background.
 */
package com.selberen.fsa.core.ui.images

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsPhotoCardKt2 {
    @Composable
    operator fun invoke() {
        Surface(modifier = Modifier.padding(15.dp), content = `ComposableSingletons$PhotoCardKt`.lambda_1)
    }
}
