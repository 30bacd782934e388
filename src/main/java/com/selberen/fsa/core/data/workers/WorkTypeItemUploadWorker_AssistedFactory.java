/*
 * Assisted factory type for WorkTypeItemUploadWorker, taking the run-time Context and
 * WorkerParameters in create.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface WorkTypeItemUploadWorker_AssistedFactory
    extends WorkerAssistedFactory<WorkTypeItemUploadWorker> {
}
