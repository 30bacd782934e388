/*
 * Creates PaymentRepository from a coroutine dispatcher and a PaymentEndpoint. The constructor and
 * create keep the providers unresolved. get fetches the dispatcher, then the endpoint, and passes
 * them to the constructor through newInstance.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.PaymentEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PaymentRepository_Factory implements Factory<PaymentRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<PaymentEndpoint> endpointProvider;

  public PaymentRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PaymentEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public PaymentRepository get() {
    // Every call produces a new PaymentRepository. Its dependencies are shared only if their
    // providers return the same instances.
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  public static PaymentRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PaymentEndpoint> endpointProvider) {
    return new PaymentRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  /**
   * Direct construction from already resolved instances, without any provider lookup or null
   * check.
   */
  public static PaymentRepository newInstance(CoroutineDispatcher ioDispatcher,
      PaymentEndpoint endpoint) {
    return new PaymentRepository(ioDispatcher, endpoint);
  }
}
