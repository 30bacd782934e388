/*
 * Flags a work type item as Delete, then hands it to the local handler when its server id is zero,
 * else to the server handler.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import android.content.Context
import android.util.Log
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.util.RestState

internal suspend fun EstimatesViewModel.deleteLineItem(context: Context, lineItem: WorkTypeItem) {
    try {
        lineItem.restState = RestState.Delete
        if (lineItem.serverId == 0L) {
            handleLocalDelete(context, lineItem)
        } else {
            handleServerDelete(context, lineItem)
        }
    } catch (e: Exception) {
        // Failures are only logged; the caller gets no signal.
        Log.e(EstimatesViewModel.TAG, "Error deleting line item", e)
    }
}
