package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.selberen.fsa.core.ui.table.TableCell

/**
 * Header row of the totals list: one header cell per column, weighted like the item rows of
 * EstimatesLazyColumnContent (0.4 for the first column, 0.3 for the others).
 */
@Composable
internal fun EstimatesTotalsHeader(totalsColumns: List<EstimateColumn>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        totalsColumns.forEachIndexed { position, column ->
            TableCell(
                text = stringResource(column.name),
                weight = if (position == 0) 0.4f else 0.3f,
                isHeader = true,
            )
        }
    }
}
