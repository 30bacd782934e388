package com.selberen.fsa

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.work.WorkManager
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

/**
 * Scrolls the list to the node once it is shown: a row's texts arrive each from its own query, one after
 * the other, and other tests' visits may put the row below the fold.
 */
fun AndroidComposeTestRule<*, *>.scrollToWhenShown(matcher: SemanticsMatcher) = waitUntil(30_000) {
    runCatching { onNode(hasScrollAction()).performScrollToNode(matcher) }.isSuccess
}

/**
 * Waits until the sync on the app's first connection has been queued and it and the named unique work are
 * over, the device's clock running meanwhile.
 */
fun AndroidComposeTestRule<*, *>.awaitSyncsOver(vararg uniqueWork: String) = awaitOnDevice {
    val work = WorkManager.getInstance(activity)
    val visible = work.getWorkInfosByTag("VISIBLE_SYNC_TAG").get()
    visible.isNotEmpty() && (uniqueWork.flatMap { work.getWorkInfosForUniqueWork(it).get() } + visible).all { it.state.isFinished }
}
