/*
 * Moshi request body for creating a note on a work request.
 */
package com.selberen.fsa.core.database.entities

import com.selberen.fsa.core.database.util.NoteType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotePostRequest(
    val workRequestId: Long,
    val noteType: NoteType,
    val noteValue: String
)
