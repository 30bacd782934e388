/*
 * Dagger factory for InvoiceEndpoint. Construction only stores the Retrofit provider; get then
 * resolves Retrofit and hands it to provideInvoiceEndpoint, which calls EndpointsModule.INSTANCE
 * and fails fast on a null result. Each get is a new module call, and any reuse is left to the
 * component's scoping.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.InvoiceEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies InvoiceEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvideInvoiceEndpointFactory implements Factory<InvoiceEndpoint> {
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideInvoiceEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InvoiceEndpoint get() {
    return provideInvoiceEndpoint(retrofitProvider.get());
  }

  /**
   * Used by the component in place of the constructor.
   */
  public static EndpointsModule_ProvideInvoiceEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideInvoiceEndpointFactory(retrofitProvider);
  }

  public static InvoiceEndpoint provideInvoiceEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideInvoiceEndpoint(retrofit));
  }
}
