/*
 * Creates DatastoreRepository from a coroutine dispatcher and a DatastoreEndpoint. The constructor
 * and create only record the providers. get resolves them in argument order and builds the
 * repository through newInstance.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.DatastoreEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DatastoreRepository_Factory implements Factory<DatastoreRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DatastoreEndpoint> endpointProvider;

  public DatastoreRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DatastoreEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public DatastoreRepository get() {
    // A new DatastoreRepository results from every call. Whether the dispatcher and endpoint are
    // shared across calls is decided by their providers.
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  public static DatastoreRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DatastoreEndpoint> endpointProvider) {
    return new DatastoreRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  /**
   * Constructs the repository from ready instances, skipping provider resolution entirely.
   */
  public static DatastoreRepository newInstance(CoroutineDispatcher ioDispatcher,
      DatastoreEndpoint endpoint) {
    return new DatastoreRepository(ioDispatcher, endpoint);
  }
}
