// Stand-in for LatLng of com.mapbox.mapboxsdk:mapbox-android-sdk (the legacy SDK). Only its 9.2.0 AAR
// is served, without its transitive dependencies checked, and core/ui/mapbox/MapboxMarkerData.kt
// only reads latitude and longitude, so this small class is used instead. Do not put that AAR on the
// class path as well.
package com.mapbox.mapboxsdk.geometry

/** A position in degrees. */
data class LatLng(val latitude: Double, val longitude: Double)
