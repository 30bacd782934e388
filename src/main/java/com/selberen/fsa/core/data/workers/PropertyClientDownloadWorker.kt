/*
 * Downloads the property clients for one client id and merges them into the local table. The
 * client id comes from the work input under "SYNC_CLIENT_ID" and the user id from the stored
 * session, each falling back to 0 when missing. Each received entity is matched against local rows
 * by user, client and property name: a match is overwritten in place, keeping its local id, and
 * anything else is inserted. Network, server and unknown errors return retry without touching the
 * database, and an empty list succeeds with no writes.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.PropertyClientEndpoint
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager
import com.selberen.fsa.core.database.entities.PropertyClientDao
import com.selberen.fsa.core.database.util.RestState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalTime

@HiltWorker
class PropertyClientDownloadWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    private val propertyClientDao: PropertyClientDao,
    private val propertyClientEndpoint: PropertyClientEndpoint,
    private val encryptedSharedPreferencesManager: EncryptedSharedPreferencesManager,
) :
    CoroutineWorker(context, params) {


    companion object {
        val TAG: String = PropertyClientDownloadWorker::class.java.simpleName
    }

    override suspend fun doWork(): Result {
        val session = encryptedSharedPreferencesManager.getUserSession();
        // With no session or no user, 0 is used, so rows are looked up and stored under user id 0.
        val fsaUserId = session?.fsaUser?.serverId ?: 0L
        // Defaults to 0 when the caller supplied no id, and the request is then made for client 0.
        val clientId  = inputData.getLong("SYNC_CLIENT_ID", 0)
        val netWorkResponse =
            propertyClientEndpoint.getByClientId(
                clientId
            )
        when (netWorkResponse) {
            is NetworkResponse.Success -> {
                val propertyClients = netWorkResponse.body
                // The check only gates the log line; an empty list would write nothing in the loop
                // either way.
                if (propertyClients.isNotEmpty()) {
                    Log.i(TAG,"PropertyClient (download success): ${LocalTime.now()}")
                    propertyClients.forEach { entity ->
                        val existingEntity = propertyClientDao.getByPropertyName(fsaUserId,
                            clientId,
                            entity.propertyName)
                        if (existingEntity != null) {
                            // Reusing the local id makes update overwrite the matched row instead
                            // of adding a second row for the same property.
                            entity.id = existingEntity.id
                            entity.clientId = clientId
                            entity.fsaUserId = fsaUserId
                            // Marks the row as matching the server; inserted rows get no state set
                            // here and keep whatever the downloaded entity carries.
                            entity.restState = RestState.None
                            propertyClientDao.update(entity)
                        } else {
                            // The same scope fields are set on new rows so later lookups by this
                            // user and client can find them.
                            entity.clientId = clientId
                            entity.fsaUserId = fsaUserId
                            propertyClientDao.insert(entity)
                        }
                    }
                }
            }
            is NetworkResponse.Error -> when (netWorkResponse) {
                is NetworkResponse.ServerError -> {
                    Log.e(TAG, "PropertyClient Server Error: ${netWorkResponse.error?.message}",netWorkResponse.error)
                    // Nothing has been written yet on any error path, so a retry repeats the whole
                    // download cleanly.
                    return Result.retry()
                }
                is NetworkResponse.NetworkError -> {
                    Log.e(TAG, "PropertyClient Network Error: ${netWorkResponse.error.message}",netWorkResponse.error)
                    return Result.retry()
                }
                is NetworkResponse.UnknownError -> {
                    Log.e(TAG, "PropertyClient Unknown Error",netWorkResponse.error)
                    return Result.retry()
                }
            }
        }

        // Errors are logged and the work is retried; otherwise it reports success
        return Result.success()
    }

}
