/*
 * Adds ScheduleItemWorkedHourWorker's assisted factory to the string-keyed worker factory map. The
 * key must stay equal to the worker's fully qualified class name, or lookup will not find it.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface ScheduleItemWorkedHourWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.selberen.fsa.core.data.workers.ScheduleItemWorkedHourWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      ScheduleItemWorkedHourWorker_AssistedFactory factory);
}
