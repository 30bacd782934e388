/*
 * Reads and writes hours worked against schedule items through one app-wide injected object,
 * calling ScheduleItemWorkedHourEndpoint. Worked hours sit under a schedule item on the endpoint.
 * For that reason, create and updateEntity pull the parent's scheduleItemId out of the payload and
 * pass it as an extra argument, while the other calls pass their ids straight through. Each
 * NetworkResponse, including ErrorResponse failures, is returned unchanged.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.ScheduleItemWorkedHourEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHour
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Singleton
class ScheduleItemWorkedHourRepository @Inject constructor(
    override val ioDispatcher: CoroutineDispatcher,
    val endpoint: ScheduleItemWorkedHourEndpoint
) : IScheduleItemWorkedHourRepository {
    /**
     * Fetches a single worked hour by its own server id.
     */
    override suspend fun getWithServerId(serverId: Long): NetworkResponse<ScheduleItemWorkedHour, ErrorResponse> {
        return endpoint.getWithServerId(serverId)
    }

    /**
     * Despite the parameter name, serverId here is the schedule item's id. The list returned holds
     * every worked hour for that item.
     */
    override suspend fun getByScheduleItemId(serverId: Long): NetworkResponse<List<ScheduleItemWorkedHour>, ErrorResponse> {
        return endpoint.getByScheduleItemId(serverId)
    }

    /**
     * The parent id is read from the payload, so a request whose scheduleItemId is 42 becomes
     * endpoint.insert(42, entity). A wrong scheduleItemId in the DTO files the hour under that
     * other item.
     */
    override suspend fun create(entity: ScheduleItemWorkedHourRequestDto): NetworkResponse<ScheduleItemWorkedHour, ErrorResponse> {
        return endpoint.insert(entity.scheduleItemId, entity)
    }

    /**
     * The list is sent in one call with no parent id argument, so each DTO carries its own
     * scheduleItemId.
     */
    override suspend fun upsert(list: List<ScheduleItemWorkedHourRequestDto>): NetworkResponse<List<ScheduleItemWorkedHour>, ErrorResponse> {
        return endpoint.upsert(list)
    }

    override suspend fun updateEntity(
        serverId: Long,
        body: ScheduleItemWorkedHour
    ): NetworkResponse<ScheduleItemWorkedHour, ErrorResponse> {
        // The parent id comes from body.scheduleItemId and the hour's id comes from serverId. Both
        // must match the server's records, because nothing here checks that they agree.
        return endpoint.updateEntity(body.scheduleItemId, serverId, body)
    }

    /**
     * Full sync over a day range for the user whose server id is sent under the endpoint's name
     * id.
     */
    override suspend fun getSyncFull(
        fsaUserServerId: Long,
        dayFrom: LocalDate,
        dayTo: LocalDate
    ): NetworkResponse<List<ScheduleItemWorkedHour>, ErrorResponse> {
        return endpoint.getSyncFull(
            id = fsaUserServerId,
            dayFrom = dayFrom,
            dayTo = dayTo
        )
    }

    /**
     * Incremental sync asks for worked hours by the modifiedFrom timestamp instead of a day range.
     */
    override suspend fun getSyncInc(
        fsaUserServerId: Long,
        modifiedFrom: OffsetDateTime
    ): NetworkResponse<List<ScheduleItemWorkedHour>, ErrorResponse> {
        return endpoint.getSyncInc(
            id = fsaUserServerId,
            modifiedFrom = modifiedFrom
        )
    }

    /**
     * serverId is the worked hour's own server id; endpoint.delete would clear every hour of the
     * schedule item with that id instead.
     */
    override suspend fun delete(serverId: Long): NetworkResponse<Unit, ErrorResponse> {
        return endpoint.deleteWithServerId(
            serverId = serverId
        )
    }
}
