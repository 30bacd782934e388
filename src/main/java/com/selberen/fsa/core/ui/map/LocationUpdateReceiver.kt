/*
 * Broadcast receiver that moves location updates into Compose state. Each broadcast is handled
 * inside goAsync. The position is read from LocationService.currentLocation rather than from the
 * intent, and nothing happens while it is null. LOCATION_UPDATE replaces currentLocation's value.
 * ROUTE_LINE_UPDATE, only when enableDirectionPath is set, passes the latest position with the
 * schedule items, listener and polyLines to onDirectionPathChange.
 */
package com.selberen.fsa.core.ui.map

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.google.android.gms.maps.model.LatLng
import com.selberen.fsa.core.data.location.LocationService
import com.selberen.fsa.core.ui.models.ScheduleListItemData

class LocationUpdateReceiver(
    private val tag: String,
    private val currentLocation: MutableState<LatLng>,
    private val enableDirectionPath: Boolean,
    private val mapContext: Context,
    private val scheduleItems: State<List<ScheduleListItemData>>,
    private val listener: GoogleMapViewListener?,
    private val polyLines: MutableState<ArrayList<LatLng>>
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        goAsync {
            if (intent.action == "LOCATION_UPDATE")
                LocationService.currentLocation?.let {
                    Log.d(tag, "Current location changes")
                    currentLocation.value = LatLng(
                        it.latitude,
                        it.longitude,
                    )
                }
            // The two action checks are independent, so an unrecognised action does nothing.
            if (intent.action == "ROUTE_LINE_UPDATE" && enableDirectionPath)
                LocationService.currentLocation?.let {
                    onDirectionPathChange(
                        mapContext, scheduleItems, listener, polyLines,
                        LatLng(it.latitude, it.longitude),
                    )
                }
        }
    }
}
