/*
 * Adds the notes upload assisted factory to Dagger's map of worker factories.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface NotesUploadWorker_HiltModule {
  /**
   * The string key has to match the worker's fully qualified class name so Hilt can find this
   * entry.
   */
  @Binds
  @IntoMap
  @StringKey("com.selberen.fsa.core.data.workers.NotesUploadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(NotesUploadWorker_AssistedFactory factory);
}
