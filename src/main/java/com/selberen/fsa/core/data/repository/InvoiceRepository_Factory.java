/*
 * Creates InvoiceRepository from a coroutine dispatcher and an InvoiceEndpoint. The constructor
 * and create store providers without resolving them. get obtains both and calls the constructor
 * through newInstance.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.InvoiceEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InvoiceRepository_Factory implements Factory<InvoiceRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<InvoiceEndpoint> endpointProvider;

  public InvoiceRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<InvoiceEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public InvoiceRepository get() {
    // The dispatcher is resolved before the endpoint, and a new repository is built on every call.
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  public static InvoiceRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<InvoiceEndpoint> endpointProvider) {
    return new InvoiceRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  /**
   * Lets a caller holding both instances construct the repository without provider resolution.
   */
  public static InvoiceRepository newInstance(CoroutineDispatcher ioDispatcher,
      InvoiceEndpoint endpoint) {
    return new InvoiceRepository(ioDispatcher, endpoint);
  }
}
