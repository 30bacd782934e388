/*
 * Closed set of states: no network, server unreachable, or available.
 */
package com.selberen.fsa.core.data.connectivity

sealed class ConnectionState {
    data object Unavailable: ConnectionState()
    data object ServerUnavailable: ConnectionState()
    data object Available: ConnectionState()
}
