/*
 * Provides ScheduleItemEndpoint to Dagger. get resolves the shared Retrofit from its provider and
 * passes it to the static provideScheduleItemEndpoint, which wraps the EndpointsModule.INSTANCE
 * call in a null check. Nothing is cached, so a single shared endpoint depends on scoping in the
 * component.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.ScheduleItemEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ScheduleItemEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvideScheduleItemEndpointFactory implements Factory<ScheduleItemEndpoint> {
  /**
   * Kept instead of a Retrofit so resolution happens at get time.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideScheduleItemEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScheduleItemEndpoint get() {
    return provideScheduleItemEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvideScheduleItemEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideScheduleItemEndpointFactory(retrofitProvider);
  }

  /**
   * Public, so a caller that already holds a Retrofit can skip the Provider.
   */
  public static ScheduleItemEndpoint provideScheduleItemEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideScheduleItemEndpoint(retrofit));
  }
}
