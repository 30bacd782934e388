package com.selberen.fsa.core.data.networking.api

import com.selberen.fsa.core.data.map.RouteResponse
import com.selberen.fsa.core.data.networking.utils.NetworkConstants
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Google Directions API. The caller builds its own Retrofit with the Maps API base URL, since this
 * is not the app's server.
 */
interface GoogleEndpoint {

    /**
     * origin and destination are "lat,lng" strings; mode is e.g. "driving".
     */
    @GET(NetworkConstants.DIRECTIONS_ENDPOINT)
    fun getDirections(
        @Query("key") key: String,
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("mode") mode: String
    ): Call<RouteResponse>
}
