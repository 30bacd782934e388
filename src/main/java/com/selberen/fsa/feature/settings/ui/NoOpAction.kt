/*
 * A single shared no-argument callback whose call does nothing.
 */
package com.selberen.fsa.feature.settings.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
