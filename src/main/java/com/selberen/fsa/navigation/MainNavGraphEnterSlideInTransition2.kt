package com.selberen.fsa.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Incoming content starts 1800 px to the right and slides to its resting place.
 */
val MainNavGraphEnterSlideInTransition2:
	(AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition = {
		slideInHorizontally(initialOffsetX = MainNavGraphEnterSlideInDuration2)
	}
