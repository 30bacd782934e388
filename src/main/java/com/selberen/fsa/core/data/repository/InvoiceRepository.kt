/*
 * Sends every call of the invoice sync contract to one injected endpoint, passing each argument by
 * name and returning the endpoint's NetworkResponse unchanged. Beyond the contract it adds three
 * QuickBooks calls: pushing an invoice, updating its balance and checking login state. Those three
 * exist only on this class. Code holding an IInvoiceRepository cannot reach them without the
 * concrete type.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.auth.QuickBooksLoggedInResponse
import com.selberen.fsa.core.data.networking.api.InvoiceEndpoint
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.Invoice
import com.selberen.fsa.core.database.entities.InvoiceRequestDto
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Singleton
class InvoiceRepository @Inject constructor(
    override val ioDispatcher: CoroutineDispatcher,
    private val endpoint: InvoiceEndpoint
) : IInvoiceRepository {

    override suspend fun getWithServerId(serverId: Long): NetworkResponse<Invoice, ErrorResponse> =
        endpoint.getWithServerId(serverId = serverId)

    /**
     * Returns Unit on success, so a successful delete carries no body to inspect.
     */
    override suspend fun delete(serverId: Long): NetworkResponse<Unit, ErrorResponse> =
        endpoint.delete(serverId = serverId)


    /**
     * Create maps onto the endpoint's insert. Upsert below sends the whole list in one request.
     */
    override suspend fun create(entity: InvoiceRequestDto): NetworkResponse<Invoice, ErrorResponse> =
        endpoint.insert(entity = entity)

    override suspend fun upsert(list: List<InvoiceRequestDto>): NetworkResponse<List<Invoice>, ErrorResponse> =
        endpoint.upsert(list = list)

    /**
     * Sends the complete Invoice body together with its server id.
     */
    override suspend fun updateEntity(
        serverId: Long,
        body: Invoice
    ): NetworkResponse<Invoice, ErrorResponse> = endpoint.updateEntity(serverId = serverId, body = body)

    /**
     * fsaUserServerId goes out as the path id.
     */
    override suspend fun getSyncFull(
        fsaUserServerId: Long,
        dayFrom: LocalDate,
        dayTo: LocalDate
    ): NetworkResponse<List<Invoice>, ErrorResponse> = endpoint.getSyncFull(
        id = fsaUserServerId,
        dayFrom = dayFrom,
        dayTo = dayTo
    )

    /**
     * Like the full sync, this passes the user server id under the endpoint's id parameter.
     * modifiedFrom is forwarded unchanged, offset included.
     */
    override suspend fun getSyncInc(
        fsaUserServerId: Long,
        modifiedFrom: OffsetDateTime
    ): NetworkResponse<List<Invoice>, ErrorResponse> = endpoint.getSyncInc(
        id = fsaUserServerId,
        modifiedFrom = modifiedFrom
    )

    /**
     * Takes the same server id and full body as updateEntity but goes to a separate endpoint
     * method for the QuickBooks balance.
     */
    suspend fun updateQuickbooksBalance(serverId: Long, body: Invoice): NetworkResponse<Invoice, ErrorResponse> =
        endpoint.updateQuickbooksBalance(serverId = serverId, body = body)

    /**
     * Same argument shape again; the endpoint's Invoice response is returned unchanged.
     */
    suspend fun sendInvoiceToQuickbooks(
        serverId: Long,
        body: Invoice
    ): NetworkResponse<Invoice, ErrorResponse> = endpoint.sendInvoiceToQuickbooks(serverId = serverId, body = body)

    /**
     * Takes no arguments. Login state comes back as QuickBooksLoggedInResponse, or ErrorResponse
     * on failure.
     */
    suspend fun isQuickBooksLoggedIn(): NetworkResponse<QuickBooksLoggedInResponse, ErrorResponse> = endpoint.isQuickBooksLoggedIn()
}
