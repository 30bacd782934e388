/*
 * Moshi-generated reply model with status, message, details, and total versus saved counts.
 */
package com.selberen.fsa.core.data.networking.utils

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GpsLocationTrackSuccessResponse(
    val status: String,
    val totalCount: Int,
    val savedCount: Int,
    val message: String,
    val details: String


)
