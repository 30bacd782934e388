/*
 * A text field with an attached dropdown that narrows a list of String and WorkType entries by a
 * case-insensitive prefix match on searchText. The user can pick an entry, or commit the typed
 * text when nothing matches. The caller owns enteredItem and searchText and gets every change back
 * through callbacks. Only the expanded flag is held here. Typing, clearing and picking each push
 * the new text outward, and the filter reads the updated searchText on the next composition. Under
 * the field, an error or helper slot is drawn in a smaller text style.
 */
package com.selberen.fsa.core.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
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
import androidx.compose.ui.unit.sp
import androidx.compose.material3.LocalTextStyle

import com.selberen.fsa.core.database.entities.WorkType
import com.selberen.fsa.core.ui.disabledColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomSearchableDropdownField(
    modifier: Modifier = Modifier,
    items: List<Any>, // Can be a list of Strings or WorkType
    enteredItem: String,
    onEnteredItemChange: (String) -> Unit,
    searchText: String,
    onSearchTextChange: (String) -> Unit,
    onValueChange: (String) -> Unit, // For direct text input changes
    readOnly: Boolean = false,
    defaultLabelText: String? = null,
    defaultLabelTextStyle: TextStyle? = null,
    label: String = "",
    onItemSelected: (Any) -> Unit,
    onEraseText: () -> Unit,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    colors: TextFieldColors = TextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        unfocusedIndicatorColor = disabledColor
    ),
    columnHorizontalAlignment: Alignment.Horizontal = Alignment.Start,
    errorMessage: @Composable (() -> Unit)? = null,
    helperMessage: @Composable (() -> Unit)? = null,
    isError: Boolean = false
) {
    // Remembered so the open or closed state survives recomposition, but it resets to closed when
    // the field leaves composition.
    var expanded by remember { mutableStateOf(false) }

    // Filter items based on searchText
    val filteredItems = items.filter { item ->
        when (item) {
            is String -> item.startsWith(searchText, ignoreCase = true)
            is WorkType -> item.name.startsWith(searchText, ignoreCase = true)
            else -> false
        }
    }

    // Entries that are neither String nor WorkType never pass the filter above, so they are never
    // listed. For example, with items ["Paint", "Plumb"] and searchText "x" nothing matches, so
    // this is true. With searchText "" every String or WorkType matches, because startsWith("")
    // holds, so this is false.
    val isCustomEntry = filteredItems.isEmpty() && searchText.isNotEmpty()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = columnHorizontalAlignment
    ) {
        // The box flips expanded on each request rather than setting it from the requested value.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = !expanded },
        ) {
            // Display the default label text if provided
            if (defaultLabelText != null) {
                Text(
                    text = defaultLabelText,
                    color = MaterialTheme.colorScheme.secondary,
                    style = defaultLabelTextStyle ?: MaterialTheme.typography.labelLarge
                )
            }

            // The field shows enteredItem, not searchText, so the displayed text and the filter
            // only agree while the caller keeps both values in step. Each keystroke forwards the
            // same value to all three callbacks.
            TextField(
                value = enteredItem,
                onValueChange = { newValue ->
                    onSearchTextChange(newValue)
                    onValueChange(newValue)
                    onEnteredItemChange(newValue)
                    if (newValue != enteredItem) {
                        // The comparison is against enteredItem as captured in this composition,
                        // so the menu opens only when the text really changed.
                        expanded = true
                    }
                },
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth()
                    .padding(top = 18.dp, bottom = 6.dp)
                    .clickable { expanded = !expanded },
                readOnly = readOnly,
                label = { Text(text = label) },
                trailingIcon = {
                    if (enteredItem.isNotEmpty()) {
                        // Clears the entered text and collapses the menu
                        IconButton(onClick = {
                            onSearchTextChange("")
                            onValueChange("")
                            onEnteredItemChange("")
                            onEraseText()
                            expanded = false
                        }) {
                            // Before collapsing, the clear action sends "" to the three text
                            // callbacks and then calls onEraseText, so the caller's state is
                            // already empty when onEraseText runs.
                            Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                        }
                    } else {
                        // With no text entered, the standard arrow icon is shown and it reflects
                        // the current expanded state.
                        ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                    }
                },
                isError = isError,
                visualTransformation = visualTransformation,
                colors = colors,
            )
            // The height is fixed at 200dp, however many items match. Dismissal toggles expanded,
            // which closes the menu because it is only requested while the menu is open.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = {
                    expanded = !expanded
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp), // Fixed height
            ) {
                // A WorkType is labelled by its name and any other entry by toString(). Picking an
                // entry writes that label into both enteredItem and searchText, so the next filter
                // pass narrows the list to entries starting with it.
                filteredItems.forEach { item ->
                    val itemText = when (item) {
                        is WorkType -> item.name
                        else -> item.toString()
                    }
                    DropdownMenuItem(
                        text = { Text(text = itemText) },
                        onClick = {
                            onItemSelected(item)
                            onEnteredItemChange(itemText)
                            onSearchTextChange(itemText)
                            expanded = false
                        }
                    )
                }
                // Offer the typed text when nothing matches it
                if (isCustomEntry) {
                    // The typed text is passed to onItemSelected as a String. A caller whose list
                    // holds WorkType values must therefore handle a String here too.
                    DropdownMenuItem(
                        text = { Text(text = searchText) },
                        onClick = {
                            onItemSelected(searchText)
                            onEnteredItemChange(searchText)
                            onSearchTextChange(searchText)
                            expanded = false
                        }
                    )
                }
            }
        }
        Box(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The surrounding style is read once so its other attributes carry into the message
            // slots.
            val style = LocalTextStyle.current
            val textColor = if (isError) {
                MaterialTheme.colorScheme.error
            } else {
                // Without an error, the slot keeps the inherited text color.
                LocalTextStyle.current.color
            }
            // The font size is forced to 13sp for whichever message is shown, while the rest of
            // the inherited style is kept.
            CompositionLocalProvider(
                LocalTextStyle provides style.copy(
                    color = textColor,
                    fontSize = 13.sp
                )
            ) {
                // Only one slot renders at a time. If isError is true and errorMessage is null, no
                // message appears even when a helperMessage exists.
                if (isError) {
                    errorMessage?.invoke()
                } else {
                    helperMessage?.invoke()
                }
            }
        }
    }// End of Column
}// End of CustomSearchableDropdownField function
