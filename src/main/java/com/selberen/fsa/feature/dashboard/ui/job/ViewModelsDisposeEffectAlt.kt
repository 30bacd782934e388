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
 * The lambda becomes dispose(), so it runs once when the effect leaves composition.
 */
fun interface ViewModelsDisposeEffectAlt : DisposableEffectResult

fun ViewModelsDisposeEffectAlt(
    tabIndex: MutableIntState,
    filteredTabs: List<Pair<String, Int>>,
    context: Context,
    estimatesTabViewModel: EstimatesViewModel,
    photosTabViewModel: PhotosViewModel,
    notesTabViewModel: NotesViewModel,
    invoiceTabViewModel: InvoiceViewModel,
    workDetailsTabViewModel: WorkDetailsViewModel
) = ViewModelsDisposeEffectAlt {
    // tabIndex.intValue is read at dispose time, so a tab change after setup decides which view
    // models are cleaned up.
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
