/*
 * Holds one schedule entry with flows of its related records, and renders the entry's day and time
 * range as display text. Unset records default to an empty flow, or to a flow of one empty list
 * for work type items and notes; invoice defaults to null.
 */
package com.selberen.fsa.core.ui.models

import com.selberen.fsa.core.database.entities.Customer
import com.selberen.fsa.core.database.entities.Invoice
import com.selberen.fsa.core.database.entities.Note
import com.selberen.fsa.core.database.entities.ScheduleItem
import com.selberen.fsa.core.database.entities.ServLoc
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkTypeItem

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

data class ScheduleListItemData(
    var schedule: ScheduleItem? = null,
    var workRequest: Flow<WorkRequest> = emptyFlow<WorkRequest>(),
    var servLocation: Flow<ServLoc> = emptyFlow<ServLoc>(),
    var workTypeItems: Flow<List<WorkTypeItem>> = flowOf(listOf<WorkTypeItem>()),
    var customer: Flow<Customer> = emptyFlow<Customer>(),
    var notes: Flow<List<Note>> = flowOf(listOf<Note>()),
    var invoice: Flow<Invoice?>? = null
) {

    /**
     * Gives an empty string when schedule or its day is null, and otherwise uses the default
     * locale's medium date style.
     */
    fun formatScheduleDay(): String {
        return schedule?.scheduleDay?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            ?: ""
    }

    fun formatBeginEndTime(): String {
        val beginTime = schedule?.beginTime?.format(DateTimeFormatter.ofPattern("hh:mm a")) ?: ""
        val endTime = schedule?.endTime?.format(DateTimeFormatter.ofPattern("hh:mm a")) ?: ""
        // A missing time becomes empty, so both missing gives " - " and only an end missing gives
        // e.g. "09:30 AM - ".
        return "$beginTime - $endTime"
    }
}
