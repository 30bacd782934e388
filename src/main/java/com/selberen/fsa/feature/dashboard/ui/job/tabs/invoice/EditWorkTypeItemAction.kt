package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import android.content.Context
import android.util.Log

import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.ui.R

import kotlinx.coroutines.delay

internal suspend fun InvoiceViewModel.editWorkTypeItemAction(selectedItem: WorkTypeItem, context: Context) {
    // Offline, or with a server ID already set, the edit is saved and queued straight away without
    // fetching.
    if(selectedItem.serverId == 0L && connectivityChecker.hasInternetAccess()) {
        // The item may not have its server ID yet, so try to fetch it.
        Log.d(InvoiceViewModel.TAG, "Selected item has no server ID yet? DB id is: ${selectedItem.id} - attempt to fetch it....")
        val fetchId: suspend () -> Long = { getWorkTypeServerId(selectedItem.id) }
        var attempts = 0
        // Each failed attempt waits 1000ms without blocking the thread.
        val maxAttempts = 6

        var fetchedId = fetchId()
        // Worst case is six fetches in all; the last failure still waits before breaking, so
        // giving up takes about six seconds.
        while (fetchedId == 0L) {
            attempts++
            Log.d(InvoiceViewModel.TAG, "Attempt #$attempts failed. Retrying...")
            delay(1000)
            if(attempts >= maxAttempts) {
                break
            }
            fetchedId = fetchId()
        }
        if(fetchedId != 0L) {
            // Set on the item before the update so the saved row carries the server ID.
            selectedItem.serverId = fetchedId
            Log.d(InvoiceViewModel.TAG, "Fetched item server ID is: $fetchedId")
            workTypeItemDao.update(selectedItem)
            val alertMessage = context.getString(
                R.string.line_item_edited_successfully
            )
            // isLoading follows connectivity, so it is only true when online.
            _state.value = InvoiceState(
                items = _state.value.items,
                paymentItems = _state.value.paymentItems,
                workRequest = _state.value.workRequest,
                invoice = _state.value.invoice,
                hasInternetAccess = connectivityChecker.hasInternetAccess(),
                isLoading = connectivityChecker.hasInternetAccess()
            )
            syncWorkManager.uploadWorkTypeItem(false, selectedItem.id)
            showAlertMessage(alertMessage, false, false)
        } else {
            // On failure the edit is not saved locally or uploaded, and the message is shown as
            // an error.
            editDialogState.value = false
            showAlertMessage(
                context.getString(R.string.error_generic_message),
                isError = true,
                isDialog = false
            )
        }
    } else {
        workTypeItemDao.update(selectedItem)
        val alertMessage = context.getString(
            R.string.line_item_edited_successfully
        )
        _state.value = InvoiceState(
            items = _state.value.items,
            paymentItems = _state.value.paymentItems,
            workRequest = _state.value.workRequest,
            invoice = _state.value.invoice,
            hasInternetAccess = connectivityChecker.hasInternetAccess(),
            isLoading = connectivityChecker.hasInternetAccess()
        )
        syncWorkManager.uploadWorkTypeItem(false, selectedItem.id)
        showAlertMessage(alertMessage, false, false)
    }
}
