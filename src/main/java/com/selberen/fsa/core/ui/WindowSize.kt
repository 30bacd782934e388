/*
 * Wraps an integer size in one of four subclasses, each passing its value up to the shared size.
 */
package com.selberen.fsa.core.ui

sealed class WindowSize(val size: Int) {
    data class Compact(val compactSize: Int) : WindowSize(compactSize)
    data class Small(val smallSize: Int) : WindowSize(smallSize)
    data class Medium(val mediumSize: Int) : WindowSize(mediumSize)
    data class Large(val largeSize: Int) : WindowSize(largeSize)
}
