/*
 * Ignores the width it receives and always returns 1800 as the offset.
 */
package com.selberen.fsa.navigation

val MainNavGraphEnterSlideInOffset: (Int) -> Int = { 600 * 3 }
