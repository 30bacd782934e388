/*
 * Moshi-generated error body model; details defaults to empty when omitted.
 */
package com.selberen.fsa.core.data.networking.utils

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val status: String,
    val message: String,
    var details: String = "",
)
