/*
 * Shows a full-screen loading overlay: a half-transparent black Surface with a Lottie animation
 * from a raw resource playing forever inside it. The animation is tinted through dynamic
 * properties with the theme's primary colour and shrunk by an amount chosen from the current
 * orientation.
 */
package com.selberen.fsa.core.ui.loading

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.utils.Orientation

@Composable
fun ScreenLoader() {
    // The "**" key path matches every layer, and SRC_ATOP keeps each layer's own alpha while
    // replacing its colour, so the whole animation takes one tint.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            value = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                MaterialTheme.colorScheme.primary.hashCode(),
                BlendModeCompat.SRC_ATOP
            ),
            "**"
        )
    )

    // Loads asynchronously; until it is ready the composition is null and nothing is drawn.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_anim))
    val speed by remember {
        mutableStateOf(1.0f)
    }
    // Portrait draws at 60% of the animation's size, any other orientation at 40%.
    val scale = if (FsaAppTheme.orientation == Orientation.Portrait) 0.6f else 0.4f
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Black.copy(alpha = 0.5f)
    ) {
        LottieAnimation(
            composition,
            modifier = Modifier.scale(scale),
            speed = speed,
            iterations = LottieConstants.IterateForever,
            dynamicProperties = dynamicProperties
        )
    }
}
