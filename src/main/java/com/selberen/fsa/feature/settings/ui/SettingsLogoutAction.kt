/*
 * Returns a logout click handler that stops the app services, clears the session, then sends the
 * view model's navigator to the login route.
 */
package com.selberen.fsa.feature.settings.ui

import android.content.Context

import androidx.navigation.NavController

internal fun settingsLogoutAction(
    viewModel: SettingsViewModel,
    navController: NavController,
    context: Context,
): () -> Unit = {
    stopFsaAppServices(context)
    viewModel.clearSession()
    viewModel.navigator.navigate("login")
}
