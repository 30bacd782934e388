/*
 * Renders a full-width clickable menu row with an icon, then a title, over the app background and
 * above a thin divider along the bottom edge. When disabled, the title is greyed and taps are
 * ignored, but the row still receives them. No press indication is shown.
 */
package com.selberen.fsa.core.ui.menu

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.selberen.fsa.core.ui.backgroundColor
import com.selberen.fsa.core.ui.disabledColor

@Composable
fun MenuItem(
    title: String,
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    disabled: Boolean = false
) {
    // Remembered so the clickable keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // Background and divider come before padding, so they cover the padded area while the padding
    // insets only the content.
    val modifier = Modifier
        .background(backgroundColor)
        .drawBehind {
            // One dp in pixels, for example 3 px at density 3.
            val strokeWidth = 1 * density
            // Centres the stroke half its width above the bottom edge so it stays inside the
            // bounds; height 100 px with a 3 px stroke gives y = 98.5.
            val y = size.height - strokeWidth / 2
            drawLine(
                color = disabledColor,
                start = Offset(0f, y),
                end = Offset(size.width, y),
                strokeWidth = strokeWidth
            )
        }
        .padding(20.dp)
        .fillMaxWidth()

    // Rebuilt only when disabled or onClick changes, so the lambda never keeps a stale flag or
    // callback.
    val onClickListener = remember(disabled, onClick) {
        {
            if (!disabled) {
                onClick()
            }
        }
    }

    // indication = null removes the ripple; taps on a disabled row are dropped by the listener.
    Row(modifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClickListener
        ),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = title,
            tint = MaterialTheme.colorScheme.secondary
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Only the title turns disabledColor when disabled; the icon tint stays the same.
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    color = if (disabled) disabledColor else MaterialTheme.colorScheme.secondary
                )
            }
        }
    }

}
