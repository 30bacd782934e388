// Stand-in for the device's fused location provider, a part of the Google Play services APK that
// the host (Robolectric) lacks: LocationServices.getFusedLocationProviderClient gives a client that
// passes on the device's current GPS fix and each new one (the LocationManager's GPS provider,
// whose fix a test sets with setFix). Enabled in robolectric.properties (shadows=).
package com.selberen.fsa.host

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

object DeviceLocation {
    /** The fused provider's open requests, by the app's callback. */
    val requests = ConcurrentHashMap<LocationCallback, LocationRequest>()
    private val listeners = ConcurrentHashMap<LocationCallback, LocationListener>()

    /** Sets the device's GPS fix, as the hardware reports it now. */
    fun setFix(latitude: Double, longitude: Double) {
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(locationManager(ApplicationProvider.getApplicationContext())).run {
            setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
            simulateLocation(fix)
        }
    }

    private fun locationManager(context: Context) =
        context.applicationContext.getSystemService(LocationManager::class.java)!!

    fun client(context: Context): FusedLocationProviderClient {
        val locationManager = locationManager(context)
        fun request(request: LocationRequest, callback: LocationCallback, executor: Executor): Any {
            val listener = LocationListener { fix -> executor.execute { callback.onLocationResult(LocationResult.create(listOf(fix))) } }
            requests[callback] = request
            listeners.put(callback, listener)?.let(locationManager::removeUpdates)
            // Updates come on every GPS change, with no minimum time or distance; the request's
            // interval and priority are only stored in requests, whereas the fused provider
            // follows them.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper())
            // As the fused provider does, the device's current fix comes first, then each new one.
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let(listener::onLocationChanged)
            return Tasks.forResult<Void>(null)
        }
        return Proxy.newProxyInstance(
            FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)
        ) { self, method, args ->
            val types = method.parameterTypes.toList()
            // Only the calls matched below work; any other gives a task failed with
            // UnsupportedOperationException, where the fused provider would serve it.
            when {
                method.name == "requestLocationUpdates" && types == listOf(LocationRequest::class.java, LocationCallback::class.java, Looper::class.java) ->
                    request(args[0] as LocationRequest, args[1] as LocationCallback, Handler(args[2] as Looper).let { h -> Executor { h.post(it) } })
                method.name == "requestLocationUpdates" && types == listOf(LocationRequest::class.java, Executor::class.java, LocationCallback::class.java) ->
                    request(args[0] as LocationRequest, args[2] as LocationCallback, args[1] as Executor)
                method.name == "removeLocationUpdates" && types == listOf(LocationCallback::class.java) -> {
                    requests.remove(args[0])
                    listeners.remove(args[0])?.let(locationManager::removeUpdates)
                    Tasks.forResult<Void>(null)
                }
                // Only the GPS provider's last fix is given, null if no test has set one, whereas
                // the fused provider draws on several sources.
                method.name == "getLastLocation" ->
                    Tasks.forResult(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                method.name == "equals" -> self === args[0]
                method.name == "hashCode" -> System.identityHashCode(self)
                method.name == "toString" -> "fused location provider stand-in"
                else -> Tasks.forException<Any>(UnsupportedOperationException("${method.name}: not in the stand-in"))
            }
        } as FusedLocationProviderClient
    }

    /** Clears what a previous test's app left. */
    fun install() {
        requests.clear()
        listeners.clear()
    }
}

@Implements(LocationServices::class, isInAndroidSdk = false)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = DeviceLocation.client(context)
    }
}
