/*
 * Draws a 70 dp switch-like card whose inner 34 dp block shows a yes or no label and moves between
 * the card's start and end. CustomToggle picks the colors from selected and enabled, and on click
 * reports the flipped value through onUpdate. It keeps no state of its own, so the caller must
 * pass the new value back as selected, as the preview does with remembered state.
 */
package com.selberen.fsa.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selberen.fsa.core.ui.MyApplicationTheme
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.rememberWindowSizeClass
import com.selberen.fsa.core.ui.subtextGreyColor

@Composable
fun CustomToggle(
    selected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onUpdate: (Boolean) -> Unit,
) {
    val cardShape = RoundedCornerShape(6.dp)
    val cardElevation = CardDefaults.elevatedCardElevation()
    // For example, selected and enabled gives primary, selected but disabled gives
    // subtextGreyColor, and unselected gives secondary whatever enabled is.
    val cardBgColor =
        if (selected) {
            if (enabled)
                MaterialTheme.colorScheme.primary
            else
                subtextGreyColor
        } else {
            MaterialTheme.colorScheme.secondary
        }
    val cardColors =
        CardDefaults.cardColors(
            containerColor = cardBgColor,
        )
    // Keying remember on all three inputs rebuilds the lambda when any of them changes, so a click
    // never sends a negation of an outdated selected value.
    val onCardClicked =
        remember(selected, enabled, onUpdate) {
            {
                // The clickable modifier itself stays active, so enabled is checked only here, and
                // a click while disabled calls nothing.
                if (enabled) {
                    onUpdate(!selected)
                }
            }
        }
    Card(
        modifier =
            modifier
                .width(70.dp)
                .clickable(onClick = onCardClicked),
        shape = cardShape,
        colors = cardColors,
        elevation = cardElevation,
    ) {
        // The knob sits at the end when selected and at the start otherwise.
        val align = if (selected) Alignment.End else Alignment.Start
        // Inside the Card's column, align moves only this box horizontally.
        Box(modifier = Modifier.align(align)) {
            CheckRectangle(selected = selected)
        }
    }
}

/**
 * The fixed 34 dp inner width is about half the 70 dp toggle card, which leaves the space the
 * block moves across.
 */
@Composable
fun CheckRectangle(
    modifier: Modifier = Modifier,
    selected: Boolean,
) = Card(
    modifier =
        modifier
            .background(MaterialTheme.colorScheme.primary)
            .wrapContentHeight(),
    shape = RectangleShape,
) {
    Box(
        modifier =
            Modifier
                .background(MaterialTheme.colorScheme.tertiary)
                .width(34.dp)
                .padding(4.dp),
    ) {
        Text(
            text = if (selected) stringResource(R.string.yes) else stringResource(R.string.no),
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
@Preview
fun CustomTogglePreview() {
    // Starting at true makes the preview render the selected look first, and onUpdate writes each
    // flip back here.
    var isToggle by remember {
        mutableStateOf(true)
    }
    MyApplicationTheme(windowSizeClass = rememberWindowSizeClass()) {
        Surface {
            CustomToggle(
                selected = isToggle,
                onUpdate = { isToggle = it },
            )
        }
    }
}
