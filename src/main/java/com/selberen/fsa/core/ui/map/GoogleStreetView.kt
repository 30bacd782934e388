/*
 * Shows a Street View panorama of the given location inside the app theme, or a centered failure
 * message instead. The panorama options come from loadStreetPosition, which receives the shared
 * loadError state. If building the options throws, that state is set, and the next recomposition
 * replaces the panorama with the message. Gesture and display flags come from remembered state and
 * go straight to StreetView.
 */
package com.selberen.fsa.core.ui.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.android.gms.maps.StreetViewPanoramaOptions
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.ktx.MapsExperimentalFeature
import com.google.maps.android.compose.streetview.StreetView
import com.google.maps.android.compose.streetview.rememberStreetViewCameraPositionState
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.disabledColor
import com.selberen.fsa.core.ui.MyApplicationTheme
import com.selberen.fsa.core.ui.rememberWindowSizeClass

@OptIn(MapsExperimentalFeature::class)
@Composable
fun GoogleStreetView(location: LatLng) {
    val sampleLoc = LatLng(1.35, 103.87)
    // These flags are held with remember so they survive recomposition; nothing here writes them,
    // so each stays true.
    val isPanningEnabled by remember { mutableStateOf(true) }
    val isStreetNamesEnabled by remember { mutableStateOf(true) }
    val isUserNavigationEnabled by remember { mutableStateOf(true) }
    val isZoomGesturesEnabled by remember { mutableStateOf(true) }
    // Kept as a MutableState rather than delegated, so it can be handed to loadStreetPosition, the
    // only code here that sets it.
    val loadError = remember { mutableStateOf(false) }


    // The camera state is remembered across recompositions and handed to StreetView.
    val cameraPositionState = rememberStreetViewCameraPositionState()

    MyApplicationTheme(rememberWindowSizeClass()) {
        // Reading loadError.value here makes this composable recompose when the options factory
        // flips it to true, so the message then replaces the panorama.
        if (loadError.value) {
            Text(
                text = stringResource(id = R.string.failed_to_load),
                color = disabledColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        } else {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    // The panorama is clipped to 8 dp rounded corners and sized by matchParentSize
                    // to the Box, which fills the Column; the factory lambda supplies its starting
                    // position.
                    StreetView(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .matchParentSize(),
                        cameraPositionState = cameraPositionState,
                        streetViewPanoramaOptionsFactory = {
                            loadStreetPosition(location, loadError)
                        },
                        isPanningGesturesEnabled = isPanningEnabled,
                        isStreetNamesEnabled = isStreetNamesEnabled,
                        isUserNavigationEnabled = isUserNavigationEnabled,
                        isZoomGesturesEnabled = isZoomGesturesEnabled
                    )
                }
            }
        }
    }
}

// Builds the panorama options for the given position, flagging a load error on failure.
private fun loadStreetPosition(
    location: LatLng,
    loadError: MutableState<Boolean>
): StreetViewPanoramaOptions {
    return try {
        StreetViewPanoramaOptions().position(location)
    } catch (e: Exception) {
        // Writing this Compose state schedules the recomposition that shows the failure text.
        loadError.value = true
        StreetViewPanoramaOptions().position(location)
    }
}
