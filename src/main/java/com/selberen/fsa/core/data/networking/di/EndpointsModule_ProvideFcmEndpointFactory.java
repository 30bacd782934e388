/*
 * Dagger factory for FcmEndpoint: get pulls the current Retrofit from the provider and passes it
 * through the static provideFcmEndpoint, which calls EndpointsModule.INSTANCE and rejects null.
 * The factory caches nothing; whether callers share one endpoint is the component's decision.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.FcmEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies FcmEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvideFcmEndpointFactory implements Factory<FcmEndpoint> {
  /**
   * A Provider rather than a Retrofit, so Retrofit is resolved lazily inside get.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideFcmEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FcmEndpoint get() {
    return provideFcmEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvideFcmEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideFcmEndpointFactory(retrofitProvider);
  }

  public static FcmEndpoint provideFcmEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideFcmEndpoint(retrofit));
  }
}
