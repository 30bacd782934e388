/*
 * A string callback that takes its argument and throws it away.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.work

internal class IgnoreString : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
