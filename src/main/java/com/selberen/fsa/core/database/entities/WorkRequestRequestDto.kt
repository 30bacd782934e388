/*
 * Holds a work request's fields as a plain Moshi-serializable object, filled by
 * WorkRequest.toRequestDto.
 */
package com.selberen.fsa.core.database.entities

import com.selberen.fsa.core.database.util.WorkRequestStatus
import com.squareup.moshi.JsonClass
import java.time.Duration

/**
 * Only id, estimateId and invoiceId have defaults, so every other field must be supplied; id takes
 * the entity's serverId, not its local row id.
 */
@JsonClass(generateAdapter = true)
data class WorkRequestRequestDto(
    val id: Long = 0,
    val servLocId: Long,
    val estimateId: Long? = null,
    val invoiceId: Long? = null,
    val description: String,
    val num: Long,
    val estimateRequired: Boolean,
    val estimateDuration: Duration,
    val notes: String,
    val prefTechId: Long?,
    val recurring: Boolean,
    val prevStatus: WorkRequestStatus,
    val status: WorkRequestStatus,
    val skills: List<SkillSet>,
    val poNumber: String?
)
