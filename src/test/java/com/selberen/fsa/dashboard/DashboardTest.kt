/*
 * Drives the dashboard against the shared test backend. The seeded technician sees today's items
 * listed, with the cancelled one left out. A technician with nothing today sees the empty message
 * until pull to refresh brings a visit that the test adds to the backend. Tapping an item opens
 * its job screen. The Config qualifiers fix the window size, and each step waits on shown text
 * rather than on elapsed time.
 */
package com.selberen.fsa.dashboard

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.selberen.fsa.R
import com.selberen.fsa.TestBackend
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.logIn
import com.selberen.fsa.scrollToWhenShown
import com.selberen.fsa.ui.MainActivity
import java.time.LocalDate
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DashboardTest {

    /**
     * Starting the backend here, in the constructor, sets the base URL properties before any
     * activity launches.
     */
    init {
        TestBackend.stub
    }

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    private fun text(id: Int) = compose.activity.getString(id)

    @Test
    fun todaysItemsAreListedWithTimeNumberAndAddressAndTheCancelledOneIsLeftOut() {
        compose.logIn()
        // The first item's address is the sign that the synced list is on screen before the
        // remaining rows are scrolled to.
        compose.waitUntilAtLeastOneExists(hasText("1420 Maple Ave", substring = true), 30_000)
        // The list composes only the rows in view; other tests' visits may come first.
        listOf("09:00 AM", "1001", "01:00 PM", "88 Wharf St, Unit B").forEach { compose.scrollToWhenShown(hasText(it, substring = true)) }
        // Item 605 (today, 305 Oak Ridge Dr) is cancelled.
        assertThrows(AssertionError::class.java) {
            // performScrollToNode throws an AssertionError when no node in the list matches, so
            // the expected throw shows the cancelled item's address never appears.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("305 Oak Ridge Dr", substring = true))
        }
        compose.onNodeWithText(text(R.string.no_schedule)).assertDoesNotExist()
    }

    @Test
    fun withNothingTodayTheMessageShowsAndPullToRefreshBringsTheOfficesNewVisit() {
        // This account's dashboard starts with no items for today, as the wait for no_schedule
        // confirms.
        compose.logIn(email = "jordan.tech@example.com")
        compose.waitUntilAtLeastOneExists(hasText(text(R.string.no_schedule)), 30_000)

        // The office adds a visit for today at a new customer's new service location.
        val stub = TestBackend.stub
        // add returns the new record's id. That id links the service location, work request and
        // schedule item, and the finally block uses it to remove each record.
        val customer = stub.add("customers", mapOf("clientId" to 1, "firstName" to "Ana", "lastName" to "Cole"))
        val servLoc = stub.add("servlocs", mapOf("customerId" to customer,
            "address" to mapOf("street" to "9 Elm St", "city" to "Springfield", "state" to "IL", "lat" to 39.79, "lng" to -89.65)))
        val workRequest = stub.add("workrequests", mapOf("servLocId" to servLoc, "num" to 1006, "status" to "Scheduled"))
        val item = stub.add("scheduleitems", mapOf("workRequestServerId" to workRequest, "techId" to 8,
            "scheduleDay" to LocalDate.now().toString(), "scheduleType" to "JobSchedule", "beginTime" to "16:30",
            "endTime" to "17:30", "isCancelled" to false))
        try {
            // A downward swipe on the list starts the pull-to-refresh sync that fetches the newly
            // added item.
            compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
            compose.waitUntilAtLeastOneExists(hasText("9 Elm St", substring = true), 30_000)
            // The item's beginTime of 16:30 is shown in 12-hour form as 04:30 PM.
            compose.onNodeWithText("04:30 PM").assertExists()
            // After the sync by date, the customer and service-location back-fill runs.
            val workManager = WorkManager.getInstance(compose.activity)
            // Calling waitForIdle inside the condition lets compose settle between checks. The
            // wait ends as soon as any work tagged for the customer and service-location back-fill
            // has succeeded.
            compose.waitUntil(30_000) {
                compose.waitForIdle()
                workManager.getWorkInfosByTag("SYNC_TAG_CUSTOMER_SERV_LOC").get().any { it.state == WorkInfo.State.SUCCEEDED }
            }
        } finally {
            // The records are removed in reverse order of creation, inside finally, so later tests
            // on the shared backend never see this visit, even when an assertion above fails.
            stub.remove("scheduleitems", item)
            stub.remove("workrequests", workRequest)
            stub.remove("servlocs", servLoc)
            stub.remove("customers", customer)
        }
    }

    @Test
    fun tappingAnItemOpensItsJobWithItsScheduleType() {
        compose.logIn()
        compose.waitUntilAtLeastOneExists(hasText("1420 Maple Ave", substring = true), 30_000)
        compose.scrollToWhenShown(hasText("1002"))
        compose.onNodeWithText("1002").performClick()
        // The Street View label is the sign that the job screen has loaded.
        compose.waitUntilAtLeastOneExists(hasText(text(R.string.street_view)), 30_000)
        // 1002 is an estimate visit: its job screen has no invoice tab.
        compose.onNodeWithText(text(R.string.invoice)).assertDoesNotExist()
    }
}
