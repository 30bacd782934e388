package com.selberen.fsa.core.database.entities

import com.selberen.fsa.core.database.util.GpsReasonCode
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Represents a single GPS location event.
 */
@JsonClass(generateAdapter = true)
data class GpsLocation(
    /** Timestamp of the recorded location fix. */
    val timestamp: OffsetDateTime,

    /** Reason the GPS location was recorded. */
    val reasonCode: GpsReasonCode,

    /** Latitude in decimal degrees. */
    val latitude: Double?,

    /** Longitude in decimal degrees. */
    val longitude: Double?,

    /** Altitude of the fix. */
    val altitude: Double?,

    /** Age of the GPS fix. */
    val gpsAge: Long?,

    /** Optional satellite count used to fix the GPS location. */
    val satellites: Int? = null,

    /** Optional horizontal dilution of precision for GPS accuracy interpretation. */
    val hdop: Double? = null,

    /** Reported horizontal accuracy. */
    val accuracy: Double?,

    /** Speed of the fix. */
    val speed: Double?,

    /** Heading of the fix. */
    val heading: Double?,

    /** Time reported by GPS. */
    val gpsTime: OffsetDateTime
) : BaseEntity<GpsLocationRequestDto>() {
    /**
     * Maps this entity to its request form; the inherited serverId becomes the DTO's id.
     */
    override fun toRequestDto(): GpsLocationRequestDto {
        // Arguments are positional and must follow the DTO's constructor order; several
        // neighbouring Double? parameters mean a swap still compiles.
        return GpsLocationRequestDto(
            serverId,
            timestamp,
            reasonCode,
            latitude,
            longitude,
            altitude,
            gpsAge,
            satellites,
            hdop,
            accuracy,
            speed,
            heading,
            gpsTime
        )
    }

    /**
     * GpsLocationDao hands TABLE_NAME to BaseDao, so renaming it changes the table that DAO
     * addresses.
     */
    companion object {
        const val TABLE_NAME = "GpsLocation"
    }
}
