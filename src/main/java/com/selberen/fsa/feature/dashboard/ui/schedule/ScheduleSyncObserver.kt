/*
 * Reacts to WorkManager status updates for the schedule sync, looking only at the first WorkInfo
 * in the list. A running job shows loading only during a refresh. A failed job stops loading and
 * may show a generic alert. A succeeded job starts the customer service location sync, and any
 * other finished job reloads schedules for the selected date.
 */
package com.selberen.fsa.feature.dashboard.ui.schedule

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.work.WorkInfo
import com.selberen.fsa.core.ui.R
import java.time.LocalDate

internal class ScheduleSyncObserver(
    private val state: ScheduleState,
    private val viewModel: ScheduleViewModel,
    private val context: Context,
    private val currentSelectedDate: MutableState<LocalDate>,
) : (List<WorkInfo>) -> Unit {
    override fun invoke(workInfos: List<WorkInfo>) {
        if (!workInfos.isNullOrEmpty()) {
            // An empty list is ignored, and any WorkInfo after the first has no effect.
            val workInfo = workInfos[0]
            // ENQUEUED and BLOCKED match none of the branches and change nothing.
            if (workInfo.state == WorkInfo.State.RUNNING) {
                // Loading is shown only while state.isRefreshing is set.
                if (state.isRefreshing) {
                    viewModel.showLoading()
                }
            } else if (workInfo.state == WorkInfo.State.FAILED) {
                viewModel.stopLoading()
                // A failure without this output key stops loading but is neither logged nor
                // alerted.
                val errorMsg = workInfo.outputData.getString("SYNC_ERROR_MESSAGE")
                if (errorMsg != null) {
                    Log.d("SyncError", errorMsg)
                    // These sync errors are only logged, no alert is shown for them
                    if (!errorMsg.contains("Internal Error: syncMetric") && !errorMsg.contains("UnknownError")) {
                        viewModel.showAlertMessage(context.resources.getString(R.string.error_generic_message))
                    }
                }
            } else if (workInfo.state.isFinished) {
                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    viewModel.startCustomerServLocDataSync()
                } else {
                    // FAILED is handled above, so the only finished state reaching this branch is
                    // CANCELLED.
                    viewModel.getSchedules(currentSelectedDate.value)
                }
            }
        }
    }
}
