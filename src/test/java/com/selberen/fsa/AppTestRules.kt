package com.selberen.fsa

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.selberen.fsa.stubs.backend.BackendStub
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Logs in on the login screen as a technician would, and waits for the dashboard after the first
 * sync.
 */
@OptIn(ExperimentalTestApi::class)
fun AndroidComposeTestRule<*, *>.logIn(
    email: String = BackendStub.SEED_EMAIL,
    password: String = BackendStub.SEED_PASSWORD,
) {
    val fields = onAllNodes(hasSetTextAction())
    fields[0].performTextInput(email)
    fields[1].performTextInput(password)
    onNode(hasText(activity.getString(R.string.login)) and hasClickAction()).performClick()
    waitUntilAtLeastOneExists(hasContentDescription("Dashboard"), 60_000)
}

/**
 * Waits for the condition while the main thread runs what the app posts to it and time passes, as on a
 * device (compose's own wait runs neither).
 */
fun AndroidComposeTestRule<*, *>.awaitOnDevice(condition: () -> Boolean) =
    waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }
