/*
 * Builds PhotosViewModel instances for Dagger from seven providers. The constructor and create
 * only store the providers and call none of them. Each get call pulls one value from every
 * provider, left to right, and passes them to newInstance, which runs the PhotosViewModel
 * constructor. No state is shared between calls apart from the stored providers.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.photos;

import android.content.Context;

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker;
import com.selberen.fsa.core.data.networking.api.DatastoreEndpoint;
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;
import com.selberen.fsa.core.data.workers.SyncWorkManager;
import com.selberen.fsa.core.database.entities.DatastoreDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotosViewModel_Factory implements Factory<PhotosViewModel> {
  /**
   * Providers are stored rather than values, so each dependency is fetched at get time, not at
   * factory creation.
   */
  private final Provider<WorkRequestDao> workRequestDaoProvider;

  private final Provider<DatastoreEndpoint> datastoreEndpointProvider;

  private final Provider<DatastoreDao> datastoreDaoProvider;

  private final Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  private final Provider<SyncWorkManager> syncWorkManagerProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<Context> contextProvider;

  public PhotosViewModel_Factory(Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<DatastoreEndpoint> datastoreEndpointProvider,
      Provider<DatastoreDao> datastoreDaoProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<Context> contextProvider) {
    this.workRequestDaoProvider = workRequestDaoProvider;
    this.datastoreEndpointProvider = datastoreEndpointProvider;
    this.datastoreDaoProvider = datastoreDaoProvider;
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
    this.syncWorkManagerProvider = syncWorkManagerProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhotosViewModel get() {
    // Each call constructs a separate PhotosViewModel. Whether the dependencies it receives are
    // shared with earlier view models depends on the providers' own bindings, not on this factory.
    return newInstance(workRequestDaoProvider.get(), datastoreEndpointProvider.get(), datastoreDaoProvider.get(), encryptedSharedPreferencesManagerProvider.get(), syncWorkManagerProvider.get(), connectivityCheckerProvider.get(), contextProvider.get());
  }

  /**
   * Static alternative to the constructor. The parameter order matches it exactly, so swapping two
   * providers of the same type would go unnoticed by the compiler.
   */
  public static PhotosViewModel_Factory create(Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<DatastoreEndpoint> datastoreEndpointProvider,
      Provider<DatastoreDao> datastoreDaoProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<Context> contextProvider) {
    return new PhotosViewModel_Factory(workRequestDaoProvider, datastoreEndpointProvider, datastoreDaoProvider, encryptedSharedPreferencesManagerProvider, syncWorkManagerProvider, connectivityCheckerProvider, contextProvider);
  }

  /**
   * Lets callers build a PhotosViewModel from concrete dependencies without providers. The order
   * is work request DAO, datastore endpoint, datastore DAO, preferences manager, sync manager,
   * connectivity checker, context, and it must match the PhotosViewModel constructor.
   */
  public static PhotosViewModel newInstance(WorkRequestDao workRequestDao,
      DatastoreEndpoint datastoreEndpoint, DatastoreDao datastoreDao,
      IEncryptedSharedPreferencesManager encryptedSharedPreferencesManager,
      SyncWorkManager syncWorkManager, ConnectivityChecker connectivityChecker, Context context) {
    return new PhotosViewModel(workRequestDao, datastoreEndpoint, datastoreDao, encryptedSharedPreferencesManager, syncWorkManager, connectivityChecker, context);
  }
}
