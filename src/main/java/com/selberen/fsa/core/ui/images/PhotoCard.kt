/*
 * Draws a rounded, elevated card of fixed height that shows either the given painter or, when
 * there is no image, a themed placeholder icon. While loading, a small spinner sits in the
 * top-right corner, and a white maximize icon is always shown bottom-right. All layers are
 * children of one Box, so each later child draws over the earlier ones. The preview wraps the card
 * in the app theme and a Scaffold.
 */
package com.selberen.fsa.core.ui.images

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.selberen.fsa.core.ui.MyApplicationTheme
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.rememberWindowSizeClass

/**
 * Whole card calls onViewPhoto when tapped, even when hasImage is false or isLoading is true.
 * With allowClick false the card ignores taps.
 */
@Composable
fun PhotoCard(
    modifier: Modifier = Modifier,
    painter: Painter,
    contentDescription: String?,
    height: Dp = 180.dp,
    onViewPhoto: () -> Unit,
    contentScale: ContentScale = ContentScale.Crop,
    isLoading: Boolean = false,
    hasImage: Boolean = true,
    allowClick: Boolean = true
) {
    // The spinner and the grey track behind it share this width, so the two rings have the same
    // thickness and the track sits exactly under the spinner's arc.
    val strokeWidth = 3.dp

    // Padding comes before clickable, so the 6 dp vertical margin lies outside the tappable area,
    // and these modifiers are added after the caller's modifier.
    Card(
        shape = RoundedCornerShape(8.dp),
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .clickable(
                enabled = allowClick,
                onClick = { onViewPhoto() }
            ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // The Box fixes the visible height; the image fills it, while contentAlignment centres the
        // placeholder icon.
        Box(
            modifier = Modifier
                .height(height)
                .fillMaxWidth(),
            contentAlignment   = Alignment.Center

        ) {
            // When hasImage is false, the painter argument is never drawn.
            if (hasImage) {
                Image(
                    painter = painter,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = contentScale
                )
            } else {
                // The placeholder's description comes from a string resource, so the caller's
                // contentDescription is not used in this branch.
                val placeholder = painterResource(id = R.drawable.empty_image_placeholder)
                val label = stringResource(id = R.string.empty_image)
                Icon(
                    painter = placeholder,
                    contentDescription = label,
                    modifier = Modifier
                        .height(64.dp)
                        .width(64.dp),
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
            // The spinner follows the image in the Box, so it overlays the image instead of
            // replacing it.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(12.dp)
                        .size(18.dp)
                        // Light grey track circle behind the spinner
                        .drawBehind {
                            // drawBehind follows padding and size, so its drawing area is the 18
                            // dp square. Subtracting half the stroke keeps the ring inside that
                            // square: 9 dp minus 1.5 dp gives a 7.5 dp radius, and the stroke
                            // spans 6 to 9 dp from the centre.
                            drawCircle(
                                Color.LightGray,
                                radius = size.width/2 - strokeWidth.toPx()/2,
                                style = Stroke(
                                    width = strokeWidth.toPx()
                                )
                            )
                        }
                        .align(Alignment.TopEnd)
                        .wrapContentHeight(),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = strokeWidth
                )
            }

            // This icon is drawn last, so it shows over the image, the placeholder and the
            // spinner. It has no click handler of its own, so taps on it reach the card.
            Icon(
                painter = painterResource(
                    id = R.drawable.maximize),
                contentDescription = stringResource(id = R.string.maximize_image),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(12.dp),
                tint = Color.White
            )
        }
    }
}

/**
 * Only the required arguments are set, so the preview shows the default state: an image present,
 * not loading, and clickable.
 */
@Composable
@Preview(showBackground = true)
fun PhotoCardPreview() {
    MyApplicationTheme(rememberWindowSizeClass()) {
        Scaffold {
            PhotoCard(
                painter = painterResource(id = R.drawable.calendar),
                contentDescription = "Me",
                height = 180.dp,
                onViewPhoto = { }
            )
        }
    }
}
