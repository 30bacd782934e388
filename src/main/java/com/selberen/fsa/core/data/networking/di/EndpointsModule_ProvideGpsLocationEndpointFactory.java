/*
 * Adapts the module's GpsLocationEndpoint provider method to Dagger's Factory: get obtains
 * Retrofit from retrofitProvider, then provideGpsLocationEndpoint calls EndpointsModule.INSTANCE
 * and throws NullPointerException if the module returns null. Nothing is stored between calls.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.GpsLocationEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies GpsLocationEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvideGpsLocationEndpointFactory implements Factory<GpsLocationEndpoint> {
  /**
   * Resolved on each get, so this factory never holds a Retrofit itself.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideGpsLocationEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GpsLocationEndpoint get() {
    return provideGpsLocationEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvideGpsLocationEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideGpsLocationEndpointFactory(retrofitProvider);
  }

  /**
   * Callable without a Provider, for code that already has a Retrofit.
   */
  public static GpsLocationEndpoint provideGpsLocationEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideGpsLocationEndpoint(retrofit));
  }
}
