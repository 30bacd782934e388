/*
 * Stores a named property value for a user and a client, both nullable, and copies those four
 * fields into a PropertyClientRequestDto for requests.
 */
package com.selberen.fsa.core.database.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PropertyClient(
    var propertyName: String,
    var propertyValue: String,
    var fsaUserId: Long?,
    var clientId: Long?
) : BaseEntity<PropertyClientRequestDto>() {
    companion object {
        /**
         * Table name given to PropertyClientDao's BaseDao.
         */
        const val TABLE_NAME = "PropertyClient"
    }

    override fun toRequestDto(): PropertyClientRequestDto = PropertyClientRequestDto(
        propertyName = propertyName,
        propertyValue = propertyValue,
        fsaUserId = fsaUserId,
        clientId = clientId
    )
}
