/*
 * Declares the factory type that builds InvoiceSyncWorker from a Context and WorkerParameters
 * given at run time.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface InvoiceSyncWorker_AssistedFactory extends WorkerAssistedFactory<InvoiceSyncWorker> {
}
