/*
 * Renders a rowCount by columnCount grid as a lazy vertical list of rows inside one horizontal
 * scroll container. Each cell is wrapped in a Box laid out by ColumnWidthMeasure against the
 * column width map remembered here, so cells in different rows share widths. The optional
 * beforeRow and afterRow slots frame each row but are not width-aligned.
 */
package com.selberen.fsa.core.ui.table

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

@Composable
fun TableData(
    modifier: Modifier = Modifier,
    rowModifier: Modifier = Modifier,
    verticalLazyListState: LazyListState = rememberLazyListState(),
    horizontalScrollState: ScrollState = rememberScrollState(),
    columnCount: Int,
    rowCount: Int,
    beforeRow: (@Composable (Int) -> Unit)? = null,
    afterRow: (@Composable (Int) -> Unit)? = null,
    cellContent: @Composable (Int, Int) -> Unit
) {
    // Widest cell seen so far per column, shared by all rows so the columns line up
    val columnWidths = remember { mutableStateMapOf<Int, Int>() }

    Box(
        modifier = modifier
            .horizontalScroll(horizontalScrollState)
    ) {
        LazyColumn(
            state = verticalLazyListState,
        ) {
            // Rows are composed lazily, so a column's width reflects only rows measured so far and
            // can grow as wider rows scroll into view. It never shrinks, because the map keeps
            // entries after rows leave the screen.
            items(rowCount) { rowIndex ->
                Row(modifier = rowModifier) {
                    beforeRow?.invoke(rowIndex)
                    repeat(columnCount) { columnIndex ->
                        Box(
                            modifier = Modifier.layout(ColumnWidthMeasure(columnWidths, columnIndex))
                        ) {
                            cellContent(rowIndex, columnIndex)
                        }
                    }
                    afterRow?.invoke(rowIndex)
                }
            }
        }
    }
}
