/*
 * A mutable holder pairing a work request number and an index with marker coordinates.
 */
package com.selberen.fsa.core.ui.map

import com.google.android.gms.maps.model.LatLng

data class MarkerData(var workRequestNum: Long, var index: Int, var coordinates: LatLng)
