package com.selberen.fsa.core.database.entities

abstract class PropertyClientDao :
    BaseDao<PropertyClientRequestDto, PropertyClient>(PropertyClient.TABLE_NAME) {

    /**
     * Looks up one property by name for a user and client; null when there is no match.
     */
    abstract fun getByPropertyName(
        fsaUserId: Long,
        clientId: Long,
        propertyName: String
    ): PropertyClient?
}
