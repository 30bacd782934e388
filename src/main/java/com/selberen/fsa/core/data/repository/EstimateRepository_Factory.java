/*
 * Creates EstimateRepository from a coroutine dispatcher and an EstimateEndpoint. Nothing is
 * resolved at construction. get pulls both from their providers and hands them to the constructor
 * through newInstance.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.EstimateEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EstimateRepository_Factory implements Factory<EstimateRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<EstimateEndpoint> endpointProvider;

  public EstimateRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<EstimateEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public EstimateRepository get() {
    // The dispatcher is fetched before the endpoint, and each call yields a separate repository
    // instance.
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  public static EstimateRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<EstimateEndpoint> endpointProvider) {
    return new EstimateRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  /**
   * Builds the repository from instances the caller already has, without touching any provider.
   */
  public static EstimateRepository newInstance(CoroutineDispatcher ioDispatcher,
      EstimateEndpoint endpoint) {
    return new EstimateRepository(ioDispatcher, endpoint);
  }
}
