/*
 * Shows a PhotoCard with a bundled street image, cropped to fill its bounds, with a fixed
 * description and a click handler that does nothing.
 */
package com.selberen.fsa.core.ui.images

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.selberen.fsa.core.ui.R

internal object ComposableSingletonsPhotoCardKt1 {
    @Composable
    operator fun invoke() {
        PhotoCard(painter = painterResource(R.drawable.static_street_image), contentDescription = "test photo", onViewPhoto = ComposableSingletonsPhotoCardKt11, contentScale = ContentScale.Crop)
    }
}
