/*
 * Returns the map view held in the shared reference and ignores the context; the reference must
 * already be set.
 */
package com.selberen.fsa.core.ui.mapbox

import android.content.Context

import com.mapbox.maps.MapView

import kotlin.jvm.internal.Ref

class MapViewFactory(
    private val mapView: Ref.ObjectRef<MapView?>
): (Context) -> MapView {
    override fun invoke(context: Context): MapView {
        return mapView.element!!
    }

}
