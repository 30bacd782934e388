/*
 * Creates CustomerRepository from a coroutine dispatcher and a CustomerEndpoint. Providers are
 * kept unresolved until get, which fetches both and passes them to the constructor via
 * newInstance.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.CustomerEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CustomerRepository_Factory implements Factory<CustomerRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CustomerEndpoint> endpointProvider;

  public CustomerRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CustomerEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public CustomerRepository get() {
    // Each invocation fetches a dispatcher and an endpoint from the providers and constructs a
    // fresh repository. Sharing depends only on the providers' bindings.
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  public static CustomerRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CustomerEndpoint> endpointProvider) {
    return new CustomerRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  /**
   * Direct constructor call for callers that already hold both dependencies, with no null check
   * applied.
   */
  public static CustomerRepository newInstance(CoroutineDispatcher ioDispatcher,
      CustomerEndpoint endpoint) {
    return new CustomerRepository(ioDispatcher, endpoint);
  }
}
