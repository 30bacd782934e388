/*
 * Stores one note row, tied to a service location and a work request, in the Room table named by
 * TABLE_NAME, and Moshi can serialize it. toRequestDto copies every field into a NoteRequestDto
 * and uses the inherited serverId as the DTO id.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Entity
import com.selberen.fsa.core.database.util.NoteType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = Note.TABLE_NAME)
data class Note(
    val noteType: NoteType = NoteType.JOB,
    var noteValue: String = "",
    val servLocId: Long = 0,
    val workRequestId:Long = 0,
    val createdBy: Long? = 0,
    val createdByName: String? = "",
    val modifiedBy: Long? = 0,
    val modifiedByName: String? = "",
    val workRequestNumber: Long = 0
) : BaseEntity<NoteRequestDto>() {

    companion object {
        const val TABLE_NAME = "Note"
    }

    /**
     * The nullable audit fields default to 0 and an empty string here, not null. So unless they
     * are set, the DTO carries those values rather than nulls.
     */
    override fun toRequestDto(): NoteRequestDto {
        return NoteRequestDto(
            serverId,
            noteType,
            noteValue,
            servLocId,
            workRequestId,
            createdBy,
            createdByName,
            modifiedBy,
            modifiedByName,
            workRequestNumber
        )
    }
}
