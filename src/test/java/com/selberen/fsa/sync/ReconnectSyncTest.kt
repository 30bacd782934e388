/*
 * Simulates losing and regaining the network after login and checks that the app runs its
 * sequential sync under the auto-sync loader. The loader is matched as an indeterminate progress
 * bar whose grandparent is the root. Once the FSA_SEQUENTIAL_SYNC work tagged VISIBLE_SYNC_TAG has
 * finished, all four of its stages must have succeeded.
 */
package com.selberen.fsa.sync

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.work.WorkInfo
import com.selberen.fsa.TestBackend
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.logIn
import com.selberen.fsa.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ReconnectSyncTest {

    init {
        TestBackend.stub
    }

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    /** The auto-sync loader: a spinner in its own small surface over the screens. */
    private val loader = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate) and hasParent(hasParent(isRoot()))

    @Test
    fun regainedConnectivityRunsTheFourStageSyncUnderTheLoader() {
        compose.logIn()
        // Going offline first makes coming back a change the network callbacks see; changeNetwork
        // also waits past the debounce each time.
        changeNetwork(false)
        changeNetwork(true)
        compose.waitUntilAtLeastOneExists(loader, 10_000)
        compose.await { finished("FSA_SEQUENTIAL_SYNC", "VISIBLE_SYNC_TAG") }
        val stages = uniqueWork("FSA_SEQUENTIAL_SYNC")
        assertEquals(List(4) { WorkInfo.State.SUCCEEDED }, stages.map { it.state })
        // Worker class names are taken from each stage's tag starting with "com." and sorted, so
        // run order does not matter: two downloads, one completion and one upload.
        assertEquals(
            listOf("DownloadEntitiesWorker", "DownloadEntitiesWorker", "SyncCompleteWorker", "UploadEntitiesWorker"),
            stages.map { w -> w.tags.first { it.startsWith("com.") }.substringAfterLast('.') }.sorted()
        )
    }
}
