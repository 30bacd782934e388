/*
 * Estimate for a work request, stored by Room and serialised by Moshi; toRequestDto copies every
 * field into an EstimateRequestDto and takes its id from serverId.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Entity
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.OffsetDateTime

/**
 * Room can persist the OffsetDateTime and Duration fields only through matching type converters.
 */
@Entity
@JsonClass(generateAdapter = true)
data class Estimate(
    val workRequestId: Long,
    val notes: String,
    val dateSent: OffsetDateTime? = null,
    val dateApproved: OffsetDateTime? = null,
    val subTotal: Double,
    val taxable: Double,
    val taxPercentage: Double,
    val tax: Double,
    val itemCost: Double,
    val hours: Duration,
    val deposit: Double,
    val total: Double,
    val createdById: Long,
): BaseEntity<EstimateRequestDto>() {
    /**
     * serverId is not declared in this class, so it comes from BaseEntity; dateSent and
     * dateApproved pass through as null when unset.
     */
    override fun toRequestDto(): EstimateRequestDto {
        return EstimateRequestDto(
            id = serverId,
            workRequestId = workRequestId,
            notes = notes,
            dateSent = dateSent,
            dateApproved = dateApproved,
            subTotal = subTotal,
            taxable = taxable,
            taxPercentage = taxPercentage,
            tax = tax,
            itemCost = itemCost,
            hours = hours,
            deposit = deposit,
            total = total,
            createdById = createdById
        )
    }
}
