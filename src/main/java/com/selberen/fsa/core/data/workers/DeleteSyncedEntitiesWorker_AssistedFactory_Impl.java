/*
 * Implements the DeleteSyncedEntitiesWorker assisted factory by passing each create call on to a
 * DeleteSyncedEntitiesWorker_Factory, which adds the injected dependencies. The two static methods
 * each wrap one new instance in an InstanceFactory, so the provider they return gives back that
 * same object on every get.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeleteSyncedEntitiesWorker_AssistedFactory_Impl implements DeleteSyncedEntitiesWorker_AssistedFactory {
  private final DeleteSyncedEntitiesWorker_Factory delegateFactory;

  DeleteSyncedEntitiesWorker_AssistedFactory_Impl(
      DeleteSyncedEntitiesWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeleteSyncedEntitiesWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<DeleteSyncedEntitiesWorker_AssistedFactory> create(
      DeleteSyncedEntitiesWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeleteSyncedEntitiesWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as the static create above, but typed as dagger.internal.Provider
   * instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider<DeleteSyncedEntitiesWorker_AssistedFactory> createFactoryProvider(
      DeleteSyncedEntitiesWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeleteSyncedEntitiesWorker_AssistedFactory_Impl(delegateFactory));
  }
}
