/*
 * Builds the NavHost for the signed-in part of the app: four bottom-bar tabs, the job and
 * signature screens reached with path arguments, and the local terms and privacy pages. Dashboard,
 * Schedule and Notifications share one navigateToJobScreen lambda, so all three build the job
 * route the same way. When MainActivity has flagged a launch from a notification, the graph
 * navigates to the notifications tab once and then resets the flag.
 */
package com.selberen.fsa.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.selberen.fsa.feature.dashboard.ui.DashboardScreen
import com.selberen.fsa.feature.dashboard.ui.core.Constants
import com.selberen.fsa.feature.dashboard.ui.job.JobScreen
import com.selberen.fsa.feature.dashboard.ui.job.tabs.signature.SignatureScreen
import com.selberen.fsa.feature.dashboard.ui.notifications.NotificationsScreen
import com.selberen.fsa.feature.dashboard.ui.schedule.ScheduleScreen
import com.selberen.fsa.feature.settings.ui.SettingsScreen
import com.selberen.fsa.feature.settings.ui.local.privacy.LocalPrivacyPolicyScreen
import com.selberen.fsa.navigation.bottombar.BottomBarScreen
import com.selberen.fsa.ui.MainActivity

/**
 * The bottom bar's tabs and the screens they open; routes containing "job" or "signature" keep
 * the bar visible.
 */
@Composable
fun MainNavGraph(navController: NavHostController) {
    // Example: ids 12 and 34 with type "JobSchedule" give "<Job route>/12/34/JobSchedule". This
    // string must keep the segment order of the job route pattern registered below.
    val navigateToJobScreen: (Long, Long, String) -> Unit = { scheduleItemId, workRequestId, scheduleType ->
        navController.navigate("${BottomBarScreen.Job.route}/$scheduleItemId/$workRequestId/$scheduleType")
    }
    // as? gives null when the context is not MainActivity, and the notification redirect is then
    // skipped.
    val activity = LocalContext.current as? MainActivity
    if (activity?.openNotifications == true) {
        // The navigation runs inside an effect, outside composition. Resetting the flag afterwards
        // stops later recompositions from navigating again. Because openNotifications is Compose
        // state, a later intent that sets it true brings this block back into composition and runs
        // the effect again.
        LaunchedEffect(Unit) {
            navController.navigate(BottomBarScreen.Notifications.route)
            activity.openNotifications = false
        }
    }
    NavHost(
        navController = navController,
        startDestination = BottomBarScreen.Dashboard.route,
        enterTransition = MainNavGraphEnterSlideInTransition,
        exitTransition = MainNavGraphExitNone,
        popExitTransition = MainNavGraphExitSlideOutTransition
    ) {
        composable(BottomBarScreen.Dashboard.route) {
            DashboardScreen(navigateToJobScreen = navigateToJobScreen)
        }
        composable(BottomBarScreen.Schedule.route) {
            ScheduleScreen(navigateToJobScreen = navigateToJobScreen)
        }
        composable(BottomBarScreen.Notifications.route) {
            NotificationsScreen(navigateToJobScreen = navigateToJobScreen)
        }
        composable(BottomBarScreen.Settings.route) {
            SettingsScreen(navController = navController)
        }
        // The three placeholders must appear in the same order as navigateToJobScreen writes them.
        // The two ids are typed Long and the schedule type is typed String.
        composable(
            "${BottomBarScreen.Job.route}/{${Constants.SCHEDULE_ITEM_ID}}/{${Constants.WORK_REQUEST_ID}}/{${Constants.SCHEDULE_TYPE}}",
            arguments = listOf(
                navArgument(Constants.SCHEDULE_ITEM_ID) { type = NavType.LongType },
                navArgument(Constants.WORK_REQUEST_ID) { type = NavType.LongType },
                navArgument(Constants.SCHEDULE_TYPE) { type = NavType.StringType }
            )
        ) {
            // Missing arguments fall back to 0 and an empty schedule type instead of failing.
            JobScreen(
                scheduleId = it.arguments?.getLong(Constants.SCHEDULE_ITEM_ID) ?: 0L,
                workRequestId = it.arguments?.getLong(Constants.WORK_REQUEST_ID) ?: 0L,
                scheduleType = it.arguments?.getString(Constants.SCHEDULE_TYPE).orEmpty(),
                navController = navController
            )
        }
        composable(
            "${BottomBarScreen.Signature.route}/{${Constants.WORK_REQUEST_ID}}",
            arguments = listOf(navArgument(Constants.WORK_REQUEST_ID) { type = NavType.LongType })
        ) {
            SignatureScreen(
                workRequestId = it.arguments?.getLong(Constants.WORK_REQUEST_ID) ?: 0L,
                navController = navController
            )
        }
        // These two routes are plain string literals, not BottomBarScreen entries, so any caller
        // must navigate with exactly these names.
        composable("local_terms_of_use", content = MainNavGraphLocalTermsOfUse(navController))
        composable("local_privacy_policy") {
            LocalPrivacyPolicyScreen(navController = navController)
        }
    }
}
