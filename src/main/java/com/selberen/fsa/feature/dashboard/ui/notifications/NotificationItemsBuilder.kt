/*
 * Adds one notification row to a lazy list for each entry in the observed notifications list, with
 * a 2 dp spacer after each row. A tap marks that notification seen. If the notification carries
 * both a schedule id and a work request id, the view model then checks that schedule, and the job
 * screen opens only through the callback it runs.
 */
package com.selberen.fsa.feature.dashboard.ui.notifications

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selberen.fsa.core.ui.list.NotificationRowItem
import com.selberen.fsa.core.ui.models.NotificationListItemData

internal class NotificationItemsBuilder(
    private val notifications: State<List<NotificationListItemData>>,
    private val viewModel: NotificationViewModel,
    private val context: Context,
    private val navigateToJobScreen: (scheduleItemId: Long, workRequestId: Long, schedType: String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The count and every row read notifications.value when they run, so an empty list adds no
        // items.
        scope.items(count = notifications.value.size, itemContent = { itemIndex: Int ->
            NotificationRowItem(
                data = notifications.value[itemIndex],
                isActive = !notifications.value[itemIndex].wasSeen
            ) {
                // This runs before the id check, so a tapped notification that has no ids is still
                // marked seen even though no navigation follows.
                viewModel.markAsSeen(context, notifications.value[itemIndex].localId)
                val schedId = notifications.value[itemIndex].scheduleItemId
                val workRequestId = notifications.value[itemIndex].workRequestId
                // A null scheduleType gives an empty string, and navigation still goes ahead with
                // that "".
                val schedType = notifications.value[itemIndex].scheduleType?.name ?: ""
                // When either id is null, the tap does nothing beyond marking the notification
                // seen.
                if (schedId != null && workRequestId != null) {
                    // Navigation runs only once the view model has checked the schedule's state
                    viewModel.isCancelledOrUnassignedTech(
                        context,
                        schedId,
                        notifications.value[itemIndex].title
                    ) {
                        navigateToJobScreen(schedId, workRequestId, schedType)
                    }
                }
            }
            Spacer(Modifier.height(2.dp))
        })
    }
}
