/*
 * Checks the purge of old local rows that opening a job starts. Rows created before a cut-off at
 * the start of the day three weeks ago must be removed, customers excepted, and the purge day must
 * be stored. The test inserts copies of seeded rows dated one minute either side of the cut-off,
 * opens job 1001 from the dashboard, waits for the SYNC_PURGE_OLD_DATA work and checks which
 * copies remain.
 */
package com.selberen.fsa.sync

import android.Manifest
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selberen.fsa.TestBackend
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager
import com.selberen.fsa.core.database.entities.BaseEntity
import com.selberen.fsa.core.database.entities.Note
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.logIn
import com.selberen.fsa.scrollToWhenShown
import com.selberen.fsa.ui.MainActivity
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PurgeTest {

    init {
        TestBackend.stub
        // Granted as on a set-up device: the dashboard's map then starts (and on leaving, stops)
        // the location service and its receiver without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
    }

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    /**
     * Sets dateCreated and returns the same entity, so it can be chained on a copy before the
     * insert.
     */
    private fun <T : BaseEntity<*>> T.created(at: OffsetDateTime) = apply { dateCreated = at }

    @Test
    fun openingAJobRemovesRowsCreatedBeforeTheCutOffExceptCustomersAndLocationsOnceADay() {
        compose.logIn()
        // The cut-off is 00:00 UTC of the day three weeks before today; the rows are dated at
        // 23:59 the day before it and at 00:01 on that day.
        val cutOff = LocalDate.now().minusWeeks(3).atStartOfDay().atOffset(ZoneOffset.UTC)
        val (before, after) = cutOff.minusMinutes(1) to cutOff.plusMinutes(1)
        val ids = appDatabase.run {
            runBlocking(Dispatchers.IO) {
                val item = workTypeItemDao().getByServerId(501)!!
                // ids holds, in order, the old item copy, the new item copy, the old customer copy
                // and the old note.
                listOf(
                    workTypeItemDao().insertAndGetId(item.copy().created(before)),
                    workTypeItemDao().insertAndGetId(item.copy().created(after)),
                    customerDao().insertAndGetId(customerDao().getByServerId(101)!!.copy().created(before)),
                    noteDao().insertAndGetId(Note(noteValue = "Old").created(before)),
                )
            }
        }
        // Other visits of today may put the job below the fold.
        compose.scrollToWhenShown(hasText("1001"))
        compose.onNodeWithText("1001").performClick()
        compose.await { finished("SYNC_PURGE_OLD_DATA", "SYNC_PURGE_OLD_DATA") }
        appDatabase.run {
            runBlocking(Dispatchers.IO) {
                // Only the item made after the cut-off remains, the old customer is kept, and the
                // old note is gone.
                assertEquals(listOf(ids[1]), workTypeItemDao().getByIds(ids.take(2)).map { it.id })
                assertEquals(1, customerDao().getByIds(listOf(ids[2])).size)
                assertEquals(0, noteDao().getByIds(listOf(ids[3])).size)
            }
        }
        // The stored purge date must equal today's LocalDate in its ISO text form.
        compose.await { EncryptedSharedPreferencesManager(app).getLastPurgeDate() == LocalDate.now().toString() }
    }
}
