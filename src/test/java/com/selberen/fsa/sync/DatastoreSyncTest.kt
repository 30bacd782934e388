/*
 * Runs the three datastore sync paths on one file record in turn: download at login, upload of a
 * local copy, then delete of that copy. Each step sets a RestState on the row, starts the matching
 * SyncWorkManager job and waits for its unique work to finish. It then checks both the local row
 * and the backend's copy read through backend or serverRow.
 */
package com.selberen.fsa.sync

import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.selberen.fsa.TestBackend
import com.selberen.fsa.core.database.util.RestState
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.logIn
import com.selberen.fsa.ui.MainActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatastoreSyncTest {

    init {
        TestBackend.stub
    }

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    private val datastores get() = appDatabase.datastoreItemDao()

    /**
     * Runs a suspending DAO call on the IO dispatcher and blocks until it returns.
     */
    private fun <T> io(block: suspend () -> T) = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun filesOfKnownJobsAreDownloadedNewOnesUploadedAndDeletedOnesDeleted() {
        // The job is made on the server before login so the copy can point at its work request;
        // zero items means no work type items are copied.
        val job = newJobOnServer(0)
        compose.logIn()
        compose.await { finished("SYNC_TAG_DATASTORE", "SYNC_TAG_DATASTORE_UPLOAD") }
        val photo = io { datastores.getByServerId(951)!! }
        // The downloaded record holds no inline data; the file its directory URI points to must
        // exist instead.
        assertNull(photo.dataB64)
        assertTrue(File(Uri.parse(photo.directory).path!!).isFile)

        val copy = photo.copy(workRequestId = job.workRequest, description = "Meter")
        // The new row id is written back into copy.id so the reads after the upload find the
        // inserted row.
        copy.id = io { datastores.insertAndGetId(copy.apply { restState = RestState.Dirty }) }
        syncWorkManager.startDatastoreUpload()
        compose.await { finished("SYNC_MAIN", "SYNC_TAG_DATASTORE_UPLOAD") }
        val sent = io { datastores.getById(copy.id) }
        assertNotEquals(0L, sent.serverId)
        assertEquals(RestState.None, sent.restState)
        val uploaded = backend("GET", "api/v1/datastores/${sent.serverId}?inclData=true") as Map<*, *>
        assertEquals("Meter", uploaded["description"])
        // The backend must hold data for the upload, taken from the file the download wrote.
        assertTrue((uploaded["dataB64"] as String).isNotEmpty()) // read from the downloaded file

        io { datastores.update(sent.apply { restState = RestState.Delete }) }
        syncWorkManager.startDatastoreDelete()
        compose.await { finished("SYNC_MAIN", "SYNC_TAG_DATASTORE_DELETE") }
        assertEquals(emptyList<Any>(), io { datastores.getByIds(listOf(copy.id)) })
        // After the delete, the backend answers the row fetch with a body whose status is "404".
        assertEquals("404", serverRow("datastores", sent.serverId)["status"])
    }
}
