/*
 * Assisted factory type for SyncCompleteWorker, taking the run-time Context and WorkerParameters
 * in create.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncCompleteWorker_AssistedFactory extends WorkerAssistedFactory<SyncCompleteWorker> {
}
