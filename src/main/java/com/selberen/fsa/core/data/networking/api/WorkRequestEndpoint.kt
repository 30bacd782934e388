/*
 * Declares the Retrofit calls for work requests. Create and batch upsert send
 * WorkRequestRequestDto values, updateEntity sends a full WorkRequest to its server id, and single
 * reads and deletes address one request by server id. Sync reads sit under the user's schedule
 * items and come in an incremental form and a day-range form on the same path. One extra POST asks
 * the server to email a customer about a work request.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkRequestRequestDto

import java.time.LocalDate
import java.time.OffsetDateTime

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WorkRequestEndpoint {


    @POST("api/v1/workrequests")
    suspend fun insert(@Body entity: WorkRequestRequestDto
    ) : NetworkResponse<WorkRequest, ErrorResponse>


    /**
     * Incremental form: modified-date-from sets the lower bound, and include-deleted is sent as
     * true unless the caller overrides it.
     */
    @GET("api/v1/fsausers/{id}/schedule-items/work-requests")
    suspend fun getSyncInc(@Path(value = "id")id: Long,
                                 @Query(value = "modified-date-from")modifiedFrom : OffsetDateTime,
                                 @Query(value = "include-deleted")includeDeleted: Boolean = true)
            : NetworkResponse<List<WorkRequest>, ErrorResponse>

    /**
     * Day-range form on the same path, selected by the schedule-day query values instead of a
     * modification time.
     */
    @GET("api/v1/fsausers/{id}/schedule-items/work-requests")
    suspend fun getSyncFull(@Path(value = "id")id: Long,
                                  @Query(value = "schedule-day-from")dayFrom: LocalDate,
                                  @Query(value = "schedule-day-to")dayTo: LocalDate,
                                  @Query(value = "include-deleted")includeDeleted: Boolean = true)
            : NetworkResponse<List<WorkRequest>, ErrorResponse>



    @GET("api/v1/workrequests/{serverId}")
    suspend fun getWithServerId(@Path(value = "serverId")serverId: Long)
            : NetworkResponse<WorkRequest, ErrorResponse>

    /**
     * Body is the full WorkRequest, not the DTO used by insert and upsert.
     */
    @PUT("api/v1/workrequests/{serverId}")
    suspend fun updateEntity(@Path(value = "serverId")serverId: Long,
                             @Body body: WorkRequest
    ) : NetworkResponse<WorkRequest, ErrorResponse>


    @PUT("api/v1/workrequests")
    suspend fun upsert(@Body list: List<WorkRequestRequestDto>)
            : NetworkResponse<List<WorkRequest>, ErrorResponse>


    @DELETE("api/v1/workrequests/{serverId}")
    suspend fun delete(@Path(value = "serverId")serverId: Long)
            : NetworkResponse<Unit, ErrorResponse>

    /**
     * Both values are path segments, so Retrofit URL-encodes templateType. The call returns the
     * WorkRequest from the response rather than Unit.
     */
    @POST("api/v1/workrequests/email-template/{serverId}/{templateType}")
    suspend fun sendEmailToCustomer(@Path(value = "serverId") serverId: Long,
                                    @Path(value = "templateType") templateType : String)
            : NetworkResponse<WorkRequest, ErrorResponse>

}
