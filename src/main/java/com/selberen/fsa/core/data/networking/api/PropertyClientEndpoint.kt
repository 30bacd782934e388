/*
 * Declares one suspending Retrofit call that fetches the property-client records for a client id.
 * The id goes into the URL path, and the call returns either a list or an ErrorResponse inside
 * NetworkResponse.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.PropertyClient

import retrofit2.http.GET
import retrofit2.http.Path

interface PropertyClientEndpoint {

    @GET("api/v1/property-client/client/{clientId}")
    suspend fun getByClientId(@Path(value = "clientId")clientId: Long):
            NetworkResponse<List<PropertyClient>, ErrorResponse>
}
