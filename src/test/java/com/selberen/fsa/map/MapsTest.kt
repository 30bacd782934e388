/*
 * Robolectric tests of the map on a fixed 411 × 891 dp screen. One test logs in and checks the
 * dashboard's markers for today's jobs, then a current-location marker once a location fix is
 * delivered. The other hosts GoogleMapView alone with a single job and the direction path enabled,
 * then checks the polyline it draws. DeviceMaps reports the markers and polylines drawn, and
 * DeviceLocation reports location requests and delivers fixes. Every check goes through waitUntil,
 * so the main thread keeps running while the test waits.
 */
package com.selberen.fsa.map

import android.Manifest
import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import com.selberen.fsa.R
import com.selberen.fsa.TestBackend
import com.selberen.fsa.core.database.entities.Address
import com.selberen.fsa.core.database.entities.ScheduleItem
import com.selberen.fsa.core.database.entities.ServLoc
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.ui.map.GoogleMapView
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import com.selberen.fsa.host.DeviceLocation
import com.selberen.fsa.host.DeviceMaps
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.logIn
import com.selberen.fsa.ui.MainActivity
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MapsTest {

    init {
        TestBackend.stub
        // Location and notification permissions are granted at construction, before the rule
        // starts the activity, so the app finds them already allowed.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
    }

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    /** Waits for the condition, the device's main thread running meanwhile. */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(30_000) { compose.waitForIdle(); condition() }

    /**
     * Returns the position of the first drawn marker with that exact title, or null if none has it
     * yet.
     */
    private fun marker(title: String) = DeviceMaps.markers().firstOrNull { it.title == title }?.position

    @Test
    fun theDashboardMapShowsTodaysJobsAndTheCurrentLocation() {
        compose.logIn()
        // Both job markers must exist before their positions are compared. LatLng equality
        // requires exact coordinates.
        waitUntil { marker("#1001") != null && marker("#1002") != null }
        assertEquals(LatLng(39.799, -89.644), marker("#1001"))
        assertEquals(LatLng(39.8012, -89.6503), marker("#1002"))

        waitUntil { DeviceLocation.requests.isNotEmpty() } // the map's location service listens
        DeviceLocation.setFix(39.78, -89.66)
        // The current-location marker's title is the localised resource string, so it is read from
        // the activity.
        val current = compose.activity.getString(R.string.current_location)
        waitUntil { marker(current) == LatLng(39.78, -89.66) }
    }

    @Test
    fun withTheDirectionPathTheMapDrawsTheRouteFromTheDirectionsAnswer() {
        // A single job is built directly from a default ScheduleItem and one-value flows, so the
        // map needs no login or sync.
        val job = ScheduleListItemData(
            schedule = ScheduleItem(),
            workRequest = flowOf(WorkRequest(num = 1001)),
            servLocation = flowOf(ServLoc(address = Address(lat = 39.799, lng = -89.644)))
        )
        // setContent replaces MainActivity's UI with the bare map and must run on the UI thread.
        compose.runOnUiThread {
            compose.activity.setContent {
                GoogleMapView(LocalContext.current, schedules = flowOf(listOf(job)), enableDirectionPath = true)
            }
        }
        waitUntil { marker("#1001") != null }

        waitUntil { DeviceLocation.requests.isNotEmpty() } // the map's location service listens
        DeviceLocation.setFix(39.78, -89.66)
        // The stand-in's route runs along the origin's parallel, then along the job's meridian.
        val route = listOf(LatLng(39.78, -89.66), LatLng(39.78, -89.644), LatLng(39.799, -89.644))
        // A drawn polyline passes only if its whole point list equals the expected route, in the
        // same order.
        waitUntil { DeviceMaps.polylines().any { it == route } }
    }
}
