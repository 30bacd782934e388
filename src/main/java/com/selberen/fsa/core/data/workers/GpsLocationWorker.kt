package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.GpsLocationEndpoint
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.utils.gpsLocation
import com.selberen.fsa.core.database.entities.GpsLocationDao
import com.selberen.fsa.core.database.entities.GpsLocationTrack
import com.selberen.fsa.core.database.util.RestState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class GpsLocationWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    private val gpsLocationDao: GpsLocationDao,
    private val gpsLocationEndpoint: GpsLocationEndpoint,
    private val encryptedSharedPreferencesManager: EncryptedSharedPreferencesManager,
) : CoroutineWorker(context, params) {

    companion object {
        val TAG: String = GpsLocationWorker::class.java.simpleName
    }

    override suspend fun doWork(): Result {

        // A location cached in encrypted preferences is moved into the local table first, so
        // the Dirty query below can see it in the same run. The cached copy carries no id, so it
        // is inserted as a new row and removed from the preferences, so it is stored only once.
        if (encryptedSharedPreferencesManager.gpsLocation != null)
        {
            val gpsLocation = encryptedSharedPreferencesManager.gpsLocation!!
            gpsLocationDao.insert(gpsLocation)
            encryptedSharedPreferencesManager.clearGpsLocation()
        }

        // Only one Dirty row is sent per run, wrapped as a single-item track. With nothing left
        // to send, the work is done.
        val gpsLocation =
            gpsLocationDao.getByRestState(restState = RestState.Dirty).firstOrNull()
                ?: return Result.success()

        val gpsLocationTrack = GpsLocationTrack(listOf(gpsLocation))

        // Only a success clears the Dirty state. Every failure returns retry, so WorkManager runs
        // the worker again later and the row stays Dirty until then.
        when (val response = gpsLocationEndpoint.send(gpsLocationTrack)) {
            is NetworkResponse.Success -> {
                gpsLocation.restState = RestState.None
                gpsLocationDao.update(gpsLocation)
                return Result.success()
            }

            is NetworkResponse.ServerError -> {
                Log.e(TAG, "GPS Error: " + response.error?.message, response.error)
                return Result.retry()
            }

            is NetworkResponse.NetworkError -> {
                Log.e(TAG, "Error: " + response.body)
                Log.e(TAG, "GPS Error: " + response.error.message, response.error)
                return Result.retry()
            }

            is NetworkResponse.UnknownError -> {
                Log.e(TAG, "GPS Unknown Error", response.error)
                return Result.retry()
            }
        }
    }
}
