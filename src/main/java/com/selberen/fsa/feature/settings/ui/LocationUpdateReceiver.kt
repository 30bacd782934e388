/*
 * Copies the latest position held by LocationService into a Compose state whenever a broadcast
 * with action LOCATION_UPDATE arrives, so composables reading that state recompose with the new
 * coordinates.
 */
package com.selberen.fsa.feature.settings.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableState

import com.google.android.gms.maps.model.LatLng
import com.selberen.fsa.core.data.location.LocationService

class LocationUpdateReceiver(
    private val currentLocation: MutableState<LatLng>
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        goAsync(this) {
            if (intent.action == "LOCATION_UPDATE") {
            val currentLocal = LocationService.currentLocation
                // A null position leaves the previous value in place.
                if (currentLocal != null) {
                currentLocation.value = LatLng(currentLocal.latitude, currentLocal.longitude)
                }
            }
        }
    }

}
