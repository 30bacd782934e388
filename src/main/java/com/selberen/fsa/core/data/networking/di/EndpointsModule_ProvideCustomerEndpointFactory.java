/*
 * Dagger factory for the CustomerEndpoint binding. get() fetches the Retrofit and hands it to the
 * static provideCustomerEndpoint, which asks EndpointsModule for the endpoint and rejects a null
 * result. The static method serves callers that already hold a Retrofit. Any sharing of the
 * endpoint is left to the component, since the factory keeps no instance.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.CustomerEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies CustomerEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvideCustomerEndpointFactory implements Factory<CustomerEndpoint> {
  /**
   * Looked up on each get(), so the Retrofit is not resolved until an endpoint is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideCustomerEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerEndpoint get() {
    return provideCustomerEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvideCustomerEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideCustomerEndpointFactory(retrofitProvider);
  }

  public static CustomerEndpoint provideCustomerEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideCustomerEndpoint(retrofit));
  }
}
