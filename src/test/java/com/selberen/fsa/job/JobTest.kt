/*
 * Drives a visit's details and its work flow end to end: opening it, starting, pausing, resuming
 * and completing work with GPS positions, and rescheduling. openNewVisit seeds a new work request
 * and a schedule item for today, optionally with worked hours, then opens the visit. locate sets a
 * fix and waits for LocationService to hold it, and waitUntil polls the stub while the main thread
 * keeps running. The static LocationService.currentLocation is cleared before each test. The
 * default time zone is saved in zone at construction and restored after each test, because the
 * reschedule test changes it.
 */
package com.selberen.fsa.job

import android.Manifest
import android.app.Application
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.selberen.fsa.R
import com.selberen.fsa.TestBackend
import com.selberen.fsa.core.data.location.LocationService
import com.selberen.fsa.host.DeviceLocation
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.host.setOnline
import com.selberen.fsa.logIn
import com.selberen.fsa.ui.MainActivity
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// 320dp wide: wider windows make a Compose dialog holding a text field never idle under Robolectric
// (robolectric/robolectric#8460), and the reschedule dialog holds three.
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h891dp")
class JobTest {

    /**
     * app is a getter with no backing field, so it can be used here although it is declared
     * further down.
     */
    init {
        TestBackend.stub
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
    }

