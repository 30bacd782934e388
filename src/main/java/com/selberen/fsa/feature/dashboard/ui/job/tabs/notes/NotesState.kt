/*
 * Holds the notes tab's screen state: loading and error status, a flow of notes, and a
 * note-specific error flag with its message resource.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.notes

import androidx.annotation.StringRes
import com.selberen.fsa.core.data.utils.exception.NetworkException
import com.selberen.fsa.core.database.entities.Note
import com.selberen.fsa.core.ui.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Every field has a default, so NotesState() starts not loading, with no errors and a notes flow
 * that emits one empty list.
 */
data class NotesState(
    var error: Throwable? = null,
    var networkException: NetworkException? = null,
    var isLoading: Boolean = false,
    var isAlertError: Boolean = true,

    var notes: Flow<List<Note>> = flowOf(emptyList()),

    var isNoteError: Boolean = false,
    @StringRes var noteError: Int = R.string.no_error_message,
)
