/*
 * Cleans up location tracking when a composition effect is disposed. It first unregisters the
 * location update receiver if the shared flag says it is registered. It then stops LocationService
 * if that service is running. The flag is a Ref shared with the code that registered the receiver,
 * so both sides see the same state.
 */
package com.selberen.fsa.feature.settings.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.DisposableEffectResult
import com.selberen.fsa.core.data.location.LocationService
import com.selberen.fsa.core.data.utils.isMyServiceRunning
import kotlin.jvm.internal.Ref

internal class LocationReceiverDisposable(
    private val isReceiverRegistered: Ref.BooleanRef,
    private val context: Context,
    private val locationUpdateReceiver: LocationUpdateReceiver
) : DisposableEffectResult {
    override fun dispose() {
        // Unregister the receiver and stop the updates when we're done
        try {
            if (isReceiverRegistered.element) {
                try {
                    context.unregisterReceiver(locationUpdateReceiver)
                    // The flag is cleared only after a successful unregister, so a failed
                    // unregister leaves it set.
                    isReceiverRegistered.element = false
                } catch (e: IllegalArgumentException) {
                    // Receiver not registered or already unregistered
                }
            }
            // This check runs even when the receiver was never registered.
            if (context.isMyServiceRunning(LocationService::class.java)) {
                val serviceIntent = Intent(context, LocationService::class.java)
                serviceIntent.action = "ACTION_STOP"
                context.stopService(serviceIntent)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
