/*
 * Process-wide broadcast telling collectors of sessionExpired that the session has expired.
 */
package com.selberen.fsa.core.data.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object SessionEventManager {
    private val _sessionExpired = MutableSharedFlow<Unit>()
    val sessionExpired = _sessionExpired.asSharedFlow()

    suspend fun emitSessionExpired() {
        // With no replay or buffer, emit waits for current collectors, and the event is lost if
        // none exist.
        _sessionExpired.emit(Unit)
    }
}
