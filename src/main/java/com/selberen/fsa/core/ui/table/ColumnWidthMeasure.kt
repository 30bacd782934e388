/*
 * Lays out one table cell at its column's widest recorded width, so narrower cells are placed at
 * the start within that width and wider ones raise the shared width.
 */
package com.selberen.fsa.core.ui.table

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

internal class ColumnWidthMeasure(
    private val columnWidths: SnapshotStateMap<Int, Int>,
    private val columnIndex: Int
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        val maxWidth = columnWidths[columnIndex] ?: 0
        // A missing entry counts as 0; with 80 stored, a 120-wide cell yields 120 and a 50-wide
        // cell still yields 80.
        val newWidth = maxOf(maxWidth, placeable.width)

        if (newWidth > maxWidth) {
            columnWidths[columnIndex] = newWidth // Update only if it's larger
        }

        return measureScope.layout(newWidth, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }
}
