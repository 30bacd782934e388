package com.selberen.fsa.core.database.entities

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ScheduleItemWorkedHourDao :
    BaseDao<ScheduleItemWorkedHourRequestDto, ScheduleItemWorkedHour>(
        ScheduleItemWorkedHour.TABLE_NAME
    ) {
    @Query("SELECT * FROM ${ScheduleItemWorkedHour.TABLE_NAME} WHERE serverId = :id LIMIT 1")
    abstract fun getWithServerId(id: Long): ScheduleItemWorkedHour?

    /**
     * Newest start first. The sort is on time of day only, so rows from different days interleave
     * by clock time.
     */
    @Query("SELECT * FROM ${ScheduleItemWorkedHour.TABLE_NAME} WHERE scheduleItemId = :scheduleItemId ORDER BY startTime DESC")
    abstract fun getAll(scheduleItemId: Long): Flow<List<ScheduleItemWorkedHour>>

    /**
     * The latest start by date, then by time of day. Returns null when the schedule item has no
     * worked hours.
     */
    @Query("SELECT * FROM ${ScheduleItemWorkedHour.TABLE_NAME} WHERE scheduleItemId = :scheduleItemId ORDER BY julianday(startDateTime) DESC, startTime DESC LIMIT 1")
    abstract fun getLastWorkedHour(scheduleItemId: Long): ScheduleItemWorkedHour?
}
