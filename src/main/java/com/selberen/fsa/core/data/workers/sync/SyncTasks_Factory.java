/*
 * Supplies SyncTasks objects to Dagger by holding one Provider for each of its twenty
 * dependencies. These are repositories and DAOs for customers, schedule items, ServLoc, work
 * requests, work type items, datastore, worked hours, invoices and work types, plus an
 * EncryptedSharedPreferencesManager and a SyncMetricDao. Providers are stored at construction and
 * are resolved only when get runs, so building the factory touches no dependency. get pulls one
 * value from every provider and hands them to newInstance, which calls the SyncTasks constructor
 * in the same argument order. create is a static alias for the constructor.
 */
package com.selberen.fsa.core.data.workers.sync;

import com.selberen.fsa.core.data.repository.CustomerRepository;
import com.selberen.fsa.core.data.repository.DatastoreRepository;
import com.selberen.fsa.core.data.repository.IScheduleItemRepository;
import com.selberen.fsa.core.data.repository.IServLocRepository;
import com.selberen.fsa.core.data.repository.IWorkTypeItemRepository;
import com.selberen.fsa.core.data.repository.InvoiceRepository;
import com.selberen.fsa.core.data.repository.ScheduleItemWorkedHourRepository;
import com.selberen.fsa.core.data.repository.WorkRequestRepository;
import com.selberen.fsa.core.data.repository.WorkTypeRepository;
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager;
import com.selberen.fsa.core.database.entities.CustomerDao;
import com.selberen.fsa.core.database.entities.DatastoreDao;
import com.selberen.fsa.core.database.entities.InvoiceDao;
import com.selberen.fsa.core.database.entities.ScheduleItemDao;
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao;
import com.selberen.fsa.core.database.entities.ServLocDao;
import com.selberen.fsa.core.database.entities.SyncMetricDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;
import com.selberen.fsa.core.database.entities.WorkTypeDao;
import com.selberen.fsa.core.database.entities.WorkTypeItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncTasks_Factory implements Factory<SyncTasks> {
  /**
   * The twenty fields follow the SyncTasks constructor's parameter order. Keeping that order
   * across the fields, the constructor, get, create and newInstance makes a missing or shifted
   * dependency easy to spot.
   */
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CustomerDao> customerDaoProvider;

  /**
   * Typed as IScheduleItemRepository, so SyncTasks receives whatever binding the graph supplies
   * for that type. The same holds for the IServLocRepository and IWorkTypeItemRepository
   * providers.
   */
  private final Provider<IScheduleItemRepository> scheduleItemRepositoryProvider;

  private final Provider<ScheduleItemDao> scheduleItemDaoProvider;

  private final Provider<IServLocRepository> servLocRepositoryProvider;

  private final Provider<ServLocDao> servLocDaoProvider;

  private final Provider<WorkRequestRepository> workRequestRepositoryProvider;

  private final Provider<WorkRequestDao> workRequestDaoProvider;

  private final Provider<IWorkTypeItemRepository> workTypeItemRepositoryProvider;

  private final Provider<WorkTypeItemDao> workTypeItemDaoProvider;

  private final Provider<DatastoreRepository> datastoreRepositoryProvider;

  private final Provider<DatastoreDao> datastoreDaoProvider;

  private final Provider<ScheduleItemWorkedHourRepository> scheduleItemWorkedHourRepositoryProvider;

  private final Provider<ScheduleItemWorkedHourDao> scheduleItemWorkedHourDaoProvider;

  /**
   * Here the repository-then-DAO pairing breaks. InvoiceRepository and WorkTypeRepository come
   * before InvoiceDao and WorkTypeDao, matching SyncTasks' parameter order rather than the pattern
   * above.
   */
  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private final Provider<WorkTypeRepository> workTypeRepositoryProvider;

  private final Provider<InvoiceDao> invoiceDaoProvider;

  private final Provider<WorkTypeDao> workTypeDaoProvider;

  /**
   * EncryptedSharedPreferencesManager and SyncMetricDao have no repository partner and are the
   * last two arguments everywhere.
   */
  private final Provider<EncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  private final Provider<SyncMetricDao> syncMetricDaoProvider;

  /**
   * Only stores the providers; no provider's get runs here, so no dependency is created until get
   * is called.
   */
  public SyncTasks_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CustomerDao> customerDaoProvider,
      Provider<IScheduleItemRepository> scheduleItemRepositoryProvider,
      Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<IServLocRepository> servLocRepositoryProvider,
      Provider<ServLocDao> servLocDaoProvider,
      Provider<WorkRequestRepository> workRequestRepositoryProvider,
      Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<IWorkTypeItemRepository> workTypeItemRepositoryProvider,
      Provider<WorkTypeItemDao> workTypeItemDaoProvider,
      Provider<DatastoreRepository> datastoreRepositoryProvider,
      Provider<DatastoreDao> datastoreDaoProvider,
      Provider<ScheduleItemWorkedHourRepository> scheduleItemWorkedHourRepositoryProvider,
      Provider<ScheduleItemWorkedHourDao> scheduleItemWorkedHourDaoProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<WorkTypeRepository> workTypeRepositoryProvider,
      Provider<InvoiceDao> invoiceDaoProvider, Provider<WorkTypeDao> workTypeDaoProvider,
      Provider<EncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<SyncMetricDao> syncMetricDaoProvider) {
    // Plain assignments: a null provider is stored as given and only fails with a
    // NullPointerException when get dereferences it.
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.customerDaoProvider = customerDaoProvider;
    this.scheduleItemRepositoryProvider = scheduleItemRepositoryProvider;
    this.scheduleItemDaoProvider = scheduleItemDaoProvider;
    this.servLocRepositoryProvider = servLocRepositoryProvider;
    this.servLocDaoProvider = servLocDaoProvider;
    this.workRequestRepositoryProvider = workRequestRepositoryProvider;
    this.workRequestDaoProvider = workRequestDaoProvider;
    this.workTypeItemRepositoryProvider = workTypeItemRepositoryProvider;
    this.workTypeItemDaoProvider = workTypeItemDaoProvider;
    this.datastoreRepositoryProvider = datastoreRepositoryProvider;
    this.datastoreDaoProvider = datastoreDaoProvider;
    this.scheduleItemWorkedHourRepositoryProvider = scheduleItemWorkedHourRepositoryProvider;
    this.scheduleItemWorkedHourDaoProvider = scheduleItemWorkedHourDaoProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
    this.workTypeRepositoryProvider = workTypeRepositoryProvider;
    this.invoiceDaoProvider = invoiceDaoProvider;
    this.workTypeDaoProvider = workTypeDaoProvider;
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
    this.syncMetricDaoProvider = syncMetricDaoProvider;
  }

  /**
   * Each call invokes get on all twenty providers, evaluated left to right in parameter order, and
   * then builds a new SyncTasks. Whether two calls share a repository or DAO instance depends on
   * each provider's scoping, not on this factory.
   */
  @Override
  public SyncTasks get() {
    return newInstance(customerRepositoryProvider.get(), customerDaoProvider.get(), scheduleItemRepositoryProvider.get(), scheduleItemDaoProvider.get(), servLocRepositoryProvider.get(), servLocDaoProvider.get(), workRequestRepositoryProvider.get(), workRequestDaoProvider.get(), workTypeItemRepositoryProvider.get(), workTypeItemDaoProvider.get(), datastoreRepositoryProvider.get(), datastoreDaoProvider.get(), scheduleItemWorkedHourRepositoryProvider.get(), scheduleItemWorkedHourDaoProvider.get(), invoiceRepositoryProvider.get(), workTypeRepositoryProvider.get(), invoiceDaoProvider.get(), workTypeDaoProvider.get(), encryptedSharedPreferencesManagerProvider.get(), syncMetricDaoProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same twenty providers in the same order.
   */
  public static SyncTasks_Factory create(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CustomerDao> customerDaoProvider,
      Provider<IScheduleItemRepository> scheduleItemRepositoryProvider,
      Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<IServLocRepository> servLocRepositoryProvider,
      Provider<ServLocDao> servLocDaoProvider,
      Provider<WorkRequestRepository> workRequestRepositoryProvider,
      Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<IWorkTypeItemRepository> workTypeItemRepositoryProvider,
      Provider<WorkTypeItemDao> workTypeItemDaoProvider,
      Provider<DatastoreRepository> datastoreRepositoryProvider,
      Provider<DatastoreDao> datastoreDaoProvider,
      Provider<ScheduleItemWorkedHourRepository> scheduleItemWorkedHourRepositoryProvider,
      Provider<ScheduleItemWorkedHourDao> scheduleItemWorkedHourDaoProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<WorkTypeRepository> workTypeRepositoryProvider,
      Provider<InvoiceDao> invoiceDaoProvider, Provider<WorkTypeDao> workTypeDaoProvider,
      Provider<EncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<SyncMetricDao> syncMetricDaoProvider) {
    return new SyncTasks_Factory(customerRepositoryProvider, customerDaoProvider, scheduleItemRepositoryProvider, scheduleItemDaoProvider, servLocRepositoryProvider, servLocDaoProvider, workRequestRepositoryProvider, workRequestDaoProvider, workTypeItemRepositoryProvider, workTypeItemDaoProvider, datastoreRepositoryProvider, datastoreDaoProvider, scheduleItemWorkedHourRepositoryProvider, scheduleItemWorkedHourDaoProvider, invoiceRepositoryProvider, workTypeRepositoryProvider, invoiceDaoProvider, workTypeDaoProvider, encryptedSharedPreferencesManagerProvider, syncMetricDaoProvider);
  }

  /**
   * Builds SyncTasks directly from ready instances without any provider, and get goes through
   * here. Each parameter has its own type, so arguments passed in the wrong order usually fail to
   * compile rather than silently wiring the wrong object.
   */
  public static SyncTasks newInstance(CustomerRepository customerRepository,
      CustomerDao customerDao, IScheduleItemRepository scheduleItemRepository,
      ScheduleItemDao scheduleItemDao, IServLocRepository servLocRepository, ServLocDao servLocDao,
      WorkRequestRepository workRequestRepository, WorkRequestDao workRequestDao,
      IWorkTypeItemRepository workTypeItemRepository, WorkTypeItemDao workTypeItemDao,
      DatastoreRepository datastoreRepository, DatastoreDao datastoreDao,
      ScheduleItemWorkedHourRepository scheduleItemWorkedHourRepository,
      ScheduleItemWorkedHourDao scheduleItemWorkedHourDao, InvoiceRepository invoiceRepository,
      WorkTypeRepository workTypeRepository, InvoiceDao invoiceDao, WorkTypeDao workTypeDao,
      EncryptedSharedPreferencesManager encryptedSharedPreferencesManager,
      SyncMetricDao syncMetricDao) {
    // A fresh SyncTasks is returned on every call, since this factory caches nothing.
    return new SyncTasks(customerRepository, customerDao, scheduleItemRepository, scheduleItemDao, servLocRepository, servLocDao, workRequestRepository, workRequestDao, workTypeItemRepository, workTypeItemDao, datastoreRepository, datastoreDao, scheduleItemWorkedHourRepository, scheduleItemWorkedHourDao, invoiceRepository, workTypeRepository, invoiceDao, workTypeDao, encryptedSharedPreferencesManager, syncMetricDao);
  }
}
