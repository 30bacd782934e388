/*
 * Declares the Retrofit calls for schedule items. New items go out as ScheduleItemRequestDto,
 * singly through insert or as a batch through upsert. updateEntity instead sends a whole
 * ScheduleItem to the item's server id. The two sync reads share one per-user path and differ only
 * in their query parameters: one asks for changes since a timestamp, the other for a range of
 * schedule days.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.ScheduleItem
import com.selberen.fsa.core.database.entities.ScheduleItemRequestDto

import java.time.LocalDate
import java.time.OffsetDateTime

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ScheduleItemEndpoint {


    @POST("api/v1/scheduleitems")
    suspend fun insert(@Body entity: ScheduleItemRequestDto
    ) : NetworkResponse<ScheduleItem, ErrorResponse>


    /**
     * Incremental sync: modified-date-from is the only filter besides the user id. include-deleted
     * defaults to true, so deleted items are requested as well unless the caller passes false.
     */
    @GET("api/v1/fsausers/{id}/schedule-items")
    suspend fun getSyncInc(@Path(value = "id")id: Long,
                                 @Query(value = "modified-date-from")modifiedFrom : OffsetDateTime,
                                 @Query(value = "include-deleted")includeDeleted: Boolean = true)
            : NetworkResponse<List<ScheduleItem>, ErrorResponse>

    /**
     * Full sync over a range of schedule days, with both ends sent as LocalDate query values. The
     * same include-deleted default applies.
     */
    @GET("api/v1/fsausers/{id}/schedule-items")
    suspend fun getSyncFull(@Path(value = "id")id: Long,
                                  @Query(value = "schedule-day-from")dayFrom: LocalDate,
                                  @Query(value = "schedule-day-to")dayTo: LocalDate,
                                  @Query(value = "include-deleted")includeDeleted: Boolean = true)
            : NetworkResponse<List<ScheduleItem>, ErrorResponse>



    @GET("api/v1/scheduleitems/{serverId}")
    suspend fun getWithServerId(@Path(value = "serverId")serverId: Long)
            : NetworkResponse<ScheduleItem, ErrorResponse>

    /**
     * Takes the full ScheduleItem as the body rather than the request DTO, and returns the item
     * from the response.
     */
    @PUT("api/v1/scheduleitems/{serverId}")
    suspend fun updateEntity(@Path(value = "serverId")serverId: Long,
                                         @Body body: ScheduleItem
    ) : NetworkResponse<ScheduleItem, ErrorResponse>


    @PUT("api/v1/scheduleitems")
    suspend fun upsert(@Body list: List<ScheduleItemRequestDto>)
            : NetworkResponse<List<ScheduleItem>, ErrorResponse>


    @DELETE("api/v1/scheduleitems/{serverId}")
    suspend fun delete(@Path(value = "serverId")serverId: Long)
            : NetworkResponse<Unit, ErrorResponse>

}
