// Stand-in for com.himanshoe:kalendar. That library is not served by the package registry reachable
// here, so this file provides only the members core/ui/calendar/CustomCalendar.kt uses.
package com.himanshoe.kalendar

import kotlinx.datetime.LocalDate

/** Something that happens on [date]. */
data class KalendarEvent(val date: LocalDate)

/** The events shown by a calendar. */
data class KalendarEvents(val events: List<KalendarEvent> = emptyList())
