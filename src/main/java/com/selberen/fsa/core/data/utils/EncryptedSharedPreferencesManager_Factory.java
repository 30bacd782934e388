/*
 * Gives Dagger EncryptedSharedPreferencesManager instances built from a single Context provider;
 * get() resolves the Context and newInstance passes it to the constructor.
 */
package com.selberen.fsa.core.data.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncryptedSharedPreferencesManager_Factory implements Factory<EncryptedSharedPreferencesManager> {
  private final Provider<Context> contextProvider;

  public EncryptedSharedPreferencesManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedSharedPreferencesManager get() {
    // The Context is fetched anew on every call, and each call creates a separate manager.
    return newInstance(contextProvider.get());
  }

  public static EncryptedSharedPreferencesManager_Factory create(
      Provider<Context> contextProvider) {
    return new EncryptedSharedPreferencesManager_Factory(contextProvider);
  }

  public static EncryptedSharedPreferencesManager newInstance(Context context) {
    return new EncryptedSharedPreferencesManager(context);
  }
}
