/*
 * Implements the WorkTypeItemUploadWorker assisted factory by delegating each create call to
 * WorkTypeItemUploadWorker_Factory.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WorkTypeItemUploadWorker_AssistedFactory_Impl implements WorkTypeItemUploadWorker_AssistedFactory {
  private final WorkTypeItemUploadWorker_Factory delegateFactory;

  /**
   * Package-private, so code outside this package obtains instances only through the static
   * methods below.
   */
  WorkTypeItemUploadWorker_AssistedFactory_Impl(WorkTypeItemUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Returns a new worker on each call, built from the Context and WorkerParameters that
   * WorkManager supplies.
   */
  @Override
  public WorkTypeItemUploadWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  /**
   * Both static methods wrap a single Impl in an InstanceFactory, so every get on the returned
   * provider yields that same Impl.
   */
  public static Provider<WorkTypeItemUploadWorker_AssistedFactory> create(
      WorkTypeItemUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new WorkTypeItemUploadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<WorkTypeItemUploadWorker_AssistedFactory> createFactoryProvider(
      WorkTypeItemUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new WorkTypeItemUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
