/*
 * Builds NotificationViewModel instances for Dagger from eleven dependency providers: mostly DAO
 * types, plus a notification repository, a Context and an encrypted preferences manager. The
 * constructor only stores the providers, and get() pulls one value from each and hands them to
 * newInstance, which calls the view model constructor. create is a static wrapper around the
 * constructor, and newInstance can be called directly with dependencies that are already resolved.
 */
package com.selberen.fsa.feature.dashboard.ui.notifications;

import android.content.Context;

import com.selberen.fsa.core.data.repository.AppNotificationRepository;
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;
import com.selberen.fsa.core.database.entities.AppNotificationDao;
import com.selberen.fsa.core.database.entities.CustomerDao;
import com.selberen.fsa.core.database.entities.InvoiceDao;
import com.selberen.fsa.core.database.entities.NoteDao;
import com.selberen.fsa.core.database.entities.ScheduleItemDao;
import com.selberen.fsa.core.database.entities.ServLocDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;
import com.selberen.fsa.core.database.entities.WorkTypeItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  /**
   * Nothing is resolved when these fields are set, so a failing provider only shows up on the
   * first get().
   */
  private final Provider<ScheduleItemDao> scheduleItemDaoProvider;

  private final Provider<WorkRequestDao> workRequestDaoProvider;

  private final Provider<CustomerDao> customerDaoProvider;

  private final Provider<ServLocDao> servLocDaoProvider;

  private final Provider<WorkTypeItemDao> workTypeItemDaoProvider;

  private final Provider<NoteDao> noteDaoProvider;

  private final Provider<InvoiceDao> invoiceDaoProvider;

  private final Provider<AppNotificationDao> appNotificationDaoProvider;

  private final Provider<AppNotificationRepository> appNotificationRepoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  /**
   * Each parameter is stored in its field with no null check, so a null provider is only noticed
   * when get() dereferences it.
   */
  public NotificationViewModel_Factory(Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<WorkRequestDao> workRequestDaoProvider, Provider<CustomerDao> customerDaoProvider,
      Provider<ServLocDao> servLocDaoProvider, Provider<WorkTypeItemDao> workTypeItemDaoProvider,
      Provider<NoteDao> noteDaoProvider, Provider<InvoiceDao> invoiceDaoProvider,
      Provider<AppNotificationDao> appNotificationDaoProvider,
      Provider<AppNotificationRepository> appNotificationRepoProvider,
      Provider<Context> contextProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider) {
    this.scheduleItemDaoProvider = scheduleItemDaoProvider;
    this.workRequestDaoProvider = workRequestDaoProvider;
    this.customerDaoProvider = customerDaoProvider;
    this.servLocDaoProvider = servLocDaoProvider;
    this.workTypeItemDaoProvider = workTypeItemDaoProvider;
    this.noteDaoProvider = noteDaoProvider;
    this.invoiceDaoProvider = invoiceDaoProvider;
    this.appNotificationDaoProvider = appNotificationDaoProvider;
    this.appNotificationRepoProvider = appNotificationRepoProvider;
    this.contextProvider = contextProvider;
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
  }

  /**
   * Each call builds a new NotificationViewModel. Whether the DAOs or the repository are shared
   * across calls is decided by the providers' scopes.
   */
  @Override
  public NotificationViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in parameter order,
    // ending with the Context provider and then the encrypted preferences manager provider.
    return newInstance(scheduleItemDaoProvider.get(), workRequestDaoProvider.get(), customerDaoProvider.get(), servLocDaoProvider.get(), workTypeItemDaoProvider.get(), noteDaoProvider.get(), invoiceDaoProvider.get(), appNotificationDaoProvider.get(), appNotificationRepoProvider.get(), contextProvider.get(), encryptedSharedPreferencesManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same eleven parameters in the same order.
   */
  public static NotificationViewModel_Factory create(
      Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<WorkRequestDao> workRequestDaoProvider, Provider<CustomerDao> customerDaoProvider,
      Provider<ServLocDao> servLocDaoProvider, Provider<WorkTypeItemDao> workTypeItemDaoProvider,
      Provider<NoteDao> noteDaoProvider, Provider<InvoiceDao> invoiceDaoProvider,
      Provider<AppNotificationDao> appNotificationDaoProvider,
      Provider<AppNotificationRepository> appNotificationRepoProvider,
      Provider<Context> contextProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider) {
    return new NotificationViewModel_Factory(scheduleItemDaoProvider, workRequestDaoProvider, customerDaoProvider, servLocDaoProvider, workTypeItemDaoProvider, noteDaoProvider, invoiceDaoProvider, appNotificationDaoProvider, appNotificationRepoProvider, contextProvider, encryptedSharedPreferencesManagerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so it can build the view model without any
   * providers.
   */
  public static NotificationViewModel newInstance(ScheduleItemDao scheduleItemDao,
      WorkRequestDao workRequestDao, CustomerDao customerDao, ServLocDao servLocDao,
      WorkTypeItemDao workTypeItemDao, NoteDao noteDao, InvoiceDao invoiceDao,
      AppNotificationDao appNotificationDao, AppNotificationRepository appNotificationRepo,
      Context context,
      IEncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
    // Arguments go to the constructor by position. Unlike the work details factory, Context is
    // tenth here, after the repository, so the order must follow NotificationViewModel's
    // constructor and not that of the other factories.
    return new NotificationViewModel(scheduleItemDao, workRequestDao, customerDao, servLocDao, workTypeItemDao, noteDao, invoiceDao, appNotificationDao, appNotificationRepo, context, encryptedSharedPreferencesManager);
  }
}
