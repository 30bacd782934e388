/*
 * Builds the app theme from a window size class. It picks a color scheme, then derives the
 * orientation from the width and height, and uses the size along the shorter axis to choose both
 * the dimensions and the typography. It also tints the status bar from the scheme's primary color.
 * Finally it passes the dimensions and orientation to ProvideAppUtils, which wraps MaterialTheme
 * and the content.
 */
package com.selberen.fsa.core.ui

import android.app.Activity
import android.os.Build
import android.util.Log
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.selberen.fsa.core.ui.utils.Orientation
import com.selberen.fsa.core.ui.utils.ProvideAppUtils

/**
 * Fixed scheme used whenever dynamic color is not applied, including when darkTheme is true.
 */
private val LightColorScheme = lightColorScheme(
    primary = defaultPrimary,
    onPrimary = Color.White,
    secondary = defaultSecondary,
    onSecondary = Color.White,
    tertiary = defaultTertiary,
    onTertiary = defaultPrimary,
    background = backgroundColor,
    surface = surfaceColor,
)

@Composable
fun MyApplicationTheme(
    windowSizeClass: WindowSizeClass,
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // Dynamic colors need both the flag and Android 12 (API S) or later; otherwise the light
    // scheme is used.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        else -> LightColorScheme
    }

    // Equal width and height count as Portrait. For example, a width size of 800 with a height
    // size of 400 gives Landscape.
    val orientation =
        if (windowSizeClass.width.size > windowSizeClass.height.size) Orientation.Landscape else Orientation.Portrait

    // Picks the shorter axis: width in portrait and height in landscape. In the 800 by 400
    // example, the height class decides the sizes.
    val windowSize = when (orientation) {
        Orientation.Portrait -> windowSizeClass.width
        Orientation.Landscape -> windowSizeClass.height
    }

    // Only a Small landscape window gets its own dimensions; the other landscape classes share the
    // portrait sets. Any class other than Small, Compact or Medium falls to the large set.
    val dimensions = if (orientation == Orientation.Portrait) when (windowSize) {
        is WindowSize.Small -> smallDimensions
        is WindowSize.Compact -> compactDimensions
        is WindowSize.Medium -> mediumDimensions
        else -> largeDimensions
    }
    else
        when (windowSize) {
            is WindowSize.Small -> smallDimensionsLandscape
            is WindowSize.Compact -> compactDimensions
            is WindowSize.Medium -> mediumDimensions
            else -> largeDimensions
        }

    // In portrait, every class below the else branch uses typographySmall; landscape has a
    // separate typography for each class.
    val typography = if (orientation == Orientation.Portrait) when (windowSize) {
        is WindowSize.Small -> typographySmall
        is WindowSize.Compact -> typographySmall
        is WindowSize.Medium -> typographySmall
        else -> typographyBig
    } else
        when (windowSize) {
            is WindowSize.Small -> typographySmallLandscape
            is WindowSize.Compact -> typographyCompact
            is WindowSize.Medium -> typographyMedium
            else -> typographyBig
        }
    // Logs at error level under the WindowSizeClass tag each time this function composes.
    Log.e(
        "WindowSizeClass", "size: ${
            when (windowSize) {
                is WindowSize.Small -> "smallDimensions"
                is WindowSize.Compact -> "compactDimensions"
                is WindowSize.Medium -> "mediumDimensions"
                else -> "largeDimensions"
            }
        } ; ${
            when (windowSize) {
                is WindowSize.Small -> "typographySmall"
                is WindowSize.Compact -> "typographyCompact"
                is WindowSize.Medium -> "typographyMedium"
                else -> "typographyBig"
            }
        }"
    )

    val view = LocalView.current
    // Skipped in edit mode, such as previews, where the view may not belong to an Activity.
    if (!view.isInEditMode) {
        SideEffect {
            // SideEffect runs after each successful composition. It throws if the view's context
            // is not an Activity.
            var window = (view.context as? Activity)?.window
                ?: throw Exception("Not in an activity - unable to get Window reference")
            window.statusBarColor = colorScheme.primary.toArgb()
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars =
                darkTheme && colorScheme !== LightColorScheme
        }
    }

    ProvideAppUtils(dimensions, orientation) {
        MaterialTheme(
            colorScheme = colorScheme, typography = typography, content = content
        )
    }
}
