/*
 * Tests the handling of backend push messages by an FsaMessagingService built through Robolectric.
 * push delivers each data message on a separate thread. The checks cover system notifications on
 * the default channel, schedule downloads queued under the unique work "FSA_SEQUENTIAL_SYNC",
 * client property rows, the in-app notifications list (order, seen colour, opening the job,
 * clearing) and the new-token upload. Every test logs in first. waitFor calls waitForIdle on each
 * poll, so main-thread work that a push posts can run while the test waits.
 */
package com.selberen.fsa.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.selberen.fsa.R
import com.selberen.fsa.TestBackend
import com.selberen.fsa.core.data.fcm.FsaMessagingService
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.workers.state.SyncStateHolder
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.logIn
import com.selberen.fsa.ui.MainActivity
import java.time.LocalDate
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    init {
        TestBackend.stub
        // A new process starts with no heavy sync running; the object outlives the previous test's app.
        SyncStateHolder.heavySyncInProgress = false
    }

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    private val app: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * LocalDate.toString gives the ISO form, e.g. 2024-03-05 style year-month-day, which the
     * pushes send as scheduleDay.
     */
    private val today = LocalDate.now().toString()

    /**
     * Lazy, so the service's onCreate runs on the first push, after login. The same instance then
     * receives every push and token in the test.
     */
    private val service by lazy { Robolectric.buildService(FsaMessagingService::class.java).create().get() }

    /** The push service delivers a data message from the backend on its worker thread, as the device does. */
    private fun push(vararg data: Pair<String, String>) =
        service.let { thread { it.onMessageReceived(RemoteMessage(bundleOf(*data))) }.join() }

    /**
     * Fails immediately if the system notification service is unavailable.
     */
    private val notificationManager get() = app.getSystemService(NotificationManager::class.java)!!

    /** The push notifications shown (the location service shows its own on another channel). */
    private fun shown(): List<Notification> = shadowOf(notificationManager).allNotifications
        .filter { it.channelId == app.getString(R.string.default_notification_channel_id) }

    /**
     * Counts schedule-by-date downloads in any state, so finished ones still count.
     */
    private fun lightweightDownloads() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("FSA_SEQUENTIAL_SYNC")
        .get().count { "SYNC_TAG_SCHEDULES_BY_DATE" in it.tags }

    /**
     * Reads the driveTime property through the service's own DAO on the IO dispatcher. The result
     * is null if no row exists.
     */
    private fun driveTime() = service.propertyClientDao.let { dao ->
        runBlocking(Dispatchers.IO) { dao.getByPropertyName(7, 1, "driveTime")?.propertyValue }
    }

    /** The notification rows as shown, top to bottom. */
    private fun rows() = compose.onAllNodes(hasText("schedule.", substring = true)).fetchSemanticsNodes()
        .map { it.config[SemanticsProperties.Text][0] }

    /** Waits for a condition, letting the main thread run meanwhile. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) { compose.waitForIdle(); condition() }

    private fun openNotificationsTab() = compose.onNodeWithContentDescription("Notifications").performClick()

    @Test
    fun todaysCancellationAndNewAppointmentNotifyStoreSyncAndTheTapOpensTheNotifications() {
        compose.logIn()
        // Cancels visit 601 and adds an appointment for 602, both for technician 7. The second
        // push carries today's date and an estimate type.
        push("model" to "ScheduleItem", "action" to "CANCELLED", "id" to "601", "techId" to "7")
        push("model" to "ScheduleItem", "action" to "APPOINTMENT", "id" to "602", "techId" to "7",
            "scheduleDay" to today, "type" to "EstimateSchedule")

        // The test waits for both notifications and for at least one schedule download queued by
        // the pushes.
        waitFor { shown().size == 2 && lightweightDownloads() > 0 }
        // Comparing title-to-text maps ignores the order in which the notifications were posted.
        assertEquals(
            mapOf("Job cancelled" to "Job #1001 (Furnace inspection) has been cancelled.",
                "New appointment" to "A new estimate has been added to your schedule."),
            shown().associate { it.extras.getString(Notification.EXTRA_TITLE) to it.extras.getString(Notification.EXTRA_TEXT) }
        )
        // A notification posted to a channel that does not exist is not shown on the device.
        shown().forEach { assertEquals("FSA_APP", notificationManager.getNotificationChannel(it.channelId).name) }
        // The technician has left the app; tapping the notification starts MainActivity with its intent.
        compose.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
        // savedIntent is the Intent that the notification's PendingIntent wraps, so its action
        // shows what a tap would send.
        val tap = shadowOf(shown()[0].contentIntent).savedIntent
        assertEquals(FsaMessagingService.OPEN_FROM_NOTIFICATION, tap.action)
        // Launching a fresh activity from that intent must land on the notifications list, which
        // shows both messages.
        ActivityScenario.launch<MainActivity>(tap)
        compose.waitUntilAtLeastOneExists(hasText("Estimate #1002 has been added to your schedule.", substring = true), 10_000)
        compose.onNodeWithText("Job #1001 has been removed from your schedule.").assertExists()
    }

    @Test
    fun theListIsNewestFirstATappedOneIsMarkedSeenAndOpensItsJobAndClearEmptiesIt() {
        compose.logIn()
        // 602 is pushed first and 601 only after its notification shows, so 601 is the newer one
        // and must head the list.
        push("model" to "ScheduleItem", "action" to "APPOINTMENT", "id" to "602", "techId" to "7", "scheduleDay" to today)
        waitFor { shown().size == 1 }
        push("model" to "ScheduleItem", "action" to "APPOINTMENT", "id" to "601", "techId" to "7", "scheduleDay" to today)
        waitFor { shown().size == 2 }

        openNotificationsTab()
        waitFor { rows().size == 2 }
        assertEquals(listOf("Job #1001", "Estimate #1002"), rows().map { it.text.substringBefore(" has") })
        // The title's colour marks a notification not seen yet.
        val unseen = rows()[1].spanStyles[0].item.color
        assertEquals(unseen, rows()[0].spanStyles[0].item.color)

        // Opening the job marks its row as seen. Back on the tab, its title colour must change
        // while the other row keeps the unseen colour.
        compose.onNode(hasText("Job #1001", substring = true)).performClick()
        compose.waitUntilAtLeastOneExists(hasText("Work details"), 10_000)
        openNotificationsTab()
        waitFor { rows().size == 2 && rows()[0].spanStyles[0].item.color != unseen }
        assertEquals(unseen, rows()[1].spanStyles[0].item.color)

        // Clear removes every row and shows the empty-list text.
        compose.onNodeWithText("Clear").performClick()
        compose.waitUntilAtLeastOneExists(hasText("No notifications"), 10_000)
        assertEquals(0, rows().size)
    }

    @Test
    fun aTappedNotificationWhoseJobWasRemovedSaysSo() {
        compose.logIn()
        // The office cancelled today's visit 605, and removed visit 699 before the app's download could bring it.
        push("model" to "ScheduleItem", "action" to "CANCELLED", "id" to "605", "techId" to "7")
        push("model" to "ScheduleItem", "action" to "APPOINTMENT", "id" to "699", "techId" to "7", "scheduleDay" to today)
        waitFor { shown().size == 2 }
        openNotificationsTab()
        waitFor { rows().size == 2 }
        // Matches are counted before and after each tap, instead of checking that the text exists,
        // because a cancellation row can already carry the same sentence as the dialog. Job #0 is
        // the label for the appointment whose visit was never downloaded.
        for (job in listOf("Job #1003", "Job #0")) {
            val removed = hasText("$job has been removed from your schedule.")
            val before = compose.onAllNodes(removed).fetchSemanticsNodes().size
            compose.onNode(hasText("$job has been", substring = true)).performClick()
            waitFor { compose.onAllNodes(removed).fetchSemanticsNodes().size == before + 1 }
            // OK dismisses the dialog before the next row is tapped.
            compose.onNodeWithText("OK").performClick()
        }
    }

    /** The stored data of a push is read back field by field; a comma inside a value is no field of its own. */
    @Test
    fun aPushWithACommaInAValueIsListedWithTheOthers() {
        compose.logIn()
        push("model" to "ScheduleItem", "action" to "APPOINTMENT", "id" to "602", "techId" to "7", "scheduleDay" to today,
            "description" to "Furnace inspection, then the filter")
        push("model" to "ScheduleItem", "action" to "APPOINTMENT", "id" to "601", "techId" to "7", "scheduleDay" to today)
        waitFor { shown().size == 2 }
        openNotificationsTab()
        // Both pushes must be listed, the one with the comma included.
        waitFor { rows().size == 2 }
    }

    @Test
    fun anotherTechniciansScheduleMessageIsIgnoredWhileClientSettingsAndWorkRequestChangesApply() {
        compose.logIn()
        // The test waits for the value 30 that the login's sync stored, so the later change to 45
        // can be told apart from it.
        waitFor { driveTime() == "30" }
        // techId 8 differs from the 7 used by the other pushes. The next push carries no techId at
        // all.
        push("model" to "ScheduleItem", "action" to "APPOINTMENT", "id" to "601", "techId" to "8", "scheduleDay" to today)
        push("model" to "PropertyClient", "propertyName" to "driveTime", "propertyValue" to "45")
        waitFor { driveTime() == "45" }
        // The other technician's appointment must bring neither a notification nor a download.
        assertEquals(0, shown().size)
        assertEquals(0, lightweightDownloads())

        // Work request changes are synced whoever the technician is.
        push("model" to "WorkRequest", "id" to "401", "techId" to "8")
        // Exactly one schedule download runs for the work request change, and it still shows no
        // notification.
        waitFor { lightweightDownloads() == 1 }
        assertEquals(0, shown().size)
    }

    @Test
    fun aNewPushTokenReachesTheBackend() {
        compose.logIn()
        // Firebase stores the token its server hands out, then calls onNewToken; the host stands in for that server.
        val token = "push-token-${System.nanoTime()}"
        // getStore is reached by reflection. invoke is given no receiver, which requires the
        // method to be static.
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java)
            .apply { isAccessible = true }.invoke(null, app)
        // The token is saved with the sender id of the default FirebaseApp and the app's own
        // version code, so Firebase treats it as current.
        store.javaClass.getMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", FirebaseApp.getInstance().options.gcmSenderId, token,
                app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode.toString())
        service.onNewToken(token)

        val prefs = EncryptedSharedPreferencesManager(app)
        // Polls until the backend holds the new token for this device's id. While no device id is
        // stored, the condition stays false and the wait continues.
        waitFor { prefs.getDeviceId()?.let { TestBackend.stub.fcmToken(it) } == token }
    }
}
