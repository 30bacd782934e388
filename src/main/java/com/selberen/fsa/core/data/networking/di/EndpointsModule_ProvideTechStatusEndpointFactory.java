/*
 * Dagger factory for TechStatusEndpoint: the constructor stores a Retrofit provider, get resolves
 * it, and the static provideTechStatusEndpoint calls EndpointsModule.INSTANCE and checks the
 * result for null. Nothing is cached, so each get yields whatever the module returns for that
 * call.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.TechStatusEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies TechStatusEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvideTechStatusEndpointFactory implements Factory<TechStatusEndpoint> {
  /**
   * Retrofit is looked up through this on every get, never at construction.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideTechStatusEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TechStatusEndpoint get() {
    return provideTechStatusEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvideTechStatusEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideTechStatusEndpointFactory(retrofitProvider);
  }

  /**
   * Usable directly with an existing Retrofit, bypassing the Provider.
   */
  public static TechStatusEndpoint provideTechStatusEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideTechStatusEndpoint(retrofit));
  }
}
