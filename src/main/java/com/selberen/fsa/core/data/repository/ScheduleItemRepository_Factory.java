/*
 * Builds ScheduleItemRepository objects for Dagger: the two stored providers are resolved only
 * when get() runs, and the results go through newInstance to the constructor.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.ScheduleItemEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ScheduleItemRepository_Factory implements Factory<ScheduleItemRepository> {
  /**
   * Kept unresolved so the dispatcher is fetched on each get() rather than once at construction.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ScheduleItemEndpoint> endpointProvider;

  public ScheduleItemRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ScheduleItemEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public ScheduleItemRepository get() {
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  /**
   * Static wrapper over the constructor; a null provider is not rejected here and would only fail
   * when get() calls it.
   */
  public static ScheduleItemRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ScheduleItemEndpoint> endpointProvider) {
    return new ScheduleItemRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  public static ScheduleItemRepository newInstance(CoroutineDispatcher ioDispatcher,
      ScheduleItemEndpoint endpoint) {
    return new ScheduleItemRepository(ioDispatcher, endpoint);
  }
}
