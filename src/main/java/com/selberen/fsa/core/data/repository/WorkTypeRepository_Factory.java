/*
 * Turns a dispatcher provider and a WorkTypeEndpoint provider into WorkTypeRepository instances
 * for Dagger; get() resolves the providers and newInstance invokes the constructor with their
 * values.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.WorkTypeEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WorkTypeRepository_Factory implements Factory<WorkTypeRepository> {
  /**
   * Resolved lazily: the dispatcher is requested from this provider afresh on every get().
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<WorkTypeEndpoint> endpointProvider;

  public WorkTypeRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<WorkTypeEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public WorkTypeRepository get() {
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  public static WorkTypeRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<WorkTypeEndpoint> endpointProvider) {
    return new WorkTypeRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  /**
   * Static so code holding a ready dispatcher and endpoint can skip the factory object.
   */
  public static WorkTypeRepository newInstance(CoroutineDispatcher ioDispatcher,
      WorkTypeEndpoint endpoint) {
    return new WorkTypeRepository(ioDispatcher, endpoint);
  }
}
