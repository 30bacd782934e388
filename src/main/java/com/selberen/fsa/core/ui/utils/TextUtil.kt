/*
 * Standalone formatting helpers for clock times, day labels, month names and ISO-8601 durations;
 * no shared state or call order.
 */
package com.selberen.fsa.core.ui.utils

import android.content.Context

import java.text.DateFormatSymbols
import java.time.Duration
import java.time.LocalTime
import java.time.Month
import java.time.format.DateTimeFormatter
import java.util.Locale

fun LocalTime.formatTimeTo12Hour(): String {
    // The hh pattern is a zero-padded 12-hour value and a is the AM/PM marker, so 14:05 becomes
    // 02:05 PM.
    val formatter = DateTimeFormatter.ofPattern("hh:mm a")
    return this.format(formatter)
}

fun formatDayString(context: Context, dayStringId: Int, length: Int = 3): String {
    return context.getString(dayStringId).take(length).uppercase()
}

fun translateMonthName(monthName: String, targetLocale: Locale): String {
    // Throws IllegalArgumentException unless the name matches an English Month constant, ignoring
    // case.
    val month = Month.valueOf(monthName.uppercase(Locale.ROOT))
    val formatSymbols = DateFormatSymbols(targetLocale)
    // The months array is zero-based while Month.value runs from 1 to 12.
    return formatSymbols.months[month.value - 1]
}

fun formatDuration(durationString: String): String {
    val duration = Duration.parse(durationString)
    val hours = duration.toHours()
    val minutes = duration.toMinutes() % 60

    return buildString {
        if (hours > 0) {
            append("${hours}h ")
        }
        // PT0S gives 0m, while PT2H gives "2h " with a trailing space.
        if (minutes > 0 || hours == 0L) {
            append("${minutes}m")
        }
    }
}

fun capitalizeText(text: String): String = text.lowercase().replaceFirstChar { it.uppercase() }
