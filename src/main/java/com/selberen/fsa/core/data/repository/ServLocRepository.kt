/*
 * Reads and writes the records typed ServLoc on the server through one app-wide injected object,
 * handing each call to ServLocEndpoint with named arguments. Each method returns the endpoint's
 * NetworkResponse unchanged, so successes and ErrorResponse failures reach the caller without
 * mapping or retry. Syncing comes in a full form over a day range and an incremental form from a
 * modification time.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.ServLocEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.ServLoc
import com.selberen.fsa.core.database.entities.ServLocRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Silences the IDE inspection that flags a suspend modifier as redundant, for every function in
 * the class.
 */
@Suppress("RedundantSuspendModifier")
@Singleton
class ServLocRepository @Inject constructor(
    override val ioDispatcher: CoroutineDispatcher,
    private val endpoint: ServLocEndpoint
) : IServLocRepository{

    override suspend fun getWithServerId(serverId: Long): NetworkResponse<ServLoc, ErrorResponse> {
        return endpoint.getWithServerId(
            serverId = serverId
        )
    }

    /**
     * The user's server id is renamed to the endpoint's id parameter, and the day bounds are
     * forwarded as given.
     */
    override suspend fun getSyncFull(
        fsaUserServerId: Long,
        dayFrom: LocalDate,
        dayTo: LocalDate
    ): NetworkResponse<List<ServLoc>, ErrorResponse> {
        return endpoint.getSyncFull(
            id = fsaUserServerId,
            dayFrom = dayFrom,
            dayTo = dayTo
        )
    }

    /**
     * Incremental sync filters by the modifiedFrom timestamp rather than by day.
     */
    override suspend fun getSyncInc(
        fsaUserServerId: Long,
        modifiedFrom: OffsetDateTime
    ): NetworkResponse<List<ServLoc>, ErrorResponse> {
        return endpoint.getSyncInc(
            id = fsaUserServerId,
            modifiedFrom = modifiedFrom
        )
    }

    /**
     * Deletes by server id, with a Unit body on success, so only the response type tells the
     * caller whether it worked.
     */
    override suspend fun delete(serverId: Long): NetworkResponse<Unit, ErrorResponse> {
        return endpoint.delete(
            serverId = serverId
        )
    }

    /**
     * create maps onto the endpoint's insert and returns the ServLoc the server sends back.
     */
    override suspend fun create(entity: ServLocRequestDto): NetworkResponse<ServLoc, ErrorResponse> {
        return endpoint.insert(
            entity = entity
        )
    }

    /**
     * The whole list goes in one call, and its size is not checked here.
     */
    override suspend fun upsert(list: List<ServLocRequestDto>): NetworkResponse<List<ServLoc>, ErrorResponse> {
        return endpoint.upsert(
            list = list
        )
    }

    /**
     * The id and the body are passed separately, so the record updated is chosen by serverId and
     * not by any id inside body.
     */
    override suspend fun updateEntity(
        serverId: Long,
        body: ServLoc
    ): NetworkResponse<ServLoc, ErrorResponse> {
        return endpoint.updateEntity(
            serverId = serverId,
            body = body
        )
    }
}
