/*
 * Renders one Note as a clickable list row with a thin divider along its bottom edge. The header
 * line holds the work request number and the last-modified time, shown in the device's time zone.
 * Below it come the note text and the creator's name. Tapping anywhere inside the row's inset
 * calls onViewClick, which leaves what happens next to the caller.
 */
package com.selberen.fsa.core.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selberen.fsa.core.database.entities.Note
import com.selberen.fsa.core.ui.backgroundColor
import com.selberen.fsa.core.ui.disabledColor
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@Composable
fun NoteRowItem(
    data: Note,
    onViewClick: () -> Unit
) {
    // The zone is read from the system on every recomposition, so a changed device zone shows up
    // the next time the row recomposes.
    val localZone = ZoneId.systemDefault()
    // Background and divider come before the padding, so they cover the full row including its 2dp
    // inset.
    val boxModifier = Modifier
        .background(backgroundColor)
        .drawBehind {
            val borderSize = 1.dp.toPx()
            // The line is centred half a stroke above the bottom edge so the whole stroke stays
            // inside the bounds. For example, a 1dp stroke of 3px on a 90px-tall row is centred at
            // y = 88.5 and spans 87 to 90.
            drawLine(
                color = disabledColor,
                start = Offset(0f, size.height - borderSize / 2),
                end = Offset(size.width, size.height - borderSize / 2),
                strokeWidth = borderSize
            )
        }
        .padding(2.dp)
    // Because clickable follows the padding, the touch target and its ripple sit inside the 2dp
    // inset.
    val modifier = boxModifier.clickable { onViewClick() }.fillMaxWidth()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val formattedDate = formatOffsetDateTime(data.dateModified, localZone)
        Column(
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 lets the number take all leftover width, which pushes the date to the
                // right end.
                Text(
                    text = "#${data.workRequestNumber}",
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = formattedDate,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }
            // Long notes are cut to two lines with an ellipsis, which keeps row heights bounded.
            Text(
                text = data.noteValue,
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 6.dp),
                color = Color.Black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.Normal
                )
            )
            // A null creator becomes an empty string, so the row keeps this line and its bottom
            // padding.
            Text(
                text = data.createdByName?:"",
                modifier = Modifier.padding(bottom =6.dp),
                color = MaterialTheme.colorScheme.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                )
            )
        }
    }
}

private fun formatOffsetDateTime(time: OffsetDateTime, localZone: ZoneId): String {
    // Define a formatter for the date in "MMM d, hh:mm a" format
    val formatterDate = DateTimeFormatter.ofPattern("MMM d, hh:mm a")
    // withZone moves the instant into the local zone before formatting. For example, 14:30 at
    // +00:00 prints as 04:30 PM in a +02:00 zone.
    return formatterDate.withZone(localZone).format(time)
}
