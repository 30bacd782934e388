/*
 * Draws the sign-in screen with Jetpack Compose, passes the typed credentials to LoginViewModel
 * and reacts to the state it publishes. Username, password, password visibility and the
 * remember-me flag live in rememberSaveable holders owned by LoginScreen. These holders are read
 * and written only through the small private accessors at the end, so the portrait and landscape
 * layouts share one set of values. A login tap passes the trimmed username, the raw password and
 * the remember flag to the model. A LaunchedEffect keyed on the model's state then either
 * navigates to the sync route or posts an alert message. Saved credentials prefill the fields
 * until isPopulated is set, and on Android 13 and later the notification permission is requested
 * on entry.
 */
package com.selberen.fsa.feature.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.selberen.fsa.R
import com.selberen.fsa.core.data.utils.getStringResId
import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.components.CustomLoadingButton
import com.selberen.fsa.core.ui.components.CustomTextField
import com.selberen.fsa.core.ui.dialogs.BasicAlertDialog
import com.selberen.fsa.core.ui.loading.ScreenLoader
import com.selberen.fsa.core.ui.text.ResponsiveText
import com.selberen.fsa.core.ui.utils.Orientation
import com.selberen.fsa.navigation.auth.AuthScreen
import com.selberen.fsa.util.ResourceUtil
import kotlinx.coroutines.launch

