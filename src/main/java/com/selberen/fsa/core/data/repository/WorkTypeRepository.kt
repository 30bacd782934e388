/*
 * Delegates each work type operation to the WorkTypeEndpoint and hands back its NetworkResponse of
 * WorkType data or an ErrorResponse. Its methods mirror the other entity repositories, though
 * declared in a different order.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.WorkTypeEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.WorkType
import com.selberen.fsa.core.database.entities.WorkTypeRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * One shared instance per injector. The dispatcher satisfies the IWorkTypeRepository contract.
 */
@Singleton
class WorkTypeRepository @Inject constructor(
    override val ioDispatcher: CoroutineDispatcher,
    private val endpoint: WorkTypeEndpoint
): IWorkTypeRepository {
    override suspend fun getWithServerId(serverId: Long): NetworkResponse<WorkType, ErrorResponse> {
        return endpoint.getWithServerId(serverId)
    }

    override suspend fun delete(serverId: Long): NetworkResponse<Unit, ErrorResponse> {
        return endpoint.delete(serverId)
    }

    override suspend fun create(entity: WorkTypeRequestDto): NetworkResponse<WorkType, ErrorResponse> {
        // create goes to the endpoint's insert call, sending the DTO and returning the stored
        // WorkType.
        return endpoint.insert(entity)
    }

    override suspend fun upsert(list: List<WorkTypeRequestDto>): NetworkResponse<List<WorkType>, ErrorResponse> {
        // One request carries the whole list, and the server returns the resulting entities.
        return endpoint.upsert(list)
    }

    override suspend fun updateEntity(serverId: Long, body: WorkType): NetworkResponse<WorkType, ErrorResponse> {
        return endpoint.updateEntity(serverId,body)
    }

    override suspend fun getSyncFull(
        fsaUserServerId: Long,
        dayFrom: LocalDate,
        dayTo: LocalDate
    ): NetworkResponse<List<WorkType>, ErrorResponse> {
        // Full sync for the user between dayFrom and dayTo, with dates passed through as given.
        return endpoint.getSyncFull(fsaUserServerId, dayFrom, dayTo)
    }

    override suspend fun getSyncInc(
        fsaUserServerId: Long,
        modifiedFrom: OffsetDateTime
    ): NetworkResponse<List<WorkType>, ErrorResponse> {
        // Incremental sync returns only work types modified since modifiedFrom.
        return endpoint.getSyncInc(fsaUserServerId, modifiedFrom)
    }
}
