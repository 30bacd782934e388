/*
 * Declares the Retrofit calls for worked-hour records that belong to schedule items. Insert, the
 * per-item read, the update and the bulk delete name the parent schedule item in the path. The
 * single read and single delete address a worked hour by its own server id alone. Sync reads
 * follow the same pair as the other per-user endpoints, one incremental and one over a range of
 * days, with include-deleted defaulting to true.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHour
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourRequestDto

import java.time.LocalDate
import java.time.OffsetDateTime

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ScheduleItemWorkedHourEndpoint {


    /**
     * The parent schedule item is given in the path, separately from the request body. The server
     * returns the worked hour it created.
     */
    @POST("api/v1/schedule-items/{id}/worked-hours")
    suspend fun insert(@Path(value = "id")scheduleItemId: Long,
                       @Body entity: ScheduleItemWorkedHourRequestDto
    ) : NetworkResponse<ScheduleItemWorkedHour, ErrorResponse>

    /**
     * Same incremental query as the schedule-item sync, on the worked-hours sub-path of the user's
     * schedule items.
     */
    @GET("api/v1/fsausers/{id}/schedule-items/worked-hours")
    suspend fun getSyncInc(@Path(value = "id")id: Long,
                                 @Query(value = "modified-date-from")modifiedFrom : OffsetDateTime,
                                 @Query(value = "include-deleted")includeDeleted: Boolean = true)
            : NetworkResponse<List<ScheduleItemWorkedHour>, ErrorResponse>

    @GET("api/v1/fsausers/{id}/schedule-items/worked-hours")
    suspend fun getSyncFull(@Path(value = "id")id: Long,
                                  @Query(value = "schedule-day-from")dayFrom: LocalDate,
                                  @Query(value = "schedule-day-to")dayTo: LocalDate,
                                  @Query(value = "include-deleted")includeDeleted: Boolean = true)
            : NetworkResponse<List<ScheduleItemWorkedHour>, ErrorResponse>



    /**
     * Returns every worked hour under one schedule item. getWithServerId, by contrast, needs the
     * worked hour's own id.
     */
    @GET("api/v1/schedule-items/{id}/worked-hours")
    suspend fun getByScheduleItemId(@Path(value = "id") scheduleItemId: Long)
            : NetworkResponse<List<ScheduleItemWorkedHour>, ErrorResponse>

    @GET("api/v1/schedule-items/worked-hours/{serverId}")
    suspend fun getWithServerId(@Path(value = "serverId")serverId: Long)
            : NetworkResponse<ScheduleItemWorkedHour, ErrorResponse>

    /**
     * Needs both ids, the parent item's id and the worked hour's server id, and sends the full
     * entity as the body.
     */
    @PUT("api/v1/schedule-items/{id}/worked-hours/{serverId}")
    suspend fun updateEntity(@Path(value = "id") scheduleItemId: Long,
                             @Path(value = "serverId")serverId: Long,
                             @Body body: ScheduleItemWorkedHour
    ) : NetworkResponse<ScheduleItemWorkedHour, ErrorResponse>


    @PUT("api/v1/schedule-items")
    suspend fun upsert(@Body list: List<ScheduleItemWorkedHourRequestDto>)
            : NetworkResponse<List<ScheduleItemWorkedHour>, ErrorResponse>


    //clear
    @DELETE("api/v1/schedule-items/{id}/worked-hours")
    suspend fun delete(@Path(value = "id")scheduleItemId: Long)
            : NetworkResponse<Unit, ErrorResponse>

    /**
     * Deletes one worked hour by its own server id, on the same path as getWithServerId.
     */
    @DELETE("api/v1/schedule-items/worked-hours/{serverId}")
    suspend fun deleteWithServerId(@Path(value = "serverId")serverId: Long)
            : NetworkResponse<Unit, ErrorResponse>


}
