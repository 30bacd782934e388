/*
 * Declares the factory type that builds DownloadEntitiesWorker from a Context and WorkerParameters
 * given at run time.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DownloadEntitiesWorker_AssistedFactory extends WorkerAssistedFactory<DownloadEntitiesWorker> {
}
