/*
 * Renders a status row whose icon and title form one tap target and whose value area opens a menu
 * for choosing a TechStatusType. The row's onClick and the menu's onDropdownSelection are separate
 * callbacks. The menu's open state lives only in this composable. The shown value comes from the
 * caller's selectedOption string, so the caller updates it after a selection.
 * getLocalizedDropdownOptions supplies a ready-made map for dropdownOptions that labels every enum
 * entry.
 */
package com.selberen.fsa.core.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selberen.fsa.core.database.util.TechStatusType
import com.selberen.fsa.core.ui.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MenuDropdownItem(
    title: String,
    icon: Int,
    onClick: () -> Unit,
    onDropdownSelection: (TechStatusType) -> Unit,
    dropdownOptions: Map<TechStatusType, String>,
    selectedOption: String,
    disabled: Boolean = false
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Menu open state is local to this item and resets to closed whenever the item leaves
    // composition.
    var isExpanded by remember { mutableStateOf(false) }

    // Keyed on disabled as well as onClick, so toggling disabled rebuilds the lambda instead of
    // keeping a captured stale flag.
    val handleClick = remember(disabled, onClick) {
        {
            if (!disabled) {
                onClick()
            }
        }
    }

    // Modifier order matters: drawBehind runs before padding, so the divider spans the full outer
    // bottom edge. The clickable comes after padding, so the 20dp margin is not tappable, and
    // indication = null suppresses the ripple.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .drawBehind {
                // Bottom divider line under the item
                drawLine(
                    color = Color.LightGray,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = 1.dp.toPx()
                )
            }
            .padding(20.dp)
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = handleClick
            ),
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = title,
            tint = MaterialTheme.colorScheme.secondary,
        )
        Spacer(modifier = Modifier.width(16.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
        ) {
            // When disabled, only the title is dimmed (38% alpha); the selected value keeps its
            // normal colour.
            Text(
                text = "$title:",
                color = if (disabled) {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                } else {
                    MaterialTheme.colorScheme.secondary
                },
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.width(8.dp))

            // The value box has its own clickable, so taps here open or close the menu rather than
            // reaching the row's onClick. With disabled set, the clickable is off and the menu
            // cannot be opened.
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier
                    .clickable(enabled = !disabled) { isExpanded = !isExpanded }
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(start = 8.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The selectedOption text is displayed as given, with no lookup against
                    // dropdownOptions, so it may differ from any menu label.
                    Text(
                        text = selectedOption,
                        color = MaterialTheme.colorScheme.secondary,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium
                    )

                    ExposedDropdownMenuDefaults.TrailingIcon(
                        expanded = isExpanded
                    )
                }

                DropdownMenu(
                    expanded = isExpanded,
                    onDismissRequest = { isExpanded = false }
                ) {
                    // Entries with an empty label are skipped, so a caller can hide a status by
                    // mapping it to an empty string.
                    dropdownOptions.forEach { (statusType, displayText) ->
                        if (displayText.isNotEmpty()) {
                            DropdownMenuItem(
                                text = {
                                    Text(text = displayText)
                                },
                                onClick = remember(onDropdownSelection, statusType) {
                                    {
                                        // The caller is notified first, then the menu closes; the
                                        // visible value changes only if the caller passes a new
                                        // selectedOption.
                                        onDropdownSelection(statusType)
                                        isExpanded = false
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun getLocalizedDropdownOptions(): Map<TechStatusType, String> {
    // associateWith keeps enum declaration order, so the menu lists ON_DUTY, OFF_DUTY,
    // LUNCH_START, LUNCH_END, NONE. Because the when is exhaustive, adding an enum entry will not
    // compile until a label is given here.
    return TechStatusType.entries.associateWith { type ->
        when (type) {
            TechStatusType.ON_DUTY -> stringResource(R.string.on_duty)
            TechStatusType.OFF_DUTY -> stringResource(R.string.off_duty)
            TechStatusType.LUNCH_START -> stringResource(R.string.start_lunch)
            TechStatusType.LUNCH_END -> stringResource(R.string.end_lunch)
            TechStatusType.NONE -> stringResource(R.string.none_status)
        }
    }
}
