/*
 * Implements the EntitiesWorker assisted factory by forwarding each create call to
 * EntitiesWorker_Factory, which adds SyncTasks. Each static method wraps one new instance in an
 * InstanceFactory, so the returned provider always gives back that object.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class EntitiesWorker_AssistedFactory_Impl implements EntitiesWorker_AssistedFactory {
  private final EntitiesWorker_Factory delegateFactory;

  EntitiesWorker_AssistedFactory_Impl(EntitiesWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EntitiesWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<EntitiesWorker_AssistedFactory> create(
      EntitiesWorker_Factory delegateFactory) {
    return InstanceFactory.create(new EntitiesWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create above, but typed as dagger.internal.Provider.
   */
  public static dagger.internal.Provider<EntitiesWorker_AssistedFactory> createFactoryProvider(
      EntitiesWorker_Factory delegateFactory) {
    return InstanceFactory.create(new EntitiesWorker_AssistedFactory_Impl(delegateFactory));
  }
}
