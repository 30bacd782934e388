/*
 * Registers UploadEntitiesWorker's assisted factory in the string-keyed worker factory map under
 * the worker's fully qualified class name, which lookup relies on.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface UploadEntitiesWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.selberen.fsa.core.data.workers.UploadEntitiesWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      UploadEntitiesWorker_AssistedFactory factory);
}
