/*
 * Wraps Compose state reads and writes for a job's work details in small accessors and uses them
 * to keep the end time tied to the begin time. When the picker reports a time, onTimeSet stores it
 * as the begin time, then sets the end time to that stored value plus the summed duration of the
 * current work type items. formattedTime turns a millisecond count into an hours, minutes and
 * seconds string.
 */
@file:JvmName("WorkDetailsTabKt")

package com.selberen.fsa.feature.dashboard.ui.job.tabs.work

import android.widget.TimePicker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.selberen.fsa.core.database.entities.Customer
import com.selberen.fsa.core.database.entities.ServLoc
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkTypeItem
import java.time.LocalDate
import java.time.LocalTime
import java.util.concurrent.TimeUnit

// -- state readers and writers ------------------------------------------------------

internal fun readDate(state: MutableState<LocalDate>): LocalDate = state.value

internal fun readBeginTime(state: MutableState<LocalTime>): LocalTime = state.value

internal fun readEndTime(state: MutableState<LocalTime>): LocalTime = state.value

private fun readWorkTypeItems(state: State<List<WorkTypeItem>>): List<WorkTypeItem> = state.value

private fun readWorkRequest(state: State<WorkRequest>): WorkRequest = state.value

private fun readServLoc(state: State<ServLoc>): ServLoc = state.value

private fun readCustomer(state: State<Customer>): Customer = state.value

private fun readFlagOne(state: State<Boolean>): Boolean = state.value

private fun writeDate(state: MutableState<LocalDate>, date: LocalDate) {
    state.value = date
}

private fun readFlagTwo(state: State<Boolean>): Boolean = state.value

private fun writeBeginTime(state: MutableState<LocalTime>, time: LocalTime) {
    state.value = time
}

private fun readFlagThree(state: State<Boolean>): Boolean = state.value

private fun writeEndTime(state: MutableState<LocalTime>, time: LocalTime) {
    state.value = time
}

// -- time helpers --------------------------------------------------------------------

// Sets the begin time from the picker and moves the end time by the total work type duration.
private fun onTimeSet(
    model: WorkDetailsViewModel,
    selectedBeginTime: MutableState<LocalTime>,
    mWorkTypeItems: State<List<WorkTypeItem>>,
    selectedEndTime: MutableState<LocalTime>,
    view: TimePicker,
    hourOfDay: Int,
    minute: Int
) {
    // The begin time must be written first, because the end time below is computed by reading it
    // back from the state.
    writeBeginTime(selectedBeginTime, LocalTime.of(hourOfDay, minute))
    // LocalTime wraps past midnight, so a 23:30 begin with 90 minutes of work gives a 01:00 end.
    writeEndTime(
        selectedEndTime,
        readBeginTime(selectedBeginTime).plusMinutes(
            model.getTotalDurationFromWorkTypeItems(readWorkTypeItems(mWorkTypeItems))
        )
    )
}

/**
 * Takes whole hours, then whole minutes of the remainder, then whole seconds, dropping leftover
 * milliseconds; 3,723,500 ms gives 1 h, 2 min, 3 s and prints "01 : 02 : 03".
 */
private fun formattedTime(durationInMillis: Long): String {
    var millis = durationInMillis
    var hours = TimeUnit.MILLISECONDS.toHours(millis)
    millis -= TimeUnit.HOURS.toMillis(hours)
    var minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
    millis -= TimeUnit.MINUTES.toMillis(minutes)
    var seconds = TimeUnit.MILLISECONDS.toSeconds(millis)

    // %02d only pads to at least two digits, so 100 or more hours print with all their digits.
    return String.format("%02d : %02d : %02d", hours, minutes, seconds)
}
