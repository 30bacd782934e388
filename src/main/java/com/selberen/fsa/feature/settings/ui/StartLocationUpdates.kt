/*
 * Starts location updates by passing its arguments unchanged to startLocService, including the
 * shared registration flag that LocationReceiverDisposable later reads and clears.
 */
package com.selberen.fsa.feature.settings.ui

import android.content.Context
import android.content.IntentFilter
import kotlin.jvm.internal.Ref

// Function to start updates
internal fun startLocationUpdates(
    context: Context,
    getlocationUpdatesIntentFilter: IntentFilter,
    locationUpdateReceiver: LocationUpdateReceiver,
    isReceiverRegistered: Ref.BooleanRef
) {
    startLocService(
        context,
        getlocationUpdatesIntentFilter,
        locationUpdateReceiver,
        isReceiverRegistered
    )
}
