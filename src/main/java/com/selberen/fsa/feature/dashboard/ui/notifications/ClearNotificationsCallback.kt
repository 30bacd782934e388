/*
 * Adapts viewModel.clearNotifications(context) to an (Int) -> Unit callback, and the passed index
 * is never read.
 */
package com.selberen.fsa.feature.dashboard.ui.notifications

import android.content.Context

internal class ClearNotificationsCallback(
    private val viewModel: NotificationViewModel,
    private val context: Context,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.clearNotifications(context)
    }
}
