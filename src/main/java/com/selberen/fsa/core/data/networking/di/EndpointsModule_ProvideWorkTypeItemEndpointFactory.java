/*
 * Dagger factory for WorkTypeItemEndpoint. get resolves Retrofit from retrofitProvider and passes
 * it to the static provideWorkTypeItemEndpoint, which delegates to EndpointsModule.INSTANCE and
 * turns a null result into NullPointerException. The class stores only the provider, leaving reuse
 * of one endpoint to the component's scoping.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.WorkTypeItemEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies WorkTypeItemEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvideWorkTypeItemEndpointFactory implements Factory<WorkTypeItemEndpoint> {
  /**
   * Read on every get; no Retrofit is captured at construction.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideWorkTypeItemEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WorkTypeItemEndpoint get() {
    return provideWorkTypeItemEndpoint(retrofitProvider.get());
  }

  /**
   * Static equivalent of the constructor, used for component wiring.
   */
  public static EndpointsModule_ProvideWorkTypeItemEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideWorkTypeItemEndpointFactory(retrofitProvider);
  }

  public static WorkTypeItemEndpoint provideWorkTypeItemEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideWorkTypeItemEndpoint(retrofit));
  }
}
