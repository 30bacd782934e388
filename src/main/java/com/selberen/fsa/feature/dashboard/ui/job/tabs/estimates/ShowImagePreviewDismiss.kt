/*
 * Callback object that hides the image preview by setting its shared flag to false.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import androidx.compose.runtime.MutableState

internal class ShowImagePreviewDismiss(val showImagePreview: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showImagePreview.value = false
    }
}
