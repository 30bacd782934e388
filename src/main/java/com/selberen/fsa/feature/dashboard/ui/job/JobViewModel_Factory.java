/*
 * Builds JobViewModel instances for Dagger from twelve providers, covering eight DAOs, an invoice
 * repository, the encrypted preferences manager, the sync work manager and a connectivity checker.
 * Providers are kept unresolved by the constructor or by create(), which only forwards to it;
 * get() draws one value from each and passes them to newInstance(), which invokes the JobViewModel
 * constructor. Callers that already hold the dependencies can call newInstance() directly and
 * bypass the providers.
 */
package com.selberen.fsa.feature.dashboard.ui.job;

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker;
import com.selberen.fsa.core.data.repository.InvoiceRepository;
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;
import com.selberen.fsa.core.data.workers.SyncWorkManager;
import com.selberen.fsa.core.database.entities.CustomerDao;
import com.selberen.fsa.core.database.entities.InvoiceDao;
import com.selberen.fsa.core.database.entities.NoteDao;
import com.selberen.fsa.core.database.entities.PropertyClientDao;
import com.selberen.fsa.core.database.entities.ScheduleItemDao;
import com.selberen.fsa.core.database.entities.ServLocDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;
import com.selberen.fsa.core.database.entities.WorkTypeItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unlike DashboardViewModel_Factory, the parameter order here starts with ScheduleItemDao rather
 * than CustomerDao, so an argument list copied between the two factories would not line up.
 */
public final class JobViewModel_Factory implements Factory<JobViewModel> {
  private final Provider<ScheduleItemDao> scheduleItemDaoProvider;

  private final Provider<ServLocDao> servLocDaoProvider;

  private final Provider<WorkRequestDao> workRequestDaoProvider;

  private final Provider<WorkTypeItemDao> workTypeItemDaoProvider;

  private final Provider<CustomerDao> customerDaoProvider;

  private final Provider<NoteDao> noteDaoProvider;

  private final Provider<InvoiceDao> invoiceDaoProvider;

  private final Provider<PropertyClientDao> propertyClientDaoProvider;

  private final Provider<InvoiceRepository> invoiceRepoProvider;

  private final Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  private final Provider<SyncWorkManager> syncWorkManagerProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  /**
   * Stores each provider as given, with no null check; a missing provider surfaces only as a
   * NullPointerException the first time get() is called.
   */
  public JobViewModel_Factory(Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<ServLocDao> servLocDaoProvider, Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<WorkTypeItemDao> workTypeItemDaoProvider, Provider<CustomerDao> customerDaoProvider,
      Provider<NoteDao> noteDaoProvider, Provider<InvoiceDao> invoiceDaoProvider,
      Provider<PropertyClientDao> propertyClientDaoProvider,
      Provider<InvoiceRepository> invoiceRepoProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    this.scheduleItemDaoProvider = scheduleItemDaoProvider;
    this.servLocDaoProvider = servLocDaoProvider;
    this.workRequestDaoProvider = workRequestDaoProvider;
    this.workTypeItemDaoProvider = workTypeItemDaoProvider;
    this.customerDaoProvider = customerDaoProvider;
    this.noteDaoProvider = noteDaoProvider;
    this.invoiceDaoProvider = invoiceDaoProvider;
    this.propertyClientDaoProvider = propertyClientDaoProvider;
    this.invoiceRepoProvider = invoiceRepoProvider;
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
    this.syncWorkManagerProvider = syncWorkManagerProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  /**
   * Each call constructs a fresh JobViewModel and calls get() on all twelve providers exactly
   * once, left to right in parameter order, so any provider that creates objects on demand does so
   * once per view model.
   */
  @Override
  public JobViewModel get() {
    // The positional order here must match newInstance(); if one provider throws, construction
    // stops and the providers after it in the list are never consulted.
    return newInstance(scheduleItemDaoProvider.get(), servLocDaoProvider.get(), workRequestDaoProvider.get(), workTypeItemDaoProvider.get(), customerDaoProvider.get(), noteDaoProvider.get(), invoiceDaoProvider.get(), propertyClientDaoProvider.get(), invoiceRepoProvider.get(), encryptedSharedPreferencesManagerProvider.get(), syncWorkManagerProvider.get(), connectivityCheckerProvider.get());
  }

  /**
   * Thin static wrapper over the constructor with the same twelve parameters in the same order, so
   * both signatures must change together.
   */
  public static JobViewModel_Factory create(Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<ServLocDao> servLocDaoProvider, Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<WorkTypeItemDao> workTypeItemDaoProvider, Provider<CustomerDao> customerDaoProvider,
      Provider<NoteDao> noteDaoProvider, Provider<InvoiceDao> invoiceDaoProvider,
      Provider<PropertyClientDao> propertyClientDaoProvider,
      Provider<InvoiceRepository> invoiceRepoProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    return new JobViewModel_Factory(scheduleItemDaoProvider, servLocDaoProvider, workRequestDaoProvider, workTypeItemDaoProvider, customerDaoProvider, noteDaoProvider, invoiceDaoProvider, propertyClientDaoProvider, invoiceRepoProvider, encryptedSharedPreferencesManagerProvider, syncWorkManagerProvider, connectivityCheckerProvider);
  }

  /**
   * Lets a caller pass already-resolved dependencies without building any providers.
   */
  public static JobViewModel newInstance(ScheduleItemDao scheduleItemDao,
      ServLocDao servLocDao, WorkRequestDao workRequestDao, WorkTypeItemDao workTypeItemDao,
      CustomerDao customerDao, NoteDao noteDao, InvoiceDao invoiceDao,
      PropertyClientDao propertyClientDao, InvoiceRepository invoiceRepo,
      IEncryptedSharedPreferencesManager encryptedSharedPreferencesManager,
      SyncWorkManager syncWorkManager, ConnectivityChecker connectivityChecker) {
    // Forwards every argument unchanged and in the same order to the JobViewModel constructor;
    // this class does no validation of its own.
    return new JobViewModel(scheduleItemDao, servLocDao, workRequestDao, workTypeItemDao, customerDao, noteDao, invoiceDao, propertyClientDao, invoiceRepo, encryptedSharedPreferencesManager, syncWorkManager, connectivityChecker);
  }
}
