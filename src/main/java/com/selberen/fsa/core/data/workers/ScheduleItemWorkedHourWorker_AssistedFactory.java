/*
 * Assisted factory type for ScheduleItemWorkedHourWorker; its create method takes the Context and
 * WorkerParameters supplied at run time.
 */
package com.selberen.fsa.core.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ScheduleItemWorkedHourWorker_AssistedFactory
    extends WorkerAssistedFactory<ScheduleItemWorkedHourWorker> {
}
