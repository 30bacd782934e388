/*
 * Declares the Retrofit calls for work types. Unlike the other sync endpoints here, both sync
 * reads use a flat sync path and pass the id as a query parameter instead of a path segment.
 * Writes follow the same pattern as elsewhere: request DTOs for insert and batch upsert, a full
 * WorkType for updateEntity, and server ids for single reads and deletes.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.WorkType
import com.selberen.fsa.core.database.entities.WorkTypeRequestDto

import java.time.LocalDate
import java.time.OffsetDateTime

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WorkTypeEndpoint {

    @POST("api/v1/work-types")
    suspend fun insert(@Body entity: WorkTypeRequestDto
    ) : NetworkResponse<WorkType, ErrorResponse>


    /**
     * id is nullable here, and Retrofit leaves out a query parameter whose value is null. Passing
     * null therefore sends only the modified-date-from and include-deleted values.
     */
    @GET("api/v1/work-types/sync")
    suspend fun getSyncInc(@Query(value = "id")id: Long?,
                                 @Query(value = "modified-date-from")modifiedFrom : OffsetDateTime,
                                 @Query(value = "include-deleted")includeDeleted: Boolean = true)
            : NetworkResponse<List<WorkType>, ErrorResponse>

    /**
     * Here id is non-null, so the day-range form always sends it alongside both schedule-day
     * bounds.
     */
    @GET("api/v1/work-types/sync")
    suspend fun getSyncFull(@Query(value = "id")id: Long,
                            @Query(value = "schedule-day-from")dayFrom: LocalDate,
                            @Query(value = "schedule-day-to")dayTo: LocalDate,
                            @Query(value = "include-deleted")includeDeleted: Boolean = true)
            : NetworkResponse<List<WorkType>, ErrorResponse>


    @GET("api/v1/work-types/{serverId}")
    suspend fun getWithServerId(@Path(value = "serverId")serverId: Long)
            : NetworkResponse<WorkType, ErrorResponse>

    /**
     * Sends the whole WorkType as the body, addressed by its server id.
     */
    @PUT("api/v1/work-types/{serverId}")
    suspend fun updateEntity(@Path(value = "serverId")serverId: Long,
                             @Body body: WorkType
    ) : NetworkResponse<WorkType, ErrorResponse>


    @PUT("api/v1/work-types")
    suspend fun upsert(@Body list: List<WorkTypeRequestDto>)
            : NetworkResponse<List<WorkType>, ErrorResponse>


    @DELETE("api/v1/work-types/{serverId}")
    suspend fun delete(@Path(value = "serverId")serverId: Long)
            : NetworkResponse<Unit, ErrorResponse>
}
