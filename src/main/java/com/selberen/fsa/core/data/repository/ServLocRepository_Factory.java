/*
 * Produces ServLocRepository instances for Dagger by resolving a CoroutineDispatcher provider and
 * a ServLocEndpoint provider inside get() and passing both to newInstance, which runs the
 * constructor.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.ServLocEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ServLocRepository_Factory implements Factory<ServLocRepository> {
  /**
   * Both provider fields are final and set once in the constructor; nothing here calls them until
   * get().
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ServLocEndpoint> endpointProvider;

  public ServLocRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServLocEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public ServLocRepository get() {
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  public static ServLocRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServLocEndpoint> endpointProvider) {
    return new ServLocRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  /**
   * Needs no factory instance; the two arguments go straight to the constructor in the same order.
   */
  public static ServLocRepository newInstance(CoroutineDispatcher ioDispatcher,
      ServLocEndpoint endpoint) {
    return new ServLocRepository(ioDispatcher, endpoint);
  }
}
