package com.selberen.fsa.core.ui.map

import android.content.Context

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline

import com.selberen.fsa.core.ui.R

/*
* Content drawn on the map: the current location marker, the schedule pins and the direction path.
* */
@Composable
fun MapOverlays(
    showCurrentLocation: Boolean,
    currentLocation: MutableState<LatLng>,
    scheduleMarkers: MutableState<List<MarkerData>>,
    enableDirectionPath: Boolean,
    polyLines: MutableState<ArrayList<LatLng>>,
    localContext: Context
) {
    // show the current location on the map
    if (showCurrentLocation) {
        // Reading currentLocation.value here makes the marker recompose when the receiver writes a
        // new location. Schedule pins get the zero-based index plus one, so the first pin is
        // numbered 1.
        CurrentMapMarker(
            position = currentLocation.value,
            title = stringResource(id = R.string.current_location)
        )
    }

    // show pinned schedule markers on the map
    scheduleMarkers.value.forEach { markerData ->
        Marker(state = MarkerState(markerData.coordinates),
            title = "#${markerData.workRequestNum}",
            icon = BitmapDescriptorFactory.fromBitmap(
                jobMarkerTextBitmap(
                    context = localContext,
                    text = markerData.workRequestNum.toString(),
                    status = markerData.index + 1
                )
            )
        )
    }

    // draw the direction path
    if (enableDirectionPath) {
        // The receiver ignores route updates unless its own enableDirectionPath is true. If the
        // two flags differ, this path is drawn but never refreshed.
        Polyline(
            points = polyLines.value,
            color = MaterialTheme.colorScheme.primary
        )
    }
}
