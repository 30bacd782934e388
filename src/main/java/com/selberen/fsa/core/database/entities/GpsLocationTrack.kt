package com.selberen.fsa.core.database.entities

import com.squareup.moshi.JsonClass

/**
 * Wrapper for a list of [GpsLocation] events.
 */
@JsonClass(generateAdapter = true)
data class GpsLocationTrack(
    val events: List<GpsLocation>
)
