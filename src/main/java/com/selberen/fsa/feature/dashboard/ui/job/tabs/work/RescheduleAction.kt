package com.selberen.fsa.feature.dashboard.ui.job.tabs.work

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.time.LocalTime

internal class RescheduleAction(private val viewModel: WorkDetailsViewModel, private val driveTimeVal: String, private val rescheduleDialog: MutableState<Boolean>, private val selectedScheduleDayDelegate: MutableState<LocalDate>, private val selectedBeginTimeDelegate: MutableState<LocalTime>, private val selectedEndTimeDelegate: MutableState<LocalTime>) : () -> Unit {
    /**
     * Selections are read at tap time, not at construction, so the latest picks are sent. The
     * dialog closes only after the view model call returns, so it stays open if that call throws.
     */
    override fun invoke() {
        val model = viewModel
        val date = selectedScheduleDayDelegate.value
        val time = selectedBeginTimeDelegate.value
        val time2 = selectedEndTimeDelegate.value
        val duration = driveTimeVal
        model.onTapRescheduleButton(date, time, time2, duration)
        rescheduleDialog.value = false
    }
}
