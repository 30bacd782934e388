/*
 * Declares the factory type that builds GpsLocationWorker from a Context and WorkerParameters
 * given at run time.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface GpsLocationWorker_AssistedFactory extends WorkerAssistedFactory<GpsLocationWorker> {
}
