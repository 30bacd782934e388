/*
 * Holds one estimate for a work request: notes, sent and approved times, money figures, labor
 * hours and the creator's id, as one JSON-serializable value.
 */
package com.selberen.fsa.core.database.entities

import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.OffsetDateTime

/**
 * Moshi generates this adapter at compile time; the OffsetDateTime and Duration fields need their
 * own adapters registered on the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class EstimateRequestDto(
val id: Long = 0,
val workRequestId: Long,
val notes: String? = null,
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
val createdById: Long
)
