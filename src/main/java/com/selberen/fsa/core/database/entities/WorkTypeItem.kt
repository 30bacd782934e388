/*
 * Holds one priced line of work that belongs to a work request. Its planned values (duration,
 * quantity, totalPrice) sit beside optional actual values that are recorded separately. Room
 * stores it, Moshi serializes it, and toRequestDto copies every field into a
 * WorkTypeItemRequestDto.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Entity
import com.selberen.fsa.core.database.util.WorkTypeItemType
import com.squareup.moshi.JsonClass
import java.time.Duration

@Entity(tableName = WorkTypeItem.TABLE_NAME)
@JsonClass(generateAdapter = true)
data class WorkTypeItem(
    val workRequestId: Long,
    var name: String,
    var description: String,
    var duration: Duration? = null,
    var quantity: Long,
    var unitPrice: Double,
    var totalPrice: Double,
    var isTaxable: Boolean,
    val actualDuration: Duration? = null,
    val actualQuantity: Long? = null,
    val actualTotalPrice: Double? = null,
    var type: WorkTypeItemType? = WorkTypeItemType.SERVICE,
    var workTypeId: Long? = null,
): BaseEntity<WorkTypeItemRequestDto>() {

    companion object {
        const val TABLE_NAME = "WorkTypeItem"
    }

    /**
     * The request id comes from the inherited serverId. totalPrice is passed on as stored and is
     * not recomputed here from quantity times unitPrice.
     */
    override fun toRequestDto(): WorkTypeItemRequestDto =
        WorkTypeItemRequestDto(
            id = serverId,
            workRequestId = workRequestId,
            name = name,
            description = description,
            duration = duration,
            quantity = quantity,
            unitPrice = unitPrice,
            totalPrice = totalPrice,
            isTaxable = isTaxable,
            actualDuration = actualDuration,
            actualQuantity = actualQuantity,
            actualTotalPrice = actualTotalPrice,
            type = type,
            workTypeId = workTypeId
        )
}
