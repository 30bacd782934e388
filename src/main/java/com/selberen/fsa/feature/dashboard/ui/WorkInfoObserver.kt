/*
 * Reacts to WorkManager status lists by looking only at the first WorkInfo. Running work may show
 * a loader, and failure stops it and may raise a generic alert. Other finished states either start
 * the customer service location sync or end syncing.
 */
package com.selberen.fsa.feature.dashboard.ui

import android.content.Context
import android.util.Log
import androidx.work.WorkInfo
import com.selberen.fsa.core.ui.R

internal class WorkInfoObserver(
    private val state: DashboardState,
    private val viewModel: DashboardViewModel,
    private val context: Context
) : (List<WorkInfo>?) -> Unit {
    override fun invoke(workInfos: List<WorkInfo>?) {
        // A null or empty list is ignored.
        if (workInfos.isNullOrEmpty()) return

        val workInfo = workInfos[0]
        if (workInfo.state == WorkInfo.State.RUNNING) {
            // Loading is shown only while a refresh is in progress.
            if (state.isRefreshing) viewModel.showLoading()
        } else if (workInfo.state == WorkInfo.State.FAILED) {
            viewModel.stopLoading()
            // A failure with no SYNC_ERROR_MESSAGE output stops loading but shows no alert.
            val syncError = workInfo.outputData.getString("SYNC_ERROR_MESSAGE")

            if (syncError != null) {
                Log.d("SyncError", syncError)
                // These sync errors are not shown to the user
                if (!(syncError.contains("Internal Error: syncMetric") ||
                        syncError.contains("UnknownError") ||
                        syncError.contains("Expired Token"))
                ) {
                    viewModel.showAlertMessage(
                        context.resources.getString(R.string.error_generic_message)
                    )
                }
            }
        } else if (workInfo.state.isFinished) {
            // FAILED was handled above, so this branch separates SUCCEEDED, which chains the next
            // sync, from CANCELLED, which ends it.
            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                viewModel.startCustomerServLocDataSync()
            } else {
                viewModel.doneSync()
            }
        }
    }
}
