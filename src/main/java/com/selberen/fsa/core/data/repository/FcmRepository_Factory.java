/*
 * Creates FcmRepository from a coroutine dispatcher and an FcmEndpoint. Providers are stored at
 * construction and resolved only when get runs, which then invokes the constructor via
 * newInstance.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.FcmEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FcmRepository_Factory implements Factory<FcmRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FcmEndpoint> endpointProvider;

  public FcmRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FcmEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public FcmRepository get() {
    // Every call resolves both providers again and returns a new FcmRepository.
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  public static FcmRepository_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FcmEndpoint> endpointProvider) {
    return new FcmRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  /**
   * Direct construction from resolved instances. No provider lookup or null check takes place.
   */
  public static FcmRepository newInstance(CoroutineDispatcher ioDispatcher, FcmEndpoint endpoint) {
    return new FcmRepository(ioDispatcher, endpoint);
  }
}
