/*
 * Downloads worked-hour records from the server and merges them into the local database, as a
 * WorkManager coroutine worker. Input data picks the mode: one schedule item id, or every schedule
 * item stored locally. Each downloaded record is inserted or updated by its server id. Local dirty
 * records with the same schedule item and start instant are then deleted. Network failures are
 * only logged, and every path returns success, so WorkManager never retries this work.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.ScheduleItemWorkedHourEndpoint
import com.selberen.fsa.core.database.entities.ScheduleItemDao
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao
import com.selberen.fsa.core.database.util.RestState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalTime
import java.time.ZoneOffset

/**
 * Context and params are assisted values supplied when WorkManager builds the worker. Dagger
 * injects the DAOs and the endpoint.
 */
class ScheduleItemWorkedHourWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    private val scheduleItemDao: ScheduleItemDao,
    private val scheduleItemWorkedHourDao: ScheduleItemWorkedHourDao,
    private val scheduleItemWorkedHourEndpoint: ScheduleItemWorkedHourEndpoint,
) : CoroutineWorker(context, params) {

    companion object {
        /**
         * Log tag taken from the class's simple name, "ScheduleItemWorkedHourWorker".
         */
        val TAG: String = ScheduleItemWorkedHourWorker::class.java.simpleName
    }

    override suspend fun doWork(): Result {
        // A missing key reads as false, which selects the single-item branch.
        val checkAll = inputData.getBoolean(SYNC_WORKED_HOUR_CHECK_ALL, false)
        if(!checkAll) {
            // -1 means no id was supplied. In that case the worker returns success at once,
            // without any request.
            val scheduleItemId = inputData.getLong(SYNC_WORKED_HOUR_SCHED_ID, -1)
            // Dirty rows are loaded once, before any download. Rows deleted below stay in this
            // list.
            val dirtyWorkedHours = scheduleItemWorkedHourDao.getByRestState(RestState.Dirty)

            if (scheduleItemId != -1L) {
                val response =
                    scheduleItemWorkedHourEndpoint.getByScheduleItemId(scheduleItemId)
                when (response) {
                    is NetworkResponse.Success -> {
                        val workedHours = response.body

                        if (workedHours.isNotEmpty()) {
                            Log.i(TAG, "ScheduleItemWorkedHour (download success): ${LocalTime.now()}")
                            workedHours.forEach { workedHour ->
                                Log.i(TAG, "ScheduleItemWorkedHour object: $workedHour")
                                // Upsert by server id. Copying the existing row's local id onto
                                // the downloaded object makes update overwrite that row instead of
                                // adding a second one.
                                val existing = scheduleItemWorkedHourDao.getWithServerId(workedHour.serverId)
                                if (existing != null) {
                                    workedHour.id = existing.id
                                    scheduleItemWorkedHourDao.update(workedHour)
                                } else {
                                    scheduleItemWorkedHourDao.insert(workedHour)
                                }
                                // drop local dirty copies that the server now holds
                                dirtyWorkedHours.forEach { dirtyWorkedHour ->
                                    if (dirtyWorkedHour.startDateTime?.withOffsetSameInstant(ZoneOffset.UTC) == workedHour.startDateTime &&
                                        dirtyWorkedHour.scheduleItemId == workedHour.scheduleItemId) {
                                        // The dirty start time is shifted to the UTC offset at the
                                        // same instant before the equality test. For example,
                                        // 10:00+02:00 becomes 08:00Z and matches a downloaded
                                        // 08:00Z.
                                        scheduleItemWorkedHourDao.delete(dirtyWorkedHour)
                                    }
                                }
                            }
                        }
                    }
                    is NetworkResponse.NetworkError -> {
                        // Only logged. The worker still ends with success.
                        Log.e(TAG, "WorkedHour Error: ${response.error.message}", response.error)
                    }
                    is NetworkResponse.ServerError -> {
                        // The server error body may be null, so the message is read with a safe
                        // call.
                        Log.e(TAG, "WorkedHour Error: ${response.error?.message}", response.error)
                    }
                    is NetworkResponse.UnknownError -> {
                        Log.e(TAG, "WorkedHour Unknown Error", response.error)
                    }
                }
            } else {
                return Result.success()
            }
        } else {
            // Check-all mode queries every locally stored schedule item. Dirty rows are read once
            // for the whole loop.
            val scheduleItems = scheduleItemDao.getAll()
            val dirtyWorkedHours = scheduleItemWorkedHourDao.getByRestState(RestState.Dirty)

            // One request per schedule item, made in sequence. A failed item is logged and the
            // loop moves on to the next one.
            for (scheduleItem in scheduleItems) {
                val response =
                    scheduleItemWorkedHourEndpoint.getByScheduleItemId(scheduleItem.serverId)
                when (response) {
                    is NetworkResponse.Success -> {
                        val workedHours = response.body

                        if (workedHours.isNotEmpty()) {
                            Log.i(TAG, "ScheduleItemWorkedHour (download success): ${LocalTime.now()}")
                            workedHours.forEach { workedHour ->
                                Log.i(TAG, "ScheduleItemWorkedHour object: $workedHour")
                                val existing = scheduleItemWorkedHourDao.getWithServerId(workedHour.serverId)
                                if (existing != null) {
                                    workedHour.id = existing.id
                                    scheduleItemWorkedHourDao.update(workedHour)
                                } else {
                                    scheduleItemWorkedHourDao.insert(workedHour)
                                }
                                // drop local dirty copies that the server now holds
                                dirtyWorkedHours.forEach { dirtyWorkedHour ->
                                    if (dirtyWorkedHour.startDateTime?.withOffsetSameInstant(ZoneOffset.UTC) == workedHour.startDateTime &&
                                        dirtyWorkedHour.scheduleItemId == workedHour.scheduleItemId) {
                                        scheduleItemWorkedHourDao.delete(dirtyWorkedHour)
                                    }
                                }
                            }
                        }
                    }
                    is NetworkResponse.NetworkError -> {
                        Log.e(TAG, "WorkedHour Error: ${response.error.message}", response.error)
                    }
                    is NetworkResponse.ServerError -> {
                        Log.e(TAG, "WorkedHour Error: ${response.error?.message}", response.error)
                    }
                    is NetworkResponse.UnknownError -> {
                        Log.e(TAG, "WorkedHour Unknown Error", response.error)
                    }
                }
            }
        }

        // Reached after either branch, whatever the responses were.
        return Result.success()
    }
}
