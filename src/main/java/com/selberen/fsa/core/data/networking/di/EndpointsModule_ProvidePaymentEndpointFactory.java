/*
 * Builds PaymentEndpoint for Dagger by chaining three steps per get: resolve Retrofit from the
 * provider, call the static providePaymentEndpoint, and let that delegate to
 * EndpointsModule.INSTANCE under a null check. No result is cached here; reuse of one endpoint
 * comes only from component scoping.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.PaymentEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies PaymentEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvidePaymentEndpointFactory implements Factory<PaymentEndpoint> {
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvidePaymentEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Resolves Retrofit afresh on every call.
   */
  @Override
  public PaymentEndpoint get() {
    return providePaymentEndpoint(retrofitProvider.get());
  }

  /**
   * Does the same as new; this is the form the component calls.
   */
  public static EndpointsModule_ProvidePaymentEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvidePaymentEndpointFactory(retrofitProvider);
  }

  public static PaymentEndpoint providePaymentEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.providePaymentEndpoint(retrofit));
  }
}
