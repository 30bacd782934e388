package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Module that binds the AssistedFactory of CompleteJobWorker to the corresponding Worker key.
 */
@dagger.Module
public interface CompleteJobWorker_HiltModule {
    /**
     * The key must equal the worker's fully qualified class name, because that name is used to
     * look up this factory. If the class is renamed without updating the key, the worker cannot be
     * created.
     */
    @Binds
    @IntoMap
    @StringKey("com.selberen.fsa.core.data.workers.CompleteJobWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(
            CompleteJobWorker_AssistedFactory factory);
}
