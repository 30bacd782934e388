/*
 * Declares two suspending Retrofit calls on one status path. A GET reads a TechStatus, and a POST
 * sends a TechStatusRequestDto and returns the resulting TechStatus. Neither call takes a user id
 * or any other parameter.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.TechStatus
import com.selberen.fsa.core.database.entities.TechStatusRequestDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface TechStatusEndpoint {

    @GET("api/v1/fsausers/status")
    suspend fun getStatus()
            : NetworkResponse<TechStatus, ErrorResponse>

    @POST("api/v1/fsausers/status")
    suspend fun insert(@Body entity: TechStatusRequestDto
    ) : NetworkResponse<TechStatus, ErrorResponse>
}
