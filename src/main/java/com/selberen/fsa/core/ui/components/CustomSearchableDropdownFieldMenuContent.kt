/*
 * Builds the rows of a searchable dropdown menu and handles taps on them. invoke emits one row per
 * filtered item, labelled through itemText, and can add a final row showing the typed search text.
 * Tapping a list row passes the item object to onItemSelected, and its display text to both the
 * entered-item and search-text callbacks. Tapping the custom row passes the raw search string to
 * the first two. Both click paths close the menu by writing false into the caller's shared
 * expanded state.
 */
package com.selberen.fsa.core.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.selberen.fsa.core.database.entities.WorkType

// Dropdown menu content: one entry per filtered item, plus an entry for the typed text when custom entries are allowed.
class CustomSearchableDropdownFieldMenuContent(
    private val filteredItems: List<Any?>,
    private val isCustomEntry: Boolean,
    private val onItemSelected: (Any?) -> Unit,
    private val searchText: String,
    private val onEnteredItemChange: (String?) -> Unit,
    private val onSearchTextChange: (String) -> Unit,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // Rows follow filteredItems order, and duplicates give duplicate rows; an empty list
        // leaves only the custom row, if enabled.
        filteredItems.forEach { item ->
            DropdownMenuItem(
                text = { DropdownItemContent(item = item) },
                onClick = {
                    DropdownItemClick(
                        item = item,
                        onSearchTextChange = onSearchTextChange,
                        onItemSelected = onItemSelected,
                        onEnteredItemChange = onEnteredItemChange,
                        expanded = expanded
                    )
                }
            )
        }
        if (isCustomEntry) {
            // The click lambda is remembered with onItemSelected, searchText and
            // onEnteredItemChange as keys, so it is rebuilt with each new search text.
            DropdownMenuItem(
                text = { CustomEntryContent(customItem = searchText) },
                onClick = remember(onItemSelected, searchText, onEnteredItemChange) {
                    {
                        CustomEntryClick(
                            onItemSelected = onItemSelected,
                            searchText = searchText,
                            onEnteredItemChange = onEnteredItemChange,
                            expanded = expanded
                        )

                    }
                }
            )
        }
    }
}

// A WorkType shows its name; any other item its text.
private fun itemText(item: Any?): String = when (item) {
    is WorkType -> item.name
    else -> item.toString()
}

@Composable
private fun DropdownItemContent(item: Any?) {
    Text(text = itemText(item))
}

// Hands back the item itself, while the field and the search text get its display text.
private fun DropdownItemClick(
    item: Any?,
    onSearchTextChange: (String) -> Unit,
    onItemSelected: (Any?) -> Unit,
    onEnteredItemChange: (String?) -> Unit,
    expanded: MutableState<Boolean>
) {
    // Computed once so both callbacks get the same string; a null item becomes "null", and a
    // WorkType gives its name.
    val text = itemText(item)
    onItemSelected(item)
    onEnteredItemChange(text)
    onSearchTextChange(text)
    // Closing comes after the callbacks, so they run while the menu is still open.
    expanded.value = false
}

@Composable
private fun CustomEntryContent(customItem: String) {
    Text(text = customItem)
}

// Submits the typed text as the selected item.
private fun CustomEntryClick(
    onItemSelected: (Any?) -> Unit,
    searchText: String,
    onEnteredItemChange: (String?) -> Unit,
    expanded: MutableState<Boolean>
) {
    // The selected value here is a String, not a list item, so onItemSelected must accept either
    // kind.
    onItemSelected(searchText)
    // The search text callback is not called here, since the entered text already equals it.
    onEnteredItemChange(searchText)
    expanded.value = false
}
