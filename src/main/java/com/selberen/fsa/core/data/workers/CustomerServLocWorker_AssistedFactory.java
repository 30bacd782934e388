/*
 * Declares the assisted factory that builds a CustomerServLocWorker from a context and worker
 * parameters.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface CustomerServLocWorker_AssistedFactory extends WorkerAssistedFactory<CustomerServLocWorker> {
}
