/*
 * Fills a GeoJSON source builder with the route feature collection and tags the update with the
 * route data id from the shared constants.
 */
package com.selberen.fsa.core.ui.mapbox

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

class RouteSourceBuilder(
    private val featureCollection: FeatureCollection,
    private val constants: MapboxSourceConstants,
): (GeoJsonSource.Builder) -> Unit {
    override fun invoke(it: GeoJsonSource.Builder) {
        it.featureCollection(featureCollection, constants.ROUTE_DATA_ID)
    }

}
