/*
 * Holds the three navigation graph route names as compile-time string constants.
 */
package com.selberen.fsa.navigation.tool

object AppGraph {
    const val LOGIN = "login_graph"
    const val DASHBOARD = "dashboard_graph"
    const val ROOT = "root_graph"
}
