/*
 * Implements the observer by delegating both the stream and the snapshot to extension functions on
 * the injected ConnectivityManager.
 */
package com.selberen.fsa.core.data.connectivity

import android.net.ConnectivityManager
import com.selberen.fsa.core.data.utils.getCurrentConnectivityState
import com.selberen.fsa.core.data.utils.observeConnectivityAsFlow
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ConnectivityObserverImpl @Inject constructor(
    @ApplicationContext
    private val connectivityManager: ConnectivityManager
) : ConnectivityObserver {

    /**
     * The custom getter builds a new flow on every read, so separate collectors get separate
     * flows.
     */
    override val connectionState: Flow<ConnectionState>
        get() = connectivityManager.observeConnectivityAsFlow()

    override fun getCurrentConnectionState(): ConnectionState {
        return connectivityManager.getCurrentConnectivityState()
    }

}
