// Stand-in for com.himanshoe:kalendar. That library is not served by the package registry reachable
// here, so this file provides only the members core/ui/calendar/CustomCalendar.kt uses.
package com.himanshoe.kalendar.ui.firey

import kotlinx.datetime.LocalDate

/** Whether a click selects one day or extends a range of days. */
sealed interface DaySelectionMode {
    data object Single : DaySelectionMode
    data object Range : DaySelectionMode
}

/** Why a range selection was refused. */
sealed interface RangeSelectionError {
    data object EndIsBeforeStart : RangeSelectionError
}

/** The days from [start] to [end], both included. */
data class KalendarSelectedDayRange(
    val start: LocalDate,
    val end: LocalDate,
) {
    /** True when no day lies in the range, i.e. [start] is after [end]. */
    fun isEmpty(): Boolean = start > end

    /** True when the range holds exactly one day. */
    fun isSingleDate(): Boolean = start == end
}
