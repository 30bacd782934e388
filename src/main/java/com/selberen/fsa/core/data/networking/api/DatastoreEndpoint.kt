/*
 * Retrofit declarations for datastore records. They follow the same create, upsert, update, get,
 * delete and full or incremental sync pattern as the customer calls, plus two lookups by work
 * request. getByWorkRequestId and getByWorkRequestPurpose hit the same GET path. They differ only
 * by the extra purpose query. Every call returns a NetworkResponse with ErrorResponse as the error
 * body.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.Datastore
import com.selberen.fsa.core.database.entities.DatastoreRequestDto
import com.selberen.fsa.core.database.util.DatastorePurpose
import java.time.LocalDate
import java.time.OffsetDateTime
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

public interface DatastoreEndpoint {

    @POST("api/v1/datastores")
    suspend fun insert(@Body entity: DatastoreRequestDto): NetworkResponse<Datastore, ErrorResponse>

    /**
     * Bulk PUT of request DTOs to the collection path. The saved datastores come back as a list.
     */
    @PUT("api/v1/datastores")
    suspend fun upsert(@Body list: List<DatastoreRequestDto>): NetworkResponse<List<Datastore>, ErrorResponse>

    /**
     * A single update puts the server id in the path and sends the full Datastore, not a request
     * DTO.
     */
    @PUT("api/v1/datastores/{serverId}")
    suspend fun updateEntity(
        @Path("serverId") serverId: Long,
        @Body body: Datastore
    ): NetworkResponse<Datastore, ErrorResponse>

    /**
     * inclData defaults to true, so a plain call sends inclData=true. Callers must pass false
     * explicitly to send inclData=false.
     */
    @GET("api/v1/datastores/{serverId}")
    suspend fun getWithServerId(
        @Path("serverId") serverId: Long,
        @Query("inclData") includeBase64: Boolean = true
    ): NetworkResponse<Datastore, ErrorResponse>

    @DELETE("api/v1/datastores/{serverId}")
    suspend fun delete(@Path("serverId") serverId: Long): NetworkResponse<Unit, ErrorResponse>

    /**
     * Returns every datastore the server links to one work request, filtered by nothing else.
     */
    @GET("api/v1/datastores")
    suspend fun getByWorkRequestId(@Query("workRequestId") workRequestId: Long): NetworkResponse<List<Datastore>, ErrorResponse>

    /**
     * The user id goes in the path. The day window goes as schedule-day-from and schedule-day-to.
     * Omitting includeDeleted asks for deleted records too.
     */
    @GET("api/v1/fsausers/{id}/schedule-items/work-requests/datastores")
    suspend fun getSyncFull(
        @Path("id") id: Long,
        @Query("schedule-day-from") dayFrom: LocalDate,
        @Query("schedule-day-to") dayTo: LocalDate,
        @Query("include-deleted") includeDeleted: Boolean = true,
    ): NetworkResponse<List<Datastore>, ErrorResponse>

    /**
     * The incremental variant sends only modified-date-from in place of the day window. The
     * OffsetDateTime becomes query text through Retrofit's conversion, which defaults to toString.
     */
    @GET("api/v1/fsausers/{id}/schedule-items/work-requests/datastores")
    suspend fun getSyncInc(
        @Path("id") id: Long,
        @Query("modified-date-from") modifiedFrom: OffsetDateTime,
        @Query("include-deleted") includeDeleted: Boolean = true,
    ): NetworkResponse<List<Datastore>, ErrorResponse>

    /**
     * The enum becomes query text through Retrofit's string conversion. With default conversion
     * that is the constant's name.
     */
    @GET("api/v1/datastores")
    suspend fun getByWorkRequestPurpose(
        @Query("workRequestId") workRequestId: Long,
        @Query("purpose") purpose: DatastorePurpose,
    ): NetworkResponse<List<Datastore>, ErrorResponse>

}
