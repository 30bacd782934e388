/*
 * Produces FsaUserEndpoint for the Dagger graph by resolving Retrofit from the injected provider
 * on every get and routing it through the static provideFsaUserEndpoint into
 * EndpointsModule.INSTANCE. Each get makes a fresh module call; sharing one endpoint relies on
 * scoping in the component.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.FsaUserEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies FsaUserEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvideFsaUserEndpointFactory implements Factory<FsaUserEndpoint> {
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideFsaUserEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FsaUserEndpoint get() {
    return provideFsaUserEndpoint(retrofitProvider.get());
  }

  /**
   * Static entry point the component wires with; it does the same as the constructor.
   */
  public static EndpointsModule_ProvideFsaUserEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideFsaUserEndpointFactory(retrofitProvider);
  }

  public static FsaUserEndpoint provideFsaUserEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideFsaUserEndpoint(retrofit));
  }
}
