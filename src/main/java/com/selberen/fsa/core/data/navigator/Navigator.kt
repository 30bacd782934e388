/*
 * Lets callers drive a NavController with string routes once setController has been called.
 */
package com.selberen.fsa.core.data.navigator

import androidx.navigation.NavController

interface Navigator {

    fun setController(navController: NavController)
    fun navigate(route: String)
    fun popBackStack()
    val currentDestination: String?
    fun clear()

}
