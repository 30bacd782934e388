/*
 * Carries one GPS location as a Moshi-serialized request object, which GpsLocation.toRequestDto
 * builds by passing serverId as id.
 */
package com.selberen.fsa.core.database.entities

import com.selberen.fsa.core.database.util.GpsReasonCode
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Parameter order must match the positional call in GpsLocation.toRequestDto; id defaults to 0 and
 * the measurement fields default to null, but timestamp, reasonCode and gpsTime must be given.
 */
@JsonClass(generateAdapter = true)
data class GpsLocationRequestDto(
    val id: Long = 0L,
    val timestamp: OffsetDateTime,
    val reasonCode: GpsReasonCode,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val altitude: Double? = null,
    val gpsAge: Long? = null,
    val satellites: Int? = null,
    val hdop: Double? = null,
    val accuracy: Double? = null,
    val speed: Double? = null,
    val heading: Double? = null,
    val gpsTime: OffsetDateTime
)
