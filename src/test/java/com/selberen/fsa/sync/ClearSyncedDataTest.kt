/*
 * Covers a technician of another client logging in on the same device. After the first login's
 * work drains, the test logs out from Settings, logs in with other credentials, accepts the
 * user_data_conflict dialog and waits for the dashboard. It then reads the app's Room database
 * directly: only the new user row may remain, every synced table must be empty and the first nine
 * must have no sync metric.
 */
package com.selberen.fsa.sync

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.selberen.fsa.R
import com.selberen.fsa.TestBackend
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.logIn
import com.selberen.fsa.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, where Settings' logout button is in view
class ClearSyncedDataTest {

    init {
        TestBackend.stub
    }

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    /**
     * Requiring a click action as well as the text keeps a title with the same text from being
     * tapped instead of the button.
     */
    private fun tap(id: Int) = compose.onNode(hasText(compose.activity.getString(id)) and hasClickAction()).performClick()

    @Test
    fun aTechnicianOfAnotherClientLoggingInOnTheDeviceClearsTheSyncedDataFirst() {
        compose.logIn()
        // The syncs the first login started (notes, files) end before the device changes hands.
        val pending = WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED)
        // The query covers every unfinished state, so the wait ends only when no work is still
        // able to write rows.
        compose.await { WorkManager.getInstance(app).getWorkInfos(pending).get().isEmpty() }
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.waitUntilAtLeastOneExists(hasText(compose.activity.getString(R.string.logout)), 10_000)
        tap(R.string.logout)
        compose.waitUntilAtLeastOneExists(hasText(compose.activity.getString(R.string.login)) and hasClickAction(), 10_000)
        // The text fields are taken in screen order: the first gets the email and the second the
        // password.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("riley.tech@northside.example.com")
        fields[1].performTextReplacement("FieldTech#2024")
        tap(R.string.login)
        compose.waitUntilAtLeastOneExists(hasText(compose.activity.getString(R.string.user_data_conflict)), 30_000)
        tap(R.string.ok)
        compose.waitUntilAtLeastOneExists(hasContentDescription("Dashboard"), 60_000)
        appDatabase.run {
            runBlocking(Dispatchers.IO) {
                // Only the user with server id 10 may remain in the user table.
                assertEquals(listOf(10L), fsaUserDao().getAll().map { it.serverId })
                val synced = listOf(customerDao(), scheduleItemDao(), servLocDao(), workRequestDao(), workTypeItemDao(),
                    datastoreItemDao(), scheduleItemWorkedHourDao(), invoiceDao(), workTypeDao(), noteDao(), propertyClientDao())
                // The table name is the failure message; take(9) leaves out noteDao and
                // propertyClientDao, so only the other nine are also checked for no sync metric
                // under user id 7.
                synced.forEach { assertEquals(it.tableName, 0, it.getAll().size) }
                synced.take(9).forEach { assertEquals(it.tableName, null, syncMetricDao().getByEntityName(it.tableName, 7)) }
            }
        }
    }
}
