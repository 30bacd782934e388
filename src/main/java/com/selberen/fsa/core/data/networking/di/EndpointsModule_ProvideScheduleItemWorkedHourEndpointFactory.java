/*
 * Dagger factory for ScheduleItemWorkedHourEndpoint: each get resolves Retrofit from
 * retrofitProvider, then the static provideScheduleItemWorkedHourEndpoint calls
 * EndpointsModule.INSTANCE and throws NullPointerException on a null result. Only the provider is
 * stored, so repeated gets make repeated module calls unless the component scopes the binding.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.ScheduleItemWorkedHourEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ScheduleItemWorkedHourEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvideScheduleItemWorkedHourEndpointFactory implements Factory<ScheduleItemWorkedHourEndpoint> {
  /**
   * Set once by the constructor; the factory's only state.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideScheduleItemWorkedHourEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Fetches Retrofit on each call rather than capturing it at construction.
   */
  @Override
  public ScheduleItemWorkedHourEndpoint get() {
    return provideScheduleItemWorkedHourEndpoint(retrofitProvider.get());
  }

  /**
   * Static counterpart of the constructor, used when the component wires its factories.
   */
  public static EndpointsModule_ProvideScheduleItemWorkedHourEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideScheduleItemWorkedHourEndpointFactory(retrofitProvider);
  }

  public static ScheduleItemWorkedHourEndpoint provideScheduleItemWorkedHourEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideScheduleItemWorkedHourEndpoint(retrofit));
  }
}
