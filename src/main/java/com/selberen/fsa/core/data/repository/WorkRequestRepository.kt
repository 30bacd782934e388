/*
 * Forwards every work request operation to the WorkRequestEndpoint and returns its NetworkResponse
 * unchanged, so callers get either the decoded WorkRequest data or an ErrorResponse. No caching or
 * mapping happens here. The class only decides which endpoint call backs each
 * IWorkRequestRepository method, plus one extra call for emailing the customer.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.WorkRequestEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkRequestRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * One shared instance per injector, holding the endpoint and the dispatcher that the interface
 * requires.
 */
@Singleton
class WorkRequestRepository @Inject constructor(
    override val ioDispatcher: CoroutineDispatcher,
    private val endpoint: WorkRequestEndpoint
) : IWorkRequestRepository {
    override suspend fun getWithServerId(serverId: Long): NetworkResponse<WorkRequest, ErrorResponse> {
        return endpoint.getWithServerId(serverId)
    }

    /**
     * Full sync asks for the user's work requests between dayFrom and dayTo. Both bounds are
     * passed to the endpoint as given.
     */
    override suspend fun getSyncFull(
        fsaUserServerId: Long,
        dayFrom: LocalDate,
        dayTo: LocalDate
    ): NetworkResponse<List<WorkRequest>, ErrorResponse> {
        return endpoint.getSyncFull(fsaUserServerId, dayFrom, dayTo)
    }

    /**
     * Incremental sync asks only for records the server reports as modified since modifiedFrom.
     */
    override suspend fun getSyncInc(
        fsaUserServerId: Long,
        modifiedFrom: OffsetDateTime
    ): NetworkResponse<List<WorkRequest>, ErrorResponse> {
        return endpoint.getSyncInc(fsaUserServerId, modifiedFrom)
    }

    override suspend fun delete(serverId: Long): NetworkResponse<Unit, ErrorResponse> {
        return endpoint.delete(serverId)
    }

    /**
     * Creation maps to the endpoint's insert call. The request DTO goes out and the server's
     * stored WorkRequest comes back.
     */
    override suspend fun create(entity: WorkRequestRequestDto): NetworkResponse<WorkRequest, ErrorResponse> {
        return endpoint.insert(entity)
    }

    override suspend fun upsert(list: List<WorkRequestRequestDto>): NetworkResponse<List<WorkRequest>, ErrorResponse> {
        return endpoint.upsert(list)
    }

    override suspend fun updateEntity(serverId: Long, body: WorkRequest): NetworkResponse<WorkRequest, ErrorResponse> {
        return endpoint.updateEntity(serverId, body)
    }

    /**
     * This has no override, so it is not an interface member and is reachable only through this
     * concrete class. The templateType string is passed to the endpoint unchecked.
     */
    suspend fun sendEmailToCustomer(serverId: Long, templateType: String): NetworkResponse<WorkRequest, ErrorResponse> {
        return endpoint.sendEmailToCustomer(serverId, templateType)
    }
}
