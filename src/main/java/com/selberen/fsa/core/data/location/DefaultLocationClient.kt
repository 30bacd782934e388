/*
 * Turns fused-location callbacks into a cold Flow of Location fixes. Each collection checks
 * permission and GPS, then registers a high-accuracy request with its own callback on the main
 * looper. The last fix of every batch is forwarded into the flow's channel. When the collector
 * stops, awaitClose unregisters that same callback.
 */
package com.selberen.fsa.core.data.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import com.selberen.fsa.core.data.utils.hasLocationPermission
import com.selberen.fsa.core.data.utils.isGPSEnabled
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * LocationClient backed by the fused location provider. Updates are requested when the flow is
 * collected and removed when the collector is cancelled.
 */
class DefaultLocationClient(
    private val context: Context,
    private val client: FusedLocationProviderClient
) : LocationClient {

    @SuppressLint("MissingPermission")
    override fun getLocationUpdates(interval: Long): Flow<Location> {
        return callbackFlow {
            // These checks run inside callbackFlow, so a missing permission or disabled GPS
            // reaches the collector as a LocationException rather than being thrown by
            // getLocationUpdates itself.
            if (!context.hasLocationPermission()) {
                throw LocationClient.LocationException("Missing location permission")
            }
            if (!context.isGPSEnabled()) {
                throw LocationClient.LocationException("GPS is disabled")
            }

            // interval serves as both the desired and the minimum update interval; for example,
            // 5000 asks for a fix about every 5 s and none faster.
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, interval)
                .setMinUpdateIntervalMillis(interval)
                .build()

            val locationCallback = object : LocationCallback() {
                // trySend does not suspend, so a fix that finds the flow's buffer full is dropped
                // instead of blocking this callback.
                override fun onLocationResult(result: LocationResult) {
                    super.onLocationResult(result)
                    // A batch may hold several fixes; the newest is the last one.
                    result.locations.lastOrNull()?.let { location ->
                        trySend(location)
                    }
                }
            }

            // The main looper delivers callbacks on the main thread, whatever dispatcher the
            // collector runs on.
            client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())

            // awaitClose keeps the producer open until cancellation. Without it callbackFlow fails
            // with IllegalStateException, and the request is never removed.
            awaitClose {
                client.removeLocationUpdates(locationCallback)
            }
        }
    }
}
