/*
 * Tears down map resources when the Compose effect is disposed: it cancels any pending directions
 * request, stops the location service, clears the map view's children and unregisters the
 * receiver.
 */
package com.selberen.fsa.core.ui.mapbox

import android.content.Intent
import android.util.Log

import androidx.compose.runtime.DisposableEffectResult

import com.selberen.fsa.core.data.location.LocationService
import com.mapbox.api.directions.v5.MapboxDirections
import com.mapbox.maps.MapView

import kotlin.jvm.internal.Ref

class MapViewDisposable (
    private val client: Ref.ObjectRef<MapboxDirections?>,
    private val mapView: Ref.ObjectRef<MapView?>,
    private val locationUpdateReceiver: LocationUpdateReceiver,
    private val constants: MapboxSourceConstants
): DisposableEffectResult {
    override fun dispose() {
        try {
            client.element?.cancelCall()
            // The map view reference must hold a view here; a null element throws
            // NullPointerException, which the catch below does not handle.
            val serviceIntent = Intent(mapView.element!!.context, LocationService::class.java)
            serviceIntent.action = "ACTION_STOP"

            mapView.element!!.context.stopService(serviceIntent)

            mapView.element!!.removeAllViews()
            // Unregistering comes last, so a failure there still leaves the earlier steps done.
            mapView.element!!.context.unregisterReceiver(locationUpdateReceiver)

        } catch (unregisterFailure: IllegalArgumentException) {
            // Thrown when the receiver was never registered
            unregisterFailure.printStackTrace()
            Log.e(constants.TAG, "No receiver to unregister")
        }
    }

}
