/*
 * Wraps note editing as a no-argument function that hands the selected note and edited text to the
 * view model, turning any failure into a generic alert.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.notes

import android.content.Context
import androidx.compose.runtime.MutableState
import com.selberen.fsa.core.database.entities.Note
import com.selberen.fsa.core.ui.R

class EditNoteAction(
    private val viewModel: NotesViewModel,
    private val context: Context,
    private val selectedNoteItem: MutableState<Note?>,
    private val updateCurrentNoteValue: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        editNote()
    }

    private fun editNote() {
        try {
            // Both states are read on each invocation, not at construction, so the latest
            // selection and text are sent.
            viewModel.onTapEditNoteButton(
                context,
                selectedNoteItem.value,
                updateCurrentNoteValue.value
            )
            // The edited text is cleared only after a successful edit
            updateCurrentNoteValue.value = ""
        } catch (e : Exception) {
            e.printStackTrace()
            // On failure the edited text stays in place.
            viewModel.showAlertMessage(context.getString(R.string.error_short_generic_message))
        }
    }
}
