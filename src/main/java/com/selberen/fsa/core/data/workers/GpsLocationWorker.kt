package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.GpsLocationEndpoint
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager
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

        // A location cached in encrypted preferences is upserted into the local table first, so
        // the Dirty query below can see it in the same run.
        if (encryptedSharedPreferencesManager.gpsLocation != null)
        {
            val gpsLocation = encryptedSharedPreferencesManager.gpsLocation!!
            val localItem = gpsLocationDao.getByServerId(gpsLocation.id)
            if (localItem != null) {
                // The cached id is matched as a server id. Taking the local row's primary key
                // makes update() overwrite that row instead of inserting a second copy.
                gpsLocation.id = localItem.id
                gpsLocationDao.update(gpsLocation)
            }
            else {
                gpsLocationDao.insert(gpsLocation)
            }
        }

        // Only one Dirty row is sent per run, wrapped as a single-item track.
        val gpsLocation =
            gpsLocationDao.getByRestState(restState = RestState.Dirty).first()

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
