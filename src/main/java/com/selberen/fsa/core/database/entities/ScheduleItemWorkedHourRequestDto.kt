/*
 * The request shape for a worked hour, matching the entity field for field but read-only. Id
 * defaults to 0 and the end fields default to null.
 */
package com.selberen.fsa.core.database.entities

import com.squareup.moshi.JsonClass
import java.time.LocalTime
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ScheduleItemWorkedHourRequestDto(
    val id: Long = 0,
    val scheduleItemId: Long,
    val startTime: LocalTime,
    val endTime: LocalTime? = null,
    val startDateTime: OffsetDateTime? = null,
    val endDateTime: OffsetDateTime? = null,
    val startTimeLatitude: Double,
    val startTimeLongitude: Double,
    val endTimeLatitude: Double? = null,
    val endTimeLongitude: Double? = null
)
