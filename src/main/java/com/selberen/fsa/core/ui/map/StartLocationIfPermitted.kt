/*
 * Callable guard, usable wherever a () -> Unit is expected, that forwards its stored context,
 * intent filter, tag and receiver to startLocService.
 */
package com.selberen.fsa.core.ui.map

import android.content.Context
import android.content.IntentFilter

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.selberen.fsa.core.data.location.LocationService
import com.selberen.fsa.core.data.utils.isMyServiceRunning

/*
* Starts the location service when it isn't running yet and all permissions are granted.
* */
@OptIn(ExperimentalPermissionsApi::class)
internal class StartLocationIfPermitted(
    private val context: Context,
    private val multiplePermissionState: MultiplePermissionsState,
    private val intentFilter: IntentFilter,
    private val tag: String,
    private val receiver: LocationUpdateReceiver
) : () -> Unit {
    override fun invoke() {
        // Once LocationService reports running, later invocations skip startLocService. While any
        // permission is still denied, the call does nothing and is retried only when invoked
        // again.
        if (!context.isMyServiceRunning(LocationService::class.java)
            && multiplePermissionState.allPermissionsGranted
        ) {
            startLocService(this.context, this.intentFilter, this.tag, this.receiver)
        }
    }
}
