/*
 * Renders one notification row: a tinted icon beside a single run of styled text made of the
 * title, a grey description and, when the data has an action, an action phrase. The title and icon
 * share one colour chosen by isActive. The row sits on the app background with a one-dp divider
 * along its bottom edge, and taps on the text go to the caller's onClick.
 */
package com.selberen.fsa.core.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selberen.fsa.core.ui.backgroundColor
import com.selberen.fsa.core.ui.disabledColor
import com.selberen.fsa.core.ui.models.NotificationListItemData
import com.selberen.fsa.core.ui.Prompt

@Composable
fun NotificationRowItem(
    data: NotificationListItemData,
    isActive: Boolean = false,
    onClick: () -> Unit
) {
    // Active rows use the theme's primary colour and others use secondary. The same value tints
    // both the title span and the icon, so the two always match.
    val itemColor = if (isActive) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.secondary
    }

    val actionColor = MaterialTheme.colorScheme.primary

    val annotatedText = buildAnnotatedString {
        // Title
        withStyle(
            style = SpanStyle(
                color = itemColor
            )
        ) {
            append(data.title)
        }

        // Description
        withStyle(
            style = SpanStyle(
                color = disabledColor,
                fontWeight = FontWeight.Normal,
                fontFamily = Prompt
            )
        ) {
            // The leading space separates the description from the title, since all parts are
            // appended into one string with no other separator.
            append(" ${data.description}")
        }

        // Action with onclick
        if (data.hasAction) {
            // The tag brackets only the action text. The pop() below closes it and must pair with
            // this push, or any later text would fall under the same annotation.
            pushStringAnnotation(tag = "NotificationClick", annotation = "NotificationClick")
            withStyle(
                style = SpanStyle(
                    color = actionColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = Prompt
                )
            ) {
                append(" ${data.actionText}")
            }
            pop()
        }
    }
    // Background and divider come before padding, so both span the full row including the 10dp
    // padding.
    val layoutModifier = Modifier
        .background(backgroundColor)
        .drawBehind {
            // Bottom divider line
            val strokeWidth = 1 * density
            // The line is centred half a stroke above the bottom so it stays inside the bounds: at
            // density 2 the stroke is 2px, and with height 100 it sits at y 99, covering 98 to
            // 100.
            val y = size.height - strokeWidth / 2

            drawLine(
                disabledColor,
                Offset(0f, y),
                Offset(size.width, y),
                strokeWidth
            )
        }.padding(all = 10.dp).fillMaxWidth()

    Row(
        modifier = layoutModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = data.icon),
            contentDescription = data.title,
            tint = itemColor,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The handler ignores the tapped character offset, so a tap anywhere in the text,
                // not just on the action span, calls onClick.
                ClickableText(
                    text = annotatedText,
                    style = MaterialTheme.typography.labelMedium,
                    onClick = { onClick.invoke(); }
                )
            }
        }
    }
}
