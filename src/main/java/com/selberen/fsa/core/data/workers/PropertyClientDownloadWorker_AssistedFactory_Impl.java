/*
 * Implements PropertyClientDownloadWorker_AssistedFactory. Each create call is forwarded to
 * PropertyClientDownloadWorker_Factory, which adds the DAO, endpoint and encrypted preferences
 * manager to the runtime arguments.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PropertyClientDownloadWorker_AssistedFactory_Impl implements PropertyClientDownloadWorker_AssistedFactory {
  /**
   * Holds the providers for the worker's dependencies; the adapter holds nothing else.
   */
  private final PropertyClientDownloadWorker_Factory delegateFactory;

  PropertyClientDownloadWorker_AssistedFactory_Impl(
      PropertyClientDownloadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PropertyClientDownloadWorker create(Context context, WorkerParameters parameters) {
    // Each call produces a new worker; the DAO, endpoint and preferences manager are fetched from
    // providers at this point.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<PropertyClientDownloadWorker_AssistedFactory> create(
      PropertyClientDownloadWorker_Factory delegateFactory) {
    // Wraps one new adapter so that every get on the returned provider yields that same adapter.
    return InstanceFactory.create(new PropertyClientDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PropertyClientDownloadWorker_AssistedFactory> createFactoryProvider(
      PropertyClientDownloadWorker_Factory delegateFactory) {
    // Same wrapping as create, but typed as Dagger's own Provider.
    return InstanceFactory.create(new PropertyClientDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
