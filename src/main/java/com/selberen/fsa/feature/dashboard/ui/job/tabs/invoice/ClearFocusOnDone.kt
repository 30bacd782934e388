/*
 * A keyboard action callback that clears focus from the focused field through the given
 * FocusManager, ignoring the action scope.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class ClearFocusOnDone(private val focusManager: FocusManager) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
