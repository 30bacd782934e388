/*
 * Starts the location service, subscribes the receiver to its broadcasts and moves the camera to
 * the last known point. All of this happens only when the service is not already running, so a
 * repeated call neither restarts it nor registers the receiver twice.
 */
package com.selberen.fsa.core.ui.mapbox

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.compose.runtime.State

import com.selberen.fsa.core.data.location.LocationService
import com.selberen.fsa.core.data.utils.isMyServiceRunning
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView

import kotlin.jvm.internal.Ref

fun startLocationUpdates(
    context: Context,
    intentFilter: IntentFilter,
    locationUpdateReceiver: LocationUpdateReceiver,
    updatedCurrentLocationState: State<Point>,
    zoomLevel: Double,
    duration: Long,
    mapView: Ref.ObjectRef<MapView?>
) {
    if(!context.isMyServiceRunning(LocationService::class.java)){
        // The hasAction checks keep a reused filter from gaining duplicate actions.
        if(!intentFilter.hasAction("LOCATION_UPDATE")){
            intentFilter.addAction("LOCATION_UPDATE")

        }
        if(!intentFilter.hasAction("ROUTE_LINE_UPDATE")){
            intentFilter.addAction("ROUTE_LINE_UPDATE")
        }

        Intent(context, LocationService::class.java).apply {
            action = "ACTION_START"
            context.startService(this)
        }

        // From API 33 a runtime-registered receiver must declare whether it is exported; when it
        // is not exported, broadcasts from other apps are not delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                locationUpdateReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )

        }else{
            context.registerReceiver(locationUpdateReceiver, intentFilter)

        }

        setMapCameraViewPosition(
            duration, mapView, updatedCurrentLocationState.value, zoomLevel
        )

    }
}
