package com.selberen.fsa.core.data.location

import android.location.Location
import kotlinx.coroutines.flow.Flow

/**
 * Supplies location fixes as a flow; collecting starts the updates and cancelling stops them.
 */
interface LocationClient {
    /**
     * Emits a fix about every [interval] milliseconds. The flow fails with [LocationException]
     * when location permission is missing or GPS is disabled.
     */
    fun getLocationUpdates(interval: Long): Flow<Location>

    class LocationException(message: String) : Exception(message)
}
