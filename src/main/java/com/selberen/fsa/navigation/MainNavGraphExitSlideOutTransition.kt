/*
 * Builds the exit animation, which slides the outgoing destination horizontally until it sits 1800
 * pixels to the right, using MainNavGraphExitSlideOutOffset.
 */
package com.selberen.fsa.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

	val MainNavGraphExitSlideOutTransition:
		(AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition = {
			slideOutHorizontally(targetOffsetX = MainNavGraphExitSlideOutOffset)
		}
