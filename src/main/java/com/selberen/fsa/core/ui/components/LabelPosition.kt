/*
 * Enumerates two label placements, Vertical and Horizontal, for callers to choose between.
 */
package com.selberen.fsa.core.ui.components

enum class LabelPosition {
    Vertical, Horizontal
}
