/*
 * Nests the login flow under AppGraph.LOGIN, so the whole group can be addressed by that one
 * route, starting at the login screen. The login screen passes the username typed so far to the
 * forgot-password screen as an optional query argument.
 */
package com.selberen.fsa.navigation.auth

import android.net.Uri
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.selberen.fsa.feature.dashboard.ui.core.Constants
import com.selberen.fsa.feature.login.LoginScreen
import com.selberen.fsa.feature.syncing.ui.SyncScreen
import com.selberen.fsa.navigation.MainNavGraphForgotPassword
import com.selberen.fsa.navigation.tool.AppGraph

/**
 * Login, forgot password (with the username typed so far) and the first sync.
 */
fun NavGraphBuilder.authNavGraph(navController: NavHostController) {
    navigation(route = AppGraph.LOGIN, startDestination = AuthScreen.Login.route) {
        composable(AuthScreen.Login.route) {
            LoginScreen(
                navController = navController,
                navigateToForgotPasswordScreen = { username ->
                    navController.navigate(
                        "${AuthScreen.Forgot.route}?${Constants.LOGIN_USERNAME}=${Uri.encode(username)}"
                    )
                }
            )
        }
        // Because the username is a query argument with a default of "", this route also matches
        // when the username is left out, and the screen then receives an empty string.
        composable(
            "${AuthScreen.Forgot.route}?${Constants.LOGIN_USERNAME}={${Constants.LOGIN_USERNAME}}",
            arguments = listOf(navArgument(Constants.LOGIN_USERNAME) { defaultValue = "" }),
            content = MainNavGraphForgotPassword(navController)
        )
        composable(AuthScreen.Sync.route) {
            SyncScreen(navController)
        }
    }
}
