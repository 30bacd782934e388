/*
 * Implements ScheduleItemUploadWorker_AssistedFactory. Each create call is forwarded to
 * ScheduleItemUploadWorker_Factory, which adds the schedule item DAO and repository to the per-run
 * arguments.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ScheduleItemUploadWorker_AssistedFactory_Impl implements ScheduleItemUploadWorker_AssistedFactory {
  /**
   * Holds the dependency providers; the adapter has no other state.
   */
  private final ScheduleItemUploadWorker_Factory delegateFactory;

  ScheduleItemUploadWorker_AssistedFactory_Impl(
      ScheduleItemUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScheduleItemUploadWorker create(Context context, WorkerParameters parameters) {
    // Every call yields a separate worker, whose DAO and repository are fetched from providers at
    // this moment.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<ScheduleItemUploadWorker_AssistedFactory> create(
      ScheduleItemUploadWorker_Factory delegateFactory) {
    // Wraps one new adapter, which every get on the returned provider gives back.
    return InstanceFactory.create(new ScheduleItemUploadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ScheduleItemUploadWorker_AssistedFactory> createFactoryProvider(
      ScheduleItemUploadWorker_Factory delegateFactory) {
    // Performs the same wrapping as create but returns Dagger's own Provider type.
    return InstanceFactory.create(new ScheduleItemUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
