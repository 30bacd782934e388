/*
 * Receives location broadcasts and reacts to two actions: it copies the service's latest fix into
 * the Compose state behind the user marker, and, when direction paths are enabled, passes that fix
 * as the destination to onDirectionPathChange to redraw the route. The map view and directions
 * client come through shared reference holders that other helpers fill.
 */
package com.selberen.fsa.core.ui.mapbox

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.selberen.fsa.core.data.location.LocationService
import com.selberen.fsa.core.ui.map.goAsync
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import com.mapbox.api.directions.v5.MapboxDirections
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView

import kotlin.jvm.internal.Ref

class LocationUpdateReceiver(
    private val currentLocationState: MutableState<Point>,
    private val enableDirectionPath: Boolean,
    private val hostContext: Context,
    private val mapView: Ref.ObjectRef<MapView?>,
    private val constants: MapboxSourceConstants,
    private val scheduleItems: State<List<ScheduleListItemData>>,
    private val client: Ref.ObjectRef<MapboxDirections?>,
    private val listener: MapBoxViewListener,
    private val duration: Long,
    private val primaryColor: Int
): BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = goAsync{
        // Both checks are independent string matches against the actions startLocationUpdates adds
        // to the filter; any other action does nothing.
        if (intent.action == "LOCATION_UPDATE") {
            // With no fix yet the state keeps its previous point; fromLngLat takes longitude
            // first.
            LocationService.currentLocation?.let{currentLocation->
                currentLocationState.value = Point.fromLngLat(
                    currentLocation.longitude, currentLocation.latitude
                )
            }
        }

        if (intent.action == "ROUTE_LINE_UPDATE" && enableDirectionPath) {
            LocationService.currentLocation?.let{ currentUserLocation->
                val destination = Point.fromLngLat(
                    currentUserLocation.longitude,
                    currentUserLocation.latitude
                )
                // The route is rebuilt from the current fix on every ROUTE_LINE_UPDATE broadcast.
                onDirectionPathChange(
                    hostContext, mapView, constants,
                    scheduleItems, client, listener, duration,
                    primaryColor, destination, false
                )
            }
        }
    }

}
