/*
 * Delegates every datastore operation to the datastore endpoint, one call each, and hands the
 * endpoint's NetworkResponse back unchanged, so callers must check it for an ErrorResponse. The
 * sync pair works like the other repositories: a full fetch for a user between two dates, and an
 * incremental fetch of records changed since a given time.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.DatastoreEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.Datastore
import com.selberen.fsa.core.database.entities.DatastoreRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Singleton
class DatastoreRepository @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    private val endpoint: DatastoreEndpoint
) : IDatastoreRepository {
    override val ioDispatcher: CoroutineDispatcher = ioDispatcher
    override suspend fun getWithServerId(serverId: Long): NetworkResponse<Datastore, ErrorResponse> =
        endpoint.getWithServerId(serverId)
    override suspend fun getSyncFull(
        fsaUserServerId: Long,
        dayFrom: LocalDate,
        dayTo: LocalDate
    ): NetworkResponse<List<Datastore>, ErrorResponse> = endpoint.getSyncFull(fsaUserServerId, dayFrom, dayTo)
    override suspend fun getSyncInc(
        fsaUserServerId: Long,
        modifiedFrom: OffsetDateTime
    ): NetworkResponse<List<Datastore>, ErrorResponse> = endpoint.getSyncInc(fsaUserServerId, modifiedFrom)
    override suspend fun delete(serverId: Long): NetworkResponse<Unit, ErrorResponse> = endpoint.delete(serverId)
    /**
     * Creation maps onto the endpoint's insert, taking a request DTO and returning the stored
     * Datastore.
     */
    override suspend fun create(entity: DatastoreRequestDto): NetworkResponse<Datastore, ErrorResponse> = endpoint.insert(entity)
    override suspend fun upsert(list: List<DatastoreRequestDto>): NetworkResponse<List<Datastore>, ErrorResponse> = endpoint.upsert(list)
    /**
     * Updates send the full Datastore entity addressed by its server id, not a request DTO.
     */
    override suspend fun updateEntity(
        serverId: Long,
        body: Datastore
    ): NetworkResponse<Datastore, ErrorResponse> = endpoint.updateEntity(serverId, body)
}
