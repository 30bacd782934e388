/*
 * Callback through which map code reports an error message to its host.
 */
package com.selberen.fsa.core.ui.mapbox

interface MapBoxViewListener {
    fun onMapError(message: String)
}
