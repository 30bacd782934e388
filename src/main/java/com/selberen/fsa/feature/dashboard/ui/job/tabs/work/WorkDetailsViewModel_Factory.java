/*
 * Builds WorkDetailsViewModel instances for Dagger from eight dependency providers. The
 * constructor captures the providers, and each call to get() pulls one value from every provider
 * and passes them to newInstance, which calls the view model constructor. create builds the
 * factory statically, and newInstance lets callers that already hold the dependencies skip the
 * providers.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.work;

import android.content.Context;

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker;
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;
import com.selberen.fsa.core.data.workers.SyncWorkManager;
import com.selberen.fsa.core.database.entities.InvoiceDao;
import com.selberen.fsa.core.database.entities.ScheduleItemDao;
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkDetailsViewModel_Factory implements Factory<WorkDetailsViewModel> {
  /**
   * Provider fields are only stored here and nothing is resolved until get(), so a dependency that
   * cannot be built fails on the first get(), not when the factory is created.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ScheduleItemDao> scheduleItemDaoProvider;

  private final Provider<WorkRequestDao> workRequestDaoProvider;

  private final Provider<InvoiceDao> invoiceDaoProvider;

  private final Provider<ScheduleItemWorkedHourDao> scheduleItemWorkedHourDaoProvider;

  private final Provider<SyncWorkManager> syncWorkManagerProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  public WorkDetailsViewModel_Factory(Provider<Context> contextProvider,
      Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<WorkRequestDao> workRequestDaoProvider, Provider<InvoiceDao> invoiceDaoProvider,
      Provider<ScheduleItemWorkedHourDao> scheduleItemWorkedHourDaoProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider) {
    this.contextProvider = contextProvider;
    this.scheduleItemDaoProvider = scheduleItemDaoProvider;
    this.workRequestDaoProvider = workRequestDaoProvider;
    this.invoiceDaoProvider = invoiceDaoProvider;
    this.scheduleItemWorkedHourDaoProvider = scheduleItemWorkedHourDaoProvider;
    this.syncWorkManagerProvider = syncWorkManagerProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
  }

  /**
   * Each call returns a new WorkDetailsViewModel. Whether its dependencies are shared between
   * calls depends on how each provider is scoped, not on this method.
   */
  @Override
  public WorkDetailsViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in parameter order,
    // starting with the Context provider.
    return newInstance(contextProvider.get(), scheduleItemDaoProvider.get(), workRequestDaoProvider.get(), invoiceDaoProvider.get(), scheduleItemWorkedHourDaoProvider.get(), syncWorkManagerProvider.get(), connectivityCheckerProvider.get(), encryptedSharedPreferencesManagerProvider.get());
  }

  public static WorkDetailsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<WorkRequestDao> workRequestDaoProvider, Provider<InvoiceDao> invoiceDaoProvider,
      Provider<ScheduleItemWorkedHourDao> scheduleItemWorkedHourDaoProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider) {
    // Arguments are passed by position, so the parameter order here must match the constructor's
    // order exactly.
    return new WorkDetailsViewModel_Factory(contextProvider, scheduleItemDaoProvider, workRequestDaoProvider, invoiceDaoProvider, scheduleItemWorkedHourDaoProvider, syncWorkManagerProvider, connectivityCheckerProvider, encryptedSharedPreferencesManagerProvider);
  }

  public static WorkDetailsViewModel newInstance(Context context, ScheduleItemDao scheduleItemDao,
      WorkRequestDao workRequestDao, InvoiceDao invoiceDao,
      ScheduleItemWorkedHourDao scheduleItemWorkedHourDao, SyncWorkManager syncWorkManager,
      ConnectivityChecker connectivityChecker,
      IEncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
    // Arguments reach the WorkDetailsViewModel constructor by position, with the Context first and
    // the encrypted preferences manager eighth, so reordering one side without the other breaks
    // the build.
    return new WorkDetailsViewModel(context, scheduleItemDao, workRequestDao, invoiceDao, scheduleItemWorkedHourDao, syncWorkManager, connectivityChecker, encryptedSharedPreferencesManager);
  }
}
