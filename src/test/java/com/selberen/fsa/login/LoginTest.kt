/*
 * Robolectric tests drive MainActivity's login screen and the first sync that follows it against
 * the stubbed backend, covering field validation, a wrong password, forgot password, offline
 * login, sync failure and retry, and token refresh or revocation. The helpers find widgets by
 * their string resource and type into the first two text fields. logInUpToSync hands control back
 * as soon as a session is stored, so a test can change the backend or the network before the sync
 * screen acts. The @After step re-enables the seed user, because some tests disable it and could
 * fail before turning it back on.
 */
package com.selberen.fsa.login

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.selberen.fsa.R
import com.selberen.fsa.TestBackend
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.host.setOnline
import com.selberen.fsa.logIn
import com.selberen.fsa.stubs.backend.BackendStub.SEED_EMAIL
import com.selberen.fsa.stubs.backend.BackendStub.SEED_PASSWORD
import com.selberen.fsa.sync.appDatabase
import com.selberen.fsa.ui.MainActivity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Reading TestBackend.stub here runs whatever setup it triggers when the test instance is
     * built, which is before the rules launch the activity.
     */
    init {
        TestBackend.stub
    }

    /**
     * Not annotated as a rule itself; it is handed to DeviceRule, the class's only declared rule.
     */
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    /**
     * Lazy because compose.activity exists only once the rule has launched the activity, and
     * property initialisers run earlier, at construction.
     */
    private val prefs by lazy { EncryptedSharedPreferencesManager(compose.activity) }
    private val dashboard = hasContentDescription("Dashboard")

    private fun text(id: Int) = compose.activity.getString(id)

    /**
     * Gives up after 30 000 ms if no node shows the resource's text.
     */
    private fun waitForText(id: Int) = compose.waitUntilAtLeastOneExists(hasText(text(id)), 30_000)

    /**
     * Requiring a click action narrows the match to the button, since onNode fails when more than
     * one node matches and the same label could also appear as plain text.
     */
    private fun tapLogIn() = compose.onNode(hasText(text(R.string.login)) and hasClickAction()).performClick()

    /**
     * Assumes the email field is the first node that accepts text and the password field is the
     * second.
     */
    private fun type(email: String, password: String) {
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(email)
        fields[1].performTextInput(password)
    }

    /**
     * Logs in and returns once the app has stored the session, before the sync screen starts: the
     * main thread, which navigates there, runs again only when the test next waits on the screen.
     */
    private fun logInUpToSync(rememberMe: Boolean = false) {
        type(SEED_EMAIL, SEED_PASSWORD)
        // The remember-me box must be the only toggleable node. It is scrolled into view first so
        // the click lands on it.
        if (rememberMe) compose.onNode(isToggleable()).performScrollTo().performClick()
        tapLogIn()
        // Runs the main-thread tasks the click posted, so the login request actually starts.
        shadowOf(Looper.getMainLooper()).idle()
        // Polls every 20 ms for up to 30 s. Sleeping does not advance the paused main looper, so
        // the app cannot move on to the sync screen during the wait. On timeout, check throws with
        // "no session stored".
        val deadline = System.currentTimeMillis() + 30_000
        while (prefs.getUserSession() == null) {
            check(System.currentTimeMillis() < deadline) { "no session stored" }
            Thread.sleep(20)
        }
    }

    /**
     * Re-enables the seed user after every test, because the sync-failure tests disable it and an
     * assertion failure could stop them before they re-enable it.
     */
    @After
    fun enableSeedUser() = TestBackend.stub.setUserEnabled(SEED_EMAIL, true)

    @Test
    fun logInRunsTheFirstSyncAndShowsTheDashboardThoughNoPushTokenCanBeHad() {
        // After the shared login helper returns, the stored session must belong to the seed email.
        compose.logIn()
        assertEquals(SEED_EMAIL, prefs.getUserSession()?.username)
    }

    @Test
    fun emptyFieldsAndAWrongPasswordShowTheirMessages() {
        // Tapping with both fields empty must show the required-field message twice, once under
        // each field.
        tapLogIn()
        compose.onAllNodesWithText(text(R.string.field_required)).assertCountEquals(2)
        // The fields are empty at this point, so the seed email and a wrong password become their
        // whole contents. The server's rejection must leave no stored session.
        type(SEED_EMAIL, "wrong")
        tapLogIn()
        waitForText(R.string.login_invalid)
        assertNull(prefs.getUserSession())
    }

    @Test
    fun forgotPasswordCarriesTheUsernameOverAndConfirmsTheServersAnswer() {
        // Only the email field is filled before following the link. The next screen's text field
        // must arrive already holding it.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(SEED_EMAIL)
        compose.onNodeWithText(text(R.string.forgot_password)).performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and hasText(SEED_EMAIL)).assertExists()
        compose.onNode(hasText(text(R.string.submit)) and hasClickAction()).performClick()
        waitForText(R.string.password_reset_success_message)
    }

    @Test
    fun offlineSyncOffersOkBackToLoginWhereTheRememberedUserLogsInOfflineAndSkips() {
        // Remember me is ticked so the account can later log in without the network. The network
        // goes off only after the session is stored, so the sync screen, not the login, meets the
        // outage.
        logInUpToSync(rememberMe = true)
        setOnline(false)
        waitForText(R.string.no_internet_skip_syncing)
        // OK leads back to login, where the email field must still hold the remembered address.
        compose.onNodeWithText(text(R.string.ok)).performClick()
        compose.waitUntilAtLeastOneExists(hasSetTextAction() and hasText(SEED_EMAIL), 30_000)
        // The second tap logs in offline, meets the same no-internet prompt, and Skip goes
        // straight to the dashboard.
        tapLogIn()
        waitForText(R.string.no_internet_skip_syncing)
        compose.onNodeWithText(text(R.string.skip)).performClick()
        compose.waitUntilAtLeastOneExists(dashboard, 30_000)
        // The offline login checked the password against the stored row, which holds no copy of it.
        val stored = runBlocking(Dispatchers.IO) { appDatabase.fsaUserDao().getWithEmail(SEED_EMAIL)!!.password!! }
        assertFalse(SEED_PASSWORD in stored)
    }

    @Test
    fun aFailedSyncOffersRetryWhichSyncsAgain() {
        logInUpToSync()
        // Disabling the user once the session exists makes the sync's backend calls fail, which
        // brings up the retry button. Re-enabling before the tap lets the second attempt reach the
        // dashboard within 60 s.
        TestBackend.stub.setUserEnabled(SEED_EMAIL, false)
        waitForText(R.string.retry)
        TestBackend.stub.setUserEnabled(SEED_EMAIL, true)
        compose.onNodeWithText(text(R.string.retry)).performClick()
        compose.waitUntilAtLeastOneExists(dashboard, 60_000)
    }

    @Test
    fun aRetryThatFailsTooOffersRetryAgainWhichSyncs() {
        logInUpToSync()
        TestBackend.stub.setUserEnabled(SEED_EMAIL, false)
        waitForText(R.string.retry)
        compose.onNodeWithText(text(R.string.retry)).performClick()
        // Waiting for the old button to vanish first ensures the next wait sees the button from
        // the second failure, not the first.
        compose.waitUntilDoesNotExist(hasText(text(R.string.retry)), 30_000)
        waitForText(R.string.retry)
        TestBackend.stub.setUserEnabled(SEED_EMAIL, true)
        compose.onNodeWithText(text(R.string.retry)).performClick()
        compose.waitUntilAtLeastOneExists(dashboard, 60_000)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallRetried() {
        logInUpToSync()
        // The token saved at login is kept so it can be compared once the backend has expired
        // every token. A different stored token plus a surviving session shows that a refresh took
        // place.
        val issued = prefs.getAccessToken(SEED_EMAIL)
        TestBackend.stub.expireAccessTokens()
        compose.waitUntilAtLeastOneExists(dashboard, 60_000)
        assertNotEquals(issued, prefs.getAccessToken(SEED_EMAIL))
        assertNotNull(prefs.getUserSession())
    }

    @Test
    fun aFailedRefreshClearsTheSessionShowsTheDialogAndReturnsToLoginEachTime() {
        // Two rounds show that a session lost this way still allows a fresh login and the same
        // handling afterwards.
        repeat(2) {
            logInUpToSync()
            TestBackend.stub.revokeTokens()
            waitForText(R.string.session_expire_title)
            assertNull(prefs.getUserSession())
            compose.onNodeWithText(text(R.string.confirm)).performClick()
            // Advances the paused main looper's clock by 2.5 s, running the tasks scheduled within
            // that time, so the return to the login screen can happen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_500))
            waitForText(R.string.enter_your_details_to_login)
        }
    }
}
