/*
 * Deletes the photo that is currently selected in the image preview and then closes the preview.
 * An instance is a no-argument callback, and the deletion runs in the given coroutine scope.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeletePhotoClickHandler(
    private val scope: CoroutineScope,
    private val viewModel: EstimatesViewModel,
    private val selectedPhotoId: MutableState<Long>,
    private val showImagePreview: MutableState<Boolean>,

    ) : () -> Unit {

    override fun invoke() {
        scope.launch {
            // The selected id is first resolved through getDataStore, and deletion is skipped if
            // that lookup returns null.
            selectedPhotoId.value?.let { viewModel.getDataStore(it) }
                ?.let { viewModel.onTapDeletePhoto(it) }
        }
        // This runs right away, without waiting for the launched deletion to finish.
        showImagePreview.value = false
    }
}
