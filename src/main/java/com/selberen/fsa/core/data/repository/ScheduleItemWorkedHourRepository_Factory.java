/*
 * Creates ScheduleItemWorkedHourRepository objects on Dagger's request from a dispatcher provider
 * and a ScheduleItemWorkedHourEndpoint provider. The factory keeps only the providers; get() pulls
 * one value from each and passes them, dispatcher first, to newInstance.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.ScheduleItemWorkedHourEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ScheduleItemWorkedHourRepository_Factory implements Factory<ScheduleItemWorkedHourRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ScheduleItemWorkedHourEndpoint> endpointProvider;

  /**
   * Stores the providers without calling them, so no dependency is built yet.
   */
  public ScheduleItemWorkedHourRepository_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ScheduleItemWorkedHourEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public ScheduleItemWorkedHourRepository get() {
    // Each call yields a distinct repository because newInstance always uses new; whether the
    // dispatcher or endpoint is shared depends on the providers themselves.
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  public static ScheduleItemWorkedHourRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ScheduleItemWorkedHourEndpoint> endpointProvider) {
    return new ScheduleItemWorkedHourRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  public static ScheduleItemWorkedHourRepository newInstance(CoroutineDispatcher ioDispatcher,
      ScheduleItemWorkedHourEndpoint endpoint) {
    return new ScheduleItemWorkedHourRepository(ioDispatcher, endpoint);
  }
}
