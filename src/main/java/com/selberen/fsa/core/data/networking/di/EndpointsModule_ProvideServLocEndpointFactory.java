/*
 * Hands ServLocEndpoint to the Dagger graph by resolving Retrofit on each get and passing it
 * through provideServLocEndpoint, which calls EndpointsModule.INSTANCE and fails with
 * NullPointerException on null. No endpoint is cached in this class; reuse is set by the
 * component's scoping.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.ServLocEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ServLocEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvideServLocEndpointFactory implements Factory<ServLocEndpoint> {
  /**
   * Lazy source of Retrofit, read only inside get.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideServLocEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServLocEndpoint get() {
    return provideServLocEndpoint(retrofitProvider.get());
  }

  /**
   * Does the same as the constructor; this is the form the component calls.
   */
  public static EndpointsModule_ProvideServLocEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideServLocEndpointFactory(retrofitProvider);
  }

  public static ServLocEndpoint provideServLocEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideServLocEndpoint(retrofit));
  }
}
