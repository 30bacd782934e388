/*
 * Tests the sync of entities between the app's Room tables and the backend, using work type items
 * as the changed kind. Each test makes a job on the server and logs in, which runs the first sync.
 * It then edits local rows by setting restState to Dirty or Delete and edits server rows through
 * backend. An incremental sync follows, and both sides are checked. Local edits go through
 * changeLocally, which loads a row by server id, applies the change and updates it. The last test
 * starts the sync with a swipe on the dashboard instead and reads the failed work's output.
 */
package com.selberen.fsa.sync

import android.Manifest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.selberen.fsa.TestBackend
import com.selberen.fsa.core.data.workers.SyncType
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.util.RestState
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.logIn
import com.selberen.fsa.ui.MainActivity
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class EntitySyncTest {

    init {
        TestBackend.stub
        // Granted as on a set-up device, so no permission dialog covers the dashboard.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    private val items get() = appDatabase.workTypeItemDao()

    /**
     * Runs a suspending DAO call on the IO dispatcher and blocks until it returns.
     */
    private fun <T> io(block: suspend () -> T) = runBlocking(Dispatchers.IO) { block() }

    /** The incremental entity sync the job screens start, run to its end. */
    private fun entitySync() {
        syncWorkManager.startEntitiesSync(SyncType.Incremental)
        // Waits until the SYNC_MAIN unique work holds entity work and all of it has finished.
        compose.await { finished("SYNC_MAIN", "SYNC_TAG_ENTITIES") }
    }

    /**
     * Throws if no local row has the server id, because of the !!.
     */
    private fun changeLocally(serverId: Long, change: WorkTypeItem.() -> Unit) =
        io { items.update(items.getByServerId(serverId)!!.apply(change)) }

    @Test
    fun theFirstSyncBringsEveryKindOfTheWindowAndAnIncrementalOneWhatChangedSince() {
        val job = newJobOnServer(1)
        compose.logIn()
        appDatabase.run {
            // Each DAO is paired with a seeded server id that must be present after the first
            // sync, and each table must then have a sync metric for user id 7.
            val seeds = listOf(customerDao() to 101L, scheduleItemDao() to 601L, servLocDao() to 201L,
                workRequestDao() to 401L, workTypeItemDao() to 501L, datastoreItemDao() to 951L,
                scheduleItemWorkedHourDao() to 701L, invoiceDao() to 801L, workTypeDao() to 301L)
            io {
                seeds.forEach { (dao, id) -> assertNotNull(dao.tableName, dao.getByServerId(id)) }
                seeds.forEach { (dao, _) -> assertNotNull(dao.tableName, syncMetricDao().getByEntityName(dao.tableName, 7)) }
            }
        }
        // The server edit and a new local Dirty row are made before one incremental sync, so that
        // sync must both download the edit and upload the insert.
        backend("PUT", "api/v1/worktypeitems/${job.items[0]}", mapOf("description" to "Replace the igniter"))
        val added = io {
            items.insertAndGetId(WorkTypeItem(job.workRequest, "Igniter", "Hot surface igniter", null, 1, 40.0, 40.0, true)
                .apply { restState = RestState.Dirty })
        }
        entitySync()
        val sent = io {
            assertEquals("Replace the igniter", items.getByServerId(job.items[0])!!.description)
            items.getById(added)
        }
        // After upload the row is no longer pending and the server's copy under its new server id
        // has the local description.
        assertEquals(RestState.None, sent.restState)
        assertEquals("Hot surface igniter", serverRow("worktypeitems", sent.serverId)["description"])
    }

    @Test
    fun aRowChangedLocallyKeepsItsChangeThroughTheDownloadAndIsUploaded() {
        val item = newJobOnServer(1).items[0]
        compose.logIn()
        // The local change is made first, so the server's edit is the newer one; the local Dirty
        // value must still survive the download and overwrite the server's.
        changeLocally(item) { description = "Local"; restState = RestState.Dirty }
        backend("PUT", "api/v1/worktypeitems/$item", mapOf("description" to "Server"))
        entitySync()
        val local = io { items.getByServerId(item)!! }
        assertEquals("Local" to RestState.None, local.description to local.restState)
        assertEquals("Local", serverRow("worktypeitems", item)["description"])
    }

    @Test
    fun aDeleteIsKeptThroughTheDownloadAndSentBeforeTheUpdates() {
        // Of two items, the first is marked for deletion and the second changed to quantity 3.
        val (gone, kept) = newJobOnServer(2).items
        compose.logIn()
        changeLocally(kept) { quantity = 3; restState = RestState.Dirty }
        changeLocally(gone) { restState = RestState.Delete }
        entitySync()
        // The start of today in UTC bounds the listing, so it returns the rows changed today,
        // deleted ones included.
        val today = LocalDate.now().atStartOfDay().atOffset(ZoneOffset.UTC)
        val rows = backend("GET", "api/v1/fsausers/7/schedule-items/work-requests/work-type-items" +
            "?modified-date-from=$today&include-deleted=true") as List<*>
        // Keyed by server id; getValue throws if either item is missing from the listing.
        val modified = rows.map { it as Map<*, *> }.associate { (it["id"] as Number).toLong() to it }
        assertEquals(true, modified.getValue(gone)["isDeleted"])
        assertEquals(3.0, modified.getValue(kept)["quantity"])
        // The delete's dateModified must not be later than the update's, so the delete reached the
        // server first or at the same instant.
        assertFalse(OffsetDateTime.parse(modified.getValue(gone)["dateModified"] as String)
            .isAfter(OffsetDateTime.parse(modified.getValue(kept)["dateModified"] as String)))
        assertEquals(null, io { items.getByServerId(gone) })
    }

    @Test
    fun anUploadTheServerRefusesFailsTheSyncWithItsMessageAndTheDashboardShowsIt() {
        val item = newJobOnServer(1).items[0]
        compose.logIn()
        // The item is deleted on the server before the local edit, so uploading the Dirty row is
        // refused.
        backend("DELETE", "api/v1/worktypeitems/$item")
        changeLocally(item) { quantity = 2; restState = RestState.Dirty }
        // A downward swipe on the scrollable node, ending 300 px past its bottom, starts the sync
        // whose failure the dashboard must then show.
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown(endY = bottom + 300f) }
        compose.waitUntilAtLeastOneExists(hasText(compose.activity.getString(R.string.error_generic_message)), 60_000)
        // The set collapses duplicates, so every failed work tagged SYNC_TAG_SCHEDULES_BY_DATE
        // must carry this one message.
        val failed = WorkManager.getInstance(app).getWorkInfosByTag("SYNC_TAG_SCHEDULES_BY_DATE").get()
            .filter { it.state == WorkInfo.State.FAILED }.map { it.outputData.getString("SYNC_ERROR_MESSAGE") }
        assertEquals(setOf("upload for: WorkTypeItem Failed"), failed.toSet())
        // The row is still pending locally because its upload failed.
        assertNotEquals(RestState.None, io { items.getByServerId(item)!!.restState })
    }
}
