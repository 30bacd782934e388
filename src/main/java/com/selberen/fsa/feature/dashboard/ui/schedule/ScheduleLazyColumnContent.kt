/*
 * Declares the schedule list's lazy items. It builds one shared ScheduleItemContent and calls it
 * for each index, so every row reads its item from the same list state.
 */
package com.selberen.fsa.feature.dashboard.ui.schedule

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import kotlinx.coroutines.CoroutineScope

internal class ScheduleLazyColumnContent(
    private val schedulesState: State<List<ScheduleListItemData>>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: ScheduleViewModel,
    private val context: Context,
    private val navigateToJobScreen: (Long, Long, String) -> Unit
) :
    Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // The count comes from the list value at the moment the content is declared.
        val count = schedulesState.value.size
        val itemContent = ScheduleItemContent(
            schedulesState,
            coroutineScope,
            viewModel,
            context,
            navigateToJobScreen
        )

        // A null key makes each row's key its position in the list, and a null content type puts
        // all rows under one type.
        lazyListScope.items(
            count,
            key = null,
            contentType = { null })
        { index ->
            itemContent(this, index)
        }
    }

}
