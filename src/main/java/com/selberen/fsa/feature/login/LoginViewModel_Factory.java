/*
 * Builds LoginViewModel instances for Dagger from eight providers: context, auth and Fcm network
 * repositories, a user DAO and endpoint, encrypted preferences, a connectivity checker and a sync
 * work manager. The fields keep the providers unresolved. get() resolves each one once per call
 * and passes the results to newInstance, which calls the constructor. create() is a static route
 * to the public constructor.
 */
package com.selberen.fsa.feature.login;

import android.content.Context;

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker;
import com.selberen.fsa.core.data.networking.api.FsaUserEndpoint;
import com.selberen.fsa.core.data.repository.IAuthNetworkRepository;
import com.selberen.fsa.core.data.repository.IFcmNetworkRepository;
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;
import com.selberen.fsa.core.data.workers.SyncWorkManager;
import com.selberen.fsa.core.database.entities.FsaUserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * The eight fields mirror the constructor's parameters one for one and never change after
   * construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IAuthNetworkRepository> repoProvider;

  private final Provider<IFcmNetworkRepository> fcmRepoProvider;

  private final Provider<FsaUserDao> fsaUserDaoProvider;

  private final Provider<FsaUserEndpoint> fsaUserEndpointProvider;

  private final Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<SyncWorkManager> syncWorkManagerProvider;

  /**
   * Arguments are stored as given, without checks, so a null provider only surfaces as a
   * NullPointerException inside get().
   */
  public LoginViewModel_Factory(Provider<Context> contextProvider,
      Provider<IAuthNetworkRepository> repoProvider,
      Provider<IFcmNetworkRepository> fcmRepoProvider, Provider<FsaUserDao> fsaUserDaoProvider,
      Provider<FsaUserEndpoint> fsaUserEndpointProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider) {
    this.contextProvider = contextProvider;
    this.repoProvider = repoProvider;
    this.fcmRepoProvider = fcmRepoProvider;
    this.fsaUserDaoProvider = fsaUserDaoProvider;
    this.fsaUserEndpointProvider = fsaUserEndpointProvider;
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.syncWorkManagerProvider = syncWorkManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Providers are called in constructor-parameter order, so any side effects of resolving them
    // happen in that order; each call builds a new LoginViewModel.
    return newInstance(contextProvider.get(), repoProvider.get(), fcmRepoProvider.get(), fsaUserDaoProvider.get(), fsaUserEndpointProvider.get(), encryptedSharedPreferencesManagerProvider.get(), connectivityCheckerProvider.get(), syncWorkManagerProvider.get());
  }

  /**
   * Each call returns a new factory holding its own providers; unlike the key factory, there is no
   * shared instance.
   */
  public static LoginViewModel_Factory create(Provider<Context> contextProvider,
      Provider<IAuthNetworkRepository> repoProvider,
      Provider<IFcmNetworkRepository> fcmRepoProvider, Provider<FsaUserDao> fsaUserDaoProvider,
      Provider<FsaUserEndpoint> fsaUserEndpointProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider) {
    return new LoginViewModel_Factory(contextProvider, repoProvider, fcmRepoProvider, fsaUserDaoProvider, fsaUserEndpointProvider, encryptedSharedPreferencesManagerProvider, connectivityCheckerProvider, syncWorkManagerProvider);
  }

  /**
   * Usable without providers when the dependencies are already in hand. The parameter order here
   * is the contract that get() relies on, so reordering the constructor means changing both calls.
   */
  public static LoginViewModel newInstance(Context context, IAuthNetworkRepository repo,
      IFcmNetworkRepository fcmRepository, FsaUserDao fsaUserDao,
      FsaUserEndpoint fsaUserEndpoint,
      IEncryptedSharedPreferencesManager encryptedSharedPreferencesManager,
      ConnectivityChecker connectivityChecker, SyncWorkManager syncWorkManager) {
    return new LoginViewModel(context, repo, fcmRepository, fsaUserDao, fsaUserEndpoint, encryptedSharedPreferencesManager, connectivityChecker, syncWorkManager);
  }
}
