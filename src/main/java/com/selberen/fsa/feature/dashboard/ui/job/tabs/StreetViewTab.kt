package com.selberen.fsa.feature.dashboard.ui.job.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import com.google.android.gms.maps.model.LatLng
import com.selberen.fsa.core.database.entities.Address
import com.selberen.fsa.core.ui.map.GoogleStreetView

/**
 * Street view tab of a job: the Street View panorama at the service location's coordinates.
 * The panorama takes its position only when it is created, so it is keyed on the coordinates and
 * built again once the real address replaces the default ServLoc() one.
 */
@Composable
fun StreetViewTab(address: Address) {
    key(address.lat, address.lng) {
        GoogleStreetView(location = LatLng(address.lat, address.lng))
    }
}
