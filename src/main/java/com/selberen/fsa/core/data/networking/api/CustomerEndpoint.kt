/*
 * Retrofit declarations for customer records on the server: create, bulk upsert, update, fetch and
 * delete by server id, plus two sync feeds for one user. Both sync calls share a path and differ
 * only in their queries. The full sync takes a schedule-day window and the incremental sync takes
 * a modified-since timestamp. Every call returns a NetworkResponse whose error side is
 * ErrorResponse.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.Customer
import com.selberen.fsa.core.database.entities.CustomerRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

public interface CustomerEndpoint {

    @POST("api/v1/customers")
    suspend fun insert(@Body entity: CustomerRequestDto): NetworkResponse<Customer, ErrorResponse>

    /**
     * Sends the whole list in one PUT to the collection path and expects the saved customers back
     * as a list.
     */
    @PUT("api/v1/customers")
    suspend fun upsert(@Body list: List<CustomerRequestDto>): NetworkResponse<List<Customer>, ErrorResponse>

    /**
     * The server id travels in the path, while the body is the full Customer rather than the
     * request DTO that insert and upsert use.
     */
    @PUT("api/v1/customers/{serverId}")
    suspend fun updateEntity(
        @Path("serverId") serverId: Long,
        @Body body: Customer
    ): NetworkResponse<Customer, ErrorResponse>

    @GET("api/v1/customers/{serverId}")
    suspend fun getWithServerId(@Path("serverId") serverId: Long): NetworkResponse<Customer, ErrorResponse>

    /**
     * A successful delete has no body, hence Unit.
     */
    @DELETE("api/v1/customers/{serverId}")
    suspend fun delete(@Path("serverId") serverId: Long): NetworkResponse<Unit, ErrorResponse>

    /**
     * Both day bounds are sent as query text through Retrofit's parameter conversion, which by
     * default uses toString. includeDeleted defaults to true, so callers that omit it also receive
     * deleted customers.
     */
    @GET("api/v1/fsausers/{id}/schedule-items/work-requests/serv-locs/customers")
    suspend fun getSyncFull(
        @Path("id") id: Long,
        @Query("schedule-day-from") dayFrom: LocalDate,
        @Query("schedule-day-to") dayTo: LocalDate,
        @Query("include-deleted") includeDeleted: Boolean = true,
    ): NetworkResponse<List<Customer>, ErrorResponse>

    /**
     * Same path as getSyncFull, but the window is replaced by one modified-date-from timestamp.
     * includeDeleted again defaults to true.
     */
    @GET("api/v1/fsausers/{id}/schedule-items/work-requests/serv-locs/customers")
    suspend fun getSyncInc(
        @Path("id") id: Long,
        @Query("modified-date-from") modifiedFrom: OffsetDateTime,
        @Query("include-deleted") includeDeleted: Boolean = true
    ): NetworkResponse<List<Customer>, ErrorResponse>

}
