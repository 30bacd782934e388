/*
 * Runs as a started, unbound Android service that turns intent actions into calls on its sync
 * client and relays what the client reports. The start action makes the client observe sync work,
 * the stop action ends observation and stops the service, and onDestroy ends observation as well.
 * The client calls back into this service to broadcast finish and spinner events to receivers in
 * this app's package and to update the process-wide isAutoSyncing flag.
 */
package com.selberen.fsa.core.data.autosync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class AutoSyncService : Service(), AutoSyncListener {
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var autoSyncClient: AutoSyncClient

    companion object {
        val TAG: String = AutoSyncService::class.java.simpleName
        const val ACTION_AUTO_SYNC_START = "ACTION_AUTO_SYNC_START"
        const val ACTION_AUTO_SYNC_STOP = "ACTION_AUTO_SYNC_STOP"
        const val ACTION_STOP_LOADING_SPINNER = "ACTION_STOP_LOADING_SPINNER"
        const val ACTION_FINISH_AUTO_SYNCING = "ACTION_FINISH_AUTO_SYNCING"

        /**
         * Shared across the process through the companion and written only from
         * onWorkStateChanged, so it holds the last state the client reported.
         */
        var isAutoSyncing: Boolean = false
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Created here rather than at construction because applicationContext is not available
        // until the service is attached.
        autoSyncClient = DefaultAutoSyncClient(applicationContext, this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Any other action, or a null intent, falls through to the default return value.
        when (intent?.action) {
            ACTION_AUTO_SYNC_START -> start()
            ACTION_AUTO_SYNC_STOP -> stop()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun start() {
        try {
            autoSyncClient.startAutoSyncing(this@AutoSyncService)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun finishAutoSyncing() {
        Intent(ACTION_FINISH_AUTO_SYNCING).apply {
            setPackage(packageName)
        }.also(this::sendBroadcast)
    }

    private fun stop() {
        Log.i(TAG, "Stop auto sync service!")
        autoSyncClient.stopAutoSyncing()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    fun stopLoadingUI() {
        Intent(ACTION_STOP_LOADING_SPINNER).apply {
            setPackage(packageName)
        }.also(this::sendBroadcast)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The screens stop the service with stopService, which never delivers
        // ACTION_AUTO_SYNC_STOP, so the observation ends here too.
        autoSyncClient.stopAutoSyncing()
        serviceScope.cancel()
    }

    override fun onWorkStateChanged(isInProgress: Boolean) {
        isAutoSyncing = isInProgress
    }
}
