/*
 * Renders the notifications tab from NotificationViewModel. The notification and schedule flows in
 * the view model's state are collected into Compose state, and setup runs once with the context.
 * The header's Clear action, the list builder and the error dialog all act through that same view
 * model. The list items come from NotificationItemsWithSchedulesBuilder, which receives both
 * collected lists and the navigation callback. The dialog is driven by the view model's
 * errorMessageDialog flag and errorText.
 */
package com.selberen.fsa.feature.dashboard.ui.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.backgroundColor
import com.selberen.fsa.core.ui.dialogs.BasicAlertDialog
import com.selberen.fsa.core.ui.disabledColor

/**
 * The technician's in-app notifications, newest first, unseen ones highlighted. Tapping one marks
 * it seen and opens its job through navigateToJobScreen(scheduleItemId, workRequestId,
 * scheduleType), or tells that the job was removed from the schedule. Clear empties the list.
 */
@Composable
fun NotificationsScreen(
    viewModel: NotificationViewModel = hiltViewModel(),
    navigateToJobScreen: (Long, Long, String) -> Unit
) {
    // The two flows collected below are taken from this read of the view model's state.
    val notificationState = viewModel.state.value
    val context = LocalContext.current
    // Both flows start from an empty list, so the first frame shows the no-notifications message
    // until the first emission arrives.
    val notifications = notificationState.notificationItems.collectAsState(emptyList())
    val schedules = notificationState.scheduleItems.collectAsState(emptyList())

    // Keyed on Unit, setup runs when the screen enters composition and not on each recomposition.
    // It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.setup(context)
    }

    Box(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(top = 20.dp, start = 20.dp, end = 20.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.notifications),
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.weight(1f)
                )
                // ClearNotificationsAction gets the view model and context, and a new instance is
                // created on every recomposition of this row.
                ClickableText(
                    text = AnnotatedString(stringResource(id = R.string.clear)),
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = MaterialTheme.colorScheme.primary
                    ),
                    onClick = ClearNotificationsAction(viewModel, context)
                )
            }
            Box(modifier = Modifier.fillMaxSize()) {
                // The empty message is layered under the LazyColumn in the same Box rather than
                // replacing it. With no items, the list draws nothing over the message.
                if (notifications.value.isEmpty()) {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        Text(
                            text = stringResource(id = R.string.no_notifications),
                            modifier = Modifier.padding(6.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge,
                            color = disabledColor
                        )
                    }
                }
                // The content builder is handed the State holders themselves, not their current
                // values, so it reads whatever lists are current when the content runs.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    content = NotificationItemsWithSchedulesBuilder(
                        notifications,
                        viewModel,
                        context,
                        schedules,
                        navigateToJobScreen
                    )
                )
            }
        }

        // Shown when a tapped notification's job is cancelled, reassigned or no longer known.
        if (viewModel.errorMessageDialog) {
            // Confirm and dismiss both only lower the flag, and showDismissButton = false leaves
            // OK as the single button.
            BasicAlertDialog(
                title = stringResource(id = R.string.error),
                message = viewModel.errorText,
                confirmButtonText = R.string.ok,
                onConfirmRequest = { viewModel.errorMessageDialog = false },
                onDismissRequest = { viewModel.errorMessageDialog = false },
                showDismissButton = false
            )
        }
    }
}
