/*
 * Contract for objects that turn themselves into a navigation route string.
 */
package com.selberen.fsa.core.data.navigator

interface NavigationRoute {
    fun buildRoute(): String
}
