/*
 * Implements the UploadEntitiesWorker assisted factory by forwarding create to
 * UploadEntitiesWorker_Factory, which adds the injected SyncTasks.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UploadEntitiesWorker_AssistedFactory_Impl implements UploadEntitiesWorker_AssistedFactory {
  private final UploadEntitiesWorker_Factory delegateFactory;

  UploadEntitiesWorker_AssistedFactory_Impl(UploadEntitiesWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Returns a new worker on each call, built from the Context and WorkerParameters that
   * WorkManager supplies.
   */
  @Override
  public UploadEntitiesWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  /**
   * InstanceFactory holds the single Impl created here, so the provider returns that same Impl on
   * each get.
   */
  public static Provider<UploadEntitiesWorker_AssistedFactory> create(
      UploadEntitiesWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadEntitiesWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UploadEntitiesWorker_AssistedFactory> createFactoryProvider(
      UploadEntitiesWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadEntitiesWorker_AssistedFactory_Impl(delegateFactory));
  }
}
