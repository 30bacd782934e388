/*
 * Exit transition with no animation, so the outgoing destination disappears at once without
 * sliding or fading.
 */
package com.selberen.fsa.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

val MainNavGraphExitNone: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition = {
	ExitTransition.None
}
