/*
 * Collects a customer signature for one work request and passes the drawn bitmap to
 * SignatureViewModel. SignatureScreen starts the view model with the work request id. It reads the
 * view model's state for the request number, the loading flag, the alert style and the close
 * request, and pops the back stack after a short delay once the view model asks to close.
 * FsaAppTheme.orientation picks one of two near-identical layouts: in portrait the card is turned
 * a quarter turn and the captured bitmap is turned back before confirming, while in landscape the
 * bitmap is sent unchanged. In both layouts a transparent SignaturePadView sits above the card,
 * and its adapter and signed flag live in remembered state that the buttons share.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.signature

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.alerts.FsaSnackBarAlert
import com.selberen.fsa.core.ui.bottomContainerColor
import com.selberen.fsa.core.ui.components.CustomLoadingButton
import com.selberen.fsa.core.ui.defaultTertiary
import com.selberen.fsa.core.ui.utils.Orientation
import kotlinx.coroutines.delay
import se.warting.signaturepad.SignaturePadAdapter
import se.warting.signaturepad.SignaturePadView

/**
 * workRequestId is read only when the screen first enters composition. The default view model
 * comes from Hilt and is scoped to the current navigation entry.
 */
@Composable
fun SignatureScreen(
    viewModel: SignatureViewModel = hiltViewModel(),
    workRequestId: Long,
    navController: NavController
) {

    // Reading the State's value here subscribes this composable, so every new state from the view
    // model recomposes the whole screen, including the Confirm loading flag and the snackbar
    // style.
    val state = viewModel.state.value
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Null until the SignaturePadView reports its adapter through onAdapterReady; until then the
    // clear icon and the Confirm button do nothing.
    var signaturePadAdapter by remember { mutableStateOf<SignaturePadAdapter?>(null) }
    // Set once the delayed pop has run, so the close branch below stops matching and its effect is
    // not entered again even while state.closeScreen stays true.
    var flagClose by remember { mutableStateOf(false) }
    // Follows the pad: onSign sets it and onClear resets it. It goes to onTapConfirm together with
    // the localized "signature is required" text, and the view model makes the decision.
    var isSigned by remember { mutableStateOf(false) }


    // Both conditions must hold for the effect to stay in composition; if closeScreen turns false
    // again during the delay, the effect leaves composition, its coroutine is cancelled and no pop
    // happens.
    if (state.closeScreen && flagClose.not()) {
        // Keyed on Unit, the coroutine starts once each time this branch enters composition; the
        // screen stays visible for 800 ms first, so a close request at time t pops at about t +
        // 800 ms.
        LaunchedEffect(key1 = Unit,  ) {
            delay(800L)
            flagClose = true
            navController.popBackStack()
        }
    }

    // Runs once when the screen enters composition; because the key is Unit, a different
    // workRequestId passed in on a later recomposition does not call setup again.
    LaunchedEffect(key1 = Unit ){
        viewModel.setup(workRequestId);
    }



// The two branches differ only in the card's size, rotation and padding, the trash icon's
// rotation, the button width and padding, and whether the bitmap is rotated on confirm, so a
// change to one branch usually has to be repeated in the other. Each branch hosts its own
// SignaturePadView, which replaces the shared adapter when it reports ready.
if(FsaAppTheme.orientation == Orientation.Portrait){
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(bottomContainerColor),
    ) {
        Column(
            modifier = Modifier
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, start = 20.dp, end = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(id = R.string.collect_signature),
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier,
                    color = Color.Black
                )
            }

            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The inner card is laid out with its width set to the screen height and its
                // height set to the screen width. On a 400 by 800 dp screen it is 800 by 400 dp;
                // requiredWidth lets it exceed the parent's width, and rotate(90f) turns it
                // clockwise about its centre so it shows 400 wide and 800 tall. The padding comes
                // after the rotate, so its 180 dp start inset appears along the top edge on
                // screen.
                Box(modifier = Modifier.fillMaxSize()) {
                    // In portrait the card is turned sideways so the signature is drawn in landscape
                    Box(
                        modifier = Modifier
                            .requiredWidth(configuration.screenHeightDp.dp)
                            .height(configuration.screenWidthDp.dp)
                            .rotate(90f)
                            .padding(top = 20.dp, end = 0.dp, bottom = 20.dp, start = 180.dp)
                            .background(
                                MaterialTheme.colorScheme.onPrimary,
                                shape = RoundedCornerShape(16.dp)
                            )
                    ) {
                        // 12 dp inner padding around the card content: the request number, the
                        // divider, the spacer and the action row.
                        Column(modifier = Modifier.padding(12.dp)) {
                            // Shows the request number once the view model has loaded
                            // workRequestData; before that, or if the data stays null, the text
                            // reads "W - 000".
                            Text(
                                text = "W - ${state.workRequestData?.num ?: "000"}",
                                style = MaterialTheme.typography.titleMedium,
                                color = MaterialTheme.colorScheme.primary,
                                modifier = Modifier
                                    .padding(start = 20.dp)
                            )

                            Divider(
                                color = defaultTertiary,
                                modifier = Modifier.padding(vertical = 10.dp)
                            )

                            Box(
                                modifier = Modifier
                                    .fillMaxHeight(0.8f)
                                    .background(Color.Red)
                            )

                            // Takes the height left in the card after the header, divider and box
                            // above, which pushes the trash icon and buttons to the card's far
                            // edge; fill = true makes it take that whole share.
                            Spacer(modifier = Modifier.weight(1f, true))

                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start,
                                modifier = Modifier
                                    .fillMaxWidth()
                            ) {
                                // Counter-rotated by -90 degrees inside the card's +90 degree
                                // turn, so the icon appears upright on screen. A tap clears the
                                // pad through the adapter and does nothing while the adapter is
                                // still null.
                                Icon(
                                    painter = painterResource(id = com.selberen.fsa.feature.dashboard.R.drawable.trash),
                                    contentDescription = stringResource(id = R.string.clear_signature),
                                    tint = MaterialTheme.colorScheme.secondary,
                                    modifier = Modifier
                                        .padding(start = 16.dp, end = 8.dp)
                                        .clickable(
                                            onClick = { signaturePadAdapter?.clear() },
                                        )
                                        .rotate(-90f)
                                )

                                Box(modifier = Modifier.weight(1f)) {
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalAlignment = Alignment.Top,
                                        horizontalArrangement = Arrangement.End
                                    ) {
                                        // Cancel only pops the back stack; it neither clears the
                                        // pad nor calls the view model, so any drawing is dropped
                                        // with the screen.
                                        CustomLoadingButton(
                                            buttonText = stringResource(id = R.string.cancel),
                                            modifier = Modifier
                                                .padding(start = 8.dp)
                                                .width(130.dp),
                                            colors = ButtonDefaults.buttonColors(
                                                containerColor = bottomContainerColor
                                            ),
                                            buttonTextColor = MaterialTheme.colorScheme.secondary,
                                            onClick = {
                                                navController.popBackStack()
                                            },
                                        )

                                        // Shows a spinner while state.isLoading is true. A tap
                                        // does nothing until the adapter exists, and nothing when
                                        // signatureBitmap returns null.
                                        CustomLoadingButton(
                                            buttonText = stringResource(id = R.string.confirm),
                                            modifier = Modifier
                                                .padding(start = 8.dp)
                                                .width(130.dp),
                                            colors = ButtonDefaults.buttonColors(
                                                containerColor = MaterialTheme.colorScheme.primary
                                            ),
                                            isLoading = state.isLoading,
                                            hasIcon = true,
                                            icon = R.drawable.arrow_right,
                                            buttonTextColor = MaterialTheme.colorScheme.onPrimary,
                                            onClick = {
                                                signaturePadAdapter?.let {
                                                    // The pad itself is not rotated, so this bitmap
                                                    // holds the strokes as they appear on screen, lying
                                                    // across the turned card.
                                                    it.signatureBitmap?.let { bitmap ->
                                                        // Turn the sideways signature back upright
                                                        val matrix = Matrix()
                                                        // 270 degrees undoes the card's 90 degree turn. For
                                                        // example, a line written along the turned card,
                                                        // which runs top to bottom on screen, runs left to
                                                        // right in the result.
                                                        matrix.postRotate(270f)
                                                        // Copies the whole bitmap through the matrix with
                                                        // filtering on, and the width and height swap: a
                                                        // 1080 by 1800 pixel capture becomes 1800 by 1080.
                                                        // The result is a new bitmap, and the captured one
                                                        // is left as it is.
                                                        val rotatedBitmap =
                                                            Bitmap.createBitmap(
                                                                bitmap,
                                                                0,
                                                                0,
                                                                bitmap.width,
                                                                bitmap.height,
                                                                matrix,
                                                                true
                                                            )

                                                        // The view model receives the upright image, the
                                                        // isSigned flag and the message resolved here from
                                                        // the Context; how they are checked is up to
                                                        // onTapConfirm.
                                                        viewModel.onTapConfirm(
                                                            context,
                                                            rotatedBitmap,
                                                            isSigned,
                                                            context.getString(R.string.signature_is_required)
                                                        )
                                                    }
                                                }
                                            },
                                        )

                                    }
                                }
                            }


                        }
                    }

                    // Overlay for the pad. It has the same outer bounds as the card's parent,
                    // stays transparent and is raised with zIndex(1f), so it is drawn above the
                    // card and receives touches within its bounds first.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(20.dp)
                            .background(Color.Transparent)
                            .zIndex(1f)
                    ) {
                        Column(modifier = Modifier.padding(12.dp)) {
                            // onAdapterReady stores the adapter used by the clear icon and
                            // Confirm, while onSign and onClear keep isSigned in step with whether
                            // the pad holds strokes.
                            SignaturePadView(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(start = 60.dp, end = 40.dp, bottom = 30.dp),
                                onAdapterReady = {
                                    signaturePadAdapter = it
                                },
                                onSign = {
                                    isSigned = true
                                },
                                onClear = {
                                    isSigned = false
                                },
                            )
                        }
                    }
                }
            }
        }

        // Declared last in the outer Box, so it draws above the card and pad at the bottom centre.
        // Messages come from the view model's snackBarHostState, and isError reads
        // state.isAlertError at recomposition time rather than a value stored with each message.
        SnackbarHost(
            modifier = Modifier.align(Alignment.BottomCenter),
            hostState = viewModel.snackBarHostState,
            snackbar = { snackBarData ->
                FsaSnackBarAlert(
                    isError = state.isAlertError,
                    message = snackBarData.visuals.message,
                )
            }
        )
    }
}else {
    // Landscape layout: the card is not rotated and is inset 30 dp on both sides, so the pad's
    // bitmap already matches the card and is sent unchanged.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(bottomContainerColor),
    ) {
        Column(
            modifier = Modifier
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, start = 20.dp, end = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(id = R.string.collect_signature),
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier,
                    color = Color.Black
                )
            }

            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    // Sized only by its padding and content, unlike the portrait card, which is
                    // given explicit dimensions swapped from the screen's.
                    Box(
                        modifier = Modifier
                            .padding(top = 20.dp, end = 30.dp, bottom = 20.dp, start = 30.dp)
                            .background(
                                MaterialTheme.colorScheme.onPrimary,
                                shape = RoundedCornerShape(16.dp)
                            )
                    ) {
                        Column(modifier = Modifier.padding(12.dp)) {
                            Text(
                                text = "W - ${state.workRequestData?.num ?: "000"}",
                                style = MaterialTheme.typography.titleMedium,
                                color = MaterialTheme.colorScheme.primary,
                                modifier = Modifier
                                    .padding(start = 20.dp)
                            )

                            Divider(
                                color = defaultTertiary,
                                modifier = Modifier.padding(vertical = 10.dp)
                            )

                            Box(
                                modifier = Modifier
                                    .fillMaxHeight(0.8f)
                                    .background(Color.Red)
                            )

                            Spacer(modifier = Modifier.weight(1f, true))

                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start,
                                modifier = Modifier
                                    .fillMaxWidth()
                            ) {
                                // Not counter-rotated here, because the card is upright.
                                Icon(
                                    painter = painterResource(id = com.selberen.fsa.feature.dashboard.R.drawable.trash),
                                    contentDescription = stringResource(id = R.string.clear_signature),
                                    tint = MaterialTheme.colorScheme.secondary,
                                    modifier = Modifier
                                        .padding(start = 16.dp, end = 8.dp)
                                        .clickable(
                                            onClick = { signaturePadAdapter?.clear() },
                                        )
                                )

                                Box(modifier = Modifier.weight(1f)) {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 20.dp),
                                        verticalAlignment = Alignment.Top,
                                        horizontalArrangement = Arrangement.End
                                    ) {
                                        // The width comes from the theme's dimens instead of the
                                        // fixed 130 dp used in portrait, and the extra 20 dp top
                                        // padding on this row also exists only in this branch.
                                        CustomLoadingButton(
                                            buttonText = stringResource(id = R.string.cancel),
                                            modifier = Modifier
                                                .padding(start = 8.dp)
                                                .width(FsaAppTheme.dimens.signature_button_width_size),
                                            colors = ButtonDefaults.buttonColors(
                                                containerColor = bottomContainerColor
                                            ),
                                            buttonTextColor = MaterialTheme.colorScheme.secondary,
                                            onClick = {
                                                navController.popBackStack()
                                            },
                                        )

                                        CustomLoadingButton(
                                            buttonText = stringResource(id = R.string.confirm),
                                            modifier = Modifier
                                                .padding(start = 8.dp)
                                                .width(FsaAppTheme.dimens.signature_button_width_size),
                                            colors = ButtonDefaults.buttonColors(
                                                containerColor = MaterialTheme.colorScheme.primary
                                            ),
                                            isLoading = state.isLoading,
                                            hasIcon = true,
                                            icon = R.drawable.arrow_right,
                                            buttonTextColor = MaterialTheme.colorScheme.onPrimary,
                                            onClick = {
                                                signaturePadAdapter?.let {
                                                    // No rotation here, because the pad and the card
                                                    // share one orientation. The bitmap goes to
                                                    // onTapConfirm as captured, with the same isSigned
                                                    // flag and message as in portrait.
                                                    it.signatureBitmap?.let { bitmap ->

                                                        viewModel.onTapConfirm(
                                                            context,
                                                            bitmap,
                                                            isSigned,
                                                            context.getString(R.string.signature_is_required)
                                                        )
                                                    }
                                                }
                                            },
                                        )

                                    }
                                }
                            }


                        }
                    }

                    // Same overlay as in portrait; this pad instance reports its own adapter,
                    // which replaces any adapter held from the other layout.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(20.dp)
                            .background(Color.Transparent)
                            .zIndex(1f)
                    ) {
                        Column(modifier = Modifier.padding(12.dp)) {
                            SignaturePadView(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(start = 60.dp, end = 40.dp, bottom = 30.dp),
                                onAdapterReady = {
                                    signaturePadAdapter = it
                                },
                                onSign = {
                                    isSigned = true
                                },
                                onClear = {
                                    isSigned = false
                                },
                            )
                        }
                    }
                }
            }
        }

        // Same snackbar host as in portrait, using the view model's snackBarHostState, so both
        // layouts show messages from one shared host state.
        SnackbarHost(
            modifier = Modifier.align(Alignment.BottomCenter),
            hostState = viewModel.snackBarHostState,
            snackbar = { snackBarData ->
                FsaSnackBarAlert(
                    isError = state.isAlertError,
                    message = snackBarData.visuals.message,
                )
            }
        )
    }
}
}
