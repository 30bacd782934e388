/*
 * Dagger factory for the DatastoreEndpoint binding. Each get() resolves the Retrofit and routes it
 * through the static provideDatastoreEndpoint to EndpointsModule, with a null check on the result.
 * The static form lets the component skip the provider when it has a Retrofit at hand. No endpoint
 * is cached here, so scoping is up to the component.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.DatastoreEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies DatastoreEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvideDatastoreEndpointFactory implements Factory<DatastoreEndpoint> {
  /**
   * Not read at construction; each get() resolves the Retrofit afresh from this provider.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideDatastoreEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DatastoreEndpoint get() {
    return provideDatastoreEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvideDatastoreEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideDatastoreEndpointFactory(retrofitProvider);
  }

  public static DatastoreEndpoint provideDatastoreEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideDatastoreEndpoint(retrofit));
  }
}
