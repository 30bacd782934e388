/*
 * Renders one cell of a lazy photo grid from a shared observable list of image media. The grid
 * calls this object with a cell index, and it shows a cropped, asynchronously loaded card for that
 * entry unless the entry is marked deleted. The three mutable states are not read here; they are
 * passed to the click handler, which is how a tap reaches the preview state owned by the caller.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import android.net.Uri

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.selberen.fsa.core.database.util.ImageMedia
import com.selberen.fsa.core.ui.images.PhotoCard

/**
 * Adapter that renders [PhotoCard] for each attachment position in the attachment grid,
 * skipping soft-deleted entries and wiring preview-click callbacks.
 */
internal class AttachmentGridItem(
    private val attachments: State<List<ImageMedia>>,
    private val showImagePreview: MutableState<Boolean>,
    private val selectedPhotoId: MutableState<Long>,
    private val selectedFileUri: MutableState<Uri?>,
) : @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // The index must be within the current list. Reading the value here makes this cell
        // recompose when the list changes. A deleted entry emits nothing, so its cell stays empty
        // and the other cells do not shift.
        if (!attachments.value[index].isDeleted) {
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                val painter = rememberAsyncImagePainter(
                    model = (attachments.value[index].directory),
                    contentScale = ContentScale.Crop,
                )
                // The card shows a loading state until the entry is uploaded. It stays unclickable
                // while the directory is null, because there is no image to open.
                PhotoCard(
                    painter = painter,
                    contentDescription = attachments.value[index].filename,
                    height = 150.dp,
                    isLoading = !attachments.value[index].isUploaded,
                    allowClick = attachments.value[index].directory != null,
                    onViewPhoto = remember(index, attachments) {
                        // Remembering on the index and the list state keeps one handler instance
                        // across recompositions of the same cell.
                        PhotoPreviewClickHandler(
                            index = index,
                            showImagePreview = showImagePreview,
                            attachments = attachments,
                            selectedPhotoId = selectedPhotoId,
                            selectedFileUri = selectedFileUri,
                        )
                    },
                )
            }
        }
    }
}
