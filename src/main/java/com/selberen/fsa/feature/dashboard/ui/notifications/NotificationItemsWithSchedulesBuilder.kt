/*
 * Adds one notification row and a 2 dp spacer to a lazy list for each observed notification. The
 * schedule type comes from the matching entry in a second observed schedule list, not from the
 * notification. A tap marks the notification seen. If both ids are present, the view model checks
 * the schedule before navigating. Otherwise the view model is asked to show an error built from
 * the notification's title.
 */
package com.selberen.fsa.feature.dashboard.ui.notifications

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.list.NotificationRowItem
import com.selberen.fsa.core.ui.models.NotificationListItemData
import com.selberen.fsa.core.ui.models.ScheduleListItemData

internal class NotificationItemsWithSchedulesBuilder(
    private val notifications: State<List<NotificationListItemData>>,
    private val viewModel: NotificationViewModel,
    private val context: Context,
    private val schedules: State<List<ScheduleListItemData>>,
    private val navigateToJobScreen: (scheduleItemId: Long, workRequestId: Long, schedType: String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(count = notifications.value.size, itemContent = { itemIndex: Int ->
            NotificationRowItem(
                data = notifications.value[itemIndex],
                isActive = !notifications.value[itemIndex].wasSeen
            ) {
                viewModel.markAsSeen(context, notifications.value[itemIndex].localId)
                val schedId = notifications.value[itemIndex].scheduleItemId
                val workRequestId = notifications.value[itemIndex].workRequestId
                // The first schedule whose serverId equals the notification's scheduleItemId wins,
                // and any later duplicates are ignored. If schedId is null, an entry with a null
                // schedule or a null serverId can match, but the result then goes unused because
                // that case takes the error branch.
                val curSched = schedules.value.firstOrNull {
                    it.schedule?.serverId == schedId
                }
                // No matching schedule, a null schedule or a null type all give an empty string.
                val schedType = curSched?.schedule?.scheduleType?.name ?: ""

                if (schedId != null && workRequestId != null) {
                    // Navigation runs only once the view model has checked the schedule's state
                    viewModel.isCancelledOrUnassignedTech(
                        context,
                        schedId,
                        notifications.value[itemIndex].title
                    ) {
                        navigateToJobScreen(schedId, workRequestId, schedType)
                    }
                } else {
                    // The message is the title, a space, then the localized removal text. For
                    // example, the title "Pump repair" becomes "Pump repair " followed by that
                    // string.
                    viewModel.onShowError(
                        notifications.value[itemIndex].title +
                                " " +
                                context.getString(R.string.has_been_removed_from_your_schedule)
                    )
                }

            }
            Spacer(Modifier.height(2.dp))
        })
    }
}
