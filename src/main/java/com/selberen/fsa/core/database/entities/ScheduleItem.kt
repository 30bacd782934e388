/*
 * Room entity and Moshi JSON model for one ScheduleItem row, holding its planned day and times
 * along with actually logged times and the coordinates where begin and end were recorded. Actual
 * times may be stored as plain local times or as offset date-times, so each check below accepts
 * either form. toRequestDto copies the row, including the inherited serverId, into the request
 * DTO.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Entity
import com.selberen.fsa.core.database.util.ScheduleType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
@Entity(
    tableName = ScheduleItem.TABLE_NAME
)
/**
 * Non-null planned fields default to the MIN values rather than null, so an unset scheduleDay or
 * beginTime reads as MIN.
 */
data class ScheduleItem(
    @Json(name = "workRequestServerId")
    val workRequestId: Long = 0,
    val techId: Long = 0,
    val scheduledById: Long = 0,
    var scheduleDay: LocalDate = LocalDate.MIN,
    var actualDay: LocalDate? = null,
    val scheduleType: ScheduleType = ScheduleType.JobSchedule,
    var beginTime: LocalTime = LocalTime.MIN,
    var endTime: LocalTime = LocalTime.MIN,
    var actualBeginTime: LocalTime? = null,
    var actualEndTime: LocalTime? = null,
    var actualBeginDateTime: OffsetDateTime? = null,
    var actualEndDateTime: OffsetDateTime? = null,
    val skillUsed: String? = null,
    val isCancelled: Boolean = false,
    var beginTimeLatitude: Double? = null,
    var beginTimeLongitude: Double? = null,
    var endTimeLatitude: Double? = null,
    var endTimeLongitude: Double? = null,
    var driveStartTime: LocalTime? = null,
) : BaseEntity<ScheduleItemRequestDto>() {
    companion object {
        const val TABLE_NAME = "ScheduleItem"
    }

    /**
     * The DTO id comes from the inherited serverId; every other field is copied as it stands.
     */
    override fun toRequestDto(): ScheduleItemRequestDto {
        return ScheduleItemRequestDto(
            id = serverId,
            workRequestId = workRequestId,
            techId = techId,
            scheduledById = scheduledById,
            scheduleDay = scheduleDay,
            actualDay = actualDay,
            scheduleType = scheduleType,
            beginTime = beginTime,
            endTime = endTime,
            actualBeginTime = actualBeginTime,
            actualEndTime = actualEndTime,
            actualBeginDateTime = actualBeginDateTime,
            actualEndDateTime = actualEndDateTime,
            skillUsed = skillUsed,
            isCancelled = isCancelled,
            beginTimeLatitude = beginTimeLatitude,
            beginTimeLongitude = beginTimeLongitude,
            endTimeLatitude = endTimeLatitude,
            endTimeLongitude = endTimeLongitude,
            driveStartTime = driveStartTime
        )
    }

    /**
     * A pair counts only when both of its halves are set: for example, actualBeginDateTime plus
     * actualEndTime is false, because the forms are mixed.
     */
    fun isTimeLogged(): Boolean {
        return actualBeginDateTime != null && actualEndDateTime != null ||
                actualBeginTime != null && actualEndTime != null
    }

    /**
     * Either the local-time form or the offset-date-time form counts as a recorded begin.
     */
    fun hasBeginTime(): Boolean {
        return actualBeginTime != null || actualBeginDateTime != null
    }

    fun hasEndTime(): Boolean {
        return actualEndTime != null || actualEndDateTime != null
    }

    /**
     * Needs a begin time in either form plus both begin coordinates; end coordinates are not
     * checked.
     */
    fun hasActualBeginTimeAndLoc(): Boolean {
        return (actualBeginTime != null || actualBeginDateTime != null) && beginTimeLatitude != null && beginTimeLongitude != null
    }
}
