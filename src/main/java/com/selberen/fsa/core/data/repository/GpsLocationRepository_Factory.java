/*
 * Creates GpsLocationRepository from a coroutine dispatcher and a GpsLocationEndpoint. Providers
 * are only recorded until get, which resolves them in argument order and constructs the repository
 * via newInstance.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.GpsLocationEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GpsLocationRepository_Factory implements Factory<GpsLocationRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GpsLocationEndpoint> endpointProvider;

  public GpsLocationRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GpsLocationEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public GpsLocationRepository get() {
    // Each call yields a fresh GpsLocationRepository. Reuse of the dispatcher or endpoint depends
    // entirely on how their providers are bound.
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  public static GpsLocationRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GpsLocationEndpoint> endpointProvider) {
    return new GpsLocationRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  /**
   * Constructs the repository directly from resolved instances, with no provider involved.
   */
  public static GpsLocationRepository newInstance(CoroutineDispatcher ioDispatcher,
      GpsLocationEndpoint endpoint) {
    return new GpsLocationRepository(ioDispatcher, endpoint);
  }
}
