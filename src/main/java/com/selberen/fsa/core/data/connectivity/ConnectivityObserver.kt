package com.selberen.fsa.core.data.connectivity

import kotlinx.coroutines.flow.Flow

interface ConnectivityObserver {
    /**
     * The flow emits ongoing changes; this returns a one-off snapshot.
     */
    fun getConnectionState(): Flow<ConnectionState>
    fun getCurrentConnectionState(): ConnectionState
}
