/*
 * Looks up the property records linked to a client through PropertyClientEndpoint, as an app-wide
 * injected singleton. The endpoint's NetworkResponse is returned unchanged, so server errors
 * arrive as ErrorResponse values and are not thrown.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.PropertyClientEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.PropertyClient
import com.selberen.fsa.core.database.entities.PropertyClientRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * ioDispatcher is exposed through the interface, but the lookup here does not switch to it, so it
 * runs in the caller's coroutine context.
 */
@Singleton
class PropertyClientRepository @Inject constructor(
    override val ioDispatcher: CoroutineDispatcher,
    private val endpoint: PropertyClientEndpoint
) : IPropertyClientRepository {

    /**
     * The lookup is by client id and returns a list, so one client can map to several
     * PropertyClient entries. Whatever the server sends for a client with none is passed through
     * untouched.
     */
    override suspend fun getByClientId(clientId: Long): NetworkResponse<List<PropertyClient>, ErrorResponse> {
        return endpoint.getByClientId(
            clientId = clientId
        )
    }

    override suspend fun getWithServerId(serverId: Long): NetworkResponse<PropertyClient, ErrorResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun getSyncFull(
        fsaUserServerId: Long,
        dayFrom: LocalDate,
        dayTo: LocalDate
    ): NetworkResponse<List<PropertyClient>, ErrorResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun getSyncInc(
        fsaUserServerId: Long,
        modifiedFrom: OffsetDateTime
    ): NetworkResponse<List<PropertyClient>, ErrorResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun delete(serverId: Long): NetworkResponse<Unit, ErrorResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun create(entity: PropertyClientRequestDto): NetworkResponse<PropertyClient, ErrorResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun upsert(list: List<PropertyClientRequestDto>): NetworkResponse<List<PropertyClient>, ErrorResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun updateEntity(
        serverId: Long,
        body: PropertyClient
    ): NetworkResponse<PropertyClient, ErrorResponse> {
        TODO("Not yet implemented")
    }
}
