/*
 * Declares the factory type that builds NotesDownloadWorker from a Context and WorkerParameters
 * given at run time.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface NotesDownloadWorker_AssistedFactory extends WorkerAssistedFactory<NotesDownloadWorker> {
}
