/*
 * Builds the enter animation, which slides a destination in horizontally from 1800 pixels to the
 * right of its resting position, using MainNavGraphEnterSlideInOffset.
 */
package com.selberen.fsa.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

val MainNavGraphEnterSlideInTransition:
	(AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition = {
		slideInHorizontally(initialOffsetX = MainNavGraphEnterSlideInOffset)
	}
