/*
 * Produces WorkTypeEndpoint for the Dagger graph: get pulls Retrofit from the provider and passes
 * it to provideWorkTypeEndpoint, which calls EndpointsModule.INSTANCE under a null check. No
 * instance is retained, so each get makes a new module call unless the component scopes the
 * binding.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.WorkTypeEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies WorkTypeEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvideWorkTypeEndpointFactory implements Factory<WorkTypeEndpoint> {
  /**
   * Holding a Provider defers resolving Retrofit until the first get.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideWorkTypeEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WorkTypeEndpoint get() {
    return provideWorkTypeEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvideWorkTypeEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideWorkTypeEndpointFactory(retrofitProvider);
  }

  /**
   * Also callable directly when a Retrofit is already at hand.
   */
  public static WorkTypeEndpoint provideWorkTypeEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideWorkTypeEndpoint(retrofit));
  }
}
