/*
 * Holds an optional NavController that callers attach with setController and drop with clear.
 * Until one is attached, or after clear, navigate and popBackStack do nothing and
 * currentDestination returns null, because every call goes through a safe call on the nullable
 * field.
 */
package com.selberen.fsa.core.data.navigator

import androidx.navigation.NavController
import javax.inject.Inject

class NavigatorImpl @Inject constructor() : Navigator {

    private var navController: NavController? = null

    override fun setController(navController: NavController) {
        this.navController = navController
    }

    override fun navigate(route: String) {
        navController?.navigate(route)
    }

    override fun popBackStack() {
        navController?.popBackStack()
    }

    override fun clear() {
        navController = null
    }

    override val currentDestination: String?
        get() = navController?.currentDestination?.route

}
