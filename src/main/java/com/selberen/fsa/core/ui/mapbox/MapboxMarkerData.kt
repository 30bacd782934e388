/*
 * Holds a map marker's coordinates together with its workRequestNum and index as mutable fields.
 */
package com.selberen.fsa.core.ui.mapbox

import com.mapbox.mapboxsdk.geometry.LatLng

data class MapboxMarkerData(var workRequestNum:Long,var index:Int,var coordinates:LatLng)
