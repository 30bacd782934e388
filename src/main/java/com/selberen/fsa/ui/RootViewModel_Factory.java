/*
 * Supplies RootViewModel objects to Dagger from seven providers covering encrypted preferences, an
 * FcmRepository, a SyncWorkManager, a FsaUserDao, connectivity checking and observing, and a
 * Context. The constructor and create() only store the providers, and nothing is fetched until
 * get(). That method asks each provider for a value and passes all seven to newInstance in
 * constructor order. newInstance can also be called directly with ready-made dependencies.
 */
package com.selberen.fsa.ui;

import android.content.Context;

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker;
import com.selberen.fsa.core.data.connectivity.ConnectivityObserver;
import com.selberen.fsa.core.data.repository.FcmRepository;
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;
import com.selberen.fsa.core.data.workers.SyncWorkManager;
import com.selberen.fsa.core.database.entities.FsaUserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RootViewModel_Factory implements Factory<RootViewModel> {
  /**
   * Typed by the interface, so any IEncryptedSharedPreferencesManager binding satisfies it.
   */
  private final Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  private final Provider<FcmRepository> fcmRepoProvider;

  private final Provider<SyncWorkManager> syncWorkManagerProvider;

  private final Provider<FsaUserDao> fsaUserDaoProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<ConnectivityObserver> connectivityObserverProvider;

  /**
   * Its value reaches the view model's application parameter, which is typed as plain Context.
   */
  private final Provider<Context> applicationProvider;

  public RootViewModel_Factory(
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<FcmRepository> fcmRepoProvider, Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<FsaUserDao> fsaUserDaoProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<ConnectivityObserver> connectivityObserverProvider,
      Provider<Context> applicationProvider) {
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
    this.fcmRepoProvider = fcmRepoProvider;
    this.syncWorkManagerProvider = syncWorkManagerProvider;
    this.fsaUserDaoProvider = fsaUserDaoProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.connectivityObserverProvider = connectivityObserverProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RootViewModel get() {
    // Each get() requests all seven dependencies anew and builds a new RootViewModel; the order
    // here matches newInstance's parameter list, with encrypted preferences first and the Context
    // last.
    return newInstance(encryptedSharedPreferencesManagerProvider.get(), fcmRepoProvider.get(), syncWorkManagerProvider.get(), fsaUserDaoProvider.get(), connectivityCheckerProvider.get(), connectivityObserverProvider.get(), applicationProvider.get());
  }

  public static RootViewModel_Factory create(
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<FcmRepository> fcmRepoProvider, Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<FsaUserDao> fsaUserDaoProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<ConnectivityObserver> connectivityObserverProvider,
      Provider<Context> applicationProvider) {
    // Stores the providers only, so creating the factory triggers no dependency lookups.
    return new RootViewModel_Factory(encryptedSharedPreferencesManagerProvider, fcmRepoProvider, syncWorkManagerProvider, fsaUserDaoProvider, connectivityCheckerProvider, connectivityObserverProvider, applicationProvider);
  }

  /**
   * Static, so callers that already hold the instances can build the view model without providers;
   * the arguments go to the constructor in the same order.
   */
  public static RootViewModel newInstance(IEncryptedSharedPreferencesManager encryptedSharedPreferencesManager,
      FcmRepository fcmRepo, SyncWorkManager syncWorkManager, FsaUserDao fsaUserDao,
      ConnectivityChecker connectivityChecker, ConnectivityObserver connectivityObserver,
      Context application) {
    return new RootViewModel(encryptedSharedPreferencesManager, fcmRepo, syncWorkManager, fsaUserDao, connectivityChecker, connectivityObserver, application);
  }
}
