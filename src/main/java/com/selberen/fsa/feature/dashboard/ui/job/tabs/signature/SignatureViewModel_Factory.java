/*
 * Builds SignatureViewModel instances for Dagger from four providers. The providers are stored at
 * construction and called only when get runs. At that point one value is taken from each, left to
 * right, and passed to newInstance, which calls the SignatureViewModel constructor. Each get
 * yields a new view model.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.signature;

import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;
import com.selberen.fsa.core.data.workers.SyncWorkManager;
import com.selberen.fsa.core.database.entities.DatastoreDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignatureViewModel_Factory implements Factory<SignatureViewModel> {
  /**
   * Storing providers rather than resolved values delays each lookup until a view model is
   * requested.
   */
  private final Provider<WorkRequestDao> workRequestDaoProvider;

  private final Provider<DatastoreDao> datastoreDaoProvider;

  private final Provider<SyncWorkManager> syncWorkManagerProvider;

  private final Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  public SignatureViewModel_Factory(Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<DatastoreDao> datastoreDaoProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider) {
    this.workRequestDaoProvider = workRequestDaoProvider;
    this.datastoreDaoProvider = datastoreDaoProvider;
    this.syncWorkManagerProvider = syncWorkManagerProvider;
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
  }

  @Override
  public SignatureViewModel get() {
    // The argument order differs from NotesViewModel_Factory: here the sync manager comes before
    // the preferences manager, matching the SignatureViewModel constructor.
    return newInstance(workRequestDaoProvider.get(), datastoreDaoProvider.get(), syncWorkManagerProvider.get(), encryptedSharedPreferencesManagerProvider.get());
  }

  /**
   * Static alternative to the constructor with identical provider order.
   */
  public static SignatureViewModel_Factory create(
      Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<DatastoreDao> datastoreDaoProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider) {
    return new SignatureViewModel_Factory(workRequestDaoProvider, datastoreDaoProvider, syncWorkManagerProvider, encryptedSharedPreferencesManagerProvider);
  }

  /**
   * Direct construction from concrete dependencies, bypassing providers. The order must track the
   * SignatureViewModel constructor.
   */
  public static SignatureViewModel newInstance(WorkRequestDao workRequestDao,
      DatastoreDao datastoreDao, SyncWorkManager syncWorkManager,
      IEncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
    return new SignatureViewModel(workRequestDao, datastoreDao, syncWorkManager, encryptedSharedPreferencesManager);
  }
}
