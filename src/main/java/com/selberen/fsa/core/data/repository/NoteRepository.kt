/*
 * Reads and writes notes on the server through one app-wide injected object, handing each call to
 * NotesEndpoint. Each method returns the endpoint's NetworkResponse unchanged, so successes and
 * ErrorResponse failures reach the caller with no mapping, caching or retry. Reads come in three
 * forms: a single note by server id, a full sync over a day range for one user, and an incremental
 * sync from a modification time.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.NotesEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.Note
import com.selberen.fsa.core.database.entities.NotePostRequest
import com.selberen.fsa.core.database.entities.NotePutRequest
import com.selberen.fsa.core.database.entities.NoteRequestDto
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
class NoteRepository @Inject constructor(
    override val ioDispatcher: CoroutineDispatcher,
    private val endpoint: NotesEndpoint
) : INoteRepository {

    override suspend fun getWithServerId(serverId: Long): NetworkResponse<Note, ErrorResponse> {
        return endpoint.getWithServerId(serverId)
    }

    /**
     * Full sync is keyed by the user's server id, which the endpoint receives under the name id,
     * plus the dayFrom and dayTo range passed as given.
     */
    override suspend fun getSyncFull(
        fsaUserServerId: Long,
        dayFrom: LocalDate,
        dayTo: LocalDate
    ): NetworkResponse<List<Note>, ErrorResponse> {
        return endpoint.getSyncFull(
            id = fsaUserServerId,
            dayFrom = dayFrom,
            dayTo = dayTo
        )
    }

    /**
     * Incremental sync filters by the modifiedFrom timestamp instead of a day range.
     */
    override suspend fun getSyncInc(
        fsaUserServerId: Long,
        modifiedFrom: OffsetDateTime
    ): NetworkResponse<List<Note>, ErrorResponse> {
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
     * create maps onto the endpoint's insert call and returns the Note the server sends back.
     */
    override suspend fun create(
        entity: NotePostRequest
    ): NetworkResponse<Note, ErrorResponse> {
        return endpoint.insert(
            entity = entity
        )
    }

    /**
     * The whole list goes out in one call, and an empty list is passed on unchanged because
     * nothing here checks its size.
     */
    override suspend fun upsert(
        list: List<NoteRequestDto>
    ): NetworkResponse<List<Note>, ErrorResponse> {
        return endpoint.upsert(
            list = list
        )
    }

    /**
     * The update takes only the NotePutRequest, with no separate server id argument, unlike the
     * updateEntity methods of the other repositories in this package.
     */
    override suspend fun updateEntity(entity: NotePutRequest): NetworkResponse<Note, ErrorResponse> {
        return endpoint.updateEntity(entity)
    }
}
