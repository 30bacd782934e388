/*
 * Passes each work type item operation straight to the WorkTypeItemEndpoint and returns the
 * resulting NetworkResponse, which holds either WorkTypeItem data or an ErrorResponse. Nothing is
 * cached or transformed, so any retry or error handling belongs to the caller.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.WorkTypeItemEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.entities.WorkTypeItemRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * One shared instance per injector. The dispatcher is exposed only because IWorkTypeItemRepository
 * declares it.
 */
@Singleton
class WorkTypeItemRepository @Inject constructor(
    override val ioDispatcher: CoroutineDispatcher,
    private val endpoint: WorkTypeItemEndpoint
) : IWorkTypeItemRepository {
    override suspend fun getWithServerId(serverId: Long): NetworkResponse<WorkTypeItem, ErrorResponse> {
        return endpoint.getWithServerId(serverId)
    }

    /**
     * Full sync for one user over the dayFrom to dayTo range. The dates go to the endpoint as
     * given.
     */
    override suspend fun getSyncFull(
        fsaUserServerId: Long,
        dayFrom: LocalDate,
        dayTo: LocalDate
    ): NetworkResponse<List<WorkTypeItem>, ErrorResponse> {
        return endpoint.getSyncFull(fsaUserServerId, dayFrom, dayTo)
    }

    override suspend fun getSyncInc(
        fsaUserServerId: Long,
        modifiedFrom: OffsetDateTime
    ): NetworkResponse<List<WorkTypeItem>, ErrorResponse> {
        // Only records the server reports as changed since modifiedFrom come back.
        return endpoint.getSyncInc(fsaUserServerId, modifiedFrom)
    }

    override suspend fun delete(serverId: Long): NetworkResponse<Unit, ErrorResponse> {
        return endpoint.delete(serverId)
    }

    override suspend fun create(entity: WorkTypeItemRequestDto): NetworkResponse<WorkTypeItem, ErrorResponse> {
        // create maps to the endpoint's insert call.
        return endpoint.insert(entity)
    }

    override suspend fun upsert(list: List<WorkTypeItemRequestDto>): NetworkResponse<List<WorkTypeItem>, ErrorResponse> {
        // Sends the whole list in one call, and the response carries the server's resulting list.
        return endpoint.upsert(list)
    }

    override suspend fun updateEntity(serverId: Long, body: WorkTypeItem): NetworkResponse<WorkTypeItem, ErrorResponse> {
        return endpoint.updateEntity(serverId, body)
    }
}
