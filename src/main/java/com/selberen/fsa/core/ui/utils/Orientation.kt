/*
 * Enumerates the two display orientations, portrait and landscape, as constants.
 */
package com.selberen.fsa.core.ui.utils

enum class Orientation {
    Portrait,
    Landscape
}
