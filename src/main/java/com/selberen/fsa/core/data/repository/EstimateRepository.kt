/*
 * Serves estimates from the estimate endpoint. Fetching one by server id, deleting, creating,
 * upserting a list and updating each go straight through as a single endpoint call, whose
 * NetworkResponse is returned unchanged. Create and upsert take EstimateRequestDto, while update
 * takes a full Estimate addressed by its server id.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.EstimateEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.Estimate
import com.selberen.fsa.core.database.entities.EstimateRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Singleton
class EstimateRepository @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    private val endpoint: EstimateEndpoint
) : IEstimateRepository {
    override val ioDispatcher: CoroutineDispatcher = ioDispatcher
    /**
     * Returns the endpoint's response for that server id as is, with no local caching.
     */
    override suspend fun getWithServerId(serverId: Long): NetworkResponse<Estimate, ErrorResponse> =
        endpoint.getWithServerId(serverId)
    override suspend fun getSyncFull(
        fsaUserServerId: Long,
        dayFrom: LocalDate,
        dayTo: LocalDate
    ): NetworkResponse<List<Estimate>, ErrorResponse> {
        TODO("Not yet implemented")
    }
    override suspend fun getSyncInc(
        fsaUserServerId: Long,
        modifiedFrom: OffsetDateTime
    ): NetworkResponse<List<Estimate>, ErrorResponse> {
        TODO("Not yet implemented")
    }
    override suspend fun delete(serverId: Long): NetworkResponse<Unit, ErrorResponse> = endpoint.delete(serverId)
    /**
     * The repository's create is the endpoint's insert.
     */
    override suspend fun create(entity: EstimateRequestDto): NetworkResponse<Estimate, ErrorResponse> = endpoint.insert(entity)
    /**
     * One request carries the whole list of DTOs and returns a list of Estimates.
     */
    override suspend fun upsert(list: List<EstimateRequestDto>): NetworkResponse<List<Estimate>, ErrorResponse> = endpoint.upsert(list)
    override suspend fun updateEntity(
        serverId: Long,
        body: Estimate
    ): NetworkResponse<Estimate, ErrorResponse> = endpoint.updateEntity(serverId, body)
}
