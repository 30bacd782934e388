package com.selberen.fsa.core.ui.map

/*
* Receives errors raised by the map view.
* */
interface GoogleMapViewListener {
    /**
     * The receiver hands this listener to onDirectionPathChange on route-line updates.
     */
    fun onMapError(message: String)
}
