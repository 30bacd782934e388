/*
 * Runs a foreground Android service that subscribes to location updates every 10 seconds, keeps
 * the newest fix in a shared companion field and broadcasts each update to receivers in this app.
 * An ACTION_START intent launches the flow collection in an IO coroutine scope and promotes the
 * service to the foreground with an ongoing notification, while ACTION_STOP, task removal or
 * destruction take it down. At most once per two minutes it also broadcasts a route-line update
 * and, for sessions marked as tech, stores a GPS record marked Dirty in encrypted preferences and
 * schedules a sync worker.
 */
package com.selberen.fsa.core.data.location

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.LocationServices
import com.selberen.fsa.core.data.R
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.utils.user
import com.selberen.fsa.core.data.utils.userSession
import com.selberen.fsa.core.data.workers.SyncWorkManager
import com.selberen.fsa.core.database.entities.GpsLocation
import com.selberen.fsa.core.database.util.GpsReasonCode
import com.selberen.fsa.core.database.util.RestState
import com.selberen.fsa.core.database.util.max
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LocationService : Service() {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and the scope is cancelled
     * in onDestroy, which ends the location collection.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var locationClient: LocationClient
    private var locationJob: Job? = null
    /**
     * Epoch millis of the last throttled send; starting at 0 lets the first fix pass the
     * two-minute check at once.
     */
    private var lastLocationSentTime: Long = 0


    override fun onCreate() {
        super.onCreate()
        locationClient = DefaultLocationClient(
            applicationContext,
            LocationServices.getFusedLocationProviderClient(applicationContext)
        )
        createNotificationChannel()
    }

    /**
     * A null intent or an unknown action does nothing here.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START -> start()
            ACTION_STOP -> stop()
        }
        return super.onStartCommand(intent, flags, startId)
    }


    @SuppressLint("MissingPermission")
    private fun start() {
        Log.d(TAG, "Starting location service!")
        // Resolves the launcher mipmap by name at runtime and yields its resource ID.
        val iconResource = resources.getIdentifier("ic_launcher", "mipmap", packageName)

        // The builder is kept unbuilt so each update can change the title and rebuild it under the
        // same NOTIFICATION_ID, replacing the shown notification.
        val notification = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(applicationContext.getString(R.string.trying_to_get_location))
            .setSmallIcon(iconResource)
            .setOngoing(true)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // 2 minutes = 120000 milliseconds
        val trackingTimeInterval = 120000L

        // Cancelling any earlier job means a repeated ACTION_START restarts the subscription
        // instead of running two collectors.
        locationJob?.cancel()
        // catch prints upstream errors and completes the flow, so collection stops quietly rather
        // than crashing the scope.
        locationJob = locationClient.getLocationUpdates(interval = 10000L)
            .catch { e -> e.printStackTrace() }
            .onEach { location ->
                currentLocation = location
                val currentTime = System.currentTimeMillis()
                // With fixes every 10 s from t=0, the first fix passes, the next pass is at t=120
                // s, so about one fix in twelve triggers the send and route broadcast.
                if (currentTime - lastLocationSentTime >= trackingTimeInterval) {
                    // Only tech users send their location to the server
                    val encryptedPrefs = EncryptedSharedPreferencesManager(applicationContext)
                    // A missing session, user or flag skips the send, yet the timestamp below
                    // still advances, so the route broadcast stays throttled for everyone.
                    encryptedPrefs.userSession?.fsaUser?.isTech?.let {
                        if(it) {
                            sendLocationToServer(location)
                        }
                    }
                    lastLocationSentTime = currentTime
                    // Update the route line
                    Intent(ACTION_ROUTE_LINE_UPDATE).apply {
                        // setPackage limits the broadcast to this app's own receivers.
                        setPackage(packageName)
                        sendBroadcast(this)
                    }
                }
                // setContentTitle changes the shared builder, so from the first fix on the title
                // stays on the fetching text.
                val updatedNotification = notification.setContentTitle(applicationContext.getString(R.string.fetching_your_location))
                notificationManager.notify(NOTIFICATION_ID, updatedNotification.build())
                Intent(ACTION_LOCATION_UPDATE).apply {
                    setPackage(packageName)
                    sendBroadcast(this)
                }
            }.launchIn(serviceScope)

        // Collection runs asynchronously, so the first notification shown still carries the trying
        // title.
        startForeground(NOTIFICATION_ID, notification.build())
    }

    private fun stop() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun sendLocationToServer(location: Location) {
        val encryptedSharedPreferencesManager = EncryptedSharedPreferencesManager(applicationContext)
        // user!! throws if no user is stored; a blank token returns before anything is stored or
        // scheduled.
        val accessToken = encryptedSharedPreferencesManager.getAccessToken(encryptedSharedPreferencesManager.user!!)
        if (accessToken.isNullOrBlank()) {
            Log.e(TAG, "No access token found!")
            return
        }

        // timestamp is the time the event is recorded, while gpsTime is the fix time.
        val now = OffsetDateTime.now()
        // location.time is epoch millis, converted here into the device's default zone.
        val locationTimestamp = OffsetDateTime.ofInstant(Instant.ofEpochMilli(location.time),
            ZoneId.systemDefault())
        val calculatedRecordingLatency = max(locationTimestamp, now).let{
            Duration.between(locationTimestamp, it)
        }

        // Build the GPS location object
        val gpsLocation = GpsLocation(
            timestamp = now,
            reasonCode = GpsReasonCode.Periodic,
            latitude = location.latitude,
            longitude = location.longitude,
            altitude = location.altitude,
            gpsAge = calculatedRecordingLatency.toMillis(),
            accuracy = location.accuracy.toDouble(),
            speed = location.speed * kphInMps,
            heading = location.bearing.toDouble(),
            gpsTime = locationTimestamp,
        )

        // The record is marked Dirty and stored before the sync is scheduled.
        gpsLocation.restState = RestState.Dirty
        encryptedSharedPreferencesManager.setGpsLocation(gpsLocation)

        SyncWorkManager(applicationContext).startGpsLocationSync()
    }

    private fun createNotificationChannel() {
        // IMPORTANCE_LOW shows the ongoing notification without sound.
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            "Location",
            NotificationManager.IMPORTANCE_LOW
        )
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
    }


    /**
     * Swiping the app away from recents stops tracking.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stop()
    }

    /**
     * Cancelling the scope ends the collector before stop removes the foreground state.
     */
    override fun onDestroy() {
        super.onDestroy()
        serviceScope.cancel()
        stop()
    }

    override fun onBind(intent: Intent?): IBinder? = null
    companion object {
        const val ACTION_START = "ACTION_START"
        const val ACTION_STOP = "ACTION_STOP"
        const val ACTION_LOCATION_UPDATE = "LOCATION_UPDATE"
        const val ACTION_ROUTE_LINE_UPDATE = "ROUTE_LINE_UPDATE"
        const val NOTIFICATION_CHANNEL_ID = "location"
        const val NOTIFICATION_ID = 780
        val TAG = LocationService::class.java.simpleName
        /**
         * Multiplier from metres per second to kilometres per hour.
         */
        const val kphInMps = 3.6
        /**
         * Latest fix for other components to read after LOCATION_UPDATE; null until the first fix
         * and not cleared on stop.
         */
        var currentLocation: Location? = null
    }
}
