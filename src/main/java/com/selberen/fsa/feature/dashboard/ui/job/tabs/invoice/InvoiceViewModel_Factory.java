/*
 * Builds InvoiceViewModel instances from thirteen dependency providers. The constructor, also
 * reached through create(), only stores the providers. Each get() resolves every provider and
 * passes the values to newInstance, which calls the view model constructor. The repositories are
 * requested as concrete classes such as InvoiceRepository and PaymentRepository, so the graph must
 * bind those exact types. Context comes last, after ConnectivityChecker, and every parameter list
 * here keeps that order.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice;

import android.content.Context;

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker;
import com.selberen.fsa.core.data.repository.InvoiceRepository;
import com.selberen.fsa.core.data.repository.PaymentRepository;
import com.selberen.fsa.core.data.repository.WorkRequestRepository;
import com.selberen.fsa.core.data.repository.WorkTypeItemRepository;
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;
import com.selberen.fsa.core.data.workers.SyncWorkManager;
import com.selberen.fsa.core.database.entities.InvoiceDao;
import com.selberen.fsa.core.database.entities.PaymentDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;
import com.selberen.fsa.core.database.entities.WorkTypeDao;
import com.selberen.fsa.core.database.entities.WorkTypeItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InvoiceViewModel_Factory implements Factory<InvoiceViewModel> {
  // Each field holds a Provider rather than a resolved dependency, which defers resolution to
  // every get() call and lets the factory be built before its dependencies are ready.
  private final Provider<WorkRequestDao> workRequestDaoProvider;

  private final Provider<WorkTypeItemDao> workTypeItemDaoProvider;

  private final Provider<InvoiceDao> invoiceDaoProvider;

  private final Provider<WorkTypeDao> workTypeDaoProvider;

  private final Provider<PaymentDao> paymentDaoProvider;

  private final Provider<InvoiceRepository> invoiceRepoProvider;

  private final Provider<WorkRequestRepository> workRequestRepoProvider;

  private final Provider<WorkTypeItemRepository> workTypeItemRepoProvider;

  private final Provider<PaymentRepository> paymentRepoProvider;

  private final Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  private final Provider<SyncWorkManager> syncWorkManagerProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<Context> contextProvider;

  // Stores the providers without calling any of them; a null provider is only noticed when get()
  // dereferences it.
  public InvoiceViewModel_Factory(Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<WorkTypeItemDao> workTypeItemDaoProvider,
      Provider<InvoiceDao> invoiceDaoProvider, Provider<WorkTypeDao> workTypeDaoProvider,
      Provider<PaymentDao> paymentDaoProvider, Provider<InvoiceRepository> invoiceRepoProvider,
      Provider<WorkRequestRepository> workRequestRepoProvider,
      Provider<WorkTypeItemRepository> workTypeItemRepoProvider,
      Provider<PaymentRepository> paymentRepoProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<Context> contextProvider) {
    this.workRequestDaoProvider = workRequestDaoProvider;
    this.workTypeItemDaoProvider = workTypeItemDaoProvider;
    this.invoiceDaoProvider = invoiceDaoProvider;
    this.workTypeDaoProvider = workTypeDaoProvider;
    this.paymentDaoProvider = paymentDaoProvider;
    this.invoiceRepoProvider = invoiceRepoProvider;
    this.workRequestRepoProvider = workRequestRepoProvider;
    this.workTypeItemRepoProvider = workTypeItemRepoProvider;
    this.paymentRepoProvider = paymentRepoProvider;
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
    this.syncWorkManagerProvider = syncWorkManagerProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.contextProvider = contextProvider;
  }

  // Each call resolves all thirteen providers left to right and returns a fresh InvoiceViewModel.
  // Whether the DAOs and repositories are shared between view models depends on how each provider
  // is bound. An exception from any provider stops construction and propagates to the caller.
  @Override
  public InvoiceViewModel get() {
    return newInstance(workRequestDaoProvider.get(), workTypeItemDaoProvider.get(), invoiceDaoProvider.get(), workTypeDaoProvider.get(), paymentDaoProvider.get(), invoiceRepoProvider.get(), workRequestRepoProvider.get(), workTypeItemRepoProvider.get(), paymentRepoProvider.get(), encryptedSharedPreferencesManagerProvider.get(), syncWorkManagerProvider.get(), connectivityCheckerProvider.get(), contextProvider.get());
  }

  // Static counterpart of the constructor. The arguments are positional, so they must follow the
  // constructor's parameter order exactly, including ConnectivityChecker before Context.
  public static InvoiceViewModel_Factory create(Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<WorkTypeItemDao> workTypeItemDaoProvider,
      Provider<InvoiceDao> invoiceDaoProvider, Provider<WorkTypeDao> workTypeDaoProvider,
      Provider<PaymentDao> paymentDaoProvider, Provider<InvoiceRepository> invoiceRepoProvider,
      Provider<WorkRequestRepository> workRequestRepoProvider,
      Provider<WorkTypeItemRepository> workTypeItemRepoProvider,
      Provider<PaymentRepository> paymentRepoProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<Context> contextProvider) {
    return new InvoiceViewModel_Factory(workRequestDaoProvider, workTypeItemDaoProvider, invoiceDaoProvider, workTypeDaoProvider, paymentDaoProvider, invoiceRepoProvider, workRequestRepoProvider, workTypeItemRepoProvider, paymentRepoProvider, encryptedSharedPreferencesManagerProvider, syncWorkManagerProvider, connectivityCheckerProvider, contextProvider);
  }

  // Builds the view model from already-resolved values, with no provider involved, forwarding them
  // unchanged and in order to the InvoiceViewModel constructor. A change to that constructor's
  // parameters has to be mirrored here, in get(), in create() and in the factory constructor.
  public static InvoiceViewModel newInstance(WorkRequestDao workRequestDao,
      WorkTypeItemDao workTypeItemDao, InvoiceDao invoiceDao, WorkTypeDao workTypeDao,
      PaymentDao paymentDao, InvoiceRepository invoiceRepo, WorkRequestRepository workRequestRepo,
      WorkTypeItemRepository workTypeItemRepo, PaymentRepository paymentRepo,
      IEncryptedSharedPreferencesManager encryptedSharedPreferencesManager,
      SyncWorkManager syncWorkManager, ConnectivityChecker connectivityChecker, Context context) {
    return new InvoiceViewModel(workRequestDao, workTypeItemDao, invoiceDao, workTypeDao, paymentDao, invoiceRepo, workRequestRepo, workTypeItemRepo, paymentRepo, encryptedSharedPreferencesManager, syncWorkManager, connectivityChecker, context);
  }
}
