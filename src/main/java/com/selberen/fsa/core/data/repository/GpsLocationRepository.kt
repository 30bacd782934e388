/*
 * Serves GPS location records over the network through the shared sync contract. Single-record
 * reads are forwarded to an injected endpoint, and its NetworkResponse is returned untouched. The
 * class holds only the dispatcher and the endpoint, so there is no local state to keep in step
 * with the server.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.GpsLocationEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.GpsLocation
import com.selberen.fsa.core.database.entities.GpsLocationRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Singleton scope means one instance, with its endpoint, is shared by every injection site in the
 * graph. Any state added to this class would be shared by all of them too.
 */
@Singleton
class GpsLocationRepository @Inject constructor(
        override val ioDispatcher: CoroutineDispatcher,
        private val endpoint: GpsLocationEndpoint,
) : IGpsLocationRepository {

    /**
     * Forwards the id unchanged. A server-side failure reaches the caller as the error side of the
     * response, typed as ErrorResponse.
     */
    override suspend fun getWithServerId(serverId: Long): NetworkResponse<GpsLocation, ErrorResponse> =
            endpoint.getWithServerId(serverId = serverId)

    override suspend fun delete(serverId: Long): NetworkResponse<Unit, ErrorResponse> = TODO("Not yet implemented")

    override suspend fun create(entity: GpsLocationRequestDto): NetworkResponse<GpsLocation, ErrorResponse> = TODO("Not yet implemented")

    override suspend fun updateEntity(serverId: Long, body: GpsLocation) :NetworkResponse<GpsLocation, ErrorResponse>  = TODO("Not yet implemented")

    override suspend fun getSyncFull(fsaUserServerId: Long, dayFrom: LocalDate, dayTo: LocalDate): NetworkResponse<List<GpsLocation>, ErrorResponse> = TODO("Not yet implemented")

    override suspend fun upsert(list: List<GpsLocationRequestDto>): NetworkResponse<List<GpsLocation>, ErrorResponse> = TODO("Not yet implemented")

    override suspend fun getSyncInc(fsaUserServerId: Long, modifiedFrom: OffsetDateTime): NetworkResponse<List<GpsLocation>, ErrorResponse> = TODO("Not yet implemented")
}
