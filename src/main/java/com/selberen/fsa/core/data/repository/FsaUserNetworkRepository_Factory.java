/*
 * Creates FsaUserNetworkRepository from a coroutine dispatcher and an FsaUserEndpoint. The
 * constructor and create hold the providers unresolved. get fetches the dispatcher, then the
 * endpoint, and passes both to the constructor through newInstance.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.FsaUserEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FsaUserNetworkRepository_Factory implements Factory<FsaUserNetworkRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FsaUserEndpoint> endpointProvider;

  public FsaUserNetworkRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FsaUserEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public FsaUserNetworkRepository get() {
    // Produces a new repository per call. The dispatcher and endpoint are shared between calls
    // only if their providers hand back the same instances.
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  public static FsaUserNetworkRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FsaUserEndpoint> endpointProvider) {
    return new FsaUserNetworkRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  /**
   * Builds the repository from instances supplied by the caller, bypassing the stored providers.
   */
  public static FsaUserNetworkRepository newInstance(CoroutineDispatcher ioDispatcher,
      FsaUserEndpoint endpoint) {
    return new FsaUserNetworkRepository(ioDispatcher, endpoint);
  }
}
