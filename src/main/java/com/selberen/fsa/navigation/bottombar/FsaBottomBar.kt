/*
 * Draws the app's bottom navigation bar from the navigation controller's current back stack entry.
 * That entry is read as Compose state, so the bar recomposes on every route change. The current
 * route decides whether the bar is shown at all and which tab is tinted as selected. AddItem draws
 * each visible tab, and its click navigates to that tab's route.
 */
package com.selberen.fsa.navigation.bottombar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.backgroundColor
import com.selberen.fsa.core.ui.disabledColor
import com.selberen.fsa.core.ui.utils.Orientation

@Composable
fun FsaBottomBar(navController: NavHostController) {

    // The list order sets the left-to-right tab order. Job and Signature are listed so that their
    // exact routes count as bar screens, but no icon is drawn for them.
    val items = listOf(
        BottomBarScreen.Dashboard,
        BottomBarScreen.Schedule,
        BottomBarScreen.Notifications,
        BottomBarScreen.Settings,
        BottomBarScreen.Job,
        BottomBarScreen.Signature,
    )

    // A null entry, before any navigation, gives a null route, and every check below then yields
    // false.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination
    val currentRoute = currentDestination?.route

    // === 1. CHECK IF CURRENT ROUTE IS A BOTTOM BAR TAB OR A SUB-SCREEN OF ONE ===
    val isBottomBarScreen = items.any { it.route == currentRoute }
    // These checks match substrings, not whole routes, so any route containing "job" or
    // "signature" also keeps the bar visible.
    val isJobSubScreen = currentRoute?.contains(BottomBarScreen.Job.route) == true
    val isSignatureSubScreen = currentRoute?.contains(BottomBarScreen.Signature.route) == true
    // Show bottom bar if it's a root tab OR a sub-screen of Job/Signature tabs
    val shouldShowBottomBar = isBottomBarScreen || isJobSubScreen || isSignatureSubScreen

    // The bar height comes from theme dimensions, chosen by the current screen orientation.
    val bottomBarHeight = if (FsaAppTheme.orientation == Orientation.Portrait)
        FsaAppTheme.dimens.bottom_bar_height_portrait
    else
        FsaAppTheme.dimens.bottom_bar_height_landscape

    // === 2. SHOW BOTTOM BAR ONLY WHEN NEEDED ===
    if (shouldShowBottomBar) {
        // The shadow is shaped with 20 dp rounded top corners.
        BottomAppBar(
            modifier = Modifier
                .shadow(
                    elevation = 16.dp,
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                    ambientColor = Color.Black,
                    spotColor = Color.Black
                )
                .height(bottomBarHeight),
            containerColor = backgroundColor,
            content = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A tab is highlighted when its route equals the current one. Dashboard is
                    // also highlighted while any route containing "job" is current; for example,
                    // route "job" tints the Dashboard icon.
                    items.forEach { screen ->
                        // Determine if this tab should be highlighted
                        val isSelected = screen.route == currentRoute ||
                                (currentRoute?.contains(BottomBarScreen.Job.route) == true && screen.route.contains(BottomBarScreen.Dashboard.route))

                        // Job and Signature have no tab icon of their own.
                        val showItem = screen.route != BottomBarScreen.Job.route &&
                                screen.route != BottomBarScreen.Signature.route
                        if (showItem) {
                            AddItem(
                                screen = screen,
                                navController = navController,
                                isSelected = isSelected
                            )
                        }
                    }
                }
            }
        )
    }
}


/**
 * Draws one tab icon, sized to its maximum intrinsic width.
 */
@Composable
fun AddItem(screen: BottomBarScreen, navController: NavHostController, isSelected: Boolean) {
    IconButton(
        onClick = {
            navController.navigate(screen.route) {
                // Popping back to the start destination first keeps tab switches from piling up.
                // For example, tapping Notifications while on Schedule removes Schedule, so Back
                // returns to the start destination.
                popUpTo(navController.graph.findStartDestination().id)
            }
        },
        modifier = Modifier.requiredWidth(IntrinsicSize.Max)
    ) {
        // A selected tab uses the theme's primary color, others use disabledColor, and the title
        // serves as the accessibility description.
        Icon(
            painter = painterResource(id = screen.icon),
            contentDescription = screen.title,
            tint = if (isSelected) MaterialTheme.colorScheme.primary else disabledColor
        )
    }
}
