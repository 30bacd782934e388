/*
 * Checks the app's first screen: when no session is stored, launching MainActivity shows the login
 * screen.
 */
package com.selberen.fsa

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Reading the lazy stub starts the test backend and sets the base URL properties before the
     * compose rule launches MainActivity.
     */
    init {
        TestBackend.stub
    }

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    @Test
    fun withNoStoredSessionTheAppShowsTheLoginScreen() {
        val activity = compose.activity
        compose.onNodeWithText(activity.getString(R.string.enter_your_details_to_login)).assertExists()
    }
}
