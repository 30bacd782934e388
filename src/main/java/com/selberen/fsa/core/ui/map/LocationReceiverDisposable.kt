/*
 * Compose effect cleanup: unregisters the location receiver, then stops LocationService with an
 * ACTION_STOP intent.
 */
package com.selberen.fsa.core.ui.map

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.compose.runtime.DisposableEffectResult

import com.selberen.fsa.core.data.location.LocationService

internal class LocationReceiverDisposable(
    val context: Context,
    val receiver: LocationUpdateReceiver
) : DisposableEffectResult {
    override fun dispose() {
        // Both steps share one try, so if unregistering throws because the receiver was never
        // registered, the service is not stopped either.
        try {
            context.unregisterReceiver(receiver)
            Intent(context, LocationService::class.java).also {
                it.action = "ACTION_STOP"
                context.stopService(it)
            }
        } catch (e : IllegalArgumentException){
            e.printStackTrace()
            Log.e("GoogleMapView", "No receiver to unregister")
        }
    }
}
