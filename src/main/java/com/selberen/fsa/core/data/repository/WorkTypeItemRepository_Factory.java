/*
 * Supplies WorkTypeItemRepository objects to Dagger. Two providers, for a CoroutineDispatcher and
 * a WorkTypeItemEndpoint, are stored at construction and resolved in get(), whose values
 * newInstance passes to the repository constructor.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.WorkTypeItemEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WorkTypeItemRepository_Factory implements Factory<WorkTypeItemRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<WorkTypeItemEndpoint> endpointProvider;

  public WorkTypeItemRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<WorkTypeItemEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public WorkTypeItemRepository get() {
    // No caching happens in this class, so two get() calls return two separate repositories.
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  /**
   * Static counterpart to the constructor that only wraps the given providers.
   */
  public static WorkTypeItemRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<WorkTypeItemEndpoint> endpointProvider) {
    return new WorkTypeItemRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  public static WorkTypeItemRepository newInstance(CoroutineDispatcher ioDispatcher,
      WorkTypeItemEndpoint endpoint) {
    return new WorkTypeItemRepository(ioDispatcher, endpoint);
  }
}
