/*
 * Lets Dagger obtain TechStatusRepository objects: the factory wraps a dispatcher provider and a
 * TechStatusEndpoint provider, and get() resolves each once per call before delegating to
 * newInstance.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.TechStatusEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TechStatusRepository_Factory implements Factory<TechStatusRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<TechStatusEndpoint> endpointProvider;

  public TechStatusRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TechStatusEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public TechStatusRepository get() {
    // The dispatcher is resolved before the endpoint; an exception thrown by either provider
    // propagates out of get() and no repository is built.
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  /**
   * Equivalent to the public constructor; both just store the two providers.
   */
  public static TechStatusRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TechStatusEndpoint> endpointProvider) {
    return new TechStatusRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  public static TechStatusRepository newInstance(CoroutineDispatcher ioDispatcher,
      TechStatusEndpoint endpoint) {
    return new TechStatusRepository(ioDispatcher, endpoint);
  }
}
