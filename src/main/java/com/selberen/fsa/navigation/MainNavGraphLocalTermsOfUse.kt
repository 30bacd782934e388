/*
 * Returns the composable content for the local terms-of-use destination, which passes only the
 * navigation controller to LocalTermsOfUseScreen and ignores the back-stack entry.
 */
package com.selberen.fsa.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.selberen.fsa.feature.settings.ui.local.terms.LocalTermsOfUseScreen

fun MainNavGraphLocalTermsOfUse(
	navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
	LocalTermsOfUseScreen(
		navController = navController
	)
}
