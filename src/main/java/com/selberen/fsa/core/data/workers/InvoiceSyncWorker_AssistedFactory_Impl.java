/*
 * Implements the InvoiceSyncWorker assisted factory by forwarding each create call to
 * InvoiceSyncWorker_Factory, which adds the injected dependencies. Each static method wraps one
 * new instance in an InstanceFactory, so the returned provider always yields that object.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class InvoiceSyncWorker_AssistedFactory_Impl implements InvoiceSyncWorker_AssistedFactory {
  private final InvoiceSyncWorker_Factory delegateFactory;

  InvoiceSyncWorker_AssistedFactory_Impl(InvoiceSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InvoiceSyncWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<InvoiceSyncWorker_AssistedFactory> create(
      InvoiceSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new InvoiceSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create above, but typed as dagger.internal.Provider.
   */
  public static dagger.internal.Provider<InvoiceSyncWorker_AssistedFactory> createFactoryProvider(
      InvoiceSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new InvoiceSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
