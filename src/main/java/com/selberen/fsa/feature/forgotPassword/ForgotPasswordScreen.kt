/*
 * Renders the forgot-password screen, where the user enters a username and asks the view model to
 * submit it. The field's text lives in local Compose state, seeded from the optional username
 * argument. Each edit is copied to the view model through onUsernameChange, and Submit sends the
 * local text to onSubmit. The view model's state supplies the loading flag, the username error
 * flag and the alert style, and its snackBarHostState shows the messages. The layout branches on
 * FsaAppTheme.orientation: portrait puts a header banner above a rounded sheet that holds the
 * form, and landscape splits the screen into a banner half and a form half. Both branches share
 * the banner values, colours and callbacks computed at the top.
 */
package com.selberen.fsa.feature.forgotPassword

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.selberen.fsa.R
import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.alerts.FsaSnackBarAlert
import com.selberen.fsa.core.ui.components.CustomLoadingButton
import com.selberen.fsa.core.ui.components.CustomTextField
import com.selberen.fsa.core.ui.loading.ScreenLoader
import com.selberen.fsa.core.ui.text.ResponsiveText
import com.selberen.fsa.core.ui.utils.Orientation
import com.selberen.fsa.util.ResourceUtil

/**
 * Navigation is used only to pop back to the previous screen; username pre-fills the field and may
 * be null, which becomes an empty string.
 */
