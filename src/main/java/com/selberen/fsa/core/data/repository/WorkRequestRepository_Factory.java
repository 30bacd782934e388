/*
 * Wires WorkRequestRepository into Dagger's graph: it holds a provider for the coroutine
 * dispatcher and one for WorkRequestEndpoint, and each get() asks both and builds a fresh
 * repository through newInstance.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.WorkRequestEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WorkRequestRepository_Factory implements Factory<WorkRequestRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<WorkRequestEndpoint> endpointProvider;

  public WorkRequestRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<WorkRequestEndpoint> endpointProvider) {
    // Only assignment happens here; calling the providers is deferred to get().
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public WorkRequestRepository get() {
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  public static WorkRequestRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<WorkRequestEndpoint> endpointProvider) {
    return new WorkRequestRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  /**
   * Constructor arguments keep the dispatcher-then-endpoint order used by get().
   */
  public static WorkRequestRepository newInstance(CoroutineDispatcher ioDispatcher,
      WorkRequestEndpoint endpoint) {
    return new WorkRequestRepository(ioDispatcher, endpoint);
  }
}
