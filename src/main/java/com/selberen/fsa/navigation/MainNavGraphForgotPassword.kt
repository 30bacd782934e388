/*
 * Returns the composable content for the forgot-password destination, passing the controller and
 * the back-stack entry's username argument to ForgotPasswordScreen.
 */
package com.selberen.fsa.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.selberen.fsa.feature.forgotPassword.ForgotPasswordScreen

	/**
	 * If the arguments bundle or the username key is missing, the screen gets an empty string.
	 */
	fun MainNavGraphForgotPassword(
		navController: NavHostController
	): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
		ForgotPasswordScreen(
			navController,
			it.arguments?.getString("username") ?: "",
		)
	}
