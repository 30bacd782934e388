/*
 * Shows a small round floating indicator that expands into view while isLoading is true. It
 * crossfades from a spinner to a green check once loading stops, then collapses two seconds later.
 * AutoSyncLoader owns whether the indicator is shown, and a LaunchedEffect keyed on isLoading
 * updates that state. TopLoadingSpinner only picks the spinner or the check from the same flag.
 * Because the flag and the visibility state are separate, the check stays visible after loading
 * ends.
 */
package com.selberen.fsa.core.ui.loading

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selberen.fsa.core.ui.MyApplicationTheme
import com.selberen.fsa.core.ui.rememberWindowSizeClass
import kotlinx.coroutines.delay

@Composable
fun AutoSyncLoader(isLoading: Boolean) {
    // Starts false, so nothing appears until isLoading first becomes true, and a first composition
    // with false stays hidden.
    var visibility by remember {
        mutableStateOf(false)
    }

    AnimatedVisibility(
        visible = visibility,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        TopLoadingSpinner(isLoading = isLoading)
    }
    // Each change of isLoading cancels the running effect. If loading restarts during the 2000 ms
    // wait, the pending hide is dropped and the indicator stays up.
    LaunchedEffect(isLoading) {
        when (isLoading) {
            true -> {
                visibility = true
            }

            else -> {
                // Keep the indicator on screen briefly after loading finishes
                delay(2000L)
                visibility = false
            }
        }
    }
}

@Composable
fun TopLoadingSpinner(isLoading: Boolean) {
    // The white circle is 40 dp across with a 5 dp shadow, and it holds either the spinner or the
    // check icon.
    Surface(
        modifier = Modifier.size(IndicatorSize),
        shape = SpinnerShape,
        color = Color.White,
        shadowElevation = 5.dp
    ) {
        // Switches between the two states over 100 ms instead of swapping them at once.
        Crossfade(
            isLoading,
            label = "",
            animationSpec = tween(CrossfadeDurationMs)
        ) { loading ->
            when (loading) {
                true -> {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(10.dp),
                        color = MaterialTheme.colorScheme.primary,
                        trackColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
                        strokeWidth = StrokeWidth,
                    )
                }

                false -> {
                    // The check fills the same 40 dp as the surface, inset by 10 dp, and is tinted
                    // green.
                    Icon(
                        painter = painterResource(id = com.selberen.fsa.core.ui.R.drawable.check),
                        contentDescription = "",
                        modifier = Modifier
                            .size(IndicatorSize)
                            .padding(10.dp),
                        tint = Color(0xFF4BB543)
                    )
                }
            }
        }
    }
}

@Preview(name = "Auto Sync Loader", showBackground = true, showSystemUi = false)
@Composable
fun AutoSyncLoaderPreview() {
    MyApplicationTheme(rememberWindowSizeClass()) {
        // The preview passes true, so it shows the spinner state.
        AutoSyncLoader(isLoading = true)
    }
}

private const val CrossfadeDurationMs = 100
private val StrokeWidth = 2.5.dp
private val ArcRadius = 7.5.dp

/**
 * Shared by the surface and the check icon so that both stay the same size.
 */
private val IndicatorSize = 40.dp

private val SpinnerShape = CircleShape
