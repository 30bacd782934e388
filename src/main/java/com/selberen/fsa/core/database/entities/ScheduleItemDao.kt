/*
 * Room DAO queries for ScheduleItem rows, with inserts and updates taken from BaseDao. Flow
 * queries re-emit whenever the table changes.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate

@Dao
abstract class ScheduleItemDao: BaseDao<ScheduleItemRequestDto, ScheduleItem>(ScheduleItem.TABLE_NAME) {

    /**
     * A single-item Flow, so only one matching row is delivered.
     */
    @Query("SELECT * FROM ${ScheduleItem.TABLE_NAME} where workRequestId = :id")
    abstract fun getByWorkRequestId(id: Long): Flow<ScheduleItem>

    /**
     * Synchronous read, so Room rejects calls on the main thread by default.
     */
    @Query("SELECT * FROM ${ScheduleItem.TABLE_NAME} where id = :id")
    abstract fun getWithId(id: Long): ScheduleItem

    /**
     * Returns every row, with the earliest scheduleDay first.
     */
    @Query("SELECT * FROM ${ScheduleItem.TABLE_NAME} order by scheduleDay")
    abstract fun getAll(query: String): Flow<List<ScheduleItem>>

    @Query("SELECT * FROM ${ScheduleItem.TABLE_NAME} where techId = :techId order by scheduleDay")
    abstract fun getAllByTechId(techId: Long): Flow<List<ScheduleItem>>

    /**
     * A row matches on its planned or its actual day, and the latest scheduleDay comes first.
     */
    @Query("SELECT * FROM ${ScheduleItem.TABLE_NAME} where scheduleDay = :day or actualDay = :day order by scheduleDay desc")
    abstract fun getByScheduleDate(day: LocalDate): Flow<List<ScheduleItem>>
}
