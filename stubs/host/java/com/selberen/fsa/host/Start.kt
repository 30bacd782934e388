// The program's start here: starts the backend stand-in on 127.0.0.1, points the app at it and
// runs the app under Robolectric (AppHost), which prints the texts on screen and saves a
// screenshot under target/.
package com.selberen.fsa.host

import com.selberen.fsa.stubs.backend.BackendStub
import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

fun main() {
    val backend = BackendStub.start(0)
    System.setProperty("fsa.baseUrl", backend.baseUrl())
    System.setProperty("fsa.directionsBaseUrl", backend.baseUrl())
    println("Backend stand-in: ${backend.baseUrl()}")
    val result = JUnitCore.runClasses(AppHost::class.java)
    result.failures.forEach { println(it.trace) }
    backend.stop()
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
