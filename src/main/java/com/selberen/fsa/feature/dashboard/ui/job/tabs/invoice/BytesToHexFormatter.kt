/*
 * Turns one byte into two lowercase hex digits; byte 10 gives "0a".
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

internal object BytesToHexFormatter : ((Byte) -> CharSequence) {
    override operator fun invoke(byte: Byte): CharSequence {
        return String.format("%02x", byte)
    }
}
