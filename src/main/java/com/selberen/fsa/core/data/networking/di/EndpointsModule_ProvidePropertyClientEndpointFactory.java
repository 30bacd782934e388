/*
 * Dagger factory that yields PropertyClientEndpoint: get takes the Retrofit currently supplied by
 * retrofitProvider and passes it to providePropertyClientEndpoint, which calls
 * EndpointsModule.INSTANCE and rejects a null return with NullPointerException. The factory keeps
 * only the provider, so every get repeats the module call.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.PropertyClientEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies PropertyClientEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvidePropertyClientEndpointFactory implements Factory<PropertyClientEndpoint> {
  /**
   * Deferring to a Provider lets Retrofit be resolved only when the endpoint is first requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvidePropertyClientEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PropertyClientEndpoint get() {
    return providePropertyClientEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvidePropertyClientEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvidePropertyClientEndpointFactory(retrofitProvider);
  }

  public static PropertyClientEndpoint providePropertyClientEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.providePropertyClientEndpoint(retrofit));
  }
}
