package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Module that binds the AssistedFactory of DatastoreDownloadWorker to the corresponding Worker key.
 */
@dagger.Module
public interface DatastoreDownloadWorker_HiltModule {
    /**
     * The key must equal the worker's fully qualified class name, which is used for lookup.
     * Renaming the class without updating the key breaks creation.
     */
    @Binds
    @IntoMap
    @StringKey("com.selberen.fsa.core.data.workers.DatastoreDownloadWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(
            DatastoreDownloadWorker_AssistedFactory factory);
}
