/*
 * Passes customer operations straight to the customer endpoint and returns its NetworkResponse,
 * which holds either the data or an ErrorResponse, without storing or changing anything itself.
 * Reads fetch one customer by server id or sync a user's list, either fully over a day range or
 * incrementally from a modification time. Writes send CustomerRequestDto for create and upsert,
 * but a full Customer for updateEntity.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.CustomerEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.Customer
import com.selberen.fsa.core.database.entities.CustomerRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Singleton
class CustomerRepository @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    private val endpoint: CustomerEndpoint
) : ICustomerRepository {
    override suspend fun getWithServerId(serverId: Long): NetworkResponse<Customer, ErrorResponse> =
        endpoint.getWithServerId(serverId)

    override suspend fun updateEntity(serverId: Long, body: Customer): NetworkResponse<Customer, ErrorResponse> =
        endpoint.updateEntity(serverId, body)

    override suspend fun getSyncFull(
        fsaUserServerId: Long,
        dayFrom: LocalDate,
        dayTo: LocalDate
    ): NetworkResponse<List<Customer>, ErrorResponse> {
        return endpoint.getSyncFull(fsaUserServerId, dayFrom, dayTo)
    }

    /**
     * Incremental sync: the OffsetDateTime cut-off keeps its UTC offset, unlike the date-only
     * range of the full sync.
     */
    override suspend fun getSyncInc(
        fsaUserServerId: Long,
        modifiedFrom: OffsetDateTime
    ): NetworkResponse<List<Customer>, ErrorResponse> {
        return endpoint.getSyncInc(fsaUserServerId, modifiedFrom)
    }

    override suspend fun delete(serverId: Long): NetworkResponse<Unit, ErrorResponse> =
        endpoint.delete(serverId)

    override suspend fun create(entity: CustomerRequestDto): NetworkResponse<Customer, ErrorResponse> =
        endpoint.insert(entity)

    /**
     * All DTOs go out in one endpoint call rather than one create per item.
     */
    override suspend fun upsert(list: List<CustomerRequestDto>): NetworkResponse<List<Customer>, ErrorResponse> =
        endpoint.upsert(list)

    override val ioDispatcher: CoroutineDispatcher = ioDispatcher
}
