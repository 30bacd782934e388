/*
 * Tests the schedule tab's calendar. Picking a day syncs and lists that day's items, and one of
 * them opens its job. An item lacking its service location shows a message instead of opening. A
 * day without items shows the empty message. Days are picked relative to today, so pickDay pages
 * the calendar forward when the chosen day falls in the next month.
 */
package com.selberen.fsa.dashboard

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selberen.fsa.R
import com.selberen.fsa.TestBackend
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.logIn
import com.selberen.fsa.ui.MainActivity
import java.time.LocalDate
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ScheduleTest {

    init {
        TestBackend.stub
    }

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    private fun text(id: Int) = compose.activity.getString(id)

    /**
     * Tracks the month the calendar shows. pickDay can only page forward, so days within one test
     * must be picked in increasing order.
     */
    private var shownMonth = LocalDate.now().month

    /** Taps the day in the calendar (days picked in order), moving it to the next month first if the day lies there. */
    private fun pickDay(plusDays: Long) {
        val day = LocalDate.now().plusDays(plusDays)
        // When today is the last day of a month, plusDays(1) falls in the next month: > is clicked
        // once and shownMonth moves on, so a later pickDay(2) in the same test does not click it
        // again.
        if (day.month != shownMonth) {
            compose.onNodeWithText(">").performClick()
            shownMonth = day.month
        }
        // Requiring a click action on the day number picks the calendar cell rather than other
        // text showing the same number.
        compose.onNode(hasText(day.dayOfMonth.toString()) and hasClickAction()).performClick()
    }

    private fun openSchedule() {
        compose.logIn()
        compose.onNodeWithContentDescription("Schedule").performClick()
        // The > arrow appearing is the sign that the schedule's calendar is shown.
        compose.waitUntilAtLeastOneExists(hasText(">"), 30_000)
    }

    @Test
    fun aPickedDaysItemsAreSyncedAndListedAndOneOpensItsJob() {
        openSchedule()
        pickDay(1)
        compose.waitUntilAtLeastOneExists(hasText("305 Oak Ridge Dr", substring = true), 30_000)
        compose.onNodeWithText("10:00 AM").performClick()
        compose.waitUntilAtLeastOneExists(hasText(text(R.string.street_view)), 30_000)
        // This item's job screen has the invoice tab, unlike the estimate visit opened from the
        // dashboard.
        compose.onNodeWithText(text(R.string.invoice)).assertExists()
    }

    @Test
    fun anItemWithoutItsServiceLocationCannotBeOpenedAndAnEmptyDayShowsTheMessage() {
        openSchedule()
        // Item 606 (in two days) belongs to work request 1005, whose service location is not entered.
        pickDay(2)
        compose.waitUntilAtLeastOneExists(hasText("1005"), 30_000)
        compose.onNodeWithText("1005").performClick()
        compose.waitUntilAtLeastOneExists(hasText(text(R.string.missing_data_selected_item)), 30_000)
        compose.onNodeWithText(text(R.string.street_view)).assertDoesNotExist()

        // After the refused open the calendar is still shown, so the next day can be picked
        // directly.
        pickDay(3)
        compose.waitUntilAtLeastOneExists(hasText(text(R.string.no_schedule)), 30_000)
        compose.onNodeWithText("1005").assertDoesNotExist()
    }
}
