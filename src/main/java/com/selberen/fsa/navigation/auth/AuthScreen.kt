/*
 * Sealed set of singleton route strings for the login, forgot-password, dashboard and sync
 * navigation targets.
 */
package com.selberen.fsa.navigation.auth

sealed class AuthScreen(val route: String) {
    object Login : AuthScreen("login")
    object Forgot : AuthScreen("forgot_password")
    object Dashboard : AuthScreen("dashboard_graph")
    object Sync : AuthScreen("sync_graph")
}
