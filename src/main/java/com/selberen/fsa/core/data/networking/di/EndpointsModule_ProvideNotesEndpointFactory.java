/*
 * Supplies NotesEndpoint to the Dagger graph: get resolves Retrofit from retrofitProvider and
 * passes it to the static provideNotesEndpoint, which asks EndpointsModule.INSTANCE for the
 * endpoint. The factory holds no endpoint, so each get reaches the module again.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.api.NotesEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies NotesEndpoint by calling EndpointsModule with the shared Retrofit.
 */
public final class EndpointsModule_ProvideNotesEndpointFactory implements Factory<NotesEndpoint> {
  /**
   * The factory's only state, set once in the constructor.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideNotesEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotesEndpoint get() {
    return provideNotesEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvideNotesEndpointFactory create(Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideNotesEndpointFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module ever returns null.
   */
  public static NotesEndpoint provideNotesEndpoint(Retrofit retrofit) {
    // Retrofit.create never returns null; the check only guards the module's contract.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideNotesEndpoint(retrofit));
  }
}
