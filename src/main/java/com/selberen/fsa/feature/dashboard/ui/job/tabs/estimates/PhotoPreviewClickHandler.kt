/*
 * Opens the image preview for the attachment at a fixed index and records that attachment's id and
 * file Uri. The delete handler later reads the same id state.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.selberen.fsa.core.database.util.ImageMedia

internal class PhotoPreviewClickHandler(
    private val index: Int,
    private val showImagePreview: MutableState<Boolean>,
    private val attachments: State<List<ImageMedia>>,
    private val selectedPhotoId: MutableState<Long>,
    private val selectedFileUri: MutableState<Uri?>
) : () -> Unit {

    override fun invoke() {
        showImagePreview.value = true
        // The index must be inside the current attachments list, or List.get throws
        // IndexOutOfBoundsException. The preview flag is already set by then.
        selectedPhotoId.value = attachments.value[index].id
        selectedFileUri.value = attachments.value[index].directory
    }
}
