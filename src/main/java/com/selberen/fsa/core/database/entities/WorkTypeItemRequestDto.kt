/*
 * Holds one line item of a work request, with planned duration, quantity and prices beside
 * nullable actual values that stay null until supplied.
 */
package com.selberen.fsa.core.database.entities

import com.selberen.fsa.core.database.util.WorkTypeItemType
import com.squareup.moshi.JsonClass
import java.time.Duration

/**
 * Moshi generates this class's JSON adapter at build time.
 */
@JsonClass(generateAdapter = true)
data class WorkTypeItemRequestDto(
    val id: Long = 0,

    val workRequestId: Long,

    val name: String,

    val description: String,

    val duration: Duration? = null,

    val quantity: Long,

    val unitPrice: Double,

    val totalPrice: Double,

    val isTaxable: Boolean,

    val actualDuration: Duration? = null,

    val actualQuantity: Long? = null,

    val actualTotalPrice: Double? = null,

    val type: WorkTypeItemType? = null,

    val workTypeId: Long? = null,
)
