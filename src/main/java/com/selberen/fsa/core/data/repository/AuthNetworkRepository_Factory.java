/*
 * Creates AuthNetworkRepository from a coroutine dispatcher and an AuthEndpoint. Providers are
 * stored by the constructor or create and resolved only in get, which then calls the constructor
 * through newInstance.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.AuthEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthNetworkRepository_Factory implements Factory<AuthNetworkRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AuthEndpoint> endpointProvider;

  public AuthNetworkRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AuthEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public AuthNetworkRepository get() {
    // Resolves the dispatcher, then the endpoint, and returns a new repository each time. Repeated
    // calls share instances only if the providers do.
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  public static AuthNetworkRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<AuthEndpoint> endpointProvider) {
    return new AuthNetworkRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  /**
   * Builds the repository directly from already resolved instances, bypassing the stored
   * providers.
   */
  public static AuthNetworkRepository newInstance(CoroutineDispatcher ioDispatcher,
      AuthEndpoint endpoint) {
    return new AuthNetworkRepository(ioDispatcher, endpoint);
  }
}