    val compose = createAndroidComposeRule<MainActivity>()

    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<Application>())

    @get:Rule
    val device = DeviceRule(compose)

    private val stub get() = TestBackend.stub
    /**
     * Captured before any test changes the default zone; cancelVisit puts it back.
     */
    private val zone = TimeZone.getDefault()
    private var scheduleItemId = 0L

    private fun text(id: Int) = compose.activity.getString(id)

    private fun waitFor(text: String) = compose.waitUntilAtLeastOneExists(hasText(text, substring = true), 30_000)

    /** Waits for the backend to hold what the condition checks, the device's main thread running meanwhile. */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(30_000) { compose.waitForIdle(); condition() }

    /**
     * Unlike the other test classes' tap, this one never scrolls, so the button must already be on
     * screen.
     */
    private fun tap(id: Int) = compose.onNode(hasText(text(id)) and hasClickAction()).performClick()

    /** Taps the button, then the confirm button of the dialog it opens. */
    private fun tapConfirmed(id: Int) {
        tap(id)
        // The confirm button only exists once the first tap has opened its dialog.
        tap(R.string.confirm)
    }

    /** Waits for a shown message to time out, as it does on the device after a few seconds. */
    private fun dismissMessage(id: Int) = compose.waitUntilDoesNotExist(hasText(text(id)), 30_000)

    /** Sets the device's GPS fix and waits until the app's location service has it. */
    private fun locate(latitude: Double, longitude: Double) {
        DeviceLocation.setFix(latitude, longitude)
        // Only the latitude is compared; each poll also idles the main thread, so the app can take
        // in the new fix.
        waitUntil { LocationService.currentLocation?.latitude == latitude }
    }

    /** The office schedules a visit for today at Maria Lopez's; the technician logs in and opens it from the dashboard. */
    private fun openNewVisit(num: Long, status: String = "Scheduled", workedHours: List<Map<String, Any>> = emptyList()) {
        // The status defaults to Scheduled; passing "Started" seeds a job already in progress.
        val workRequestId = stub.add("workrequests", mapOf("servLocId" to 201, "num" to num, "status" to status,
            "description" to "Replace thermostat"))
        scheduleItemId = stub.add("scheduleitems", mapOf("workRequestServerId" to workRequestId, "techId" to 7,
            "scheduledById" to 7, "scheduleDay" to LocalDate.now().toString(), "scheduleType" to "JobSchedule",
            "beginTime" to "07:00", "endTime" to "08:00"))
        // Each map gets this visit's schedule item id added: Map plus a pair returns a new map.
        workedHours.forEach { stub.add("workedhours", it + ("scheduleItemId" to scheduleItemId)) }
        compose.logIn()
        waitFor("$num")
        compose.onNodeWithText("$num").performClick()
        waitFor("Replace thermostat")
    }

    /** Starts work and waits until its hours are uploaded and the sync it starts is over. */
    private fun startWork() {
        tap(R.string.start)
        // Exactly one row, for the single open stretch of hours that starting work creates.
        waitUntil { workedHours().size == 1 }
        waitFor(text(R.string.complete))
    }

    private fun scheduleItem() = stub.find("scheduleitems", "id", scheduleItemId).single()

    /**
     * The status of the work request that the visit's schedule item points to.
     */
    private fun workRequestStatus() =
        stub.find("workrequests", "id", (scheduleItem()["workRequestServerId"] as Number).toLong()).single()["status"]

    private fun workedHours() = stub.find("workedhours", "scheduleItemId", scheduleItemId)

    /**
     * Times are stored as strings such as "07:00".
     */
    private fun time(field: String) = LocalTime.parse(scheduleItem()[field] as String)

    /** Sets the time in the picker that the reschedule dialog's time field (1: begin, 2: end; 0 is the day) opens. */
    private fun pickTime(field: Int, time: LocalTime) {
        // Indexes the editable nodes in on-screen order; a missing index fails the test.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText))[field].performClick()
        // Lets the platform TimePickerDialog open before ShadowDialog.getLatestDialog looks it up.
        compose.waitForIdle()
        // Runs on the UI thread, because the dialog's widgets must be touched there; the positive
        // button commits the time.
        compose.runOnUiThread {
            val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
            picker.updateTime(time.hour, time.minute)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    @Before
    fun noFixYet() {
        // The app keeps the last fix in a static field, which an earlier test may have set: a new process starts without one.
        LocationService.currentLocation = null
    }

    @After
    fun cancelVisit() {
        // Restored first, so the zone change in the reschedule test cannot reach later tests.
        TimeZone.setDefault(zone)
        if (scheduleItemId != 0L) stub.change("scheduleitems", scheduleItemId, mapOf("isCancelled" to true))
    }

    @Test
    fun openingAJobShowsItsVisitCustomerAndLocationInTabsWithoutAnInvoiceForAnEstimate() {
        // Notifications denied: the map's message about it must not stop the job's details from loading.
        app.denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        compose.logIn()
        waitFor("1001")
        compose.onNodeWithText("1001").performClick()
        waitFor(text(R.string.notification_permission_not_granted))
        waitFor("Annual furnace maintenance")
        listOf("Maria Lopez", "1420 Maple Ave, Springfield", "555-0142", "Furnace inspection", "09:00 AM - 10:30 AM",
            text(R.string.estimate), text(R.string.invoice), text(R.string.photos), text(R.string.notes)
        ).forEach { compose.onNode(hasText(it, substring = true)).assertExists() }
        tap(R.string.street_view)
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.failed_to_load)).assertDoesNotExist()
        // Goes back from the visit to the dashboard to open the next one.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        waitFor("1002")
        compose.onNodeWithText("1002").performClick()
        waitFor("Quote for water heater replacement")
        // Visit 1002 is a quote, which is why no invoice tab may show.
        compose.onNodeWithText(text(R.string.invoice)).assertDoesNotExist()
    }

    @Test
    fun startingWorkOpensWorkedHoursWithTheLocationAndUploadsThem() {
        openNewVisit(2001)
        locate(39.8, -89.64)
        startWork()
        waitUntil { workRequestStatus() == "Started" && scheduleItem()["actualBeginTime"] != null }
        val hours = workedHours().single()
        // A null endTime means the stretch of hours is still open.
        assertEquals(listOf(39.8, -89.64, null), listOf(hours["startTimeLatitude"], hours["startTimeLongitude"], hours["endTime"]))
        assertEquals(listOf(LocalDate.now().toString(), 39.8), scheduleItem().let { listOf(it["actualDay"], it["beginTimeLatitude"]) })
        compose.onNodeWithText(text(R.string.pause)).assertExists()
    }

    @Test
    fun pausingClosesTheOpenHoursAndResumingOpensNewOnes() {
        openNewVisit(2002)
        locate(39.8, -89.64)
        startWork()
        locate(39.81, -89.65)
        tapConfirmed(R.string.pause)
        // The stretch is closed with the new fix of 39.81, not the one it was started with.
        waitUntil { workedHours().single()["endTimeLatitude"] == 39.81 }
        tapConfirmed(R.string.resume)
        waitUntil { workedHours().size == 2 }
        // Exactly one open row, started at the fix taken when work resumed.
        assertEquals(1, workedHours().count { it["endTime"] == null && it["startTimeLatitude"] == 39.81 })
        waitFor(text(R.string.pause))
    }

    @Test
    fun pausingClosesTodaysOpenHoursThoughYesterdaysStartedLaterInTheDay() {
        // Yesterday's stretch starts at 13:00, later in the day than today's 00:01. Going by time
        // alone would pick yesterday's row.
        val yesterday = OffsetDateTime.now().minusDays(1).withHour(13).withMinute(0)
        val today = OffsetDateTime.now().withHour(0).withMinute(1)
        openNewVisit(2008, status = "Started", workedHours = listOf(
            mapOf("startTime" to "13:00", "endTime" to "16:00", "startDateTime" to "$yesterday",
                "endDateTime" to "${yesterday.withHour(16)}", "startTimeLatitude" to 39.8, "startTimeLongitude" to -89.64),
            mapOf("startTime" to "00:01", "startDateTime" to "$today", "startTimeLatitude" to 39.8, "startTimeLongitude" to -89.64)))
        locate(39.81, -89.65)
        waitFor(text(R.string.pause))
        tapConfirmed(R.string.pause)
        // Sorting by id puts yesterday's row first, because it was added first.
        val byId = { workedHours().sortedBy { (it["id"] as Number).toLong() } }
        waitUntil { byId()[1]["endTimeLatitude"] == 39.81 }
        // Yesterday's row keeps its null end latitude, and pausing added no third row.
        assertEquals(listOf(null, 2), byId().let { listOf(it[0]["endTimeLatitude"], it.size) })
    }

    @Test
    fun completingTheJobClosesTheHoursAndUploadsTheCompletion() {
        openNewVisit(2003)
        locate(39.8, -89.64)
        startWork()
        // A new fix, so the test can check that completing records it as the end position.
        locate(39.82, -89.66)
        tapConfirmed(R.string.complete)
        waitUntil { workRequestStatus() == "Completed" && scheduleItem()["actualEndTime"] != null }
        waitUntil { workedHours().single()["endTimeLatitude"] == 39.82 }
        waitFor(text(R.string.job_completed))
    }

    @Test
    fun withoutALocationPausingAndCompletingAreRefused() {
        // No locate here, so the fix stays null from noFixYet. Starting still succeeds, but
        // pausing and completing need a fix.
        openNewVisit(2004)
        startWork()
        tapConfirmed(R.string.pause)
        waitFor(text(R.string.unable_to_fetch_location))
        // Waiting for the first message to clear makes sure the next wait sees a new message, not
        // the old one.
        dismissMessage(R.string.unable_to_fetch_location)
        tapConfirmed(R.string.complete)
        waitFor(text(R.string.unable_to_fetch_location))
        assertEquals("Started", workRequestStatus())
        assertEquals(null, workedHours().single()["endTime"])
    }

    @Test
    fun aJobStartedWithoutWorkedHoursCannotBePausedOrCompleted() {
        // Seeded as Started with no worked hours, unlike startWork, which creates them.
        openNewVisit(2005, status = "Started")
        locate(39.8, -89.64)
        tapConfirmed(R.string.pause)
        waitFor(text(R.string.missing_hours_on_started_job))
        dismissMessage(R.string.missing_hours_on_started_job)
        tapConfirmed(R.string.complete)
        waitFor(text(R.string.unable_to_complete_job))
        assertEquals("Started", workRequestStatus())
    }

    @Test
    fun aRescheduleMovesTheVisitToThePickedTimesAfterTheDriveTime() {
        openNewVisit(2006)
        tap(R.string.reschedule)
        // The calendar (the sheets library) opens on this month, whose 28th is still ahead on most days.
        val day = LocalDate.now().let { if (it.dayOfMonth < 28) it.withDayOfMonth(28) else it }
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText))[0].performClick()
        // Takes the first clickable node with the day number, since the calendar may show that
        // number more than once.
        compose.onAllNodes(hasText("${day.dayOfMonth}") and hasClickAction()).onFirst().performClick()
        // Two OK buttons are shown at once; the last of them is clicked to close the calendar.
        compose.onAllNodes(hasText(text(R.string.ok)) and hasClickAction()).onLast().performClick()
        pickTime(1, LocalTime.of(14, 0))
        tap(R.string.ok)
        waitUntil { time("beginTime") == LocalTime.of(14, 0) }
        assertEquals(day.toString(), scheduleItem()["scheduleDay"])
        // The end follows the begin by the visit's work (none: 30 minutes); the drive starts the client's 30 minutes earlier.
        assertEquals(listOf(LocalTime.of(14, 30), LocalTime.of(13, 30)), listOf(time("endTime"), time("driveStartTime")))
    }

    @Test
    fun reschedulingOfflineToAPastDayOrToEndBeforeItBeginsIsRefused() {
        // Etc/GMT+12 is twelve hours behind UTC, since Etc zone names invert the sign. The visit
        // is seeded on that zone's today.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"))
        openNewVisit(2007)
        // Reschedule is refused while offline; the device is put back online before the time
        // checks.
        setOnline(false)
        tap(R.string.reschedule)
        waitFor(text(R.string.device_offline_cannot_reschedule))
        tap(R.string.ok)
        setOnline(true)
        tap(R.string.reschedule)
        pickTime(1, LocalTime.of(14, 0))
        // An end of 13:00 before a begin of 14:00 must be refused.
        pickTime(2, LocalTime.of(13, 0))
        tap(R.string.ok)
        waitFor(text(R.string.invalid_time))
        dismissMessage(R.string.invalid_time)
        // The dialog stays open over midnight, so the day it offered (its today) has passed when it is confirmed.
        tap(R.string.reschedule)
        // Etc/GMT-14 is fourteen hours ahead of UTC, 26 hours from the zone the dialog opened in.
        // Worked: at 10:00 UTC on day D, the dialog offered D−1, while the clock now reads D+1.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"))
        tap(R.string.ok)
        waitFor(text(R.string.invalid_date))
        // The seeded 07:00 begin is unchanged, since every attempt was refused.
        assertEquals(LocalTime.of(7, 0), time("beginTime"))
    }
}
