/*
 * Exposes connection state both as a stream and as a snapshot.
 */
package com.selberen.fsa.core.data.connectivity

import kotlinx.coroutines.flow.Flow

interface ConnectivityObserver {
    val connectionState: Flow<ConnectionState>
    fun getCurrentConnectionState(): ConnectionState
}
