/*
 * Drives the Settings screen and the app's location reporting end to end under Robolectric,
 * against the backend that TestBackend.stub refers to. Each test logs in through compose.logIn,
 * after granting location permissions when asked to. It then acts on the UI and checks the effect
 * in the backend's rows through statuses() or gps(), in WorkManager's unique work, in the
 * broadcasts the app sent, or in the stored session. Location fixes are pushed with
 * DeviceLocation.setFix. The tests then poll with waitUntil, because reading a fix, scheduling
 * work and posting all happen away from the screen.
 */
package com.selberen.fsa.settings

import android.Manifest
import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.font.FontWeight
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.selberen.fsa.R
import com.selberen.fsa.TestBackend
import com.selberen.fsa.core.data.location.LocationService
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.utils.userSession
import com.selberen.fsa.core.database.util.TechStatusType
import com.selberen.fsa.host.DeviceLocation
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.host.DeviceServices
import com.selberen.fsa.host.setOnline
import com.selberen.fsa.logIn
import com.selberen.fsa.stubs.backend.BackendStub.SEED_EMAIL
import com.selberen.fsa.stubs.backend.BackendStub.SEED_PASSWORD
import com.selberen.fsa.ui.MainActivity
import java.time.Duration
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsTest {

    /**
     * Reads TestBackend.stub while the test instance is built, so it is initialized before any
     * rule or test uses it; the value itself is discarded.
     */
    init {
        TestBackend.stub
    }

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun text(id: Int) = compose.activity.getString(id)

    /** Waits for a condition outside the screen, letting the main thread run meanwhile. */
    private fun waitUntil(timeoutMs: Long, condition: () -> Boolean) =
        compose.waitUntil(timeoutMs) { compose.waitForIdle(); condition() }

    /**
     * Polls for up to 30 seconds until some node's text equals this string; status labels and
     * result messages appear only after backend calls.
     */
    private fun waitForText(text: String) = compose.waitUntilAtLeastOneExists(hasText(text), 30_000)

    /**
     * Every status row the backend holds for user id 7, in the order it returns them; changeStatus
     * and the posting test treat the last one as the current status.
     */
    private fun statuses() = TestBackend.stub.find("techStatuses", "fsaUserId", 7)

    /**
     * GPS rows the backend holds for the given user id; the tests compare sizes before and after a
     * fix to count posts.
     */
    private fun gps(userId: Long) = TestBackend.stub.find("gps", "fsaUserId", userId)

    /**
     * ON_DUTY and LUNCH_START have their own strings, and every other status is shown with the
     * off_duty text.
     */
    private fun label(status: TechStatusType) = text(
        when (status) {
            TechStatusType.ON_DUTY -> R.string.on_duty
            TechStatusType.LUNCH_START -> R.string.start_lunch
            else -> R.string.off_duty
        }
    )

    /**
     * Granting on the shadow application before logging in means the screens after login find
     * location access already given; without the flag nothing is granted here.
     */
    private fun logIn(email: String = SEED_EMAIL, password: String = SEED_PASSWORD, locationPermission: Boolean = false) {
        if (locationPermission) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
        compose.logIn(email, password)
    }

    /**
     * Each settings test starts from the screen reached by tapping the node described as Settings
     * after login.
     */
    private fun openSettings(locationPermission: Boolean = false) {
        logIn(locationPermission = locationPermission)
        compose.onNodeWithContentDescription("Settings").performClick()
    }

    /** Waits for the status read from the backend, then picks another one and confirms it. */
    private fun changeStatus(): TechStatusType {
        // The current status comes from the backend's last row, not from the screen; valueOf
        // throws if the stored name is not a TechStatusType.
        val current = TechStatusType.valueOf(statuses().last()["status"] as String)
        // Always picks a status other than the current one, e.g. current LUNCH_START gives ON_DUTY
        // and current ON_DUTY gives LUNCH_START.
        val pick = if (current == TechStatusType.ON_DUTY) TechStatusType.LUNCH_START else TechStatusType.ON_DUTY
        // The current label must be on screen before it is tapped, since it appears only after the
        // status is loaded.
        waitForText(label(current))
        // Tapping the current label offers the choices; the pick is then tapped and the confirm
        // message must exist before Confirm is pressed.
        compose.onNodeWithText(label(current)).performClick()
        compose.onNodeWithText(label(pick)).performClick()
        compose.onNodeWithText(text(R.string.confirm_update_status_message)).assertExists()
        compose.onNodeWithText(text(R.string.confirm)).performClick()
        return pick
    }

    /**
     * True when every WorkInfo of the unique work SYNC_TAG_GPS_LOCATION is finished; all() on an
     * empty list is true, so no work at all also counts.
     */
    private fun gpsWorkFinished() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SYNC_TAG_GPS_LOCATION").get()
        .all { it.state.isFinished }

    /**
     * Robolectric keeps every sent intent until cleared, so this count grows over the whole test.
     */
    private fun locationUpdates(action: String) = shadowOf(app).broadcastIntents.count { it.action == action }

    @Test
    fun profileShowsTheTechniciansNameRoleAndPhoto() {
        openSettings()
        // The photo loads after the screen, so the test waits for the image described by its file
        // name before checking the name and role texts.
        compose.waitUntilAtLeastOneExists(hasContentDescription("alex-rivera.png"), 30_000)
        compose.onNodeWithText("Alex Rivera").assertExists()
        compose.onNodeWithText(text(R.string.technician)).assertExists()
    }

    @Test
    fun aConfirmedStatusIsPostedWithTheTimeAndLocationAndShown() {
        // The fix is set and awaited in LocationService.currentLocation before the status change,
        // so the posted row must carry these coordinates.
        openSettings(locationPermission = true)
        DeviceLocation.setFix(39.7817, -89.6501)
        waitUntil(30_000) { LocationService.currentLocation?.latitude == 39.7817 }
        val pick = changeStatus()
        waitForText(text(R.string.update_status_success_message))
        compose.onNodeWithText(label(pick)).assertExists()
        // The newest backend row is the one this change posted; its coordinates must match to
        // 1e-9, and its timestamp must lie within one minute of now in either direction, since
        // abs() is taken.
        val posted = statuses().last()
        assertEquals(pick.name, posted["status"])
        assertEquals(39.7817, (posted["latitude"] as Number).toDouble(), 1e-9)
        assertEquals(-89.6501, (posted["longitude"] as Number).toDouble(), 1e-9)
        val age = Duration.between(OffsetDateTime.parse(posted["timestamp"] as String), OffsetDateTime.now())
        assertTrue(age.abs() < Duration.ofMinutes(1))
    }

    @Test
    fun withoutLocationPermissionNoStatusIsSent() {
        openSettings()
        // The backend's rows before the change are kept so that, after the permission message, the
        // list must still be equal to them.
        val before = statuses()
        changeStatus()
        waitForText(text(R.string.missing_location_permission))
        assertEquals(before, statuses())
    }

    @Test
    fun fixesUpdateTheCurrentLocationAndATechnicianPostsOnePer120Seconds() {
        logIn(locationPermission = true)
        val before = gps(7).size
        waitUntil(30_000) { DeviceLocation.requests.isNotEmpty() }
        // Exactly one location request must exist, since single() throws otherwise, and it must
        // ask for a 10,000 ms interval.
        assertEquals(10_000L, DeviceLocation.requests.values.single().intervalMillis)
        // The running LocationService must have posted a foreground notification.
        assertNotNull(shadowOf(DeviceServices.running(LocationService::class.java)).lastForegroundNotification)

        DeviceLocation.setFix(39.7990, -89.6440)
        // Up to 60 seconds are allowed for the first fix to end up as one new gps row with its
        // coordinates.
        waitUntil(60_000) { gps(7).size == before + 1 }
        assertEquals(39.7990, (gps(7).last()["latitude"] as Number).toDouble(), 1e-9)
        assertEquals(-89.6440, (gps(7).last()["longitude"] as Number).toDouble(), 1e-9)

        DeviceLocation.setFix(39.8012, -89.6503)
        // A second fix soon after sends a second ACTION_LOCATION_UPDATE broadcast and updates
        // currentLocation, yet once the GPS work has finished the row count stays at before + 1.
        waitUntil(30_000) { locationUpdates(LocationService.ACTION_LOCATION_UPDATE) == 2 && gpsWorkFinished() }
        assertEquals(39.8012, LocationService.currentLocation!!.latitude, 1e-9)
        assertEquals(before + 1, gps(7).size)
    }

    @Test
    fun aNonTechnicianPostsNoLocation() {
        logIn("sam.office@example.com", "OfficeDesk#2024", locationPermission = true)
        waitUntil(30_000) { DeviceLocation.requests.isNotEmpty() }
        DeviceLocation.setFix(39.7990, -89.6440)
        // After a fix gives one ACTION_ROUTE_LINE_UPDATE broadcast, this user must have no GPS
        // unique work at all and no gps rows for user id 9.
        waitUntil(30_000) { locationUpdates(LocationService.ACTION_ROUTE_LINE_UPDATE) == 1 }
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("SYNC_TAG_GPS_LOCATION").get().isEmpty())
        assertTrue(gps(9).isEmpty())
    }

    @Test
    fun logoutStopsTheServicesClearsTheSessionAndShowsLogin() {
        openSettings()
        // The location service must be running first, so the asserts after logout prove that
        // logout stopped it and cleared the stored session.
        waitUntil(30_000) { DeviceServices.running(LocationService::class.java) != null }
        compose.onNodeWithText(text(R.string.logout)).performClick()
        waitForText(text(R.string.enter_your_details_to_login))
        assertNull(DeviceServices.running(LocationService::class.java))
        assertNull(EncryptedSharedPreferencesManager(app).userSession)
    }

    /**
     * Takes the first AnnotatedString of the first node containing the paragraph and requires a
     * Bold span that starts at the first index of bold and runs its length. For example, bold
     * found at 40 with 37 characters needs a span from 40 to 77. If bold is absent, indexOf gives
     * -1 and no span can match.
     */
    private fun assertBoldIn(paragraph: String, bold: String) {
        compose.waitUntilAtLeastOneExists(hasText(paragraph, substring = true), 30_000)
        val shown = compose.onNode(hasText(paragraph, substring = true)).fetchSemanticsNode()
            .config[SemanticsProperties.Text].first()
        val start = shown.text.indexOf(bold)
        assertTrue(shown.spanStyles.any { it.item.fontWeight == FontWeight.Bold && it.start == start && it.end == start + bold.length })
    }

    @Test
    fun termsAndPrivacyShowTheirParagraphsAndBoldSpans() {
        openSettings()
        compose.onNodeWithText(text(R.string.terms_of_use)).performClick()
        assertBoldIn("Your account is for your own use.", "By signing in you accept these terms.")
        compose.onNode(hasText("Questions go to your office.", substring = true)).assertExists()
        // Back is pressed on the UI thread through the activity's dispatcher to return to Settings
        // before the privacy page is opened.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText(text(R.string.privacy_policy)).performClick()
        assertBoldIn("Your records are kept for your employer", "only while they are signed in")
    }

    @Test
    fun offlineTheTermsShowTheNetworkMessage() {
        openSettings()
        // Going offline only after Settings is shown means the terms page, opened next, must show
        // network_unavailable.
        setOnline(false)
        compose.onNodeWithText(text(R.string.terms_of_use)).performClick()
        waitForText(text(R.string.network_unavailable))
    }
}
