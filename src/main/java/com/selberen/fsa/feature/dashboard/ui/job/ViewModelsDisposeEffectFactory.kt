/*
 * Makes a function that takes a DisposableEffectScope and returns a ViewModelsDisposeEffect, the
 * shape of a DisposableEffect body. The tab state, tab list, context and view models are captured
 * once and reused on every call.
 */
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
 * The scope argument is not used; the dispose result is built directly through the fun interface.
 */
fun interface ViewModelsDisposeEffectFactory : (DisposableEffectScope) -> DisposableEffectResult

fun ViewModelsDisposeEffectFactory(
    tabIndex: MutableIntState,
    filteredTabs: List<Pair<String, Int>>,
    context: Context,
    estimatesTabViewModel: EstimatesViewModel,
    photosTabViewModel: PhotosViewModel,
    notesTabViewModel: NotesViewModel,
    invoiceTabViewModel: InvoiceViewModel,
    workDetailsTabViewModel: WorkDetailsViewModel
) = ViewModelsDisposeEffectFactory {
    // Each call builds a new result holding the same captured objects, and none of them are read
    // until that result's dispose runs.
    ViewModelsDisposeEffect(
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
