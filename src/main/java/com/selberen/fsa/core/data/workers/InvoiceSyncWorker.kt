package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.repository.InvoiceRepository
import com.selberen.fsa.core.data.utils.MoshiParser
import com.selberen.fsa.core.database.entities.Invoice
import com.selberen.fsa.core.database.entities.InvoiceDao
import com.selberen.fsa.core.database.util.RestState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalTime

/**
 * A Hilt-injected WorkManager worker that pushes one locally edited invoice to the server and then
 * to Quickbooks. Each successful server response is written back over the local row, and every
 * failure path returns its reason under the SYNC_ERROR_MESSAGE key.
 */
@HiltWorker
class InvoiceSyncWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    private val invoiceDao: InvoiceDao,
    private val invoiceRepository: InvoiceRepository
) : CoroutineWorker(context, params) {

    /**
     * The invoice arrives as JSON in the input data. A missing body, or one that parses to null,
     * fails the work. An invoice whose restState is not Dirty succeeds without any network call.
     * Otherwise the invoice is created or updated depending on serverId.
     */
    override suspend fun doWork(): Result {
        // When the key is absent this defaults to false, so an update then takes the balance path
        // instead of sending the invoice.
        val toSend = inputData.getBoolean("SYNC_INVOICE_SEND_EMAIL", false)
        val invoiceData = inputData.getString("SYNC_INVOICE_BODY")
        val invoice = invoiceData?.let { MoshiParser().fromJson(it, Invoice::class.java) }
        if (invoice == null) {
            Log.d(TAG, "Invoice data was null")
            return Result.failure(workDataOf("SYNC_ERROR_MESSAGE" to "Invoice is empty"))
        }
        if (invoice.restState != RestState.Dirty) {
            Log.d(TAG, "Invoice is not dirty, no operations performed")
            return Result.success()
        }
        // A serverId of 0 marks an invoice the server has never seen. For example, serverId 0 goes
        // to createInvoice, while serverId 42 goes to updateInvoice with the send flag.
        if (invoice.serverId == 0L) {
            return createInvoice(invoice)
        }
        return updateInvoice(invoice, toSend)
    }

    /**
     * After a successful create, the invoice is always sent to Quickbooks, whatever the send flag
     * says. If the Quickbooks step fails, the work fails, but the local row has already been saved
     * with restState None.
     */
    private suspend fun createInvoice(invoice: Invoice): Result {
        val invoiceCreated = invoiceRepository.create(invoice.toRequestDto())
        val localResult: Result
        when (invoiceCreated) {
            is NetworkResponse.Success -> {
                invoiceCreated.body.serverId = invoiceCreated.body.serverId
                // Copying the local primary key into the server body makes invoiceDao.update
                // overwrite the existing row instead of keying on whatever id the server returned.
                invoiceCreated.body.id = invoice.id
                invoiceCreated.body.restState = RestState.None
                invoiceDao.update(invoiceCreated.body)
                Log.d(TAG, "Invoice create success: ${invoiceCreated.body}")
                localResult = sendToQuickbooks(invoiceCreated.body)
            }

            is NetworkResponse.Error -> {
                // When the error body is null, calling toString on the null message stores the
                // literal text "null" as the error message.
                val errorMessage: String = invoiceCreated.body?.message.toString()
                val data = workDataOf(
                    "SYNC_ERROR_MESSAGE" to errorMessage
                )
                Log.e(TAG, "Invoice create server error: ${invoiceCreated.body?.message}")
                localResult = Result.failure(data)
            }
        }

        return localResult
    }

    /**
     * This is the same write-back pattern as createInvoice, except the update is addressed by the
     * invoice's serverId. The follow-up Quickbooks call is chosen by the toSend flag.
     */
    private suspend fun updateInvoice(invoice: Invoice, toSend: Boolean): Result {
        val invoiceUpdated = invoiceRepository.updateEntity(invoice.serverId, invoice)
        val localResult: Result
        when (invoiceUpdated) {
            is NetworkResponse.Success -> {
                invoiceUpdated.body.id = invoice.id
                invoiceUpdated.body.restState = RestState.None
                invoiceDao.update(invoiceUpdated.body)
                Log.d(TAG, "Invoice update success: ${invoiceUpdated.body}")
                // true sends the whole invoice to Quickbooks. false only pushes the balance, and
                // that step succeeds without any call when the invoice has no quickbooksId.
                localResult = when(toSend) {
                    true -> sendToQuickbooks(invoiceUpdated.body)
                    false -> updateQuickbooksBalance(invoiceUpdated.body)
                }
            }

            is NetworkResponse.Error -> {
                val errorMessage: String = invoiceUpdated.body?.message.toString()
                val data = workDataOf(
                    "SYNC_ERROR_MESSAGE" to errorMessage
                )
                Log.e(TAG, "Invoice update server error: ${invoiceUpdated.body?.message}")
                localResult = Result.failure(data)
            }
        }

        return localResult
    }

    /**
     * The Quickbooks send runs only after the server write has succeeded, so its failure is
     * reported even though the server and local copies are already updated.
     */
    private suspend fun sendToQuickbooks(invoice: Invoice): Result {
        val sendInvoiceResponse = invoiceRepository.sendInvoiceToQuickbooks(invoice.serverId, invoice)
        return when(sendInvoiceResponse) {
            is NetworkResponse.Success -> {
                Log.d(TAG, "sendInvoiceToQB success")
                // The refresh result is ignored; sending already succeeded
                getLatestInvoice(invoice.serverId)
                Result.success()
            }
            is NetworkResponse.Error -> {
                val message = sendInvoiceResponse.body?.message.toString()
                val data = workDataOf(
                    "SYNC_ERROR_MESSAGE" to message
                )
                Log.e(TAG, "sendInvoiceToQB error: ${sendInvoiceResponse.body?.message}")
                Result.failure(data)
            }
        }
    }

    /**
     * Unlike sendToQuickbooks, this returns the refresh result itself, so a failed fetch of the
     * latest invoice also fails the work.
     */
    private suspend fun updateQuickbooksBalance(invoice: Invoice): Result {
        if (invoice.quickbooksId == null) return Result.success()
        val updateBalanceResponse = invoiceRepository.updateQuickbooksBalance(invoice.serverId, invoice)
        return when(updateBalanceResponse) {
            is NetworkResponse.Success -> {
                Log.d(TAG, "updateBalanceToQB success")
                getLatestInvoice(invoice.serverId)
            }
            is NetworkResponse.Error -> {
                val message = updateBalanceResponse.body?.message.toString()
                val data = workDataOf(
                    "SYNC_ERROR_MESSAGE" to message
                )
                Log.e(TAG, "updateBalanceToQB error: ${updateBalanceResponse.body?.message}")
                Result.failure(data)
            }
        }
    }

    /**
     * Fetches the server's copy by serverId and overwrites the matching local row, keeping the
     * local id and clearing the dirty state. If no local row has that serverId, nothing is written
     * and the result is still success. Any response type other than Success or Error also counts
     * as success.
     */
    private suspend fun getLatestInvoice(invoiceID: Long): Result {
        val latestInvoiceResponse = invoiceRepository.getWithServerId(invoiceID)
        return when(latestInvoiceResponse) {
            is NetworkResponse.Success -> {
                val latestInvoice = latestInvoiceResponse.body
                val localInvoice = invoiceDao.getByServerId(invoiceID)
                // Checking for null here is what makes the non-null assertion in the false branch
                // hold.
                return when(localInvoice == null) {
                    true -> Result.success()
                    false -> {
                        latestInvoice?.id = localInvoice!!.id
                        latestInvoice?.restState = RestState.None
                        invoiceDao.update(latestInvoice)
                        return Result.success()
                    }
                }
            }
            is NetworkResponse.Error -> {
                Log.e(TAG, "getLatestWorkRequest error (${LocalTime.now()}): ${latestInvoiceResponse.body}")
                val data = workDataOf(
                    "SYNC_ERROR_MESSAGE" to latestInvoiceResponse.body?.message.toString()
                )
                Result.failure(data)
            }
            else -> { Result.success() }
        }
    }

    /**
     * Returning success with a null SYNC_ERROR_MESSAGE replaces any earlier message in the output
     * data.
     */
    private fun resetSyncMessageData() : Result {
        val data = workDataOf(
            "SYNC_ERROR_MESSAGE" to null
        )
        Log.d(TAG, "Sync data reset successfully")
        return Result.success(data)
    }

    companion object {
        val TAG: String = InvoiceSyncWorker::class.java.simpleName
    }

}