/**
 * Entry composable for login. navController is used only to reach the sync route after a
 * successful or offline login. model defaults to a Hilt-provided LoginViewModel from the current
 * ViewModelStoreOwner. navigateToForgotPasswordScreen receives the username as currently typed.
 * The opt-in is needed for the accompanist permission state used for notifications.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LoginScreen(
	navController: NavController,
	model: LoginViewModel = hiltViewModel(),
	navigateToForgotPasswordScreen: (String) -> Unit,
) {
	// Read on every composition. Its success, error, networkException, isLoading and per-field
	// error values drive navigation, alerts, the loaders and the fields' supporting text below.
	val state = model.state.value
	
	// The saveable holders keep what the user typed across configuration changes such as rotation,
	// which swaps between the two layouts below. Both layouts read and write these same holders.
	val enteredUsername = rememberSaveable { mutableStateOf("") }
	val enteredPassword = rememberSaveable { mutableStateOf("") }
	val showPassword = rememberSaveable { mutableStateOf(false) }
	val rememberUser = rememberSaveable { mutableStateOf(false) }
	// Guards the one-time prefill from saved preferences. Because it is saveable, a rotation does
	// not refill the fields and overwrite edits the user has made since.
	val isPopulated = rememberSaveable { mutableStateOf(false) }
	
	val scrollState = rememberScrollState()
	val focusManager = LocalFocusManager.current
	val context = LocalContext.current
	val scope = rememberCoroutineScope()
	val headlineLargeStyle = MaterialTheme.typography.headlineLarge
	// Text shown beside the image when no ic_banner drawable exists; only a blank name would fall
	// back to the application's label.
	var appName = "Sitebook"
	appName = appName.ifBlank {
		context.getString(context.applicationInfo.labelRes)
	}

//	 Calculate padding based on text length
	 val appNameMaxLength = 16
	 // A name of 16 characters or fewer gets the theme's grid_6 horizontal padding in the portrait
	 // banner row, and a longer one gets 64dp. For example, the 8-character name above gets
	 // grid_6.
	 val appNameHorizontalPadding = if (appName.length <= appNameMaxLength) FsaAppTheme.dimens.grid_6 else 64.dp
	// getIdentifier returns 0 when no drawable named ic_banner is packaged. The checks against 0
	// below choose between banner sizing and the small rounded logo shown with the app name.
	val imageResId = context.resources.getIdentifier("ic_banner", "drawable", context.packageName)
	// The painted image comes from this flavour-specific id, while imageResId above only decides
	// sizing and whether the name is shown. A null id leaves imageDimensions null.
	val bannerResId = ResourceUtil.getBannerResourceIdForCurrentFlavor(context)

	// Dimensions are looked up only for a non-null banner id, and the landscape sizing below uses
	// their width and height directly as dp values.
	val imageDimensions = bannerResId?.let { ResourceUtil.getImageDimensions(context, it) }

	//	Logo width
	val appIconSizeDefault = if (FsaAppTheme.orientation == Orientation.Portrait) 75.dp else FsaAppTheme.dimens.app_icon
	
	// With no ic_banner, the image is a fixed logo clipped to 8dp corners. With one in portrait,
	// it fills the fixed-height banner row. In landscape, a square banner of at most 300 per side
	// keeps its size, so 200x200 becomes 200dp by 200dp. A 400x400 or a non-square 300x200 banner
	// falls to a 300dp box with 16dp vertical padding.
	val imageModifier = if (imageResId != 0) {
		// If ic_banner exists, resize based on orientation
		if (FsaAppTheme.orientation == Orientation.Portrait) Modifier
			.fillMaxWidth()
			.fillMaxHeight()
		// In landscape, keep the banner's own size if it is a square of at most 300, otherwise use a 300dp box
		else {
			// Missing dimensions (a null banner id) in landscape make the image fill the space of
			// its row instead.
			if (imageDimensions != null) {
				if ((imageDimensions.width == imageDimensions.height) && (imageDimensions.width <= 300 && imageDimensions.height <= 300)) {
					Modifier.size(imageDimensions.width.dp, imageDimensions.height.dp)
				} else {
					Modifier
						.size(300.dp)
						.padding(vertical = 16.dp)
				}
			} else {
				Modifier
					.fillMaxWidth()
					.fillMaxHeight()
			}
		}
	} else {
		// Otherwise, use default size
		Modifier
			.size(appIconSizeDefault)
			.clip(RoundedCornerShape(8.dp))
	}

	// Banner background colour, made fully opaque
	val color = try {
		"FFFFFF".toLong(16)
	} catch (exception: Exception) {
		"00AEEF".toLong(16)
	}
	// ORing in 0xFF000000 sets the alpha byte to full, so Color() treats the parsed RGB value as
	// opaque; a parsed 0x00AEEF, for instance, becomes 0xFF00AEEF. This value backs the portrait
	// banner and the whole landscape screen.
	val colorWithAlpha = 0xFF000000 or color

	// Shared by the banner row height and the spacer that pushes the form sheet down, so the sheet
	// begins exactly where the banner row ends.
	val portraitHeight = 180.dp
	
	// PasswordVisualTransformation masks the characters only on screen; the stored password text
	// is the same either way.
	val visualTransformation = if (getShowPassword(showPassword)) VisualTransformation.None else PasswordVisualTransformation()
	// A single requester attached to the password field. The username field's Enter key and Done
	// action use it to jump straight to the password. Both layouts attach this same requester, and
	// only one layout is composed at a time.
	val (focusRequester) = FocusRequester.createRefs()
	// Permission state for posting notifications; the request itself is made in the Unit-keyed
	// effect below.
	val notificationPermissionState = rememberPermissionState(permission = Manifest.permission.POST_NOTIFICATIONS)
	
	// Fills the fields from the model's remembered credentials the first time this check passes,
	// then marks them populated. Later recompositions therefore leave whatever the user types
	// alone.
	if (model.prefIsRemembered && (!getIsPopulated(isPopulated))) {
		setIsPopulated(isPopulated, true)
		setEnteredUsername(enteredUsername, model.prefUsername)
		setEnteredPassword(enteredPassword, model.prefPassword)
		setRememberUser(rememberUser, true)
	}
	
	// A successful login and an offline login both go to the sync route. The model is cleared
	// before navigating. Runs once per new state, not on every recomposition.
	LaunchedEffect(state) { if (state.success != null || state.isOfflineLogin) {
		model.clearLoginViewModel()
		
		navController.navigate(AuthScreen.Sync.route)
	} else if (state.error != null) {
		// Clears the loading flag on the state object, so the login button's isLoading and the
		// ScreenLoader check at the end read it as not loading.
		state.isLoading = false
		
		// Null or blank error details fall back to the generic message. For example, null or three
		// spaces show error_generic_message, while non-blank details are shown as they are.
		// Because this branch is checked first, a state carrying both an error and a network
		// exception only raises the error alert.
		val message = state.error?.details
		model.showAlertMessage(message.takeUnless { it.isNullOrBlank() } ?: context.getString(R.string.error_generic_message))
		
	} else if (state.networkException != null) {
		state.isLoading = false
		
		// The enclosing branch has already checked that networkException is not null. Its string
		// resource id is resolved with the screen's context before the text goes to the model's
		// alert.
		val errorStringResId = state.networkException!!.getStringResId()
		val errorMessage = context.resources.getString(errorStringResId)
		model.showAlertMessage(errorMessage)
		
	} }
	
	// Keyed on Unit, so the request is made when the screen enters composition rather than on each
	// recomposition. Below Android 13 the notification permission is not a runtime permission, and
	// nothing is asked.
	LaunchedEffect(key1 = Unit, block = {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			notificationPermissionState.launchPermissionRequest()
		}
	})
	
	// Back on the login screen finishes the hosting Activity instead of popping the navigation
	// stack. If the context is not an Activity, the safe cast makes back do nothing.
	BackHandler {
		(context as? Activity)?.finish()
	}
	
	// Shown while the model's userDataErrorDialog flag is set. Dismissing calls onDialogCancel and
	// confirming calls onDataClear. Both paths then reset the flag so the dialog leaves
	// composition.
	if (model.userDataErrorDialog) {
		BasicAlertDialog(title = stringResource(R.string.user_data_conflict), message = stringResource(R.string.user_data_conflict_message), onDismissRequest = {
			model.onDialogCancel()
			model.userDataErrorDialog = false
		}, confirmButtonText = R.string.ok, onConfirmRequest = {
			model.onDataClear()
			model.userDataErrorDialog = false
		})
	}
	
	// Two separate trees follow. Portrait stacks a banner above a rounded sheet holding the form,
	// and landscape splits the screen into an image half and a form half. Both repeat the same
	// fields and callbacks with different spacing.
	if (FsaAppTheme.orientation == Orientation.Portrait) {
		Box(
			modifier = Modifier
				.fillMaxSize()
				.background(MaterialTheme.colorScheme.primary),
			contentAlignment = Alignment.TopStart
		) {
			// Banner band in the opaque banner colour, made of the 180dp row plus a 16dp spacer.
			// The extra 16dp lies under the sheet's 16dp rounded top corners, so banner colour
			// shows around those corners.
			Column (modifier =
				Modifier
					.fillMaxWidth()
					.background(Color(colorWithAlpha))
				,
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				// Centres the image inside the fixed-height row, along with the app name when
				// there is no ic_banner, using the length-based horizontal padding.
				Row(modifier =
						Modifier
							.fillMaxWidth()
							.height(portraitHeight)
							.padding(horizontal = appNameHorizontalPadding)
					,
					horizontalArrangement = Arrangement.Center,
					verticalAlignment = Alignment.CenterVertically
				) {
				
					// Coil loads the flavour banner id through an async painter; the modifier
					// chosen earlier decides its size.
					Image(
						painter = rememberAsyncImagePainter(model = bannerResId),
						contentDescription = stringResource(id = R.string.logo),
						modifier = imageModifier,
					)
					// The app name appears only when no ic_banner drawable was found, that is,
					// when the image is the small rounded logo. ResponsiveText gets a 28sp target
					// height and at most two lines here.
					if (imageResId == 0) {
						Spacer(modifier = Modifier.width(16.dp))
						ResponsiveText(
							text = appName,
							color = MaterialTheme.colorScheme.onPrimary,
							textAlign = TextAlign.Left,
							textStyle = headlineLargeStyle,
							targetTextSizeHeight = 28.sp,
							maxLines = 2
						)
					}
				}
				Spacer(modifier = Modifier.height(16.dp))
			}
			// Drawn over the banner column inside the same Box. The leading spacer leaves the
			// first 180dp of banner visible before the sheet starts.
			Column(
				modifier = Modifier.fillMaxSize(),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				Spacer(modifier = Modifier.height(portraitHeight))
				// Sheet with rounded top corners and elevation that holds the form and the pinned
				// login button.
				Surface(
					modifier = Modifier.fillMaxSize(),
					shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
					color = MaterialTheme.colorScheme.background,
					shadowElevation = 16.dp
				) {
					Column(
						modifier = Modifier.fillMaxSize(),
						verticalArrangement = Arrangement.SpaceBetween,
						horizontalAlignment = Alignment.Start
					) {
						// weight(1f) gives the scrollable form all the height left after the
						// button column. When space runs short, the fields scroll while the button
						// stays at the bottom.
						Column(
							modifier = Modifier
								.weight(1f)
								.padding(start = 20.dp, top = 32.dp, end = 20.dp, bottom = 0.dp)
								.verticalScroll(scrollState),
							verticalArrangement = Arrangement.Top,
							horizontalAlignment = Alignment.Start,
						) {
							Text(
								text = stringResource(id = R.string.login), style = MaterialTheme.typography.titleLarge,
							)
							Spacer(modifier = Modifier.height(FsaAppTheme.dimens.grid_3))
							Text(
								text = stringResource(id = R.string.enter_your_details_to_login),
								color = MaterialTheme.colorScheme.secondary,
								style = MaterialTheme.typography.bodyLarge,
							)
							Spacer(modifier = Modifier.height(FsaAppTheme.dimens.grid_2_5))
							
							Column(
								modifier = Modifier.padding(start = FsaAppTheme.dimens.grid_2, end = FsaAppTheme.dimens.grid_2),
								verticalArrangement = Arrangement.Top,
								horizontalAlignment = Alignment.Start
							) {
								// Every edit updates the saveable username and notifies the model
								// through onUniqueErrorChanged. Enter from a hardware key and the
								// Done action move focus to the password field, and the Next
								// action moves focus to the next field. state.usernameError is
								// passed to stringResource even when no error is flagged, so it
								// must always be a valid string id.
								CustomTextField(
									text = getEnteredUsername(enteredUsername),
									onValueChange = { usernameInputValue ->
										setEnteredUsername(enteredUsername, usernameInputValue)
										model.onUniqueErrorChanged()
									},
									modifier = Modifier
										.fillMaxWidth()
										.onKeyEvent { keyEvent ->
											if (keyEvent.key == Key.Enter) {
												focusRequester.requestFocus()
												// Returning true consumes Enter so the field does
												// not also handle it. Any other key returns false
												// and reaches the field normally.
												true
											} else {
												false
											}
										},
									label = stringResource(id = R.string.username),
									textStyle = MaterialTheme.typography.bodyMedium,
									keyboardOptions = KeyboardOptions(
										keyboardType = KeyboardType.Email,
										imeAction = ImeAction.Next,
									),
									keyboardActions = KeyboardActions(
										onDone = { focusRequester.requestFocus() },
										onNext = { focusManager.moveFocus(FocusDirection.Next) }
									),
									isSingleLine = true,
									supportingText = {
										BasicText(
											stringResource(state.usernameError)
										)
									},
									isErrorTextField = state.isUsernameError
								)
								Spacer(modifier = Modifier.height(FsaAppTheme.dimens.grid_2_5))
								// Target of the shared focus requester. The trailing button flips
								// showPassword, which switches visualTransformation at the next
								// composition, and Done clears focus without forcing it. Like
								// usernameError, state.passwordError must always be a resolvable
								// string id.
								CustomTextField(
									text = getEnteredPassword(enteredPassword),
									onValueChange = { passwordInputValue ->
										setEnteredPassword(enteredPassword, passwordInputValue)
										model.onUniqueErrorChanged()
									},
									modifier = Modifier
										.fillMaxWidth()
										.focusRequester(focusRequester = focusRequester),
									label = stringResource(id = R.string.password),
									trailingIcon = {
										IconButton(onClick = { setShowPassword(showPassword, !getShowPassword(showPassword)) }) {
											// The open-eye icon means the password is currently
											// visible, and the crossed-out one means it is masked.
											Icon(
												imageVector = if (getShowPassword(showPassword)) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
												contentDescription = null
											)
										}
									},
									supportingText = {
										BasicText(text = stringResource(state.passwordError))
									},
									isErrorTextField = state.isPasswordError,
									visualTransformation = visualTransformation,
									keyboardOptions = KeyboardOptions(
										imeAction = ImeAction.Done,
									),
									keyboardActions = KeyboardActions(
										onDone = { focusManager.clearFocus(force = false) }
									),
									isSingleLine = true
								)
								
								Spacer(modifier = Modifier.height(FsaAppTheme.dimens.plane_3))
								
								Row(
									modifier = Modifier
										.padding(start = 0.dp, top = 0.dp),
									horizontalArrangement = Arrangement.Start,
									verticalAlignment = Alignment.CenterVertically
								) {
									// Only stores the flag locally. It reaches the model solely as
									// an argument to loginUser when the login button is tapped.
									Checkbox(
										checked = getRememberUser(rememberUser),
										onCheckedChange = { isChecked ->
											setRememberUser(rememberUser, isChecked)
										},
										modifier = Modifier.clip(RoundedCornerShape(10.dp)),
										colors = CheckboxDefaults.colors(
											checkedColor = MaterialTheme.colorScheme.primary,
											uncheckedColor = MaterialTheme.colorScheme.primary
										)
									)
									
									Text(
										text = stringResource(id = R.string.remember_me),
										color = MaterialTheme.colorScheme.secondary,
										style = MaterialTheme.typography.bodyLarge,
									)
								}
								
								Spacer(modifier = Modifier.height(FsaAppTheme.dimens.grid_3_5))
								// Passes the username exactly as typed, surrounding spaces
								// included, unlike the login path, which trims it.
								TextButton(
									onClick = {
										navigateToForgotPasswordScreen(getEnteredUsername(enteredUsername))
									}
								) {
									Text(
										text = stringResource(id = R.string.forgot_password),
										color = MaterialTheme.colorScheme.primary,
										style = MaterialTheme.typography.bodyLarge
									)
								}
								Spacer(modifier = Modifier.height(FsaAppTheme.dimens.grid_3_5))
							}
						}
						
						// Pinned button area. Padding for WindowInsets.safeDrawing keeps the
						// button clear of system bars, display cutouts and the on-screen keyboard
						// in portrait; the landscape button column has no such padding.
						Column(
							modifier = Modifier
								.wrapContentHeight()
								.padding(start = FsaAppTheme.dimens.grid_3_5, end = FsaAppTheme.dimens.grid_3_5, bottom = FsaAppTheme.dimens.grid_3_5)
								.windowInsetsPadding(insets = WindowInsets.safeDrawing),
							verticalArrangement = Arrangement.Top,
							horizontalAlignment = Alignment.Start
						) {
							// The click launches in the composition's coroutine scope and forwards
							// the current field values through onClickedLoginButton. The model
							// state's isLoading is handed to the button unchanged.
							CustomLoadingButton(
								buttonText = stringResource(id = R.string.login),
								onClick = {
									scope.launch {
										onClickedLoginButton(
											model,
											context,
											enteredUsername,
											enteredPassword,
											rememberUser
										)
									}
								},
								enabled = true,
								isLoading = state.isLoading,
							)
						}
					}
				}
			}
			// Shows snackbars posted to the model's host state at the bottom centre of the
			// portrait screen. As the last child of the Box, it is drawn above the sheet.
			SnackbarHost(
				hostState = model.snackBarHostState,
				modifier = Modifier.align(Alignment.BottomCenter),
				snackbar = { data ->
					Snackbar(
						modifier = Modifier.padding(12.dp),
						containerColor = MaterialTheme.colorScheme.secondary,
						contentColor = MaterialTheme.colorScheme.inversePrimary,
						snackbarData = data
					)
				}
			)
		}
	} else {
		// In landscape, the banner colour fills the whole screen, and the Row splits it into two
		// equal weighted halves: image on the start side, form on the end side.
		Box(
			modifier = Modifier
				.fillMaxSize()
				.background(Color(colorWithAlpha))
		) {
			Row(
				modifier = Modifier
					.fillMaxSize(),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top
			) {
				Box(
					modifier = Modifier
						.fillMaxSize()
						.weight(1f),
					contentAlignment = Alignment.TopCenter
				) {
					// Without an ic_banner, the logo and name are pushed down by grid_6 from the
					// top; a banner image starts flush at the top.
					val appNameTopPadding = if (imageResId != 0) 0.dp else FsaAppTheme.dimens.grid_6
					
					Row(
						modifier = Modifier
							.fillMaxWidth()
							.padding(start = FsaAppTheme.dimens.grid_2, top = appNameTopPadding, end = FsaAppTheme.dimens.grid_2, bottom = 0.dp),
						horizontalArrangement = Arrangement.Center,
						verticalAlignment = Alignment.CenterVertically
					) {
						// Same painter as in portrait, but here the landscape branch of
						// imageModifier applies.
						Image(
							painter = rememberAsyncImagePainter(bannerResId),
							contentDescription = stringResource(id = R.string.logo),
							modifier = imageModifier
						)
						if (imageResId == 0) {
							Spacer(modifier = Modifier.width(16.dp))
							ResponsiveText(
								text = appName,
								maxLines = 2,
								color = MaterialTheme.colorScheme.onPrimary,
								textStyle = headlineLargeStyle
							)
						}
					}
				}
				// The form half paints the background colour itself, so the banner colour shows
				// only on the image half.
				Column(
					modifier = Modifier.fillMaxSize().weight(1f).background(MaterialTheme.colorScheme.background),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start
				) {
					// Unlike portrait, this sheet has square corners and no banner offset; it
					// fills the whole half.
					Surface(
						modifier = Modifier.fillMaxSize(),
						color = MaterialTheme.colorScheme.background,
						shadowElevation = 16.dp
					) {
						Column(
							modifier = Modifier
								.fillMaxSize()
								.padding(horizontal = FsaAppTheme.dimens.padding_horizontal_1, vertical = FsaAppTheme.dimens.padding_vertical_1),
							verticalArrangement = Arrangement.SpaceBetween,
							horizontalAlignment = Alignment.Start
						) {
							
							// Same weighted, scrollable arrangement as in portrait, sharing the
							// one scrollState, so the button column below stays in view.
							Column(
								modifier = Modifier
									.weight(1f)
									.padding(horizontal = FsaAppTheme.dimens.grid_2_5, vertical = FsaAppTheme.dimens.grid_1)
									.verticalScroll(scrollState),
								verticalArrangement = Arrangement.Top,
								horizontalAlignment = Alignment.Start,
							) {
								Text(
									text = stringResource(id = R.string.login), style = MaterialTheme.typography.titleLarge,
								)
								Spacer(modifier = Modifier.height(FsaAppTheme.dimens.grid_3))
								Text(
									text = stringResource(id = R.string.enter_your_details_to_login),
									color = MaterialTheme.colorScheme.secondary,
									style = MaterialTheme.typography.bodyLarge,
								)
								Spacer(modifier = Modifier.height(FsaAppTheme.dimens.grid_3))
								
								Column(
									modifier = Modifier.padding(start = FsaAppTheme.dimens.grid_2, end = FsaAppTheme.dimens.grid_2),
									verticalArrangement = Arrangement.Top,
									horizontalAlignment = Alignment.Start
								) {
									// Same behaviour as the portrait username field, including the
									// Enter handling and the need for usernameError to be a valid
									// string id.
									CustomTextField(
										text = getEnteredUsername(enteredUsername),
										onValueChange = { usernameInputValue ->
											setEnteredUsername(enteredUsername, usernameInputValue)
											model.onUniqueErrorChanged()
										},
										modifier = Modifier
											.fillMaxWidth()
											.onKeyEvent { keyEvent ->
												if (keyEvent.key == Key.Enter) {
													focusRequester.requestFocus()
													true
												} else {
													false
												}
											},
										label = stringResource(id = R.string.username),
										textStyle = MaterialTheme.typography.bodyMedium,
										keyboardOptions = KeyboardOptions(
											keyboardType = KeyboardType.Email,
											imeAction = ImeAction.Next,
										),
										keyboardActions = KeyboardActions(
											onDone = { focusRequester.requestFocus() },
											onNext = { focusManager.moveFocus(FocusDirection.Next) }
										),
										isSingleLine = true,
										supportingText = {
											BasicText(
												stringResource(state.usernameError)
											)
										},
										isErrorTextField = state.isUsernameError
									)
									// Landscape uses plane_1 between the two fields where portrait
									// uses grid_2_5. It also has no spacer before the remember-me
									// row.
									Spacer(modifier = Modifier.height(FsaAppTheme.dimens.plane_1))
									// Same focus target, visibility toggle and Done handling as
									// the portrait password field.
									CustomTextField(
										text = getEnteredPassword(enteredPassword),
										onValueChange = { passwordInputValue ->
											setEnteredPassword(enteredPassword, passwordInputValue)
											model.onUniqueErrorChanged()
										},
										modifier = Modifier
											.fillMaxWidth()
											.focusRequester(focusRequester = focusRequester),
										label = stringResource(id = R.string.password),
										trailingIcon = {
											IconButton(onClick = { setShowPassword(showPassword, !getShowPassword(showPassword)) }) {
												Icon(
													imageVector = if (getShowPassword(showPassword)) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
													contentDescription = null
												)
											}
										},
										supportingText = {
											BasicText(text = stringResource(state.passwordError))
										},
										isErrorTextField = state.isPasswordError,
										visualTransformation = visualTransformation ,
										keyboardOptions = KeyboardOptions(
											imeAction = ImeAction.Done,
										),
										keyboardActions = KeyboardActions(
											onDone = { focusManager.clearFocus(force = false) }
										),
										isSingleLine = true
									)
									
									Row(
										modifier = Modifier
											.padding(start = 0.dp, top = 0.dp),
										horizontalArrangement = Arrangement.Start,
										verticalAlignment = Alignment.CenterVertically
									) {
										Checkbox(
											checked = getRememberUser(rememberUser),
											onCheckedChange = { isChecked ->
												setRememberUser(rememberUser, isChecked)
											},
											modifier = Modifier.clip(RoundedCornerShape(10.dp)),
											colors = CheckboxDefaults.colors(
												checkedColor = MaterialTheme.colorScheme.primary,
												uncheckedColor = MaterialTheme.colorScheme.primary
											)
										)
										
										Text(
											text = stringResource(id = R.string.remember_me),
											color = MaterialTheme.colorScheme.secondary,
											style = MaterialTheme.typography.bodyLarge,
										)
									}
									
									Spacer(modifier = Modifier.height(FsaAppTheme.dimens.grid_4))
									TextButton(
										onClick = {
											navigateToForgotPasswordScreen(getEnteredUsername(enteredUsername))
										}
									) {
										Text(
											text = stringResource(id = R.string.forgot_password),
											color = MaterialTheme.colorScheme.primary,
											style = MaterialTheme.typography.bodyLarge
										)
									}
									Spacer(modifier = Modifier.height(FsaAppTheme.dimens.grid_2))
								}
							}
							
							// Button column for landscape, with horizontal grid_3 padding only and
							// no bottom or window-inset padding.
							Column(
								modifier = Modifier
									.wrapContentHeight()
									.padding(start = FsaAppTheme.dimens.grid_3, end = FsaAppTheme.dimens.grid_3),
								verticalArrangement = Arrangement.Top,
								horizontalAlignment = Alignment.Start
							) {
								// Same click path and loading flag as the portrait button.
								CustomLoadingButton(
									buttonText = stringResource(id = R.string.login),
									onClick = {
										scope.launch {
											onClickedLoginButton(
												model,
												context,
												enteredUsername,
												enteredPassword,
												rememberUser
											)
										}
									},
									enabled = true,
									isLoading = state.isLoading,
								)
							}
						}
					}
				}
			}
			// Same snackbar host as in portrait, aligned to the bottom centre of the landscape
			// Box.
			SnackbarHost(
				hostState = model.snackBarHostState,
				modifier = Modifier.align(Alignment.BottomCenter),
				snackbar = { data ->
					Snackbar(
						modifier = Modifier.padding(12.dp),
						containerColor = MaterialTheme.colorScheme.secondary,
						contentColor = MaterialTheme.colorScheme.inversePrimary,
						snackbarData = data
					)
				}
			)
		}
	}
	// Emitted after the chosen layout whenever the state reports loading; the error branches of
	// the state effect clear that flag.
	if (state.isLoading) {
		ScreenLoader()
	}
}

/**
 * Plain accessors over the remembered holders. Because each one reads .value on the MutableState
 * itself, calls made during composition still subscribe the caller to changes.
 */
