/*
 * Supplies the AuthTokenInterceptor binding from RetrofitModule.INSTANCE, built from the encrypted
 * preferences manager and the session manager. Unlike the session manager's own factory, this one
 * resolves both dependencies to instances inside get. Obtaining an interceptor therefore also
 * obtains a session manager from its provider.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.interceptor.AuthTokenInterceptor;
import com.selberen.fsa.core.data.networking.utils.IUserSessionManager;
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvidesAuthTokenInterceptorFactory implements Factory<AuthTokenInterceptor> {
  private final Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  private final Provider<IUserSessionManager> userSessionManagerProvider;

  public RetrofitModule_ProvidesAuthTokenInterceptorFactory(
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<IUserSessionManager> userSessionManagerProvider) {
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
  }

  @Override
  public AuthTokenInterceptor get() {
    // The preferences manager is resolved before the session manager because of argument order.
    // Both are fetched again on every call.
    return providesAuthTokenInterceptor(encryptedSharedPreferencesManagerProvider.get(), userSessionManagerProvider.get());
  }

  public static RetrofitModule_ProvidesAuthTokenInterceptorFactory create(
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<IUserSessionManager> userSessionManagerProvider) {
    return new RetrofitModule_ProvidesAuthTokenInterceptorFactory(encryptedSharedPreferencesManagerProvider, userSessionManagerProvider);
  }

  public static AuthTokenInterceptor providesAuthTokenInterceptor(
      IEncryptedSharedPreferencesManager encryptedSharedPreferencesManager,
      IUserSessionManager userSessionManager) {
    // A null result from the module method turns into a NullPointerException here instead of
    // reaching whatever consumes the interceptor.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.providesAuthTokenInterceptor(encryptedSharedPreferencesManager, userSessionManager));
  }
}
