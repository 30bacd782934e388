/*
 * Displays the Terms of Use as formatted text. On first composition the view model fetches HTML,
 * parses it into an AnnotatedString and stores it in local state. A scrolling Scaffold body then
 * shows that text. A SnackbarHost bound to the view model's host state is drawn over the Scaffold
 * in an enclosing Box.
 */
package com.selberen.fsa.feature.settings.ui.local.terms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.selberen.fsa.core.data.networking.utils.NetworkConstants

/**
 * TopAppBar is an experimental Material3 API, so the opt-in is required to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocalTermsOfUseScreen(viewModel: LocalTermsOfUseViewModel = hiltViewModel(), navController: NavController) {
    // Read here because CompositionLocals can only be read in composable scope, not inside the
    // LaunchedEffect block below.
    val context = LocalContext.current

    // Fetch Terms of Use content
    var termsOfUseContent by remember { mutableStateOf(AnnotatedString("")) }
    // The Unit key runs this once per entry into composition, not on each recomposition. Until it
    // finishes, the text is an empty AnnotatedString, so the body starts blank.
    LaunchedEffect(Unit) {
        // The URL is BASE_URL with "terms-of-service/" appended. The fetched result goes straight
        // into parseHtmlContent, and writing the state makes the Text below recompose with the
        // parsed content.
        viewModel.fetchTermsOfUse(
            context,
            NetworkConstants.BASE_URL + "terms-of-service/",
            "terms-of-use"
        ).let { htmlContent ->
            termsOfUseContent = viewModel.parseHtmlContent(htmlContent)
        }
    }

    // This Box lets the SnackbarHost overlay the Scaffold. The Scaffold is given no snackbarHost,
    // and the host is drawn after it, so it sits on top.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(text = "Terms of Use") },
                    navigationIcon = {
                        if (navController.previousBackStackEntry != null) {
                            // The Back button appears only when a previous back-stack entry
                            // exists, so it is hidden when this screen is the start destination.
                            IconButton(onClick = { navController.navigateUp() }) {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Default.ArrowBack,
                                    contentDescription = "Back"
                                )
                            }
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    )
                )
            },
            content = { innerPadding ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                        .padding(innerPadding)
                        .verticalScroll(rememberScrollState()

                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Padding is applied before verticalScroll on the parent Box, so the scrolling
                    // area stays below the top bar.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Passing the AnnotatedString directly keeps the styling produced by
                        // parseHtmlContent.
                        Text(
                            text = termsOfUseContent, // Display formatted terms
                            modifier = Modifier
                                .padding(16.dp) // Add some padding around the text
                                .fillMaxWidth()
                        )
                    }
                }
            },

            )

        // The view model owns this host state, so any message it shows appears here, aligned to
        // the bottom centre of the outer Box.
        SnackbarHost(
            hostState = viewModel.snackBarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            snackbar = { snackbarData ->
                Snackbar(snackbarData = snackbarData)
            }
        )
    }
}
