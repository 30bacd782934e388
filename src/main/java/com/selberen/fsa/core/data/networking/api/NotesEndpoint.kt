/*
 * Retrofit declarations for notes. Unlike the other record calls, creation and update here use
 * dedicated request types. Two insert overloads both POST to api/v1/notes, and Kotlin picks one by
 * the argument type: NotePostRequest or NoteRequestDto. updateEntity PUTs to the same collection
 * path as upsert. It sends a single NotePutRequest and puts no server id in the path. Every call
 * returns a NetworkResponse with ErrorResponse as the error body.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.Note
import com.selberen.fsa.core.database.entities.NotePostRequest
import com.selberen.fsa.core.database.entities.NotePutRequest
import com.selberen.fsa.core.database.entities.NoteRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

public interface NotesEndpoint {

    @POST("api/v1/notes")
    suspend fun insert(@Body entity: NotePostRequest): NetworkResponse<Note, ErrorResponse>

    /**
     * Bulk PUT of request DTOs. The saved notes come back as a list.
     */
    @PUT("api/v1/notes")
    suspend fun upsert(@Body list: List<NoteRequestDto>): NetworkResponse<List<Note>, ErrorResponse>

    @PUT("api/v1/notes")
    suspend fun updateEntity(
        @Body entity: NotePutRequest
    ): NetworkResponse<Note, ErrorResponse>

    /**
     * Same path as the other insert. Only the body type differs.
     */
    @POST("api/v1/notes")
    suspend fun insert(@Body entity: NoteRequestDto): NetworkResponse<Note, ErrorResponse>

    @GET("api/v1/notes/{serverId}")
    suspend fun getWithServerId(@Path("serverId") serverId: Long): NetworkResponse<Note, ErrorResponse>

    @DELETE("api/v1/notes/{serverId}")
    suspend fun delete(@Path("serverId") serverId: Long): NetworkResponse<Unit, ErrorResponse>

    /**
     * Filters the shared GET api/v1/notes path by serv-loc-id. includeDeleted defaults to true.
     */
    @GET("api/v1/notes")
    suspend fun getByServLoc(
        @Query("serv-loc-id") servLocId: Long,
        @Query("include-deleted") includeDeleted: Boolean = true
    ): NetworkResponse<List<Note>, ErrorResponse>

    /**
     * Uses the same path as getByServLoc, filtered by work-request-id instead.
     */
    @GET("api/v1/notes")
    suspend fun getByWorkRequest(
        @Query("work-request-id") workRequestId: Long,
        @Query("include-deleted") includeDeleted: Boolean = true
    ): NetworkResponse<List<Note>, ErrorResponse>

    /**
     * The full sync sends the schedule-day window. Omitting includeDeleted also returns deleted
     * notes.
     */
    @GET("api/v1/fsausers/{id}/schedule-items/work-requests/notes")
    suspend fun getSyncFull(
        @Path("id") id: Long,
        @Query("schedule-day-from") dayFrom: LocalDate,
        @Query("schedule-day-to") dayTo: LocalDate,
        @Query("include-deleted") includeDeleted: Boolean = true,
    ): NetworkResponse<List<Note>, ErrorResponse>

    /**
     * The incremental sync shares the full sync's path but sends modified-date-from in place of
     * the window.
     */
    @GET("api/v1/fsausers/{id}/schedule-items/work-requests/notes")
    suspend fun getSyncInc(
        @Path("id") id: Long,
        @Query("modified-date-from") modifiedFrom: OffsetDateTime,
        @Query("include-deleted") includeDeleted: Boolean = true
    ): NetworkResponse<List<Note>, ErrorResponse>

}
