/*
 * Implements the ScheduleItemWorkedHourWorker assisted factory by forwarding each create call to a
 * ScheduleItemWorkedHourWorker_Factory. That factory adds the injected dependencies to the
 * run-time Context and WorkerParameters.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ScheduleItemWorkedHourWorker_AssistedFactory_Impl implements ScheduleItemWorkedHourWorker_AssistedFactory {
  private final ScheduleItemWorkedHourWorker_Factory delegateFactory;

  ScheduleItemWorkedHourWorker_AssistedFactory_Impl(
      ScheduleItemWorkedHourWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Each call builds a new worker from the Context and WorkerParameters that WorkManager supplies.
   */
  @Override
  public ScheduleItemWorkedHourWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  /**
   * Both static methods wrap a single Impl in an InstanceFactory, so every get on the returned
   * provider yields that same instance.
   */
  public static Provider<ScheduleItemWorkedHourWorker_AssistedFactory> create(
      ScheduleItemWorkedHourWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleItemWorkedHourWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ScheduleItemWorkedHourWorker_AssistedFactory> createFactoryProvider(
      ScheduleItemWorkedHourWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleItemWorkedHourWorker_AssistedFactory_Impl(delegateFactory));
  }
}
