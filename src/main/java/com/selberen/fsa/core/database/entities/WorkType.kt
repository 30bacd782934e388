/*
 * Describes a catalog entry of work with its price, optional duration, SKU, cost and stock level.
 * Room stores it and Moshi serializes it, and toRequestDto copies each field into a
 * WorkTypeRequestDto.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Entity
import com.selberen.fsa.core.database.util.WorkTypeItemType
import com.squareup.moshi.JsonClass
import java.time.Duration

/**
 * The table name comes from the companion constant, so the DAO queries and this entity always name
 * the same table.
 */
@Entity(tableName = WorkType.TABLE_NAME)
@JsonClass(generateAdapter = true)
data class WorkType(
    val clientId: Long = 0,
    var name: String,
    var description: String? = null,
    var price: Double = 0.0,
    var estimatedDuration: Duration? = null,
    var type: WorkTypeItemType? = WorkTypeItemType.SERVICE,
    var sku: String? = null,
    var cost: Double? = null,
    var isTaxable: Boolean? = true,
    var quantityOnHand: Double? = null,
    var quickbooksId: String? = null
): BaseEntity<WorkTypeRequestDto>() {

    companion object {
        const val TABLE_NAME = "WorkType"
    }

    /**
     * The request id is filled from the inherited serverId, while clientId is sent as its own
     * separate field.
     */
    override fun toRequestDto(): WorkTypeRequestDto =
        WorkTypeRequestDto(
            id = serverId,
            clientId = clientId,
            name = name,
            description = description,
            price = price,
            estimatedDuration = estimatedDuration,
            type = type,
            sku = sku,
            cost = cost,
            isTaxable = isTaxable,
            quantityOnHand = quantityOnHand,
            quickbooksId = quickbooksId
        )
}
