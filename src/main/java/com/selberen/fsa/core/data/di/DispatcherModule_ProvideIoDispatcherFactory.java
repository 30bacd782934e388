/*
 * Dagger factory for the unscoped CoroutineDispatcher binding. It keeps no state. Both get() and
 * the static provideIoDispatcher go through DispatcherModule and a null check.
 */
package com.selberen.fsa.core.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Stateless factory: create() always hands back the one shared instance, and get() always yields
 * Dispatchers.IO.
 */
public final class DispatcherModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  public static DispatcherModule_ProvideIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideIoDispatcher());
  }

  /**
   * The nested holder class is loaded only on first access, so the JVM creates INSTANCE lazily and
   * thread-safely without explicit locking.
   */
  private static final class InstanceHolder {
    private static final DispatcherModule_ProvideIoDispatcherFactory INSTANCE = new DispatcherModule_ProvideIoDispatcherFactory();
  }
}
