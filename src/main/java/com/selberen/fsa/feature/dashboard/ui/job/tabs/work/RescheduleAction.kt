/*
 * Confirms a reschedule by sending the chosen day, begin time, end time and drive time to the view
 * model, then hides the dialog.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.work

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.time.LocalTime

internal class RescheduleAction(private val viewModel: WorkDetailsViewModel, private val driveTimeVal: String, private val rescheduleDialog: MutableState<Boolean>, private val selectedScheduleDay: MutableState<LocalDate>, private val selectedBeginTime: MutableState<LocalTime>, private val selectedEndTime: MutableState<LocalTime>) : () -> Unit {
    override fun invoke() {
        // The states are read when the callback runs, not when it is built, so the latest picks
        // are sent.
        viewModel.onTapRescheduleButton(selectedScheduleDay.value, selectedBeginTime.value, selectedEndTime.value, driveTimeVal)
        rescheduleDialog.value = false
    }
}
