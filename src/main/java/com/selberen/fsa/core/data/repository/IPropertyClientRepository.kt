/*
 * Extends the property-client sync contract with a lookup of property-client records by client id.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.PropertyClient
import com.selberen.fsa.core.database.entities.PropertyClientRequestDto

interface IPropertyClientRepository :
        ISyncRepository<PropertyClientRequestDto, PropertyClient> {
    /**
     * Returns a list, so one client id can match several records.
     */
    suspend fun getByClientId(clientId: Long): NetworkResponse<List<PropertyClient>, ErrorResponse>
}
