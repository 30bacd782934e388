/*
 * Uploads locally changed worked-hour rows to the server as a background WorkManager job. doWork
 * loads the rows marked Dirty from the DAO and publishes a progress Data. For each row it either
 * creates the row remotely or updates it by serverId. On success it writes the server's returned
 * body back through the DAO. The first error response stops the loop and asks WorkManager to
 * retry.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.repository.ScheduleItemWorkedHourRepository
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao
import com.selberen.fsa.core.database.util.RestState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalTime

/**
 * Hilt's worker factory builds this worker: WorkManager supplies Context and WorkerParameters as
 * assisted arguments, and Hilt injects the DAO and repository.
 */
@HiltWorker
class ScheduleItemWorkedHourUploadWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    val scheduleItemWorkedHourDao:ScheduleItemWorkedHourDao,
    private val scheduleItemWorkedHourRepo: ScheduleItemWorkedHourRepository,
) : CoroutineWorker(context, params){

    override suspend fun doWork(): Result {

        // Rows are queried once, up front, so a row that becomes Dirty after this query waits for
        // a later run.
        val dirtyWorkedHours = scheduleItemWorkedHourDao.getByRestState(RestState.Dirty)

        // The progress keys and values are plain strings, so any observer of this work must match
        // them exactly.
        val progressData = Data.Builder()
            .put("SYNC_PROGRESS_ENTITY", "ScheduleItemWorkedHour")
            .put("SYNC_PROGRESS_DIRECTION", "Upload")
            .build()

        setProgress(progressData)

        dirtyWorkedHours.forEach {

            Log.i(TAG, "ScheduleItemWorkedHour (uploading): ${LocalTime.now()}")

            // A serverId of 0 sends the row to create; any other value is sent to updateEntity
            // with that server id.
            if (it.serverId == 0L) {
                when (val remoteResponse = scheduleItemWorkedHourRepo.create(it.toRequestDto())) {
                    is NetworkResponse.Success -> {

                        // Success Response
                        // The created row is this Dirty row, so its local id is kept.
                        remoteResponse.body.id = it.id
                        remoteResponse.body.serverId = remoteResponse.body.serverId
                        remoteResponse.body.restState = RestState.None
                        scheduleItemWorkedHourDao.update(remoteResponse.body)
                    }
                    is NetworkResponse.ServerError ->
                    {
                        // Failure Response
                        Log.e(TAG, "ScheduleItemWorkedHour Server Error: ${remoteResponse.error}", remoteResponse.error)
                        // Returning inside forEach ends doWork at the first failure. Rows handled
                        // earlier were already written back with RestState.None, while this row
                        // and later ones keep their stored state.
                        return Result.retry()
                    }
                    is NetworkResponse.NetworkError -> {
                        Log.e(TAG, "ScheduleItemWorkedHour Network Error: ${remoteResponse.error}", remoteResponse.error)
                        return Result.retry()
                    }
                    is NetworkResponse.UnknownError -> {
                        Log.e(TAG, "ScheduleItemWorkedHour Unknown Error", remoteResponse.error)
                        return Result.retry()
                    }
                }
            } else {
                // Unlike the create path, the update sends the entity itself instead of
                // toRequestDto().
                when (val remoteResponse = scheduleItemWorkedHourRepo.updateEntity(it.serverId, it)) {
                    is NetworkResponse.Success -> {

                        // Success Response
                        remoteResponse.body.id = it.id
                        // The server body replaces the local row but keeps the local id, so the
                        // DAO update targets the same row.
                        remoteResponse.body.restState = RestState.None
                        scheduleItemWorkedHourDao.update(remoteResponse.body)
                    }
                    is NetworkResponse.ServerError ->
                    {
                        // Failure Response
                        Log.e(TAG, "WorkedHour Update Server Error: ${remoteResponse.error}")
                        return Result.retry()
                    }
                    is NetworkResponse.NetworkError -> {
                        Log.e(TAG, "WorkedHour Update Network Error: ${remoteResponse.error}")
                        return Result.retry()
                    }
                    is NetworkResponse.UnknownError -> {
                        Log.e(TAG, "WorkedHour Update Unknown Error: ${remoteResponse.error}")
                        return Result.retry()
                    }
                }
            }
        }

        // Reached only when every queried row got a Success response, including when the query
        // returned no rows.
        return Result.success()
    }

    companion object {
        /**
         * The log tag used by every Log call in doWork.
         */
        val TAG = "ScheduleItemWorkedHourUploadWorker"
    }
}
