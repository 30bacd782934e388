/*
 * Retrofit declarations for estimate records: create from a request DTO, bulk upsert, update,
 * fetch and delete by server id. Unlike the customer, datastore, invoice and notes calls, there
 * are no sync or lookup calls here. Results are wrapped in NetworkResponse with ErrorResponse on
 * failure.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.Estimate
import com.selberen.fsa.core.database.entities.EstimateRequestDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

public interface EstimateEndpoint {

    @POST("api/v1/estimates")
    suspend fun insert(@Body entity: EstimateRequestDto): NetworkResponse<Estimate, ErrorResponse>

    /**
     * Bulk PUT goes to the collection path. A single update uses the id path and the full Estimate
     * instead of the DTO.
     */
    @PUT("api/v1/estimates")
    suspend fun upsert(@Body list: List<EstimateRequestDto>): NetworkResponse<List<Estimate>, ErrorResponse>

    @PUT("api/v1/estimates/{serverId}")
    suspend fun updateEntity(
        @Path("serverId") serverId: Long,
        @Body body: Estimate
    ): NetworkResponse<Estimate, ErrorResponse>

    @GET("api/v1/estimates/{serverId}")
    suspend fun getWithServerId(@Path("serverId") serverId: Long): NetworkResponse<Estimate, ErrorResponse>

    /**
     * A successful delete carries no body, hence Unit.
     */
    @DELETE("api/v1/estimates/{serverId}")
    suspend fun delete(@Path("serverId") serverId: Long): NetworkResponse<Unit, ErrorResponse>

}
