/*
 * Extends the worked-hour sync contract with one extra query that lists worked-hour records for a
 * given id.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHour
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourRequestDto

interface IScheduleItemWorkedHourRepository :
        ISyncRepository<ScheduleItemWorkedHourRequestDto, ScheduleItemWorkedHour> {
    /**
     * Returns a list of ScheduleItemWorkedHour records, or ErrorResponse on failure.
     */
    suspend fun getByScheduleItemId(
            serverId: Long
    ): NetworkResponse<List<ScheduleItemWorkedHour>, ErrorResponse>
}
