/*
 * Declares the Retrofit calls for service locations. Insert and batch upsert write
 * ServLocRequestDto values, while updates send a full ServLoc to its server id. Single reads and
 * deletes address one location by server id. The sync path is nested under the user's schedule
 * items and work requests, and it comes in an incremental form and a day-range form.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.ServLoc
import com.selberen.fsa.core.database.entities.ServLocRequestDto

import java.time.LocalDate
import java.time.OffsetDateTime

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ServLocEndpoint {

    @POST("api/v1/servlocs")
    suspend fun insert(@Body entity : ServLocRequestDto
    ) : NetworkResponse<ServLoc, ErrorResponse>


    /**
     * Incremental sync keyed on modified-date-from. include-deleted defaults to true.
     */
    @GET("api/v1/fsausers/{id}/schedule-items/work-requests/serv-locs")
    suspend fun getSyncInc(@Path(value = "id")id: Long,
                                 @Query(value = "modified-date-from")modifiedFrom : OffsetDateTime,
                                 @Query(value = "include-deleted")includeDeleted: Boolean = true)
            : NetworkResponse<List<ServLoc>, ErrorResponse>

    /**
     * Day-range variant on the same path, bounded by schedule days rather than by modification
     * time.
     */
    @GET("api/v1/fsausers/{id}/schedule-items/work-requests/serv-locs")
    suspend fun getSyncFull(@Path(value = "id")id: Long,
                                  @Query(value = "schedule-day-from")dayFrom: LocalDate,
                                  @Query(value = "schedule-day-to")dayTo: LocalDate,
                                  @Query(value = "include-deleted")includeDeleted: Boolean = true)
            : NetworkResponse<List<ServLoc>, ErrorResponse>



    @GET("api/v1/servlocs/{serverId}")
    suspend fun getWithServerId(@Path(value = "serverId")serverId: Long)
            : NetworkResponse<ServLoc, ErrorResponse>

    /**
     * Sends the whole ServLoc rather than the request DTO and returns the ServLoc from the
     * response.
     */
    @PUT("api/v1/servlocs/{serverId}")
    suspend fun updateEntity(@Path(value = "serverId")serverId: Long,
                             @Body body: ServLoc
    ) : NetworkResponse<ServLoc, ErrorResponse>


    /**
     * Batch write of request DTOs. The response list holds the resulting ServLoc records.
     */
    @PUT("api/v1/servlocs")
    suspend fun upsert(@Body list: List<ServLocRequestDto>)
            : NetworkResponse<List<ServLoc>, ErrorResponse>


    @DELETE("api/v1/servlocs/{serverId}")
    suspend fun delete(@Path(value = "serverId")serverId: Long)
            : NetworkResponse<Unit, ErrorResponse>
}
