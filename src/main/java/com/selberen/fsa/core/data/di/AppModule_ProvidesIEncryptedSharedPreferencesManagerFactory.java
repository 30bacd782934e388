/*
 * Dagger factory that turns a Context provider into IEncryptedSharedPreferencesManager instances
 * through AppModule. get() resolves the context and hands it to the static method. The component
 * can also call that method directly with a context it already holds.
 */
package com.selberen.fsa.core.data.di;

import android.content.Context;

import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies IEncryptedSharedPreferencesManager by calling AppModule with the application context.
 */
public final class AppModule_ProvidesIEncryptedSharedPreferencesManagerFactory implements Factory<IEncryptedSharedPreferencesManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesIEncryptedSharedPreferencesManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IEncryptedSharedPreferencesManager get() {
    // Builds a new manager on each call; the component caches the result in DoubleCheck.
    return providesIEncryptedSharedPreferencesManager(contextProvider.get());
  }

  public static AppModule_ProvidesIEncryptedSharedPreferencesManagerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesIEncryptedSharedPreferencesManagerFactory(contextProvider);
  }

  public static IEncryptedSharedPreferencesManager providesIEncryptedSharedPreferencesManager(
      Context context) {
    // Fails with NullPointerException if AppModule returns null, so a null manager never reaches
    // the component's cache.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesIEncryptedSharedPreferencesManager(context));
  }
}
