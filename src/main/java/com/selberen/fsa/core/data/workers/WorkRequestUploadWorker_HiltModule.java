/*
 * Registers WorkRequestUploadWorker's assisted factory in the string-keyed worker factory map. The
 * key must equal the worker's fully qualified class name for lookup to find it.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface WorkRequestUploadWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.selberen.fsa.core.data.workers.WorkRequestUploadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      WorkRequestUploadWorker_AssistedFactory factory);
}
