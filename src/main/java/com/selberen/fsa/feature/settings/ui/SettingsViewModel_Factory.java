/*
 * Builds SettingsViewModel instances for Dagger from eight providers: encrypted preferences, a
 * datastore DAO and repository, a tech status repository, a connectivity checker, a sync work
 * manager, context and a navigator. The fields hold the providers unresolved. get() resolves every
 * one on each call and feeds newInstance, which calls the constructor, so each call yields a new
 * view model. create() wraps the public constructor.
 */
package com.selberen.fsa.feature.settings.ui;

import android.content.Context;

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker;
import com.selberen.fsa.core.data.navigator.Navigator;
import com.selberen.fsa.core.data.repository.DatastoreRepository;
import com.selberen.fsa.core.data.repository.TechStatusRepository;
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;
import com.selberen.fsa.core.data.workers.SyncWorkManager;
import com.selberen.fsa.core.database.entities.DatastoreDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SettingsViewModel from eight providers. Unlike the other view models here, Context is not
 * the first parameter; it comes just before the Navigator.
 */
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Fields are declared in the same order as the parameters, so the three positional lists
   * (fields, get() and newInstance) can be checked against each other line by line.
   */
  private final Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  /**
   * The DAO and the repository come from separate providers, so the view model receives both as
   * independent dependencies.
   */
  private final Provider<DatastoreDao> datastoreDaoProvider;

  private final Provider<DatastoreRepository> datastoreItemRepoProvider;

  private final Provider<TechStatusRepository> techStatusRepoProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<SyncWorkManager> syncWorkManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Arguments are stored unchecked; a null provider shows up only when get() calls it.
   */
  public SettingsViewModel_Factory(
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<DatastoreDao> datastoreDaoProvider,
      Provider<DatastoreRepository> datastoreItemRepoProvider,
      Provider<TechStatusRepository> techStatusRepoProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider, Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider) {
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
    this.datastoreDaoProvider = datastoreDaoProvider;
    this.datastoreItemRepoProvider = datastoreItemRepoProvider;
    this.techStatusRepoProvider = techStatusRepoProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.syncWorkManagerProvider = syncWorkManagerProvider;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Providers resolve in parameter order, with context and navigator last. If one provider
    // throws, the ones after it are never resolved and no view model is built.
    return newInstance(encryptedSharedPreferencesManagerProvider.get(), datastoreDaoProvider.get(), datastoreItemRepoProvider.get(), techStatusRepoProvider.get(), connectivityCheckerProvider.get(), syncWorkManagerProvider.get(), contextProvider.get(), navigatorProvider.get());
  }

  /**
   * Each call returns a distinct factory holding the given providers.
   */
  public static SettingsViewModel_Factory create(
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<DatastoreDao> datastoreDaoProvider,
      Provider<DatastoreRepository> datastoreItemRepoProvider,
      Provider<TechStatusRepository> techStatusRepoProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider, Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider) {
    return new SettingsViewModel_Factory(encryptedSharedPreferencesManagerProvider, datastoreDaoProvider, datastoreItemRepoProvider, techStatusRepoProvider, connectivityCheckerProvider, syncWorkManagerProvider, contextProvider, navigatorProvider);
  }

  /**
   * This is a positional contract: context is the seventh argument and navigator the eighth, so
   * any swap of constructor parameters must be matched here and in get().
   */
  public static SettingsViewModel newInstance(
      IEncryptedSharedPreferencesManager encryptedSharedPreferencesManager,
      DatastoreDao datastoreDao, DatastoreRepository datastoreRepository,
      TechStatusRepository techStatusRepository, ConnectivityChecker connectivityChecker,
      SyncWorkManager syncWorkManager, Context context, Navigator navigator) {
    return new SettingsViewModel(encryptedSharedPreferencesManager, datastoreDao, datastoreRepository, techStatusRepository, connectivityChecker, syncWorkManager, context, navigator);
  }
}
