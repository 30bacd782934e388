/*
 * Draws a Monday-first month calendar with back and forward arrows, a month-and-year title and a
 * seven-column grid of days built from the kalendar library's day cells. CustomCalendar keeps the
 * shown month, the shown year and the selected date in remembered state. The arrows change the
 * month and year, and each recomposition rebuilds the grid from them, using firstGridIndex for the
 * blanks before day 1 and calculateDay for each cell's date. A tap on a cell goes through
 * onDayClicked, which either reports a single day or updates a range in shared MutableState before
 * calling back.
 */
package com.selberen.fsa.core.ui.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.himanshoe.kalendar.KalendarEvent
import com.himanshoe.kalendar.KalendarEvents
import com.himanshoe.kalendar.color.KalendarColor
import com.himanshoe.kalendar.color.KalendarColors
import com.himanshoe.kalendar.ui.component.day.KalendarDay
import com.himanshoe.kalendar.ui.component.day.KalendarDayKonfig
import com.himanshoe.kalendar.ui.firey.DaySelectionMode
import com.himanshoe.kalendar.ui.firey.KalendarSelectedDayRange
import com.himanshoe.kalendar.ui.firey.RangeSelectionError
import com.himanshoe.kalendar.ui.oceanic.util.isLeapYear
import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.disabledColor
import com.selberen.fsa.core.ui.utils.formatDayString
import com.selberen.fsa.core.ui.utils.translateMonthName
import java.time.DayOfWeek
import java.time.Month
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDate
import kotlinx.datetime.todayIn

/**
 * currentDay only seeds the remembered state on first composition, because the remember calls have
 * no keys, so passing a different currentDay later moves neither the month nor the selection. When
 * dayContent is given it replaces every day cell, and then none of the three callbacks is ever
 * called from here.
 */
@Composable
fun CustomCalendar(
    currentDay: LocalDate?,
    modifier: Modifier = Modifier,
    showLabel: Boolean = true,
    dayContent: (@Composable (LocalDate) -> Unit)? = null,
    onDayClick: (LocalDate, List<KalendarEvent>) -> Unit = { _, _ -> },
    onRangeSelected: (KalendarSelectedDayRange, List<KalendarEvent>) -> Unit = { _, _ -> },
    onErrorRangeSelected: (RangeSelectionError) -> Unit = {},
) {
    val context = LocalContext.current
    val weekDays = listOf(
        formatDayString(context, R.string.monday),
        formatDayString(context, R.string.tuesday),
        formatDayString(context, R.string.wednesday),
        formatDayString(context, R.string.thursday),
        formatDayString(context, R.string.friday),
        formatDayString(context, R.string.saturday),
        formatDayString(context, R.string.sunday)
    )

    // A new events holder is built on each recomposition and handed to every KalendarDay; nothing
    // here adds events to it.
    val events = KalendarEvents()

    val dayConfig = KalendarDayKonfig(
        52.dp,
        FsaAppTheme.dimens.work_id_text_size,
        Color.White,
        MaterialTheme.colorScheme.primary,
        Color.LightGray,
    )

    // Falls back to the device's date in the system time zone when currentDay is null.
    val today = currentDay ?: Clock.System.todayIn(TimeZone.currentSystemDefault())
    val locale = Locale.getDefault()

    // Only onDayClicked's Range branch writes this; each KalendarDay receives it as the selected
    // range.
    val selectedRange = remember { mutableStateOf<KalendarSelectedDayRange?>(null) }
    // Fixed to Single, so taps from this screen always take onDayClicked's Single branch,
    // selectedRange stays null and the range wrapper below never runs.
    val daySelectionMode = DaySelectionMode.Single

    val selectedDate = remember { mutableStateOf(today) }
    // Month and year are held apart from selectedDate so the arrows can page through months
    // without changing the selection; both start from today's month.
    val currentMonth = remember { mutableStateOf(selectedDate.value.month) }
    val currentYear = remember { mutableStateOf(selectedDate.value.year) }

    val shownMonth = currentMonth.value
    val currentYearValue = currentYear.value
    // Zero-based index into the 12-entry colors list, for example MARCH (value 3) gives 2.
    val currentMonthIndex: Int = shownMonth.value - 1

    // One identical colour set per month, so any index from 0 to 11 finds an entry and every month
    // looks the same.
    val colors = KalendarColors(
        color = List(12) {
            KalendarColor(
                MaterialTheme.colorScheme.primary,
                Color.White,
                Color.White,
            )
        }
    )

    // Day count for the shown month, e.g. FEBRUARY gives 29 when isLeapYear is true for the year
    // and 28 otherwise.
    val numberOfDays = shownMonth.length(isLeapYear(currentYearValue))
    // Builds an ISO string such as "2024-03-01" and parses it; the month is zero-padded to two
    // digits, and the parsed date gives the weekday the grid starts on.
    val startDate = "${currentYearValue}-${shownMonth.value.toString().padStart(2, '0')}-01".toLocalDate()
    val firstDay: DayOfWeek = startDate.dayOfWeek

    Column(
        modifier = modifier
            .background(colors.color[currentMonthIndex].backgroundColor)
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "<",
                modifier = Modifier
                    .clickable {
                        // shownMonth is the month read at this composition, so the year drops only
                        // when leaving January; Month minus wraps, so JANUARY 2024 becomes
                        // DECEMBER 2023.
                        currentYear.value -= if (shownMonth == Month.JANUARY) 1 else 0
                        currentMonth.value -= 1
                    },
                color = disabledColor,
                style = MaterialTheme.typography.titleLarge,
            )

            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                Box(
                    modifier = Modifier
                        .background(color = MaterialTheme.colorScheme.primary)
                        .padding(8.dp)
                ) {
                    // The title is the first three characters of the translated month name,
                    // uppercased, then a space and the year.
                    Text(
                        text = "${
                            translateMonthName(
                                currentMonth.value.name,
                                locale
                            ).take(3).uppercase()
                        } ${currentYear.value}",
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = Color.White,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }

            Text(
                text = ">",
                modifier = Modifier
                    .clickable {
                        // Mirror of the back arrow: from DECEMBER 2024 the month wraps to JANUARY
                        // and the year rises to 2025; other months keep the year.
                        currentYear.value += if (shownMonth == Month.DECEMBER) 1 else 0
                        currentMonth.value += 1
                    },
                color = disabledColor,
                style = MaterialTheme.typography.titleLarge,
            )
        }

        Divider(modifier = Modifier.fillMaxWidth().padding(8.dp), thickness = 1.dp, color = disabledColor)

        Spacer(modifier = Modifier.padding(vertical = 2.dp))

        LazyVerticalGrid(
            columns = GridCells.Fixed(7),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The weekday labels fill the first seven cells, Monday to Sunday, matching the
            // Monday-first layout that firstGridIndex assumes.
            if (showLabel) {
                items(weekDays) { day ->
                    Text(
                        text = day,
                        color = dayConfig.textColor,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Light
                        ),
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // Numbers run from firstGridIndex up to the day count; values of zero or below stand
            // for blanks. For a 31-day month starting on a Wednesday the list is -1, 0, 1 … 31,
            // giving two blanks, then the dates.
            val daysList = (firstGridIndex(firstDay)..numberOfDays).toList()
            // Blank cells emit nothing but still take a grid slot, which puts day 1 under its
            // weekday label.
            items(items = daysList) { item ->
                if (item > 0) {
                    val cellDate = calculateDay(item, shownMonth, currentYearValue)
                    if (dayContent != null) {
                        dayContent.invoke(cellDate)
                    } else {
                        // In Single mode a tap stores the date in selectedDate, which comes back
                        // as clickedDate so the tapped day is drawn as selected, and is then
                        // forwarded to the caller's onDayClick.
                        KalendarDay(
                            cellDate,
                            colors.color[currentMonthIndex],
                            { clickedDate, event ->
                                onDayClicked(
                                    clickedDate,
                                    event,
                                    daySelectionMode,
                                    selectedRange,
                                    onRangeSelected = { range, value ->
                                        if (range.end < range.start) {
                                            // Reached only in Range mode when the second tap is
                                            // earlier than the first, e.g. the 10th then the 3rd
                                            // gives a range from 10 to 3; that range stays stored,
                                            // but the caller gets this error instead of
                                            // onRangeSelected.
                                            onErrorRangeSelected(
                                                RangeSelectionError.EndIsBeforeStart,
                                            )
                                        } else {
                                            onRangeSelected(range, value)
                                        }
                                    },
                                    onDayClick = { date, event ->
                                        selectedDate.value = date
                                        onDayClick(date, event)
                                    },
                                )
                            },
                            selectedRange.value,
                            clickedDate = selectedDate.value,
                            events = events,
                            config = dayConfig,
                        )
                    }
                }
            }
        }
    }
}

