/*
 * Puts WorkTypeItemUploadWorker_AssistedFactory into a Dagger map of WorkerAssistedFactory
 * entries, keyed by a class-name string.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface WorkTypeItemUploadWorker_HiltModule {
  /**
   * The key is a plain string, so renaming or moving the worker leaves this entry under the old
   * name.
   */
  @Binds
  @IntoMap
  @StringKey("com.selberen.fsa.core.data.workers.WorkTypeItemUploadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(WorkTypeItemUploadWorker_AssistedFactory factory);
}
