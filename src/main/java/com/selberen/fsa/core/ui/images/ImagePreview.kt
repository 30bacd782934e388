/*
 * Shows one image by URI across the whole screen: a top row holds the two actions, and the rest of
 * the height holds the picture, which Coil loads asynchronously. The composable keeps no state, so
 * the caller decides what cancel and delete do.
 */
package com.selberen.fsa.core.ui.images

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

/**
 * Full-screen view of one image, with a back arrow that calls onCancelled and a delete action
 * that calls onConfirmed.
 */
@Composable
fun ImagePreview(
    uri: Uri,
    onCancelled: () -> Unit,
    onConfirmed: () -> Unit
) {
    // Filled with the theme background so the screen beneath the preview does not show through.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween puts the back arrow at the start and the delete action at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onCancelled, content = `ComposableSingletons$ImagePreviewKt`.lambda_1)
            TextButton(onClick = onConfirmed, content = `ComposableSingletons$ImagePreviewKt`.lambda_2)
        }
        // weight(1f) gives the image the height left after the action row is measured, so the row
        // is never pushed off screen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // Fit scales the whole image into the box without cropping; the null
            // contentDescription makes accessibility services skip it.
            Image(
                painter = rememberAsyncImagePainter(uri),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}
