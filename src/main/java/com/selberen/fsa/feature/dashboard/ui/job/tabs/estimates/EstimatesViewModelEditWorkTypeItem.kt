/*
 * Saves an edited line item locally and queues its upload, but only once the item has a server id
 * or the device is offline. When online with no server id yet, it polls for the id up to six times
 * before either saving or showing an error. Each success path keeps the current items in a new
 * state, queues an upload, starts an incremental sync and shows a non-error success alert.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import android.content.Context
import android.util.Log

import com.selberen.fsa.core.data.workers.SyncType
import com.selberen.fsa.core.database.entities.WorkTypeItem

import kotlinx.coroutines.delay

/**
 * Offline edits are saved at once even with a zero server id, so no polling happens without
 * internet access.
 */
suspend fun EstimatesViewModel.saveEditedWorkTypeItem(selectedItem: WorkTypeItem, context: Context) = if (selectedItem.serverId != 0L || !connectivityChecker.hasInternetAccess()) {
    workTypeItemDao.update(selectedItem)
    // Only items and hasInternetAccess are passed, so any other state field goes back to its
    // default.
    _state.value =
        EstimatesState(
            items = _state.value.items,
            hasInternetAccess = connectivityChecker.hasInternetAccess(),
        )

    syncWorkManager.uploadWorkTypeItem(false, selectedItem.id)
    syncWorkManager.startEntitiesSync(SyncType.Incremental)
    showAlertMessage(context.getString(com.selberen.fsa.core.ui.R.string.line_item_edited_successfully), false)
} else {
    // Get the item's server id in case it doesn't have one yet
    Log.d(EstimatesViewModel.TAG, "Selected item has no server ID yet? DB id is: ${selectedItem.id} - attempt to fetch it....")
    var itemServerId = 0L
    val maxRetries = 6
    // Every failed lookup waits 1.5 seconds, the sixth included, so an id that never arrives costs
    // six lookups and about nine seconds before the error.
    for (retry in 1..maxRetries) {
        itemServerId = getWorkTypeServerId(selectedItem.id)
        if (itemServerId != 0L) {
            break
        } else {
            Log.d(EstimatesViewModel.TAG, "Attempt #$retry failed. Retrying...")
            delay(1500) // 1.5 seconds
        }
    }
    if (itemServerId != 0L) {
        // The fetched id is written into the item before the update, so the stored row carries it.
        selectedItem.serverId = itemServerId
        Log.d(EstimatesViewModel.TAG, "Fetched item server ID is: $itemServerId")
        workTypeItemDao.update(selectedItem)
        _state.value =
            EstimatesState(
                items = _state.value.items,
                hasInternetAccess = connectivityChecker.hasInternetAccess(),
            )

        syncWorkManager.uploadWorkTypeItem(false, selectedItem.id)
        syncWorkManager.startEntitiesSync(SyncType.Incremental)
        showAlertMessage(context.getString(com.selberen.fsa.core.ui.R.string.line_item_edited_successfully), false)
    } else {
        // In this path the edit is not saved and nothing is queued for upload.
        editDialogState.value = false
        showAlertMessage(context.getString(com.selberen.fsa.core.ui.R.string.error_short_generic_message))
    }
}
