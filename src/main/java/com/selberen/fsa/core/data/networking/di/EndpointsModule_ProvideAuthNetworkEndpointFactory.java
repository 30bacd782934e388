/*
 * Dagger factory for the AuthEndpoint binding. get() resolves the Retrofit from its provider and
 * passes it to the static provideAuthNetworkEndpoint, which delegates to EndpointsModule. The
 * component may call that static method directly when it already holds a Retrofit. This class
 * caches nothing, so each get() asks the module again.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.AuthEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AuthEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvideAuthNetworkEndpointFactory implements Factory<AuthEndpoint> {
  /**
   * Resolved on every get(), not at construction, so building the factory does not build Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideAuthNetworkEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthEndpoint get() {
    return provideAuthNetworkEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvideAuthNetworkEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideAuthNetworkEndpointFactory(retrofitProvider);
  }

  public static AuthEndpoint provideAuthNetworkEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideAuthNetworkEndpoint(retrofit));
  }
}
