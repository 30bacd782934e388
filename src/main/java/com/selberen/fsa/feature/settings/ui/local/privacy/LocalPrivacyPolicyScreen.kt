/*
 * Shows a privacy policy page whose text is loaded and turned into styled text by the injected
 * view model. A one-time effect passes the view model a URL and a key, parses the returned
 * content, and stores the result in local state. The page redraws with that text inside a
 * scrollable area under a coloured top bar. Messages from the view model's snackbar host state are
 * drawn over the page at the bottom.
 */
package com.selberen.fsa.feature.settings.ui.local.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.selberen.fsa.core.data.networking.utils.NetworkConstants
import com.selberen.fsa.core.ui.alerts.FsaSnackBarAlert

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocalPrivacyPolicyScreen(
    viewModel: LocalPrivacyPolicyViewModel = hiltViewModel(),
    navController: NavController,
) {
    val context = LocalContext.current
    // Starts as an empty AnnotatedString, so the page shows no text until the effect assigns the
    // parsed result; remember keeps the value only across recompositions.
    var privacyPolicyContent by remember { mutableStateOf(AnnotatedString("")) }

    // The Unit key runs this block once when the screen enters composition, and it is cancelled if
    // the screen leaves composition before it finishes.
    LaunchedEffect(Unit) {
        // The path is added to the base URL as it stands, with no separator inserted here.
        val content = viewModel.fetchPrivacyPolicy(context, NetworkConstants.BASE_URL + "terms-and-conditions/","privacy-policy")
        privacyPolicyContent = viewModel.parseHtmlContent(content)
    }


    // The outer Box lets the snackbar host sit on top of the Scaffold rather than in Scaffold's
    // own snackbar slot.
    Box(modifier = Modifier.fillMaxSize()) {

        Scaffold(topBar = {
            TopAppBar(title = { Text(text = "Privacy Policy") }, navigationIcon = {
                when (navController.previousBackStackEntry) {
                    // With no previous entry, as when this is the start destination, navigateUp
                    // has nowhere to go, so no close button is shown.
                    null -> {}
                    else -> {
                        IconButton(onClick = { navController.navigateUp() }) {
                            Icon(
                                Icons.Filled.Close,
                                contentDescription = "Back",
                                tint = Color.White
                            )
                        }
                    }
                }
            }, colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.primary))
        }) {
            // The background comes before the inner padding, so it also fills the area behind the
            // bar. Scrolling comes after the padding, so text scrolls within the space below the
            // bar.
            Box(
                modifier =
                Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.colorScheme.background)
                    .padding(it)
                    .verticalScroll(state = rememberScrollState())

            ) {
                Column {
                    Text(
                        text = privacyPolicyContent,
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                    )
                }
            }
        }
        // Declared after the Scaffold, so it is drawn above it.
        SnackbarHost(
            hostState = viewModel.snackBarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) { snackBarData ->
            FsaSnackBarAlert(message = snackBarData.visuals.message)
        }
    }
}
