/*
 * Builds ScheduleViewModel instances for Dagger from eleven providers covering DAOs, the encrypted
 * preferences manager, a Context, the sync work manager and the connectivity checker. The
 * constructor stores the providers, and they are only resolved in get(), which passes one value
 * from each to newInstance and so to the ScheduleViewModel constructor. create wraps the
 * constructor statically, and newInstance accepts resolved dependencies directly.
 */
package com.selberen.fsa.feature.dashboard.ui.schedule;

import android.content.Context;

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker;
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

public final class ScheduleViewModel_Factory implements Factory<ScheduleViewModel> {
  /**
   * The fields are final and set once, so a given factory always queries the same providers.
   */
  private final Provider<CustomerDao> customerDaoProvider;

  private final Provider<ScheduleItemDao> scheduleItemDaoProvider;

  private final Provider<ServLocDao> servLocDaoProvider;

  private final Provider<WorkRequestDao> workRequestDaoProvider;

  private final Provider<WorkTypeItemDao> workTypeItemDaoProvider;

  private final Provider<NoteDao> noteDaoProvider;

  private final Provider<InvoiceDao> invoiceDaoProvider;

  private final Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SyncWorkManager> syncWorkManagerProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  /**
   * Stores the eleven providers as given and calls none of them, so construction does not depend
   * on any dependency being available yet.
   */
  public ScheduleViewModel_Factory(Provider<CustomerDao> customerDaoProvider,
      Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<ServLocDao> servLocDaoProvider, Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<WorkTypeItemDao> workTypeItemDaoProvider, Provider<NoteDao> noteDaoProvider,
      Provider<InvoiceDao> invoiceDaoProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<Context> contextProvider, Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    this.customerDaoProvider = customerDaoProvider;
    this.scheduleItemDaoProvider = scheduleItemDaoProvider;
    this.servLocDaoProvider = servLocDaoProvider;
    this.workRequestDaoProvider = workRequestDaoProvider;
    this.workTypeItemDaoProvider = workTypeItemDaoProvider;
    this.noteDaoProvider = noteDaoProvider;
    this.invoiceDaoProvider = invoiceDaoProvider;
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
    this.contextProvider = contextProvider;
    this.syncWorkManagerProvider = syncWorkManagerProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  /**
   * Every call produces a fresh ScheduleViewModel. Whether two results share the same InvoiceDao,
   * for example, depends on that provider's scope.
   */
  @Override
  public ScheduleViewModel get() {
    // With left-to-right evaluation, the CustomerDao provider is queried first and the
    // ConnectivityChecker provider last. An exception from one provider stops the later ones from
    // being queried.
    return newInstance(customerDaoProvider.get(), scheduleItemDaoProvider.get(), servLocDaoProvider.get(), workRequestDaoProvider.get(), workTypeItemDaoProvider.get(), noteDaoProvider.get(), invoiceDaoProvider.get(), encryptedSharedPreferencesManagerProvider.get(), contextProvider.get(), syncWorkManagerProvider.get(), connectivityCheckerProvider.get());
  }

  /**
   * Static entry point with the same parameter list as the constructor, in the same order.
   */
  public static ScheduleViewModel_Factory create(Provider<CustomerDao> customerDaoProvider,
      Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<ServLocDao> servLocDaoProvider, Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<WorkTypeItemDao> workTypeItemDaoProvider, Provider<NoteDao> noteDaoProvider,
      Provider<InvoiceDao> invoiceDaoProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<Context> contextProvider, Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    return new ScheduleViewModel_Factory(customerDaoProvider, scheduleItemDaoProvider, servLocDaoProvider, workRequestDaoProvider, workTypeItemDaoProvider, noteDaoProvider, invoiceDaoProvider, encryptedSharedPreferencesManagerProvider, contextProvider, syncWorkManagerProvider, connectivityCheckerProvider);
  }

  /**
   * Lets a caller build the view model from dependencies it already holds, bypassing the
   * providers.
   */
  public static ScheduleViewModel newInstance(CustomerDao customerDao,
      ScheduleItemDao scheduleItemDao, ServLocDao servLocDao, WorkRequestDao workRequestDao,
      WorkTypeItemDao workTypeItemDao, NoteDao noteDao, InvoiceDao invoiceDao,
      IEncryptedSharedPreferencesManager encryptedSharedPreferencesManager, Context context,
      SyncWorkManager syncWorkManager, ConnectivityChecker connectivityChecker) {
    // Parameters are matched to the ScheduleViewModel constructor by position, so the encrypted
    // preferences manager is eighth and Context ninth here. Both sides must change together.
    return new ScheduleViewModel(customerDao, scheduleItemDao, servLocDao, workRequestDao, workTypeItemDao, noteDao, invoiceDao, encryptedSharedPreferencesManager, context, syncWorkManager, connectivityChecker);
  }
}
