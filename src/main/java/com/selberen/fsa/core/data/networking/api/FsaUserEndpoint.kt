/*
 * Read-only Retrofit calls for users: the whole list, or one user by server id. getFsaUsers
 * declares a concrete java.util.ArrayList, matching the explicit import, rather than List.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.FsaUser
import java.util.ArrayList
import retrofit2.http.GET
import retrofit2.http.Path

public interface FsaUserEndpoint {

    @GET("api/v1/fsausers")
    suspend fun getFsaUsers(): NetworkResponse<ArrayList<FsaUser>, ErrorResponse>

    @GET("api/v1/fsausers/{fsaUserServerId}")
    suspend fun getWithServerId(@Path("fsaUserServerId") fsaUserServerId: Long):
            NetworkResponse<FsaUser, ErrorResponse>

}
