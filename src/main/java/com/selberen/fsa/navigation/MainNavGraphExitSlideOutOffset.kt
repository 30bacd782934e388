/*
 * Ignores the width it receives and always returns 1800 as the exit offset.
 */
package com.selberen.fsa.navigation

	val MainNavGraphExitSlideOutOffset: (Int) -> Int = { 600 * 3 }
