/*
 * Checks whether a network offers internet and whether the server is failing.
 */
package com.selberen.fsa.core.data.connectivity

interface ConnectivityChecker {
    fun hasInternetAccess(): Boolean
    suspend fun hasServerError(): Boolean
}
