/*
 * Implements the GpsLocationWorker assisted factory by forwarding each create call to
 * GpsLocationWorker_Factory, which adds the injected dependencies. Each static method wraps one
 * new instance in an InstanceFactory, so the returned provider always yields that object.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class GpsLocationWorker_AssistedFactory_Impl implements GpsLocationWorker_AssistedFactory {
  private final GpsLocationWorker_Factory delegateFactory;

  GpsLocationWorker_AssistedFactory_Impl(GpsLocationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GpsLocationWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<GpsLocationWorker_AssistedFactory> create(
      GpsLocationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new GpsLocationWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create above, but typed as dagger.internal.Provider instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider<GpsLocationWorker_AssistedFactory> createFactoryProvider(
      GpsLocationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new GpsLocationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
