/*
 * Immutable Moshi-serialized copy of a TechStatus's timestamp, coordinates and status, built by
 * TechStatus.toRequestDto.
 */
package com.selberen.fsa.core.database.entities

import com.selberen.fsa.core.database.util.TechStatusType
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class TechStatusRequestDto(
    val timestamp: OffsetDateTime,

    val latitude: Double,
    val longitude: Double,

    val status: TechStatusType
)
