package com.selberen.fsa

import com.selberen.fsa.stubs.backend.BackendStub

/**
 * One backend stand-in for the test run; the app reads its address from fsa.baseUrl, and the map's
 * route directions from fsa.directionsBaseUrl.
 */
object TestBackend {
    val stub: BackendStub by lazy {
        BackendStub.start(0).also {
            System.setProperty("fsa.baseUrl", it.baseUrl())
            System.setProperty("fsa.directionsBaseUrl", it.baseUrl())
        }
    }
}
