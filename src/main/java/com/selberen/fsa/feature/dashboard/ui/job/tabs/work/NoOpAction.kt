/*
 * A callback with no arguments whose call does nothing.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.work

internal class NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
