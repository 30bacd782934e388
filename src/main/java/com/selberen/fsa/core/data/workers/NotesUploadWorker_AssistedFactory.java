/*
 * Declares the Dagger assisted factory that builds NotesUploadWorker from a runtime Context and
 * WorkerParameters.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface NotesUploadWorker_AssistedFactory extends WorkerAssistedFactory<NotesUploadWorker> {
}
