/*
 * Declares the factory type that builds EntitiesWorker from a Context and WorkerParameters given
 * at run time.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface EntitiesWorker_AssistedFactory extends WorkerAssistedFactory<EntitiesWorker> {
}
