/*
 * Implements the SyncCompleteWorker assisted factory by delegating each create call to
 * SyncCompleteWorker_Factory. The static methods expose one Impl instance wrapped as a provider.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncCompleteWorker_AssistedFactory_Impl implements SyncCompleteWorker_AssistedFactory {
  private final SyncCompleteWorker_Factory delegateFactory;

  /**
   * Package-private, so outside this package instances come only through the static methods below.
   */
  SyncCompleteWorker_AssistedFactory_Impl(SyncCompleteWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncCompleteWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<SyncCompleteWorker_AssistedFactory> create(
      SyncCompleteWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncCompleteWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, typed as Dagger's internal Provider for callers that need
   * that interface.
   */
  public static dagger.internal.Provider<SyncCompleteWorker_AssistedFactory> createFactoryProvider(
      SyncCompleteWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncCompleteWorker_AssistedFactory_Impl(delegateFactory));
  }
}
