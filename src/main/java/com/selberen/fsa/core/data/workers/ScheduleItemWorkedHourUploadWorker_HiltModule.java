/*
 * Registers the assisted factory for ScheduleItemWorkedHourUploadWorker in a string-keyed map of
 * worker factories. The key must equal that worker's fully qualified class name, because lookup
 * uses the class name that WorkManager passes.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface ScheduleItemWorkedHourUploadWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.selberen.fsa.core.data.workers.ScheduleItemWorkedHourUploadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      ScheduleItemWorkedHourUploadWorker_AssistedFactory factory);
}
