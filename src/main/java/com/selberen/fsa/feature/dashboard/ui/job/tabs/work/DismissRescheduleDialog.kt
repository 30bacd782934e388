/*
 * Closes the reschedule dialog when invoked, by setting its shared visibility flag to false.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.work

import androidx.compose.runtime.MutableState

internal class DismissRescheduleDialog(private val rescheduleDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        rescheduleDialog.value = false
    }
}
