/*
 * Groups a log tag and route layer, source and data identifier strings as instance properties, so
 * reading them needs an instance.
 */
package com.selberen.fsa.core.ui.mapbox

class MapboxSourceConstants {
    val TAG : String = "MapBoxMapView"
    val ROUTE_LAYER_ID : String = "route-layer-id"
    val ROUTE_SOURCE_ID : String = "route-source-id"
    val ROUTE_DATA_ID : String = "route-data-id"

}
