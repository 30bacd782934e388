/*
 * Describes a work type for one client, with its price and optional cost, SKU, stock count and
 * external id.
 */
package com.selberen.fsa.core.database.entities

import com.selberen.fsa.core.database.util.WorkTypeItemType
import com.squareup.moshi.JsonClass
import java.time.Duration

/**
 * When a field is absent from JSON, the generated adapter keeps the Kotlin default, so type
 * becomes SERVICE and isTaxable true.
 */
@JsonClass(generateAdapter = true)
data class WorkTypeRequestDto(
    val id: Long = 0,

    val clientId: Long,

    val name: String,

    val description: String? = null,

    val price: Double,

    val estimatedDuration: Duration? = null,

    val type: WorkTypeItemType? = WorkTypeItemType.SERVICE,

    val sku: String? = null,

    val cost: Double? = null,

    val isTaxable: Boolean? = true,

    val quantityOnHand: Double? = null,

    val quickbooksId: String? = null
)
