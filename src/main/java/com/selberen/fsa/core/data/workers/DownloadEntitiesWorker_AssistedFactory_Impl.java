/*
 * Implements the DownloadEntitiesWorker assisted factory by forwarding each create call to
 * DownloadEntitiesWorker_Factory, which supplies the SyncTasks dependency. The two static methods
 * each wrap one new instance in an InstanceFactory, so every get on the returned provider yields
 * that same object.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DownloadEntitiesWorker_AssistedFactory_Impl implements DownloadEntitiesWorker_AssistedFactory {
  private final DownloadEntitiesWorker_Factory delegateFactory;

  DownloadEntitiesWorker_AssistedFactory_Impl(DownloadEntitiesWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DownloadEntitiesWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<DownloadEntitiesWorker_AssistedFactory> create(
      DownloadEntitiesWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DownloadEntitiesWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same result as create above, but typed as dagger.internal.Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<DownloadEntitiesWorker_AssistedFactory> createFactoryProvider(
      DownloadEntitiesWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DownloadEntitiesWorker_AssistedFactory_Impl(delegateFactory));
  }
}
