/*
 * Reads and creates technician status records through TechStatusEndpoint, as an app-wide injected
 * singleton. The endpoint's NetworkResponse is returned unchanged, so server errors arrive as
 * ErrorResponse values.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.TechStatusEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.TechStatus
import com.selberen.fsa.core.database.entities.TechStatusRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * ioDispatcher is exposed through the interface, but the calls here do not switch to it, so they
 * run in the caller's coroutine context.
 */
@Singleton
class TechStatusRepository @Inject constructor(
    override val ioDispatcher: CoroutineDispatcher,
    private val endpoint: TechStatusEndpoint
) : ITechStatusRepository {

    /**
     * Takes no id, so which status the server returns is decided on the server side of the
     * endpoint.
     */
    override suspend fun getStatus(): NetworkResponse<TechStatus, ErrorResponse> {
        return endpoint.getStatus()
    }

    /**
     * create maps onto the endpoint's insert and returns the TechStatus the server sends back.
     */
    override suspend fun create(entity: TechStatusRequestDto): NetworkResponse<TechStatus, ErrorResponse> {
        return endpoint.insert(entity)
    }

    override suspend fun getWithServerId(serverId: Long): NetworkResponse<TechStatus, ErrorResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun getSyncFull(
        fsaUserServerId: Long,
        dayFrom: LocalDate,
        dayTo: LocalDate
    ): NetworkResponse<List<TechStatus>, ErrorResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun getSyncInc(
        fsaUserServerId: Long,
        modifiedFrom: OffsetDateTime
    ): NetworkResponse<List<TechStatus>, ErrorResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun delete(serverId: Long): NetworkResponse<Unit, ErrorResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun upsert(list: List<TechStatusRequestDto>): NetworkResponse<List<TechStatus>, ErrorResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun updateEntity(
        serverId: Long,
        body: TechStatus
    ): NetworkResponse<TechStatus, ErrorResponse> {
        TODO("Not yet implemented")
    }
}
