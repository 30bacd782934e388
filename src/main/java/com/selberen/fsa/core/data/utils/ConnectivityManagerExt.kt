package com.selberen.fsa.core.data.utils

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.selberen.fsa.core.data.connectivity.ConnectionState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Available when the active network has internet capability, Unavailable otherwise.
 */
fun ConnectivityManager.getCurrentConnectivityState(): ConnectionState {
    val capabilities = getNetworkCapabilities(activeNetwork)
    return if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
        ConnectionState.Available
    } else {
        ConnectionState.Unavailable
    }
}

/**
 * Emits the current state first, then Available while at least one network with internet
 * capability is up and Unavailable when the last one is lost. Repeated states are not emitted.
 */
fun ConnectivityManager.observeConnectivityAsFlow(): Flow<ConnectionState> = callbackFlow {
    val availableNetworks = mutableSetOf<Network>()
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            synchronized(availableNetworks) { availableNetworks.add(network) }
            trySend(ConnectionState.Available)
        }

        override fun onLost(network: Network) {
            val isEmpty = synchronized(availableNetworks) {
                availableNetworks.remove(network)
                availableNetworks.isEmpty()
            }
            trySend(if (isEmpty) ConnectionState.Unavailable else ConnectionState.Available)
        }
    }

    trySend(getCurrentConnectivityState())

    val request = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()
    registerNetworkCallback(request, callback)

    awaitClose { unregisterNetworkCallback(callback) }
}.distinctUntilChanged()