// First grid index for a month starting on this weekday; values <= 0 are empty cells before day 1.
private fun firstGridIndex(firstDayOfMonth: DayOfWeek): Int {
    // Monday (value 1) gives 1, so there are no blanks; Wednesday (3) gives -1; Sunday (7) gives
    // -5, which makes six blanks from -5 to 0.
    return -(firstDayOfMonth.value - 2)
}

/**
 * Turns a cell number into a date in the given month and year by parsing a zero-padded ISO string;
 * the grid only passes 1 up to numberOfDays.
 */
private fun calculateDay(
    day: Int,
    currentMonth: Month,
    currentYear: Int,
): LocalDate {
    return "$currentYear-${currentMonth.value.toString().padStart(2, '0')}-${day.toString().padStart(2, '0')}".toLocalDate()
}

/**
 * Single mode passes the tap straight to onDayClick. Range mode updates the caller-owned
 * selectedRange and reports it together with the events inside it, so the caller must keep that
 * state across recompositions, as CustomCalendar does with remember.
 */
fun onDayClicked(
    date: LocalDate,
    events: List<KalendarEvent>,
    daySelectionMode: DaySelectionMode,
    selectedRange: MutableState<KalendarSelectedDayRange?>,
    onRangeSelected: (KalendarSelectedDayRange, List<KalendarEvent>) -> Unit = { _, _ -> },
    onDayClick: (LocalDate, List<KalendarEvent>) -> Unit = { _, _ -> },
) {
    when (daySelectionMode) {
        DaySelectionMode.Single -> onDayClick(date, events)

        DaySelectionMode.Range -> {
            val currentRange = selectedRange.value
            // With no range yet, or one that isEmpty reports as empty, the tap starts a one-day
            // range from date to date.
            selectedRange.value = if (currentRange == null || currentRange.isEmpty()) {
                KalendarSelectedDayRange(
                    date,
                    date,
                )
            } else {
                // A range for which isSingleDate is false is replaced by a one-day range at the
                // tapped date; a single-date range keeps its start and takes date as its end. Taps
                // on the 5th, 9th and 12th give 5–5, then 5–9, then 12–12.
                if (!currentRange.isSingleDate()) KalendarSelectedDayRange(
                    date,
                    date,
                ) else KalendarSelectedDayRange(
                    currentRange.start,
                    date,
                )
            }

            // Events are kept when their date lies from start to end inclusive; if end is before
            // start the interval is empty, so no events are passed.
            selectedRange.value?.let { range ->
                onRangeSelected(
                    range,
                    events.filter { it.date in range.start..range.end }.toList(),
                )
            }
        }
    }
}
