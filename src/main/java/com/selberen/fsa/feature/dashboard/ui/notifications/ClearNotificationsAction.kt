/*
 * Wraps viewModel.clearNotifications(context) as an (Int) -> Unit callback and ignores the index
 * it receives.
 */
package com.selberen.fsa.feature.dashboard.ui.notifications

import android.content.Context

internal class ClearNotificationsAction(
    private val viewModel: NotificationViewModel,
    private val context: Context,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.clearNotifications(context)
    }
}
