/*
 * Starts two coroutines in the caller's scope that track a schedule item's flows for the estimates
 * tab: one configures the view model from the work request, the other recomputes totals from work
 * type items.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.ui.models.ScheduleListItemData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.loadEstimatesTab(data: ScheduleListItemData, viewModel: EstimatesViewModel, context: Context, navController: NavController, addLineItemDialog: MutableState<Boolean>, editLineItemDialog: MutableState<Boolean>, workRequest: State<WorkRequest>) {
    launch {
        // Requests with serverId 0 are skipped; each later emission re-runs setup with the
        // customer's first available value.
        data.workRequest.filter { it.serverId != 0L }.collect {
            viewModel.setup(
                context, navController, addLineItemDialog,editLineItemDialog,data.customer.first(), it)
        }
    }
    launch {
        data.workTypeItems.collect {
            // An empty item list sets jobTotal to zero before the combined total is recomputed.
            viewModel.jobTotal = it.sumOf { workTypeItem -> workTypeItem.totalPrice }
            getInvoiceOrEstimateTotal(viewModel, data, workRequest)
        }
    }
}
