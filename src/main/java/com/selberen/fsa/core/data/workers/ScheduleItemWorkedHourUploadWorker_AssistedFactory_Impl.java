/*
 * Implements ScheduleItemWorkedHourUploadWorker_AssistedFactory by forwarding create to
 * ScheduleItemWorkedHourUploadWorker_Factory. That factory joins the WorkManager arguments with
 * the worked-hour DAO and repository.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ScheduleItemWorkedHourUploadWorker_AssistedFactory_Impl implements ScheduleItemWorkedHourUploadWorker_AssistedFactory {
  /**
   * The only state here; every worker is constructed through this delegate.
   */
  private final ScheduleItemWorkedHourUploadWorker_Factory delegateFactory;

  ScheduleItemWorkedHourUploadWorker_AssistedFactory_Impl(
      ScheduleItemWorkedHourUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScheduleItemWorkedHourUploadWorker create(Context context, WorkerParameters parameters) {
    // Each call returns a new worker, with the DAO and repository resolved from providers during
    // the call.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<ScheduleItemWorkedHourUploadWorker_AssistedFactory> create(
      ScheduleItemWorkedHourUploadWorker_Factory delegateFactory) {
    // The InstanceFactory holds the single adapter created here and returns it from every get.
    return InstanceFactory.create(new ScheduleItemWorkedHourUploadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ScheduleItemWorkedHourUploadWorker_AssistedFactory> createFactoryProvider(
      ScheduleItemWorkedHourUploadWorker_Factory delegateFactory) {
    // Same as create, except that the result is typed as Dagger's own Provider.
    return InstanceFactory.create(new ScheduleItemWorkedHourUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
