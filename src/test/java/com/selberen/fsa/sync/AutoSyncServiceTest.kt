/*
 * Checks that AutoSyncService runs after login and reports the end of its sync by broadcast, and
 * that an entity sync started after the app's services are stopped sends none of these reports.
 * reported() keeps only the actions in reports from Robolectric's list of sent broadcasts. The
 * list is cleared before the second sync, so the final empty-set check covers only that sync.
 */
package com.selberen.fsa.sync

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.selberen.fsa.TestBackend
import com.selberen.fsa.core.data.autosync.AutoSyncService
import com.selberen.fsa.core.data.workers.SyncType
import com.selberen.fsa.feature.settings.ui.stopFsaAppServices
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.host.DeviceServices
import com.selberen.fsa.logIn
import com.selberen.fsa.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AutoSyncServiceTest {

    init {
        TestBackend.stub
    }

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    /**
     * Only these two actions count; any other broadcast the app sends is ignored by reported().
     */
    private val reports = setOf(AutoSyncService.ACTION_STOP_LOADING_SPINNER, AutoSyncService.ACTION_FINISH_AUTO_SYNCING)

    private fun reported() = shadowOf(app).broadcastIntents.map { it.action }.filter { it in reports }.toSet()

    @Test
    fun theSyncScreenStartsTheServiceWhichReportsEntitySyncsUntilStopped() {
        compose.logIn()
        assertNotNull(DeviceServices.running(AutoSyncService::class.java))
        // Only the end is awaited: whether the Datastore stage's progress (the spinner report) is
        // seen depends on how fast the stages pass.
        compose.await(10_000) { AutoSyncService.ACTION_FINISH_AUTO_SYNCING in reported() }

        // The service must be gone before the broadcast list is cleared, so that nothing it still
        // sends lands after the clear.
        stopFsaAppServices(app)
        compose.await { DeviceServices.running(AutoSyncService::class.java) == null }
        shadowOf(app).clearBroadcastIntents()
        syncWorkManager.startEntitiesSync(SyncType.Incremental)
        compose.await { finished("SYNC_MAIN", "SYNC_TAG_ENTITIES") }
        assertEquals(emptySet<String>(), reported())
    }
}
