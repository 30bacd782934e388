/*
 * Redraws all point annotations each time it is invoked with the map view. It publishes the view
 * into the shared reference for the other helpers, clears the annotation manager, then adds an
 * optional user marker and one icon per schedule marker.
 */
package com.selberen.fsa.core.ui.mapbox

import android.graphics.Bitmap
import android.util.Log

import androidx.compose.runtime.MutableState

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions

import kotlin.jvm.internal.Ref

class MapViewUpdate(
    private val mapView: Ref.ObjectRef<MapView?>,
    private val pointAnnotationManagerDelegate: MutableState<PointAnnotationManager?>,
    private val showCurrentLocation: Boolean,
    private val currentLocation: MutableState<Point>,
    private val scheduleMarkers: MutableState<List<MapboxMarkerData>>,
    private val constants: MapboxSourceConstants,
    private val userMarker: Bitmap,
    private val jobMarkers: MutableState<List<Bitmap>>
): (MapView) -> Unit {
    override fun invoke(it: MapView) {
        mapView.element = it
        // Without an annotation manager nothing is drawn; deleteAll first keeps repeated
        // invocations from stacking duplicate markers.
        pointAnnotationManagerDelegate.value?.let { pointAnnotationManager ->
            pointAnnotationManager.deleteAll()
            if (showCurrentLocation) {
                val userPointAnnotationOption =
                    PointAnnotationOptions().withPoint(currentLocation.value).withIconImage(userMarker)
                pointAnnotationManager.create(userPointAnnotationOption)

            }

            // The try wraps the whole loop, so a bad index stops it: with three bitmaps and marker
            // indices 0, 1 and 5, the first two icons are created, and the third and any later
            // markers are skipped after the log.
            try {
                scheduleMarkers.value.forEach { marker ->

                    val jobPointAnnotationOption =
                        PointAnnotationOptions().withPoint(
                            Point.fromLngLat(
                                marker.coordinates.longitude,
                                marker.coordinates.latitude
                            )
                        )
                            .withIconImage(jobMarkers.value[marker.index])

                    pointAnnotationManager.create(jobPointAnnotationOption)
                }
            } catch (e: IndexOutOfBoundsException) {
                Log.e(constants.TAG, "Index out of bounds on job markers")
            }
        }

    }
}
