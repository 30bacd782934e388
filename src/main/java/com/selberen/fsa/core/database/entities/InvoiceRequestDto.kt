/*
 * Carries invoice fields in request form, as built by Invoice.toRequestDto.
 */
package com.selberen.fsa.core.database.entities

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Amounts, workRequestId and createdById have no defaults, so every caller must supply them.
 */
@JsonClass(generateAdapter = true)
data class InvoiceRequestDto(
    val id: Long = 0L,

    val workRequestId: Long,

    val notes: String? = null,

    val dateSent: OffsetDateTime? = null,

    val dateDue: OffsetDateTime? = null,

    val datePaid: OffsetDateTime? = null,

    val subTotal: Double,

    val taxable: Double,

    val taxPercentage: Double,

    val tax: Double,

    val deposit: Double,

    val total: Double,

    val createdById: Long,
)