private fun getEnteredUsername(enteredUsername: MutableState<String>): String = enteredUsername.value

private fun getEnteredPassword(enteredPassword: MutableState<String>): String = enteredPassword.value

private fun getShowPassword(showPassword: MutableState<Boolean>): Boolean = showPassword.value

/**
 * Called from the trailing icon's click handler; the new value selects the visual transformation
 * on the next composition.
 */
private fun setShowPassword(showPassword: MutableState<Boolean>, value: Boolean) {
	showPassword.value = value
}

private fun getRememberUser(rememberUser: MutableState<Boolean>): Boolean = rememberUser.value

private fun setRememberUser(rememberUser: MutableState<Boolean>, value: Boolean) {
	rememberUser.value = value
}

/**
 * isPopulated is set to true only by the prefill block in LoginScreen; nothing in this file sets
 * it back to false.
 */
private fun getIsPopulated(isPopulated: MutableState<Boolean>): Boolean = isPopulated.value

private fun setIsPopulated(isPopulated: MutableState<Boolean>, value: Boolean) {
	isPopulated.value = value
}

/**
 * Called from both login buttons. It trims only the username, so " bob " is sent as "bob", while a
 * password with spaces goes through unchanged. The remember flag and the context are passed to
 * loginUser as they are.
 */
private fun onClickedLoginButton(
	model: LoginViewModel, context: Context, enteredUsername: MutableState<String>,
	enteredPassword: MutableState<String>,
	rememberUser: MutableState<Boolean>,
) {
	model.loginUser(
		context, getEnteredUsername(enteredUsername).trim(), getEnteredPassword(enteredPassword), getRememberUser(rememberUser)
	)
}

/**
 * Used both for keystrokes and for the one-time prefill from the model's saved username.
 */
private fun setEnteredUsername(enteredUsername: MutableState<String>, newValue: String) {
	enteredUsername.value = newValue
}
/**
 * Used both for keystrokes and for the one-time prefill from the model's saved password.
 */
private fun setEnteredPassword(enteredPassword: MutableState<String>, newValue: String) {
	enteredPassword.value = newValue
}
