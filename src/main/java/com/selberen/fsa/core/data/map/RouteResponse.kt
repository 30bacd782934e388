package com.selberen.fsa.core.data.map

/**
 * Answer of the Google Directions API. Property names follow the API's JSON keys, so
 * overview_polyline keeps its snake_case name. Keys not declared here are ignored.
 */
data class RouteResponse(
    val routes: List<Route>? = null
)

data class Route(
    val legs: List<Leg>? = null,
    val overview_polyline: OverviewPolyline? = null
)

/**
 * One leg of a route; only its presence is read.
 */
class Leg

/**
 * The whole route as an encoded polyline.
 */
data class OverviewPolyline(
    val points: String
)
