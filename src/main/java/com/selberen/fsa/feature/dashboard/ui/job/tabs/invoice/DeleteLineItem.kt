/*
 * Marks a line item for deletion, then deletes it locally or on the server depending on its server
 * id, and logs any failure other than cancellation.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import android.content.Context
import android.util.Log
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.util.RestState
import kotlin.coroutines.cancellation.CancellationException

suspend fun InvoiceViewModel.deleteLineItem(
    lineItem: WorkTypeItem,
    context: Context
) {
    try {
        lineItem.restState = RestState.Delete
        if(lineItem.serverId == 0L){
            handleLocalDelete(context, lineItem)
        }else {
            handleServerDelete(context, lineItem)
        }
    } catch (e: CancellationException) {
        // Rethrown so the coroutine's cancellation propagates instead of being swallowed by the
        // general Exception catch below.
        throw e
    } catch (e: Exception) {
        // Other failures are only logged
        Log.e(InvoiceViewModel.TAG, "Error deleting line item", e)
    }
}
