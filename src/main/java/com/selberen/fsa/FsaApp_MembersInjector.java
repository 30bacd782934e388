/*
 * Fills FsaApp's one injected field, the HiltWorkerFactory, by resolving it from the provider the
 * component passes in and assigning it to the field. The static injectWorkerFactory lets a caller
 * that already holds a factory assign it without building an injector.
 */
package com.selberen.fsa;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FsaApp_MembersInjector implements MembersInjector<FsaApp> {
  /**
   * Kept unresolved until injectMembers runs, so the worker factory is fetched at injection time
   * rather than when this injector is created.
   */
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public FsaApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<FsaApp> create(Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new FsaApp_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(FsaApp instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(FsaApp instance, HiltWorkerFactory workerFactory) {
    // Assigns the lateinit backing field directly, so FsaApp.workerFactory must stay non-private.
    // Until this runs, reading workManagerConfiguration throws UninitializedPropertyAccessException.
    instance.workerFactory = workerFactory;
  }
}
