// Stand-in for com.himanshoe:kalendar. That library is not served by the package registry reachable
// here, so this file provides only the members core/ui/calendar/CustomCalendar.kt uses.
package com.himanshoe.kalendar.color

import androidx.compose.ui.graphics.Color

/** Colours of one month: the calendar background, the selected day's background, the header text. */
data class KalendarColor(
    val backgroundColor: Color,
    val dayBackgroundColor: Color,
    val headerTextColor: Color,
)

/** One [KalendarColor] per month, January first. */
data class KalendarColors(val color: List<KalendarColor> = emptyList())
