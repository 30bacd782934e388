/*
 * A Room table row and Moshi JSON object for a customer's service location: an address, contact,
 * phone, notes and an optional photo id. Every field has a default, so ServLoc() builds an empty
 * location.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Entity
import com.squareup.moshi.JsonClass

@Entity(tableName = ServLoc.TABLE_NAME)
@JsonClass(generateAdapter = true)
data class ServLoc(
    val customerId: Long = 0,
    val address: Address = Address(),
    val contact: String = "",
    val phone: String = "",
    val notes: String = "",
    val photoId: Long? = null
) : BaseEntity<ServLocRequestDto>() {
    companion object {
        const val TABLE_NAME = "ServLoc"
    }

    /**
     * The inherited serverId is passed as the DTO's id.
     */
    override fun toRequestDto(): ServLocRequestDto {
        return ServLocRequestDto(
            serverId,
            customerId,
            address,
            contact,
            phone,
            notes,
            photoId,
        )
    }
}
