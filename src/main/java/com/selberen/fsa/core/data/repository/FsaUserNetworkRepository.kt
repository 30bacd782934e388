/*
 * Fetches users from the server by handing each call to an injected endpoint and returning the
 * endpoint's NetworkResponse unchanged. Each result is either a parsed user or an ErrorResponse.
 * Callers tell success from failure by the response variant.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.FsaUserEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.FsaUser
import com.selberen.fsa.core.database.entities.FsaUserDto
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The class never switches to ioDispatcher itself. It only exposes it through the interface, so
 * the choice of thread is left to whoever calls these suspend methods.
 */
class FsaUserNetworkRepository @Inject constructor(
        override val ioDispatcher: CoroutineDispatcher,
        private val endpoint: FsaUserEndpoint
) : IFsaUserNetworkRepository {
    /**
     * Passes the id straight through under the endpoint's fsaUserServerId parameter name, with no
     * caching or mapping in between.
     */
    override suspend fun getWithServerId(serverId: Long): NetworkResponse<FsaUser, ErrorResponse> =
            endpoint.getWithServerId(fsaUserServerId = serverId)

    override suspend fun getSyncFull(fsaUserServerId: Long, dayFrom: LocalDate, dayTo: LocalDate): NetworkResponse<List<FsaUser>, ErrorResponse> = TODO("Not yet implemented")

    override suspend fun getSyncInc(fsaUserServerId: Long, modifiedFrom: OffsetDateTime): NetworkResponse<List<FsaUser>, ErrorResponse>  = TODO("Not yet implemented")

    override suspend fun delete(serverId: Long): NetworkResponse<Unit, ErrorResponse> = TODO("Not yet implemented")

    override suspend fun create(entity: FsaUserDto): NetworkResponse<FsaUser, ErrorResponse> = TODO("Not yet implemented")

    override suspend fun upsert(list: List<FsaUserDto>): NetworkResponse<List<FsaUser>, ErrorResponse> = TODO("Not yet implemented")

    override suspend fun updateEntity(serverId: Long, body: FsaUser): NetworkResponse<FsaUser, ErrorResponse> = TODO("Not yet implemented")
}
