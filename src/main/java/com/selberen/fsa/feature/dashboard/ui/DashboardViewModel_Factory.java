/*
 * Builds DashboardViewModel instances for Dagger from ten providers, one per dependency. The
 * constructor, or the static create() that only wraps it, stores the providers without resolving
 * them; get() then pulls one value from each provider and hands them to newInstance(), which calls
 * the view-model constructor. newInstance() can also be called directly with ready-made
 * dependencies, skipping the providers altogether.
 */
package com.selberen.fsa.feature.dashboard.ui;

import android.content.Context;

import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;
import com.selberen.fsa.core.data.workers.SyncWorkManager;
import com.selberen.fsa.core.database.entities.CustomerDao;
import com.selberen.fsa.core.database.entities.InvoiceDao;
import com.selberen.fsa.core.database.entities.NoteDao;
import com.selberen.fsa.core.database.entities.ScheduleItemDao;
import com.selberen.fsa.core.database.entities.ServLocDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;
import com.selberen.fsa.core.database.entities.WorkTypeItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than resolved objects, so no DAO, context or preferences manager is
 * obtained until a view model is actually requested.
 */
public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<CustomerDao> customerDaoProvider;

  private final Provider<ScheduleItemDao> scheduleItemDaoProvider;

  private final Provider<ServLocDao> servLocDaoProvider;

  private final Provider<WorkRequestDao> workRequestDaoProvider;

  private final Provider<WorkTypeItemDao> workTypeItemDaoProvider;

  private final Provider<NoteDao> noteDaoProvider;

  private final Provider<InvoiceDao> invoiceDaoProvider;

  private final Provider<SyncWorkManager> syncWorkManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  /**
   * No argument is checked: a null provider is stored as given and only fails, with a
   * NullPointerException, when get() dereferences it.
   */
  public DashboardViewModel_Factory(Provider<CustomerDao> customerDaoProvider,
      Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<ServLocDao> servLocDaoProvider, Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<WorkTypeItemDao> workTypeItemDaoProvider, Provider<NoteDao> noteDaoProvider,
      Provider<InvoiceDao> invoiceDaoProvider, Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<Context> contextProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider) {
    this.customerDaoProvider = customerDaoProvider;
    this.scheduleItemDaoProvider = scheduleItemDaoProvider;
    this.servLocDaoProvider = servLocDaoProvider;
    this.workRequestDaoProvider = workRequestDaoProvider;
    this.workTypeItemDaoProvider = workTypeItemDaoProvider;
    this.noteDaoProvider = noteDaoProvider;
    this.invoiceDaoProvider = invoiceDaoProvider;
    this.syncWorkManagerProvider = syncWorkManagerProvider;
    this.contextProvider = contextProvider;
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
  }

  /**
   * Every call builds a new DashboardViewModel through newInstance() and asks each of the ten
   * providers once; whether those providers hand back shared or fresh objects depends on their own
   * bindings, not on this class.
   */
  @Override
  public DashboardViewModel get() {
    // Arguments are positional, so the provider order here must stay the same as newInstance()'s
    // parameter list; adding or removing a dependency means editing the fields, the constructor,
    // create(), newInstance() and this call together.
    return newInstance(customerDaoProvider.get(), scheduleItemDaoProvider.get(), servLocDaoProvider.get(), workRequestDaoProvider.get(), workTypeItemDaoProvider.get(), noteDaoProvider.get(), invoiceDaoProvider.get(), syncWorkManagerProvider.get(), contextProvider.get(), encryptedSharedPreferencesManagerProvider.get());
  }

  /**
   * Static entry point that does nothing beyond calling the constructor, keeping the same
   * ten-provider order.
   */
  public static DashboardViewModel_Factory create(Provider<CustomerDao> customerDaoProvider,
      Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<ServLocDao> servLocDaoProvider, Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<WorkTypeItemDao> workTypeItemDaoProvider, Provider<NoteDao> noteDaoProvider,
      Provider<InvoiceDao> invoiceDaoProvider, Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<Context> contextProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider) {
    return new DashboardViewModel_Factory(customerDaoProvider, scheduleItemDaoProvider, servLocDaoProvider, workRequestDaoProvider, workTypeItemDaoProvider, noteDaoProvider, invoiceDaoProvider, syncWorkManagerProvider, contextProvider, encryptedSharedPreferencesManagerProvider);
  }

  public static DashboardViewModel newInstance(CustomerDao customerDao,
      ScheduleItemDao scheduleItemDao, ServLocDao servLocDao, WorkRequestDao workRequestDao,
      WorkTypeItemDao workTypeItemDao, NoteDao noteDao, InvoiceDao invoiceDao,
      SyncWorkManager syncWorkManager, Context context,
      IEncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
    // The same positional rule applies to the DashboardViewModel constructor; each dependency is
    // passed through unchanged.
    return new DashboardViewModel(customerDao, scheduleItemDao, servLocDao, workRequestDao, workTypeItemDao, noteDao, invoiceDao, syncWorkManager, context, encryptedSharedPreferencesManager);
  }
}
