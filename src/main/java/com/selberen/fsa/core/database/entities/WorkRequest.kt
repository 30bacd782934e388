/*
 * Defines a work request as a Room table row that Moshi can also serialize, and turns it into a
 * WorkRequestRequestDto through toRequestDto. Only prevStatus and status are mutable; other fields
 * change through copy().
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Entity
import com.selberen.fsa.core.database.util.WorkRequestStatus
import com.squareup.moshi.JsonClass
import java.time.Duration

@Entity(tableName = WorkRequest.TABLE_NAME)
@JsonClass(generateAdapter = true)
data class WorkRequest(
    val servLocId: Long = 0,
    val estimateId: Long? = null,
    val invoiceId: Long? = null,
    val description: String = "",
    val num: Long = 0,
    val estimateRequired: Boolean = false,
    val estimateDuration: Duration = Duration.ZERO,
    val notes: String = "",
    val prefTechId: Long? = null,
    val recurring: Boolean = false,
    var prevStatus: WorkRequestStatus = WorkRequestStatus.None,
    var status: WorkRequestStatus = WorkRequestStatus.None,
    val skills: List<SkillSet> = listOf(),
    val poNumber: String? = null
): BaseEntity<WorkRequestRequestDto>() {
    override fun toRequestDto(): WorkRequestRequestDto {
        // Arguments are positional, so their order must match the DTO constructor; the inherited
        // serverId fills the DTO's id slot.
        return WorkRequestRequestDto(
            serverId,
            servLocId,
            estimateId,
            invoiceId,
            description,
            num,
            estimateRequired,
            estimateDuration,
            notes,
            prefTechId,
            recurring,
            prevStatus,
            status,
            skills,
            poNumber
        )
    }

    companion object {
        /**
         * Used by WorkRequestDao's SQL and base class, so queries hit this entity's table.
         */
        const val TABLE_NAME = "WorkRequest"
    }
}
