/*
 * Renders one cell of the signature grid from an observable list of image media. The grid passes a
 * cell index, and the cell shows a cropped card that loads asynchronously unless the entry is
 * soft-deleted. A tap flows through a remembered click object that writes the caller's preview
 * flag, selected id and selected URI, so the preview dialog knows which signature to open.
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
 * Adapter that renders [PhotoCard] for each signature position in the signature grid,
 * skipping soft-deleted entries and wiring preview-click callbacks.
 */
internal class SignatureGridItem(
    private val signatures: State<List<ImageMedia>>,
    private val showImagePreview: MutableState<Boolean>,
    private val selectedPhotoId: MutableState<Long>,
    private val selectedFileUri: MutableState<Uri?>,
) : @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // The index must be within the list. A deleted signature renders nothing, which leaves an
        // empty cell.
        if (!signatures.value[index].isDeleted) {
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart){
                val painter = rememberAsyncImagePainter(
                    model = (signatures.value[index].directory),
                    contentScale = ContentScale.Crop,
                )
                // The card shows loading until the signature is uploaded. Clicks are allowed only
                // when the directory URI is non-null.
                PhotoCard(
                    painter = painter,
                    contentDescription = signatures.value[index].filename,
                    height = 150.dp,
                    isLoading = !signatures.value[index].isUploaded,
                    allowClick = signatures.value[index].directory != null,
                    onViewPhoto = remember(index, signatures) {
                        // This handler is reused until the index or the state object changes. On
                        // tap it reads the list at that moment, sets the preview flag to true, and
                        // copies that entry's id and directory into the selection states.
                        SignaturePreviewClick(
                            index = index,
                            showImagePreview = showImagePreview,
                            signatures = signatures,
                            selectedPhotoId = selectedPhotoId,
                            selectedFileUri = selectedFileUri,
                        )
                    },
                )
            }
        }
    }
}
