/*
 * Supplies WorkRequestEndpoint to Dagger: get resolves Retrofit through retrofitProvider and
 * forwards it to provideWorkRequestEndpoint, which asks EndpointsModule.INSTANCE for the endpoint
 * and throws NullPointerException if it gets null. The factory keeps only the provider; any
 * sharing of one endpoint comes from component scoping.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.WorkRequestEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies WorkRequestEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvideWorkRequestEndpointFactory implements Factory<WorkRequestEndpoint> {
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideWorkRequestEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * One provider lookup and one module call per invocation.
   */
  @Override
  public WorkRequestEndpoint get() {
    return provideWorkRequestEndpoint(retrofitProvider.get());
  }

  /**
   * Static factory the component calls instead of new.
   */
  public static EndpointsModule_ProvideWorkRequestEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideWorkRequestEndpointFactory(retrofitProvider);
  }

  public static WorkRequestEndpoint provideWorkRequestEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideWorkRequestEndpoint(retrofit));
  }
}
