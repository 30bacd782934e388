package com.selberen.fsa.core.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.selberen.fsa.core.ui.disabledColor

/**
 * Custom dropdown field with a transparent background.
 *
 * @param modifier Modifier to apply to the dropdown field.
 * @param items List of items to display in the dropdown menu.
 * @param value Initially selected value.
 * @param defaultLabelText Default label text displayed above the dropdown field.
 * @param defaultLabelTextStyle Text style for the default label.
 * @param label Label text displayed inside the dropdown field.
 * @param onItemSelected Callback when an item is selected.
 * @param dropdownMenuExpanded Whether the dropdown menu stays expanded after an item is selected.
 * @param enabled Whether the dropdown field is enabled.
 * @param visualTransformation Visual transformation for the selected value.
 * @param colors Colors for the text field.
 * @param columnHorizontalAlignment Horizontal alignment of the surrounding column.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomSimpleDropdownField(
    modifier: Modifier = Modifier,
    items: List<Any>,
    value: String,
    defaultLabelText: String? = null,
    defaultLabelTextStyle: TextStyle? = null,
    label: String = "",
    onItemSelected: (Any) -> Unit,
    dropdownMenuExpanded: Boolean = false,
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    colors: TextFieldColors = TextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        unfocusedIndicatorColor = disabledColor
    ),
    columnHorizontalAlignment: Alignment.Horizontal = Alignment.Start,
) {
    var isDropdownExpanded by remember { mutableStateOf(false) }
    // Remembered without a key, so a different value passed on a later recomposition does not
    // replace the shown text; only a menu click changes it after the first composition.
    var selectedText by remember { mutableStateOf(value) }

    // The Column only applies the caller's modifier and horizontal alignment around the box.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = columnHorizontalAlignment
    ) {
        // Expansion toggles only while enabled; the Text label above the field also sits inside
        // this box.
        ExposedDropdownMenuBox(
            expanded = isDropdownExpanded,
            onExpandedChange = { if (enabled) isDropdownExpanded = !isDropdownExpanded },
        ) {
            defaultLabelText?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.secondary,
                    style = defaultLabelTextStyle ?: MaterialTheme.typography.labelLarge
                )
            }

            // With readOnly and an empty onValueChange, typing cannot change the text; selection
            // is the only source.
            TextField(
                value = selectedText,
                onValueChange = { },
                modifier = Modifier
                    // The magic is here - menuAnchor() modifier is required for proper positioning
                    .menuAnchor()
                    .fillMaxWidth()
                    .padding(vertical = 12.dp)
                    .clickable {
                        // Always opens rather than toggling, unlike onExpandedChange, and it does
                        // not check enabled.
                        isDropdownExpanded = true
                    },
                readOnly = true,
                label = { Text(text = label) },
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = isDropdownExpanded) },
                isError = false,
                visualTransformation = visualTransformation,
                singleLine = false,
                colors = colors
            )

            // When disabled the menu is never composed, so the clickable below may still set the
            // flag to true but nothing opens.
            if (enabled) {
                // Items are shown and stored via toString(), while onItemSelected receives the
                // original item; an empty list gives an empty menu.
                ExposedDropdownMenu(
                    expanded = isDropdownExpanded,
                    onDismissRequest = { isDropdownExpanded = false },
                    modifier = Modifier
                        .fillMaxWidth(),
                    content = {
                        items.forEach { item ->
                            DropdownMenuItem(
                                text = { Text(text = item.toString()) },
                                onClick = {
                                    selectedText = item.toString()
                                    isDropdownExpanded = dropdownMenuExpanded
                                    onItemSelected(item)
                                }
                            )
                        }
                    }
                )
            }
        }
    }
}
