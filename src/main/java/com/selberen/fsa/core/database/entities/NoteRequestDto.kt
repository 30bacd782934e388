/*
 * Moshi transfer form of a Note, built by Note.toRequestDto. Its id holds the note's serverId, and
 * the audit fields are null when omitted.
 */
package com.selberen.fsa.core.database.entities

import com.selberen.fsa.core.database.util.NoteType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoteRequestDto(
    val id: Long = 0,
    val noteType: NoteType,
    val noteValue: String,
    val servLocId: Long,
    val workRequestId: Long,
    val createdBy: Long? = null,
    val createdByName: String? = null,
    val modifiedBy: Long? = null,
    val modifiedByName: String? = null,
    val workRequestNumber: Long
)
