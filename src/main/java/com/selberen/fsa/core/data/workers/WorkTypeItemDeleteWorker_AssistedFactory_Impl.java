/*
 * Implements the WorkTypeItemDeleteWorker assisted factory by forwarding each create call to
 * WorkTypeItemDeleteWorker_Factory, which adds the DAO and endpoint.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WorkTypeItemDeleteWorker_AssistedFactory_Impl implements WorkTypeItemDeleteWorker_AssistedFactory {
  private final WorkTypeItemDeleteWorker_Factory delegateFactory;

  WorkTypeItemDeleteWorker_AssistedFactory_Impl(
      WorkTypeItemDeleteWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Builds a new worker on every call from the Context and WorkerParameters that WorkManager
   * supplies.
   */
  @Override
  public WorkTypeItemDeleteWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  /**
   * Wraps one Impl in an InstanceFactory, so every get on the returned provider yields that same
   * Impl.
   */
  public static Provider<WorkTypeItemDeleteWorker_AssistedFactory> create(
      WorkTypeItemDeleteWorker_Factory delegateFactory) {
    return InstanceFactory.create(new WorkTypeItemDeleteWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<WorkTypeItemDeleteWorker_AssistedFactory> createFactoryProvider(
      WorkTypeItemDeleteWorker_Factory delegateFactory) {
    return InstanceFactory.create(new WorkTypeItemDeleteWorker_AssistedFactory_Impl(delegateFactory));
  }
}
