/*
 * Supplies the IUserSessionManager binding by handing a context, an encrypted preferences manager,
 * a navigator and an auth repository provider to
 * RetrofitModule.INSTANCE.provideUserSessionManager. The constructor and create only store
 * providers, and nothing is resolved until get runs. get resolves three dependencies to instances
 * but passes the auth repository provider on unresolved. The static method null-checks the
 * module's result.
 */
package com.selberen.fsa.core.data.networking.di;

import android.content.Context;

import com.selberen.fsa.core.data.navigator.Navigator;
import com.selberen.fsa.core.data.networking.utils.IUserSessionManager;
import com.selberen.fsa.core.data.repository.IAuthNetworkRepository;
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvideUserSessionManagerFactory implements Factory<IUserSessionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  /**
   * Passed on as a provider, not an instance, so get never builds the auth repository itself.
   * When, or whether, it is resolved is left to the session manager.
   */
  private final Provider<IAuthNetworkRepository> authRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public RetrofitModule_ProvideUserSessionManagerFactory(Provider<Context> contextProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<IAuthNetworkRepository> authRepositoryProvider, Provider<Navigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public IUserSessionManager get() {
    // Java evaluates arguments left to right, so the context is fetched before the preferences
    // manager and the navigator. Each get asks the providers again, so the instances are shared or
    // fresh according to how those providers are bound.
    return provideUserSessionManager(contextProvider.get(), encryptedSharedPreferencesManagerProvider.get(), authRepositoryProvider, navigatorProvider.get());
  }

  public static RetrofitModule_ProvideUserSessionManagerFactory create(Provider<Context> contextProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<IAuthNetworkRepository> authRepositoryProvider, Provider<Navigator> navigatorProvider) {
    return new RetrofitModule_ProvideUserSessionManagerFactory(contextProvider, encryptedSharedPreferencesManagerProvider, authRepositoryProvider, navigatorProvider);
  }

  public static IUserSessionManager provideUserSessionManager(Context context,
      IEncryptedSharedPreferencesManager encryptedSharedPreferencesManager,
      Provider<IAuthNetworkRepository> authRepository, Navigator navigator) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a caller never receives a null session manager.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideUserSessionManager(context, encryptedSharedPreferencesManager, authRepository, navigator));
  }
}
