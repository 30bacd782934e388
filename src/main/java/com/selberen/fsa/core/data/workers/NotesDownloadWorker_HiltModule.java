/*
 * Registers the notes download assisted factory in Dagger's multibound map of worker factories.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface NotesDownloadWorker_HiltModule {
  /**
   * The key must equal the worker's fully qualified class name, because that name is what the Hilt
   * worker factory looks up.
   */
  @Binds
  @IntoMap
  @StringKey("com.selberen.fsa.core.data.workers.NotesDownloadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(NotesDownloadWorker_AssistedFactory factory);
}
