/*
 * Adds DownloadEntitiesWorker's assisted factory to the string-keyed map of worker factories. The
 * key must match the worker's fully qualified class name, because the map is looked up by that
 * name.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DownloadEntitiesWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.selberen.fsa.core.data.workers.DownloadEntitiesWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(DownloadEntitiesWorker_AssistedFactory factory);
}
