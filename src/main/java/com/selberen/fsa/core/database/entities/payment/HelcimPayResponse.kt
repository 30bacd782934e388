/*
 * Holds a data string and its hash, decoded by a Moshi-generated adapter.
 */
package com.selberen.fsa.core.database.entities.payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelcimPayResponse(
    val data: String,
    val hash: String,
)
