package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.selberen.fsa.core.database.util.ImageMedia

/**
 * Sets [showImagePreview] and records the selected signature's ID and URI
 * so the preview dialog opens with the correct image.
 */
internal class SignaturePreviewClick(
    private val index: Int,
    private val showImagePreview: MutableState<Boolean>,
    private val signatures: State<List<ImageMedia>>,
    private val selectedPhotoId: MutableState<Long>,
    private val selectedFileUri: MutableState<Uri?>,
) : () -> Unit {

    /**
     * The list is read when clicked, not when this is built, so the index must still be in range
     * then. If the list has shrunk, this throws.
     */
    override fun invoke() {
        showImagePreview.value = true
        selectedPhotoId.value = signatures.value[index].id
        selectedFileUri.value = signatures.value[index].directory
    }
}
