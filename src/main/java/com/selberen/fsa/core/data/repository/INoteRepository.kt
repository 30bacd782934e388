/*
 * Declares note operations that mirror the generic sync contract without extending it. Creation
 * and updates take their own post and put request types. Reads, deletes, batch upserts and the
 * full and incremental sync queries keep the same shapes as ISyncRepository, so code written
 * against that interface cannot take a note repository.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.Note
import com.selberen.fsa.core.database.entities.NotePostRequest
import com.selberen.fsa.core.database.entities.NotePutRequest
import com.selberen.fsa.core.database.entities.NoteRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineDispatcher

interface INoteRepository {
    val ioDispatcher: CoroutineDispatcher
    suspend fun getWithServerId(serverId: Long): NetworkResponse<Note, ErrorResponse>
    suspend fun delete(serverId: Long): NetworkResponse<Unit, ErrorResponse>
    suspend fun create(entity: NotePostRequest): NetworkResponse<Note, ErrorResponse>
    /**
     * Takes no serverId parameter, unlike ISyncRepository.updateEntity; the NotePutRequest body is
     * the only argument.
     */
    suspend fun updateEntity(entity: NotePutRequest): NetworkResponse<Note, ErrorResponse>
    suspend fun getSyncFull(
            fsaUserServerId: Long,
            dayFrom: LocalDate,
            dayTo: LocalDate
    ): NetworkResponse<List<Note>, ErrorResponse>

    /**
     * Batch upsert uses NoteRequestDto, a type separate from both the post and put requests.
     */
    suspend fun upsert(list: List<NoteRequestDto>): NetworkResponse<List<Note>, ErrorResponse>
    suspend fun getSyncInc(
            fsaUserServerId: Long,
            modifiedFrom: OffsetDateTime
    ): NetworkResponse<List<Note>, ErrorResponse>
}
