/*
 * Defines the generic remote contract shared by the entity repositories. R is the request type
 * sent on create and upsert, and T is the entity every call returns. Single-record calls are keyed
 * by server id. The two sync queries are scoped by a user's server id: the full one over a day
 * range, the incremental one from a modification timestamp. Both return lists.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineDispatcher

interface ISyncRepository<R, T> {
    /**
     * Exposed for callers to choose a context; the implementations in this package only hold it.
     */
    val ioDispatcher: CoroutineDispatcher
    suspend fun getWithServerId(serverId: Long): NetworkResponse<T, ErrorResponse>
    suspend fun delete(serverId: Long): NetworkResponse<Unit, ErrorResponse>
    suspend fun create(entity: R): NetworkResponse<T, ErrorResponse>
    /**
     * An update sends the full entity T, not the request type R, together with its server id.
     */
    suspend fun updateEntity(serverId: Long, body: T): NetworkResponse<T, ErrorResponse>
    suspend fun getSyncFull(
            fsaUserServerId: Long,
            dayFrom: LocalDate,
            dayTo: LocalDate
    ): NetworkResponse<List<T>, ErrorResponse>

    suspend fun upsert(list: List<R>): NetworkResponse<List<T>, ErrorResponse>
    suspend fun getSyncInc(
            fsaUserServerId: Long,
            modifiedFrom: OffsetDateTime
    ): NetworkResponse<List<T>, ErrorResponse>
}
