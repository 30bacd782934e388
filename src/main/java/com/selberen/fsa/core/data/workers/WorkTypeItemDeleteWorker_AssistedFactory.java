/*
 * Assisted factory type for WorkTypeItemDeleteWorker, taking the run-time Context and
 * WorkerParameters in create.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface WorkTypeItemDeleteWorker_AssistedFactory
    extends WorkerAssistedFactory<WorkTypeItemDeleteWorker> {
}
