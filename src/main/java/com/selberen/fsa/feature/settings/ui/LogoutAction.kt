/*
 * Logs out as a no-argument callback: it stops the app's services, calls the view model's logout,
 * then navigates to the login route.
 */
package com.selberen.fsa.feature.settings.ui

import android.content.Context
import androidx.navigation.NavController

internal class LogoutAction(
    private val viewModel: SettingsViewModel,
    private val navController: NavController,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        stopFsaAppServices(context)
        viewModel.logout()
        viewModel.navigator.navigate("login")
    }
}