@Composable
fun ForgotPasswordScreen(
    navController: NavController,
    username: String?,
    viewModel: ForgotPasswordViewModel = hiltViewModel()
) {
    // Read on each composition; isLoading, isUsernameError and isAlertError from this snapshot
    // drive the buttons, the field's error state, the snackbar style and the loader overlay.
    val uiState = viewModel.state.value
    // The context is needed for the app label lookup, the banner drawable lookup and the flavour
    // banner id.
    val context = LocalContext.current
    // ifBlank returns the literal unchanged when it has any non-whitespace character and calls the
    // application-label lookup only when it is blank. The result is shown beside the logo and its
    // length sets the header padding.
    val appName = "FieldSync".ifBlank {
        context.getString(context.applicationInfo.labelRes)
    }
    // remember has no key, so the username argument seeds the field only on first composition; a
    // later different argument does not overwrite what the user typed.
    var enteredUsername by remember { mutableStateOf(username ?: "") }
    val focusManager = LocalFocusManager.current
    // Destructuring createRefs yields a single FocusRequester, which is used only by the field's
    // onDone action.
    val (focusRequester) = FocusRequester.createRefs()
    // The header row uses this height, and the portrait spacer that pushes the sheet down uses the
    // same value, so the sheet starts exactly at the bottom of the row.
    val headerHeight = 180.dp
    // Adjust padding based on app name length
    val horizontalPadding = if (appName.length <= 16) FsaAppTheme.dimens.grid_6 else 64.dp

    // --- BEGIN: BANNER IMAGE LOGIC ---
    val bannerName = "ic_banner"
    // getIdentifier returns 0 when the package has no drawable of that name. Zero versus non-zero
    // is the switch below between a full-width banner and a small icon with the app name beside
    // it.
    val bannerResId = context.resources.getIdentifier(bannerName, "drawable", context.packageName)
    // This id is the image actually painted in both orientations; bannerResId only decides layout
    // and size.
    val flavorBannerResId = ResourceUtil.getBannerResourceIdForCurrentFlavor(context)
    // With an ic_banner drawable the image fills the header row. Otherwise it is a square with 8dp
    // rounded corners, 75dp in portrait or the theme's app_icon size in landscape.
    val bannerModifier = if (bannerResId != 0) {
        Modifier.fillMaxWidth().fillMaxHeight()
    } else {
        Modifier.size(if (FsaAppTheme.orientation == Orientation.Portrait) 75.dp else FsaAppTheme.dimens.app_icon)
            .clip(RoundedCornerShape(8.dp))
    }
    // --- END: BANNER IMAGE LOGIC ---

    // Parse header background color
    val headerColorLong = try {
        // Parses an RGB hex string into a Long with no alpha byte; for example "FFFFFF" gives
        // 0xFFFFFF (16777215).
        java.lang.Long.parseLong("FFFFFF", 16)
    } catch (e: Exception) {
        // This value is used only if the parse above throws.
        java.lang.Long.parseLong("00AEEF", 16)
    }
    // ORing in 0xFF000000 sets the alpha byte to fully opaque, so 0xFFFFFF becomes 0xFFFFFFFF,
    // opaque white. The Long overload of Color expects ARGB in the low 32 bits.
    val headerBackgroundColor = Color(0xFF000000L or headerColorLong)

    // Portrait stacks the header over the form sheet, and landscape places them side by side; each
    // branch includes its own copy of the field, buttons and snackbar host.
    if (FsaAppTheme.orientation == Orientation.Portrait) {
        // The Box layers its children in order: header, then the sheet drawn on top of it, then
        // the snackbar host, so later children overlap earlier ones.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.primary)
        ) {
            // Header banner background
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(headerBackgroundColor)
            ) {
                // A fixed-height row centres the logo, plus the app name when there is no banner,
                // both vertically and horizontally; the horizontal padding keeps a long name off
                // the edges.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(headerHeight)
                        .padding(horizontal = horizontalPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Coil's painter takes the resource id as its model and loads it
                    // asynchronously.
                    Image(
                        painter = rememberAsyncImagePainter(model = flavorBannerResId),
                        contentDescription = stringResource(id = R.string.logo),
                        modifier = bannerModifier
                    )
                    // The app name is shown only in icon mode, since a full banner fills the whole
                    // row.
                    if (bannerResId == 0) {
                        Spacer(modifier = Modifier.width(16.dp))
                        ResponsiveText(
                            text = appName,
                            color = MaterialTheme.colorScheme.onPrimary,
                            textStyle = MaterialTheme.typography.headlineLarge,
                            maxLines = 2
                        )
                    }
                }
                // This extra 16dp extends the header colour below the 180dp row. The sheet starts
                // at 180dp, so its 16dp rounded top corners overlap this strip and show the header
                // colour, not the Box's primary colour, behind them.
                Spacer(modifier = Modifier.height(16.dp))
            }
            
            Column(modifier = Modifier.fillMaxSize()) {
                // The spacer pushes the sheet down by the header height, so the header stays
                // visible above it.
                Spacer(modifier = Modifier.height(headerHeight))
                Surface(
                    modifier = Modifier
                        .fillMaxSize(),
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    color = MaterialTheme.colorScheme.background,
                    shadowElevation = 16.dp
                ) {
                    // With SpaceBetween and a weighted first child, the form scrolls while the
                    // button column stays pinned at the bottom of the sheet.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.SpaceBetween
                    ) {
                        // weight(1f) comes before verticalScroll so the scroll area gets a bounded
                        // height, the space left after the buttons; without a bounded height the
                        // scroll would have no limit to fill.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 20.dp, vertical = 32.dp)
                                .verticalScroll(rememberScrollState()),
                        ) {
                            Text(
                                text = stringResource(R.string.forgot_password_bar_title),
                                style = MaterialTheme.typography.titleLarge
                            )
                            Spacer(modifier = Modifier.height(FsaAppTheme.dimens.grid_3))
                            Text(
                                text = stringResource(R.string.forgot_password_instructions),
                                style = MaterialTheme.typography.bodyLarge,
                                color = MaterialTheme.colorScheme.secondary
                            )
                            Spacer(modifier = Modifier.height(FsaAppTheme.dimens.grid_2_5))
                            // Field edits update both the local text and the view model. With
                            // imeAction Next, the keyboard's action key fires onNext, which clears
                            // focus from the field. The supporting text appears only while
                            // isUsernameError is set.
                            Column(
                                modifier = Modifier.padding(
                                    start = FsaAppTheme.dimens.grid_2,
                                    end = FsaAppTheme.dimens.grid_2
                                )
                            ) {
                                // Username field
                                CustomTextField(
                                    value = enteredUsername,
                                    onChange = {
                                        enteredUsername = it
                                        viewModel.onUsernameChange(it)
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    labelStyle = MaterialTheme.typography.bodyMedium,
                                    labelText = stringResource(R.string.username),
                                    leadingIcon = {
                                        ProfileImage(text = "username")
                                    },
                                    supportingText = {
                                        if (uiState.isUsernameError) {
                                            // The error message uses the same flag that turns on
                                            // the field's isError styling, so the message and the
                                            // red state appear and disappear together.
                                            Text(text = stringResource(R.string.username_required))
                                        }
                                    },
                                    isError = uiState.isUsernameError,
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Email,
                                        imeAction = ImeAction.Next
                                    ),
                                    keyboardActions = KeyboardActions(
                                        onDone = { focusRequester.requestFocus() },
                                        onNext = { focusManager.clearFocus() }
                                    ),
                                    shouldSupportingTextToggle = true
                                )
                                // The two spacers stack, giving plane_3 plus 20dp of space below
                                // the field inside the scroll area.
                                Spacer(modifier = Modifier.height(FsaAppTheme.dimens.plane_3))
                                Spacer(modifier = Modifier.height(20.dp))
                            }
                        }
                        // wrapContentHeight keeps this column at its buttons' height, and the
                        // safeDrawing inset padding keeps the buttons clear of system bars and
                        // cutouts.
                        Column(
                            modifier = Modifier
                                .wrapContentHeight()
                                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                                .windowInsetsPadding(WindowInsets.safeDrawing)
                        ) {
                            // Submit always sends the local field text, not a value stored in the
                            // view model. It stays enabled, and the view model's isLoading only
                            // switches the button to its loading look.
                            CustomLoadingButton(
                                buttonText = stringResource(R.string.submit),
                                onClick = { viewModel.onSubmit(enteredUsername) },
                                enabled = true,
                                isLoading = uiState.isLoading
                            )
                            // A transparent container with primary text makes this a text-style
                            // button; popBackStack returns to the screen below in the navigation
                            // stack.
                            CustomLoadingButton(
                                buttonText = stringResource(R.string.back_to_login),
                                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                                onClick = { navController.popBackStack() },
                                modifier = Modifier.fillMaxWidth(),
                                buttonTextColor = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                }
            }
            // The host is the last child of the Box and aligned to the bottom, so snackbars draw
            // over the form. The alert style comes from isAlertError in the current state
            // snapshot, not from the snackbar data.
            SnackbarHost(
                hostState = viewModel.snackBarHostState,
                modifier = Modifier.align(Alignment.BottomCenter)
            ) { data ->
                FsaSnackBarAlert(
                    message = data.visuals.message,
                    isError = uiState.isAlertError
                )
            }
        }
    } else {
        // Landscape mode
        Box(
            modifier = Modifier.fillMaxSize()
                .background(headerBackgroundColor),
        ) {
            // The banner half and the form half each take weight 1f, so each gets half the width;
            // Alignment.Top keeps both starting at the top edge.
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.Top
            ) {
                // Banner/Logo Area
                Box(
                    modifier = Modifier.fillMaxSize().weight(1f),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // A full banner starts flush with the top edge; the icon-and-name layout is
                    // pushed down by grid_6 so it does not sit against the edge.
                    val topPadding = if (bannerResId != 0) 0.dp else FsaAppTheme.dimens.grid_6
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = FsaAppTheme.dimens.grid_2,
                                end = FsaAppTheme.dimens.grid_2,
                                top = topPadding
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This uses the same painter model and size modifier as portrait, so the
                        // icon sizing takes the landscape branch of bannerModifier.
                        Image(
                            painter = rememberAsyncImagePainter(model = flavorBannerResId),
                            contentDescription = stringResource(id = R.string.logo),
                            modifier = bannerModifier
                        )
                        // As in portrait, the name appears only when no ic_banner drawable exists.
                        if (bannerResId == 0) {
                            Spacer(modifier = Modifier.width(16.dp))
                            ResponsiveText(
                                text = appName,
                                color = MaterialTheme.colorScheme.onPrimary,
                                textStyle = MaterialTheme.typography.headlineLarge,
                                maxLines = 2
                            )
                        }
                    }
                }
                // Form Area
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    // The sheet keeps rounded top corners, but here it fills the whole right half
                    // rather than sitting below a header.
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                        color = MaterialTheme.colorScheme.background,
                        shadowElevation = 16.dp
                    ) {
                        // This adds an outer theme padding inside the sheet; SpaceBetween again
                        // pins the buttons to the bottom.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    horizontal = FsaAppTheme.dimens.padding_horizontal_1,
                                    vertical = FsaAppTheme.dimens.padding_vertical_1
                                ),
                            verticalArrangement = Arrangement.SpaceBetween
                        ) {
                            // The weighted column gets the height left after the buttons, so the
                            // title, instructions and field scroll on short landscape screens.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(
                                        horizontal = FsaAppTheme.dimens.grid_2_5,
                                        vertical = FsaAppTheme.dimens.grid_1
                                    )
                                    .verticalScroll(rememberScrollState())
                            ) {
                                Text(
                                    text = stringResource(R.string.forgot_password_bar_title),
                                    style = MaterialTheme.typography.titleLarge
                                )
                                Spacer(modifier = Modifier.height(FsaAppTheme.dimens.grid_3))
                                Text(
                                    text = stringResource(R.string.forgot_password_instructions),
                                    style = MaterialTheme.typography.bodyLarge,
                                    color = MaterialTheme.colorScheme.secondary
                                )
                                // This gap uses grid_3 where portrait uses grid_2_5 before the
                                // field.
                                Spacer(modifier = Modifier.height(FsaAppTheme.dimens.grid_3))
                                // The field behaves as in portrait: edits feed the local text and
                                // onUsernameChange, and Next clears focus.
                                Column(
                                    modifier = Modifier.padding(
                                        start = FsaAppTheme.dimens.grid_2,
                                        end = FsaAppTheme.dimens.grid_2
                                    )
                                ) {
                                    // Username field
                                    CustomTextField(
                                        value = enteredUsername,
                                        onChange = {
                                            enteredUsername = it
                                            viewModel.onUsernameChange(it)
                                        },
                                        modifier = Modifier.fillMaxWidth(),
                                        labelStyle = MaterialTheme.typography.bodyMedium,
                                        labelText = stringResource(R.string.username),
                                        leadingIcon = {
                                            ProfileImage(text = "username")
                                        },
                                        supportingText = {
                                            if (uiState.isUsernameError) {
                                                Text(text = stringResource(R.string.username_required))
                                            }
                                        },
                                        isError = uiState.isUsernameError,
                                        keyboardOptions = KeyboardOptions(
                                            keyboardType = KeyboardType.Email,
                                            imeAction = ImeAction.Next
                                        ),
                                        keyboardActions = KeyboardActions(
                                            onDone = { focusRequester.requestFocus() },
                                            onNext = { focusManager.clearFocus() }
                                        ),
                                        shouldSupportingTextToggle = true
                                    )
                                    // As in portrait, the two spacers combine to plane_3 plus 20dp
                                    // below the field.
                                    Spacer(modifier = Modifier.height(FsaAppTheme.dimens.plane_3))
                                    Spacer(modifier = Modifier.height(20.dp))
                                }
                            }
                            // The buttons have only fixed 20dp side and bottom padding here, with
                            // no window-inset padding.
                            Column(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .padding(
                                        start = 20.dp,
                                        end = 20.dp,
                                        bottom = 20.dp
                                    )
                            ) {
                                // Submit behaves as in portrait: it sends the local text and shows
                                // loading from the same isLoading flag.
                                CustomLoadingButton(
                                    buttonText = stringResource(R.string.submit),
                                    onClick = { viewModel.onSubmit(enteredUsername) },
                                    enabled = true,
                                    isLoading = uiState.isLoading
                                )
                                // Back pops the navigation stack, the same as in portrait.
                                CustomLoadingButton(
                                    buttonText = stringResource(R.string.back_to_login),
                                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                                    onClick = { navController.popBackStack() },
                                    modifier = Modifier.fillMaxWidth(),
                                    buttonTextColor = MaterialTheme.colorScheme.primary
                                )
                            }
                        }
                    }
                }
            }
            // This host reads the same snackBarHostState as portrait, so messages posted by the
            // view model appear whichever orientation is composed.
            SnackbarHost(
                hostState = viewModel.snackBarHostState,
                modifier = Modifier.align(Alignment.BottomCenter)
            ) { data ->
                FsaSnackBarAlert(
                    message = data.visuals.message,
                    isError = uiState.isAlertError
                )
            }
        }
    }
    // Loader overlay
    if (uiState.isLoading) {
        // ScreenLoader is emitted after both orientation branches, whenever isLoading is true,
        // alongside the submit button's own loading look from the same flag.
        ScreenLoader()
    }
}
