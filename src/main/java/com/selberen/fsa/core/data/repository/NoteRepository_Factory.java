/*
 * Creates NoteRepository from a coroutine dispatcher and a NotesEndpoint. Providers are stored at
 * construction and resolved only in get, which then calls the constructor via newInstance.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.data.networking.api.NotesEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NoteRepository_Factory implements Factory<NoteRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<NotesEndpoint> endpointProvider;

  public NoteRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<NotesEndpoint> endpointProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public NoteRepository get() {
    // Each call fetches both dependencies again and returns a separate NoteRepository.
    return newInstance(ioDispatcherProvider.get(), endpointProvider.get());
  }

  public static NoteRepository_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<NotesEndpoint> endpointProvider) {
    return new NoteRepository_Factory(ioDispatcherProvider, endpointProvider);
  }

  /**
   * Builds the repository straight from instances, skipping the stored providers.
   */
  public static NoteRepository newInstance(CoroutineDispatcher ioDispatcher, NotesEndpoint endpoint) {
    return new NoteRepository(ioDispatcher, endpoint);
  }
}
