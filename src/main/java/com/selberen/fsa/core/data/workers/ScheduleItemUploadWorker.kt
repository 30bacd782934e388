/*
 * Uploads one schedule item, read as JSON from input key SYNC_SCHEDULE_ITEM_DATA, to the server
 * under its serverId, then writes the server's returned copy over the local row. Every outcome
 * returns Result.success, including missing input and each NetworkResponse failure kind, so
 * WorkManager never retries or fails this work. Failures appear only in the log.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.repository.ScheduleItemRepository
import com.selberen.fsa.core.data.utils.MoshiParser
import com.selberen.fsa.core.database.entities.ScheduleItem
import com.selberen.fsa.core.database.entities.ScheduleItemDao
import com.selberen.fsa.core.database.util.RestState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalTime

@HiltWorker
class ScheduleItemUploadWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    private val scheduleItemDao: ScheduleItemDao,
    private val scheduleItemRepo: ScheduleItemRepository
) : CoroutineWorker(context, params) {

    companion object{
        val TAG: String = ScheduleItemUploadWorker::class.java.simpleName
    }

    override suspend fun doWork(): Result {
        val entityData = inputData.getString("SYNC_SCHEDULE_ITEM_DATA")
        // Both a missing key and a parse that yields null reach the early return below.
        val scheduleItemData = entityData?.let {
            MoshiParser().fromJson(it, ScheduleItem::class.java)
        }

        if (scheduleItemData == null) {
            Log.e(TAG, "No entity found for ScheduleItem")
            return Result.success()
        }

        when(val response = scheduleItemRepo.updateEntity(scheduleItemData.serverId, scheduleItemData)){
            is NetworkResponse.Success ->{
                var apiData = response.body
                val localScheduleItem =
                    scheduleItemDao.getByServerId(scheduleItemData.serverId)

                // The server body has no local primary key, so it takes the id of the row found by
                // serverId and the update targets that row. With no matching local row, id falls
                // back to 0.
                apiData.id = localScheduleItem?.id ?: 0
                // RestState.None records that the stored row now matches the server and has no
                // pending change.
                apiData.restState = RestState.None

                scheduleItemDao.update(item = apiData)

                Log.d(TAG, "ScheduleItem upload success (${LocalTime.now()}): ${response.body}")
                return Result.success()
            }
            is NetworkResponse.ServerError ->{
                Log.e(TAG, "ScheduleItem upload server error (${LocalTime.now()}): ${response.body?.message}")
                return Result.success()
            }
            is NetworkResponse.NetworkError ->{
                Log.e(TAG, "ScheduleItem upload network error (${LocalTime.now()}): ${response.error.message}")
                return Result.success()
            }
            is NetworkResponse.UnknownError ->{
                Log.e(TAG, "ScheduleItem upload server error (${LocalTime.now()}): ${response.error}")
                return Result.success()
            }
        }

    }
}
