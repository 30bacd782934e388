/*
 * Retrofit declarations for invoices: create, bulk upsert, update, fetch and delete by server id,
 * and full or incremental sync for a user. They also include three calls under the quickbooks
 * path. The export and balance calls post the full Invoice with its server id in the path and
 * return an Invoice. isQuickBooksLoggedIn takes no arguments. Every result is a NetworkResponse
 * with ErrorResponse on failure.
 */
package com.selberen.fsa.core.data.networking.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.auth.QuickBooksLoggedInResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.Invoice
import com.selberen.fsa.core.database.entities.InvoiceRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

public interface InvoiceEndpoint {

    @POST("api/v1/invoices")
    suspend fun insert(@Body entity: InvoiceRequestDto):
            NetworkResponse<Invoice, ErrorResponse>

    /**
     * One PUT carries the whole list of request DTOs. The saved invoices come back as a list.
     */
    @PUT("api/v1/invoices")
    suspend fun upsert(@Body list: List<InvoiceRequestDto>):
            NetworkResponse<List<Invoice>, ErrorResponse>

    /**
     * A single update sends the full Invoice, not the DTO, with the server id in the path.
     */
    @PUT("api/v1/invoices/{serverId}")
    suspend fun updateEntity(
        @Path("serverId") serverId: Long,
        @Body body: Invoice
    ): NetworkResponse<Invoice, ErrorResponse>

    @GET("api/v1/invoices/{serverId}")
    suspend fun getWithServerId(@Path("serverId") serverId: Long): NetworkResponse<Invoice, ErrorResponse>

    @DELETE("api/v1/invoices/{serverId}")
    suspend fun delete(@Path("serverId") serverId: Long): NetworkResponse<Unit, ErrorResponse>

    /**
     * The day window is sent as schedule-day-from and schedule-day-to. includeDeleted defaults to
     * true, so omitting it also returns deleted invoices.
     */
    @GET("api/v1/fsausers/{id}/schedule-items/work-requests/invoices")
    suspend fun getSyncFull(
        @Path("id") id: Long,
        @Query("schedule-day-from") dayFrom: LocalDate,
        @Query("schedule-day-to") dayTo: LocalDate,
        @Query("include-deleted") includeDeleted: Boolean = true,
    ): NetworkResponse<List<Invoice>, ErrorResponse>

    /**
     * Same path as getSyncFull. Only modified-date-from is sent in place of the day window.
     */
    @GET("api/v1/fsausers/{id}/schedule-items/work-requests/invoices")
    suspend fun getSyncInc(
        @Path("id") id: Long,
        @Query("modified-date-from") modifiedFrom: OffsetDateTime,
        @Query("include-deleted") includeDeleted: Boolean = true,
    ): NetworkResponse<List<Invoice>, ErrorResponse>

    /**
     * The server id is in the path and the whole Invoice is in the body. The reply is parsed as an
     * Invoice.
     */
    @POST("api/v1/quickbooks/invoice-export/{serverId}")
    suspend fun sendInvoiceToQuickbooks(
        @Path("serverId") serverId: Long,
        @Body body: Invoice,
    ): NetworkResponse<Invoice, ErrorResponse>

    /**
     * Uses the same shape as the export call, but posts to the invoice-update-balance path and
     * returns an Invoice.
     */
    @POST("api/v1/quickbooks/invoice-update-balance/{serverId}")
    suspend fun updateQuickbooksBalance(
        @Path("serverId") serverId: Long,
        @Body body: Invoice,
    ): NetworkResponse<Invoice, ErrorResponse>

    /**
     * Has no parameters. The reply is parsed as QuickBooksLoggedInResponse.
     */
    @GET("api/v1/quickbooks/is-logged-in")
    suspend fun isQuickBooksLoggedIn(): NetworkResponse<QuickBooksLoggedInResponse, ErrorResponse>

}
