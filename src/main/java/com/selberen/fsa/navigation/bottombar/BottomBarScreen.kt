/*
 * Defines the bottom bar's tab destinations, each a singleton holding a route string, a display
 * title and a drawable resource id for its icon.
 */
package com.selberen.fsa.navigation.bottombar

import com.selberen.fsa.R

sealed class BottomBarScreen(val route: String, val title: String, val icon: Int) {
    object Dashboard : BottomBarScreen("dashboard", "Dashboard", R.drawable.bar_chart)
    /**
     * Job, Settings and Signature all reuse the same menu drawable.
     */
    object Job : BottomBarScreen("job", "Job", R.drawable.menu)
    object Settings : BottomBarScreen("settings", "Settings", R.drawable.menu)
    object Signature : BottomBarScreen("signature", "Signature", R.drawable.menu)
    object Schedule : BottomBarScreen("schedule", "Schedule", R.drawable.calendar)
    object Notifications : BottomBarScreen("notifications", "Notifications", R.drawable.bell)
}
