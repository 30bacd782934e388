/*
 * Moshi request body for changing an existing note's text.
 */
package com.selberen.fsa.core.database.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotePutRequest(
    val noteId: Long,
    val noteValue: String
)
