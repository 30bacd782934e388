/*
 * Carries one schedule request for a work request and tech, pairing the planned day and times with
 * actual times, GPS points and drive start, which stay null unless given.
 */
package com.selberen.fsa.core.database.entities

import com.selberen.fsa.core.database.util.ScheduleType
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime

/**
 * Moshi generates this class's JSON adapter at compile time, so defaulted parameters may be absent
 * from parsed JSON and keep their defaults.
 */
@JsonClass(generateAdapter = true)
data class ScheduleItemRequestDto(
    val id: Long = 0,
    val workRequestId: Long,
    val techId: Long,
    val scheduledById: Long,
    val scheduleDay: LocalDate,
    val actualDay: LocalDate? = null,
    val scheduleType: ScheduleType,
    val beginTime: LocalTime,
    val endTime: LocalTime,
    val actualBeginTime: LocalTime? = null,
    val actualEndTime: LocalTime? = null,
    val actualBeginDateTime: OffsetDateTime? = null,
    val actualEndDateTime: OffsetDateTime? = null,
    val skillUsed: String?,
    val isCancelled: Boolean = false,
    val beginTimeLatitude: Double? = null,
    val beginTimeLongitude: Double? = null,
    val endTimeLatitude: Double? = null,
    val endTimeLongitude: Double? = null,
    val driveStartTime: LocalTime? = null
)
