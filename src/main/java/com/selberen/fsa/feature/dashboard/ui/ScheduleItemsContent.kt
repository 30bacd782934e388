/*
 * Draws one dashboard schedule row for a list index: a ScheduleRowItem followed by a 2 dp spacer.
 * ScheduleListContent hands it to LazyColumn as the body of each item. It reads schedules.value
 * when it runs, so index must be below the list's current size. The click handler comes from
 * scheduleRowClick, which gets the index together with the state, scope, view model, context and
 * navigation callback held here.
 */
package com.selberen.fsa.feature.dashboard.ui

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import com.selberen.fsa.core.ui.tablayout.ScheduleRowItem
import kotlinx.coroutines.CoroutineScope

class ScheduleItemsContent(private val schedules: State<List<ScheduleListItemData>>, private val coroutineScope: CoroutineScope, private val viewModel: DashboardViewModel, private val context: Context, private val navigateToJobScreen: (Long, Long, String) -> Unit) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        var `$dirty` = `$changed`
        sourceInformation(`$composer`, "C407@20226L1538,428@21809L40:DashboardScreen.kt#lx7rzu")
        // Only when $changed leaves bits 0x70 clear is the composer asked about index; it then ORs
        // in 0x20 if index changed, or 0x10 if not.
        if (`$changed` and 0x70 == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(index)) 0x20 else 0x10
        }
        // Example: $changed 0x80 with an unchanged index gives $dirty 0x90, and 0x90 and 0x2D1 is
        // 0x90, so the row is skipped while the composer is skipping; $changed 0 gives 0x10, which
        // never matches, so the row is drawn.
        if (`$dirty` and 0x2D1 == 0x90 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -819224994,
                    `$dirty`,
                    -1,
                    "com.selberen.fsa.feature.dashboard.ui.DashboardScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashboardScreen.kt:407)"
                )
            }
            ScheduleRowItem(
                item = schedules.value[index],
                onClick = scheduleRowClick(
                    index,
                    schedules,
                    coroutineScope,
                    viewModel,
                    context,
                    navigateToJobScreen
                ),
                composer = `$composer`,
                changed = ScheduleListItemData.`$stable`
            )
            Spacer(modifier = Modifier
                .height(2.dp), `$composer`, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
