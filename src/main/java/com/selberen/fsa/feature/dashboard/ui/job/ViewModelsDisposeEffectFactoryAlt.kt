package com.selberen.fsa.feature.dashboard.ui.job

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState

import com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates.EstimatesViewModel
import com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice.InvoiceViewModel
import com.selberen.fsa.feature.dashboard.ui.job.tabs.notes.NotesViewModel
import com.selberen.fsa.feature.dashboard.ui.job.tabs.photos.PhotosViewModel
import com.selberen.fsa.feature.dashboard.ui.job.tabs.work.WorkDetailsViewModel

/**
 * Has the shape of the DisposableEffect block, so an instance can be handed over as the effect
 * lambda.
 */
fun interface ViewModelsDisposeEffectFactoryAlt : (DisposableEffectScope) -> DisposableEffectResult

fun ViewModelsDisposeEffectFactoryAlt(
    tabIndex: MutableIntState,
    filteredTabs: List<Pair<String, Int>>,
    context: Context,
    estimatesTabViewModel: EstimatesViewModel,
    photosTabViewModel: PhotosViewModel,
    notesTabViewModel: NotesViewModel,
    invoiceTabViewModel: InvoiceViewModel,
    workDetailsTabViewModel: WorkDetailsViewModel
) = ViewModelsDisposeEffectFactoryAlt {
    // A new effect is created on each invocation. The DisposableEffectScope is not used, and the
    // index is read only when dispose() runs.
    ViewModelsDisposeEffectAlt(
        tabIndex,
        filteredTabs,
        context,
        estimatesTabViewModel,
        photosTabViewModel,
        notesTabViewModel,
        invoiceTabViewModel,
        workDetailsTabViewModel
    )
}
