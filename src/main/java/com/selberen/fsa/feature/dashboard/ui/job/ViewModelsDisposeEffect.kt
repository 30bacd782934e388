/*
 * Packages the tab list, a context and the five tab view models into a Compose dispose result.
 * When the effect leaves composition or restarts, the result calls disposeViewModelsForTab with
 * all of them and the tab index current at that moment.
 */
package com.selberen.fsa.feature.dashboard.ui.job

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableIntState

import com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates.EstimatesViewModel
import com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice.InvoiceViewModel
import com.selberen.fsa.feature.dashboard.ui.job.tabs.notes.NotesViewModel
import com.selberen.fsa.feature.dashboard.ui.job.tabs.photos.PhotosViewModel
import com.selberen.fsa.feature.dashboard.ui.job.tabs.work.WorkDetailsViewModel

/**
 * DisposableEffectResult has the single method dispose, so the lambda given to this fun interface
 * becomes that dispose body.
 */
fun interface ViewModelsDisposeEffect : DisposableEffectResult

fun ViewModelsDisposeEffect(
    tabIndex: MutableIntState,
    filteredTabs: List<Pair<String, Int>>,
    context: Context,
    estimatesTabViewModel: EstimatesViewModel,
    photosTabViewModel: PhotosViewModel,
    notesTabViewModel: NotesViewModel,
    invoiceTabViewModel: InvoiceViewModel,
    workDetailsTabViewModel: WorkDetailsViewModel
) = ViewModelsDisposeEffect {
    // The index is read here inside dispose, not when the result is built, so whichever tab is
    // selected when the effect ends is the one passed on.
    disposeViewModelsForTab(
        filteredTabs,
        context,
        estimatesTabViewModel,
        photosTabViewModel,
        notesTabViewModel,
        invoiceTabViewModel,
        workDetailsTabViewModel,
        tabIndex.intValue
    )
}
