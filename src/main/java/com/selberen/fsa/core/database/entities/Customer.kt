/*
 * Customer is a Room table row and a Moshi JSON model for one customer, with the Address fields
 * embedded as columns of the same table. toRequestDto copies every field into a CustomerRequestDto
 * and takes its id from the inherited serverId.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Embedded
import androidx.room.Entity
import com.squareup.moshi.JsonClass

@Entity(tableName = Customer.TABLE_NAME)
@JsonClass(generateAdapter = true)
data class Customer(
    val clientId: Long = 0,
    @Embedded val address: Address? = null,
    val firstName: String = "",
    val lastName: String = "",
    val businessName: String? = null,
    val contact: String = "",
    val email: String = "",
    val phone: String = "",
    val notes: String = ""
) : BaseEntity<CustomerRequestDto>() {
    companion object {
        const val TABLE_NAME = "Customer"
    }

    override fun toRequestDto(): CustomerRequestDto {
        return CustomerRequestDto(
            id = this.serverId,
            clientId = this.clientId,
            address = this.address,
            firstName = this.firstName,
            lastName = this.lastName,
            businessName = this.businessName,
            contact = this.contact,
            email = this.email,
            phone = this.phone,
            notes = this.notes,
        )
    }

    /**
     * The names are joined with one space, so an empty first name and a last name of "Lee" give "
     * Lee".
     */
    fun fullName(): String = try {
        "$firstName $lastName"
    } catch (ex: NullPointerException) {
        ""
    }
}
