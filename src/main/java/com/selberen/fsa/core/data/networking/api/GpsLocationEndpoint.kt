/*
 * Two separate calls share this interface. send posts a whole GpsLocationTrack in one body and
 * reads back a GpsLocationTrackSuccessResponse. getWithServerId reads one GpsLocation from the
 * servlocs/{serverId} path. Both wrap their result in NetworkResponse.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.data.networking.utils.GpsLocationTrackSuccessResponse
import com.selberen.fsa.core.database.entities.GpsLocation
import com.selberen.fsa.core.database.entities.GpsLocationTrack
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

public interface GpsLocationEndpoint {

    @POST("api/v1/gps/track")
    suspend fun send(@Body entity: GpsLocationTrack):
            NetworkResponse<GpsLocationTrackSuccessResponse, ErrorResponse>

    @GET("api/v1/servlocs/{serverId}")
    suspend fun getWithServerId(@Path("serverId") serverId: Long): NetworkResponse<GpsLocation, ErrorResponse>

}
