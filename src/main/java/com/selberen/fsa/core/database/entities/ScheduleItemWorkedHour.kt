/*
 * A Room table row and Moshi JSON object for one worked interval on a schedule item. It holds the
 * start and end time of day, optional full timestamps, and the coordinates at start and end. The
 * end fields default to null, so a row can be saved with only its start.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Entity
import com.squareup.moshi.JsonClass
import java.time.LocalTime
import java.time.OffsetDateTime

@Entity(tableName = ScheduleItemWorkedHour.TABLE_NAME)
@JsonClass(generateAdapter = true)
data class ScheduleItemWorkedHour(
    var scheduleItemId: Long,
    var startTime: LocalTime,
    var endTime: LocalTime? = null,
    var startDateTime: OffsetDateTime? = null,
    var endDateTime: OffsetDateTime? = null,
    var startTimeLatitude: Double,
    var startTimeLongitude: Double,
    var endTimeLatitude: Double? = null,
    var endTimeLongitude: Double? = null
) :
    BaseEntity<ScheduleItemWorkedHourRequestDto>() {
    companion object {
        const val TABLE_NAME = "ScheduleItemWorkedHour"
    }

    /**
     * Copies each field in order, with the inherited serverId becoming the DTO's id.
     */
    override fun toRequestDto(): ScheduleItemWorkedHourRequestDto {
        return ScheduleItemWorkedHourRequestDto(
            serverId,
            scheduleItemId,
            startTime,
            endTime,
            startDateTime,
            endDateTime,
            startTimeLatitude,
            startTimeLongitude,
            endTimeLatitude,
            endTimeLongitude
        )
    }
}
