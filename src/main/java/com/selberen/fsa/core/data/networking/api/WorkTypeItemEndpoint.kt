/*
 * Declares the Retrofit calls that create, update, fetch and delete work-type items on the server,
 * plus two bulk reads of one user's items for syncing. Each method is a suspend function returning
 * NetworkResponse with ErrorResponse as the error body, so callers branch on the result instead of
 * catching HTTP errors.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.entities.WorkTypeItemRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WorkTypeItemEndpoint {

    @POST("api/v1/worktypeitems")
    suspend fun insert(
        @Body entity: WorkTypeItemRequestDto
    ): NetworkResponse<WorkTypeItem, ErrorResponse>

    /**
     * Sends the whole list in one PUT to the collection path and gets the stored items back.
     * updateEntity instead targets one item by server id and sends a WorkTypeItem, not the request
     * DTO.
     */
    @PUT("api/v1/worktypeitems")
    suspend fun upsert(
        @Body list: List<WorkTypeItemRequestDto>
    ): NetworkResponse<List<WorkTypeItem>, ErrorResponse>

    @PUT("api/v1/worktypeitems/{serverId}")
    suspend fun updateEntity(
        @Path("serverId") serverId: Long,
        @Body body: WorkTypeItem
    ): NetworkResponse<WorkTypeItem, ErrorResponse>

    /**
     * getSyncFull and getSyncInc use the same path and differ only in their query. This one takes
     * a schedule-day range, while getSyncInc takes a modified-since timestamp. Both request
     * deleted rows unless false is passed.
     */
    @GET("api/v1/fsausers/{id}/schedule-items/work-requests/work-type-items")
    suspend fun getSyncFull(
        @Path("id") id: Long,
        @Query("schedule-day-from") dayFrom: LocalDate,
        @Query("schedule-day-to") dayTo: LocalDate,
        @Query("include-deleted") includeDeleted: Boolean = true
    ): NetworkResponse<List<WorkTypeItem>, ErrorResponse>

    @GET("api/v1/worktypeitems/{serverId}")
    suspend fun getWithServerId(@Path("serverId") serverId: Long):
            NetworkResponse<WorkTypeItem, ErrorResponse>

    @GET("api/v1/fsausers/{id}/schedule-items/work-requests/work-type-items")
    suspend fun getSyncInc(
        @Path("id") id: Long,
        @Query("modified-date-from") modifiedFrom: OffsetDateTime,
        @Query("include-deleted") includeDeleted: Boolean = true
    ): NetworkResponse<List<WorkTypeItem>, ErrorResponse>

    @DELETE("api/v1/worktypeitems/{serverId}")
    suspend fun delete(@Path("serverId") serverId: Long):
            NetworkResponse<Unit, ErrorResponse>
}
