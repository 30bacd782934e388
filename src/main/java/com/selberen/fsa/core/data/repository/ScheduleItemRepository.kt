/*
 * Reads and writes schedule items on the server through one app-wide injected object, handing each
 * call to ScheduleItemEndpoint. Each result is returned as the endpoint's NetworkResponse, so
 * failures reach the caller as ErrorResponse values and are not thrown here. Syncing comes in a
 * full form over a day range and an incremental form from a modification time, both keyed by the
 * user's server id.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.ScheduleItemEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.ScheduleItem
import com.selberen.fsa.core.database.entities.ScheduleItemRequestDto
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
class ScheduleItemRepository @Inject constructor(
    override val ioDispatcher: CoroutineDispatcher,
    private val endpoint: ScheduleItemEndpoint
) : IScheduleItemRepository {

    override suspend fun getWithServerId(serverId: Long): NetworkResponse<ScheduleItem, ErrorResponse> {
        return endpoint.getWithServerId(serverId)
    }

    /**
     * The user's server id is sent under the endpoint's parameter name id, and the day bounds are
     * passed on exactly as given.
     */
    override suspend fun getSyncFull(
        fsaUserServerId: Long,
        dayFrom: LocalDate,
        dayTo: LocalDate
    ): NetworkResponse<List<ScheduleItem>, ErrorResponse> {
        return endpoint.getSyncFull(
            id = fsaUserServerId,
            dayFrom = dayFrom,
            dayTo = dayTo
        )
    }

    /**
     * Incremental sync asks the endpoint for items by the modifiedFrom timestamp rather than by
     * day.
     */
    override suspend fun getSyncInc(
        fsaUserServerId: Long,
        modifiedFrom: OffsetDateTime
    ): NetworkResponse<List<ScheduleItem>, ErrorResponse> {
        return endpoint.getSyncInc(
            id = fsaUserServerId,
            modifiedFrom = modifiedFrom
        )
    }

    override suspend fun delete(
        serverId: Long
    ): NetworkResponse<Unit, ErrorResponse> {
        return endpoint.delete(
            serverId = serverId
        )
    }

    /**
     * create maps onto the endpoint's insert and returns the ScheduleItem the server sends back.
     */
    override suspend fun create(
        entity: ScheduleItemRequestDto
    ): NetworkResponse<ScheduleItem, ErrorResponse> {
        return endpoint.insert(
            entity = entity
        )
    }


    override suspend fun upsert(
        list: List<ScheduleItemRequestDto>
    ): NetworkResponse<List<ScheduleItem>, ErrorResponse> {
        return endpoint.upsert(
            list = list
        )
    }

    /**
     * The server id and the body go to the endpoint as separate arguments, so the id used for the
     * update comes from serverId and not from any field inside body.
     */
    override suspend fun updateEntity(serverId: Long, body: ScheduleItem): NetworkResponse<ScheduleItem, ErrorResponse> {
        return endpoint.updateEntity(serverId, body)
    }
}
