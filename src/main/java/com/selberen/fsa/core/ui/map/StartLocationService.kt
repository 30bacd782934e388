/*
 * Public wrapper that passes its arguments unchanged to startLocService, with no permission or
 * running-service check.
 */
package com.selberen.fsa.core.ui.map

import android.content.Context
import android.content.IntentFilter

fun runStartLocationService(
    context: Context,
    intentFilter: IntentFilter,
    tag: String,
    receiver: LocationUpdateReceiver
) {
    startLocService(context, intentFilter, tag, receiver)
}
