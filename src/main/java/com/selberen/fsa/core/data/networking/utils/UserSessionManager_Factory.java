/*
 * Builds UserSessionManager by calling its constructor directly with a context, a preferences
 * manager, a navigator and an unresolved auth repository provider. It takes the same inputs as the
 * module-based session manager factory but skips the module and the null check, since a
 * constructor cannot yield null.
 */
package com.selberen.fsa.core.data.networking.utils;

import android.content.Context;

import com.selberen.fsa.core.data.navigator.Navigator;
import com.selberen.fsa.core.data.repository.IAuthNetworkRepository;
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSessionManager_Factory implements Factory<UserSessionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IEncryptedSharedPreferencesManager> prefProvider;

  /**
   * Handed to the constructor as a provider rather than an instance, so creating a session manager
   * does not create the auth repository.
   */
  private final Provider<IAuthNetworkRepository> authRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public UserSessionManager_Factory(Provider<Context> contextProvider,
      Provider<IEncryptedSharedPreferencesManager> prefProvider,
      Provider<IAuthNetworkRepository> authRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.prefProvider = prefProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public UserSessionManager get() {
    // Each call constructs a new UserSessionManager. Any sharing between callers has to come from
    // how this factory is wrapped or scoped.
    return newInstance(contextProvider.get(), prefProvider.get(), authRepositoryProvider, navigatorProvider.get());
  }

  public static UserSessionManager_Factory create(Provider<Context> contextProvider,
      Provider<IEncryptedSharedPreferencesManager> prefProvider,
      Provider<IAuthNetworkRepository> authRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new UserSessionManager_Factory(contextProvider, prefProvider, authRepositoryProvider, navigatorProvider);
  }

  /**
   * Lets a caller that already holds the three instances and the repository provider build a
   * session manager without going through stored providers.
   */
  public static UserSessionManager newInstance(Context context,
      IEncryptedSharedPreferencesManager pref, Provider<IAuthNetworkRepository> authRepository,
      Navigator navigator) {
    return new UserSessionManager(context, pref, authRepository, navigator);
  }
}
