/*
 * Turns a Retrofit Provider into EstimateEndpoint instances for Dagger: get fetches Retrofit and
 * passes it to the static method, which delegates to EndpointsModule.INSTANCE. No endpoint is kept
 * here, so whether callers share one depends on how the component scopes the binding.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.EstimateEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies EstimateEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvideEstimateEndpointFactory implements Factory<EstimateEndpoint> {
  /**
   * Holding the Provider rather than a Retrofit defers resolving Retrofit until the first get.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideEstimateEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Looks up Retrofit on each call, not once at construction.
   */
  @Override
  public EstimateEndpoint get() {
    return provideEstimateEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvideEstimateEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideEstimateEndpointFactory(retrofitProvider);
  }

  public static EstimateEndpoint provideEstimateEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideEstimateEndpoint(retrofit));
  }
}
