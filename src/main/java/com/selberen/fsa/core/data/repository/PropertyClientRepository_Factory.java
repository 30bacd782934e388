/*
 * Supplies PropertyClientRepository instances to Dagger from two providers, a coroutine dispatcher
 * and a PropertyClientEndpoint; get() resolves both and hands them to newInstance, which calls the
 * constructor.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.PropertyClientEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PropertyClientRepository_Factory implements Factory<PropertyClientRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<PropertyClientEndpoint> endpointProvider;

  public PropertyClientRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PropertyClientEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public PropertyClientRepository get() {
    // Java evaluates the arguments left to right, so the dispatcher provider is asked first; every
    // call builds a new repository, never a cached one.
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  public static PropertyClientRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PropertyClientEndpoint> endpointProvider) {
    return new PropertyClientRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  /**
   * Static path for callers that already hold both values and need no providers.
   */
  public static PropertyClientRepository newInstance(CoroutineDispatcher ioDispatcher,
      PropertyClientEndpoint endpoint) {
    return new PropertyClientRepository(ioDispatcher, endpoint);
  }
}
