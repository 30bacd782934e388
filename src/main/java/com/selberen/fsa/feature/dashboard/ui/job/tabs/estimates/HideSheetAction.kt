/*
 * Wraps a Material 3 sheet state so callers can hide the bottom sheet with one call.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope

/**
 * Hides the bottom sheet inside a launched coroutine.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class HideSheetAction(
    private val bottomSheetState: SheetState,
) {

    /**
     * Suspends until the sheet is hidden.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        bottomSheetState.hide()
    }
}
