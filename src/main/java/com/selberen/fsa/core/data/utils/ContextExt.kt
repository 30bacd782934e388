package com.selberen.fsa.core.data.utils

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/**
 * True only when both coarse and fine location are granted. Coarse alone returns false.
 */
fun Context.hasLocationPermission(): Boolean{
    return ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
}

fun Context.hasNotificationPermission(): Boolean{
    return ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
}

/**
 * [isMyServiceRunning]
 * Function to check if a service is currently running.
 * Returns a boolean, true if the service is running, false otherwise
 */
@Suppress("DEPRECATION")
fun Context.isMyServiceRunning(serviceClass: Class<*>): Boolean {
    val manager: ActivityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Int.MAX_VALUE removes the cap on the returned list. Since Android 8.0 this call lists only
    // the app's own services.
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        // Matches on the fully qualified class name, so pass the exact service class.
        if (serviceClass.name == service.service.className) {
            return true
        }
    }
    return false
}

/**
 * [hasCameraStoragePermission]
 * Function to check whether the camera and external storage permissions are granted to the app.
 * Return a boolean, true if all of them are granted, false if not
 */
fun Context.hasCameraStoragePermission(): Boolean{
    // All three permissions must be granted. Any single denial returns false.
    return ( ContextCompat.checkSelfPermission(
        this,
        android.Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED)  &&
            (ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)
}

/**
 * [isGPSEnabled]
 * Function to check whether the GPS is currently enabled.
 * Returns a boolean, true if it is enabled, false if otherwise.
 */
fun Context.isGPSEnabled(): Boolean{
    val locManager: LocationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Reflects the device-wide location setting, so it can be true without the GPS provider
    // specifically.
    return LocationManagerCompat.isLocationEnabled(locManager)
}

/**
 * Android 13 added the ApplicationInfoFlags overload and deprecated the Int one. The Int flags are
 * widened to Long for it.
 */
fun PackageManager.getApplicationInfoCompat(packageName: String, flags: Int = 0): ApplicationInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        getApplicationInfo(packageName, flags)
    }

fun Context.getKey(): String {

    // GET_META_DATA is needed, otherwise metaData is not filled in.
    val ai: ApplicationInfo = packageManager.getApplicationInfoCompat(packageName, PackageManager.GET_META_DATA)
    val bundle = ai.metaData
    // If the bundle or the entry is absent, toString() on null yields the text "null", not an
    // empty string.
    return bundle?.getString("com.google.android.geo.API_KEY").toString()
}
