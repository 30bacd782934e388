/*
 * Builds EstimatesViewModel instances from twelve dependency providers. The constructor, also
 * reached through create(), only stores the providers and calls none of them. Nothing is resolved
 * until get() runs: it pulls one value from every provider and passes them, in a fixed order, to
 * newInstance, which calls the view model constructor. Callers that already hold resolved
 * dependencies can call newInstance directly and skip the providers entirely.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates;

import android.content.Context;

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker;
import com.selberen.fsa.core.data.networking.api.DatastoreEndpoint;
import com.selberen.fsa.core.data.repository.IEstimateRepository;
import com.selberen.fsa.core.data.repository.IInvoiceRepository;
import com.selberen.fsa.core.data.repository.IWorkTypeItemRepository;
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;
import com.selberen.fsa.core.data.workers.SyncWorkManager;
import com.selberen.fsa.core.database.entities.DatastoreDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;
import com.selberen.fsa.core.database.entities.WorkTypeDao;
import com.selberen.fsa.core.database.entities.WorkTypeItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EstimatesViewModel_Factory implements Factory<EstimatesViewModel> {
  // Each field keeps a Provider rather than the dependency itself, so the factory can exist before
  // any dependency is available, and every get() asks each provider again for its current value.
  private final Provider<DatastoreEndpoint> datastoreEndpointProvider;

  private final Provider<DatastoreDao> datastoreDaoProvider;

  private final Provider<WorkRequestDao> workRequestDaoProvider;

  private final Provider<WorkTypeItemDao> workTypeItemDaoProvider;

  private final Provider<WorkTypeDao> workTypeDaoProvider;

  private final Provider<IInvoiceRepository> invoiceRepoProvider;

  private final Provider<IEstimateRepository> estimateRepoProvider;

  private final Provider<IWorkTypeItemRepository> workTypeItemRepoProvider;

  private final Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  private final Provider<SyncWorkManager> syncWorkManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  // Stores each provider exactly as given without invoking it; a null provider is accepted here
  // and only fails later, when get() calls it.
  public EstimatesViewModel_Factory(Provider<DatastoreEndpoint> datastoreEndpointProvider,
      Provider<DatastoreDao> datastoreDaoProvider,
      Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<WorkTypeItemDao> workTypeItemDaoProvider,
      Provider<WorkTypeDao> workTypeDaoProvider,
      Provider<IInvoiceRepository> invoiceRepoProvider,
      Provider<IEstimateRepository> estimateRepoProvider,
      Provider<IWorkTypeItemRepository> workTypeItemRepoProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider, Provider<Context> contextProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    this.datastoreEndpointProvider = datastoreEndpointProvider;
    this.datastoreDaoProvider = datastoreDaoProvider;
    this.workRequestDaoProvider = workRequestDaoProvider;
    this.workTypeItemDaoProvider = workTypeItemDaoProvider;
    this.workTypeDaoProvider = workTypeDaoProvider;
    this.invoiceRepoProvider = invoiceRepoProvider;
    this.estimateRepoProvider = estimateRepoProvider;
    this.workTypeItemRepoProvider = workTypeItemRepoProvider;
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
    this.syncWorkManagerProvider = syncWorkManagerProvider;
    this.contextProvider = contextProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  // Each call resolves all twelve providers left to right and returns a new EstimatesViewModel.
  // Whether the dependencies are shared between view models depends on how each provider is bound.
  // If any provider throws, no view model is built and the exception reaches the caller.
  @Override
  public EstimatesViewModel get() {
    return newInstance(datastoreEndpointProvider.get(), datastoreDaoProvider.get(), workRequestDaoProvider.get(), workTypeItemDaoProvider.get(), workTypeDaoProvider.get(), invoiceRepoProvider.get(), estimateRepoProvider.get(), workTypeItemRepoProvider.get(), encryptedSharedPreferencesManagerProvider.get(), syncWorkManagerProvider.get(), contextProvider.get(), connectivityCheckerProvider.get());
  }

  // Static entry point equivalent to the constructor. The arguments are positional, so their order
  // must match the constructor's parameter list exactly.
  public static EstimatesViewModel_Factory create(
      Provider<DatastoreEndpoint> datastoreEndpointProvider,
      Provider<DatastoreDao> datastoreDaoProvider,
      Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<WorkTypeItemDao> workTypeItemDaoProvider,
      Provider<WorkTypeDao> workTypeDaoProvider,
      Provider<IInvoiceRepository> invoiceRepoProvider,
      Provider<IEstimateRepository> estimateRepoProvider,
      Provider<IWorkTypeItemRepository> workTypeItemRepoProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider, Provider<Context> contextProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    return new EstimatesViewModel_Factory(datastoreEndpointProvider, datastoreDaoProvider, workRequestDaoProvider, workTypeItemDaoProvider, workTypeDaoProvider, invoiceRepoProvider, estimateRepoProvider, workTypeItemRepoProvider, encryptedSharedPreferencesManagerProvider, syncWorkManagerProvider, contextProvider, connectivityCheckerProvider);
  }

  // Builds the view model from values that are already resolved, with no provider involved. The
  // arguments go to the EstimatesViewModel constructor in this same order. Adding, removing or
  // reordering a constructor parameter therefore means changing this signature, the call in get(),
  // create() and the factory constructor together.
  public static EstimatesViewModel newInstance(DatastoreEndpoint datastoreEndpoint,
      DatastoreDao datastoreDao, WorkRequestDao workRequestDao, WorkTypeItemDao workTypeItemDao,
      WorkTypeDao workTypeDao, IInvoiceRepository invoiceRepo, IEstimateRepository estimateRepo,
      IWorkTypeItemRepository workTypeItemRepo,
      IEncryptedSharedPreferencesManager encryptedSharedPreferencesManager,
      SyncWorkManager syncWorkManager, Context context, ConnectivityChecker connectivityChecker) {
    return new EstimatesViewModel(datastoreEndpoint, datastoreDao, workRequestDao, workTypeItemDao, workTypeDao, invoiceRepo, estimateRepo, workTypeItemRepo, encryptedSharedPreferencesManager, syncWorkManager, context, connectivityChecker);
  }
}
