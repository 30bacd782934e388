// Stand-in for com.himanshoe:kalendar. That library is not served by the package registry reachable
// here, so this file provides only the members core/ui/calendar/CustomCalendar.kt uses.
package com.himanshoe.kalendar.ui.component.day

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.himanshoe.kalendar.KalendarEvent
import com.himanshoe.kalendar.KalendarEvents
import com.himanshoe.kalendar.color.KalendarColor
import com.himanshoe.kalendar.ui.firey.KalendarSelectedDayRange
import kotlinx.datetime.LocalDate

/**
 * Look of a day cell: its [size], the day number's [textSize], [textColor] normally and
 * [selectedTextColor] when selected, and the selected cell's [borderColor].
 */
data class KalendarDayKonfig(
    val size: Dp,
    val textSize: TextUnit,
    val textColor: Color,
    val selectedTextColor: Color,
    val borderColor: Color,
)

/**
 * One clickable day cell showing the day of the month. The cell is transparent over the calendar's
 * background, filled with [KalendarColor.dayBackgroundColor] when [date] is [clickedDate], and
 * lightly filled when [date] lies in [selectedRange]. A click reports [date] with its events.
 */
@Composable
fun KalendarDay(
    date: LocalDate,
    kalendarColor: KalendarColor,
    onDayClick: (LocalDate, List<KalendarEvent>) -> Unit,
    selectedRange: KalendarSelectedDayRange?,
    clickedDate: LocalDate,
    events: KalendarEvents,
    config: KalendarDayKonfig,
) {
    val isSelected = date == clickedDate
    val isInRange = selectedRange != null && date >= selectedRange.start && date <= selectedRange.end
    val background = when {
        isSelected -> kalendarColor.dayBackgroundColor
        isInRange -> kalendarColor.dayBackgroundColor.copy(alpha = 0.4f)
        else -> Color.Transparent
    }

    Box(
        modifier = Modifier
            .size(config.size)
            .padding(2.dp)
            .clip(CircleShape)
            .background(background)
            .then(if (isSelected) Modifier.border(1.dp, config.borderColor, CircleShape) else Modifier)
            .clickable { onDayClick(date, events.events.filter { it.date == date }) },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = date.dayOfMonth.toString(),
            color = if (isSelected) config.selectedTextColor else config.textColor,
            fontSize = config.textSize,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
