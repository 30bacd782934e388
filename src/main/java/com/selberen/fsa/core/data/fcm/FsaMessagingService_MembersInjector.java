/*
 * Copies seven dependencies into a FsaMessagingService: six DAOs and a SyncWorkManager. The
 * component builds this injector with one Provider per field. injectMembers then pulls a value
 * from each provider and assigns it through the matching static method. The static methods can
 * also be called alone by code that has already resolved a value. Nothing here checks the values
 * before storing them.
 */
package com.selberen.fsa.core.data.fcm;

import com.selberen.fsa.core.data.workers.SyncWorkManager;
import com.selberen.fsa.core.database.entities.AppNotificationDao;
import com.selberen.fsa.core.database.entities.FsaUserDao;
import com.selberen.fsa.core.database.entities.PropertyClientDao;
import com.selberen.fsa.core.database.entities.ScheduleItemDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;
import com.selberen.fsa.core.database.entities.WorkTypeItemDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FsaMessagingService_MembersInjector implements MembersInjector<FsaMessagingService> {
  /**
   * Providers are stored, not resolved, so building this injector opens no DAO; each value is
   * fetched only when a service instance is injected.
   */
  private final Provider<FsaUserDao> fsaUserDaoProvider;

  private final Provider<PropertyClientDao> propertyClientDaoProvider;

  private final Provider<AppNotificationDao> appNotificationDaoProvider;

  private final Provider<WorkRequestDao> workRequestDaoProvider;

  private final Provider<WorkTypeItemDao> workTypeItemDaoProvider;

  private final Provider<ScheduleItemDao> scheduleItemDaoProvider;

  private final Provider<SyncWorkManager> syncWorkManagerProvider;

  /**
   * Only stores the seven providers. The parameter order matches create() and the order in which
   * injectMembers assigns the fields.
   */
  public FsaMessagingService_MembersInjector(Provider<FsaUserDao> fsaUserDaoProvider,
      Provider<PropertyClientDao> propertyClientDaoProvider,
      Provider<AppNotificationDao> appNotificationDaoProvider,
      Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<WorkTypeItemDao> workTypeItemDaoProvider,
      Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider) {
    this.fsaUserDaoProvider = fsaUserDaoProvider;
    this.propertyClientDaoProvider = propertyClientDaoProvider;
    this.appNotificationDaoProvider = appNotificationDaoProvider;
    this.workRequestDaoProvider = workRequestDaoProvider;
    this.workTypeItemDaoProvider = workTypeItemDaoProvider;
    this.scheduleItemDaoProvider = scheduleItemDaoProvider;
    this.syncWorkManagerProvider = syncWorkManagerProvider;
  }

  /**
   * Static entry point used instead of the constructor. It returns the MembersInjector interface,
   * so callers depend only on injectMembers.
   */
  public static MembersInjector<FsaMessagingService> create(
      Provider<FsaUserDao> fsaUserDaoProvider,
      Provider<PropertyClientDao> propertyClientDaoProvider,
      Provider<AppNotificationDao> appNotificationDaoProvider,
      Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<WorkTypeItemDao> workTypeItemDaoProvider,
      Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<SyncWorkManager> syncWorkManagerProvider) {
    return new FsaMessagingService_MembersInjector(fsaUserDaoProvider, propertyClientDaoProvider, appNotificationDaoProvider, workRequestDaoProvider, workTypeItemDaoProvider, scheduleItemDaoProvider, syncWorkManagerProvider);
  }

  @Override
  public void injectMembers(FsaMessagingService instance) {
    // One get() per field on every injection, so unscoped bindings give each service instance its
    // own DAO wrappers and SyncWorkManager.
    injectFsaUserDao(instance, fsaUserDaoProvider.get());
    injectPropertyClientDao(instance, propertyClientDaoProvider.get());
    injectAppNotificationDao(instance, appNotificationDaoProvider.get());
    injectWorkRequestDao(instance, workRequestDaoProvider.get());
    injectWorkTypeItemDao(instance, workTypeItemDaoProvider.get());
    injectScheduleItemDao(instance, scheduleItemDaoProvider.get());
    // Fields are assigned one after another. If a provider's get() throws, the fields before it
    // are already set and the ones after it stay unset.
    injectSyncWorkManager(instance, syncWorkManagerProvider.get());
  }

  /**
   * Each static method assigns the lateinit backing field directly, so the fields in
   * FsaMessagingService must stay non-private.
   */
  public static void injectFsaUserDao(FsaMessagingService instance, FsaUserDao fsaUserDao) {
    // A repeated call simply overwrites the field. The single-injection guard is the injected flag
    // in Hilt_FsaMessagingService.inject(), not this method.
    instance.fsaUserDao = fsaUserDao;
  }

  public static void injectPropertyClientDao(FsaMessagingService instance,
      PropertyClientDao propertyClientDao) {
    instance.propertyClientDao = propertyClientDao;
  }

  public static void injectAppNotificationDao(FsaMessagingService instance,
      AppNotificationDao appNotificationDao) {
    instance.appNotificationDao = appNotificationDao;
  }

  public static void injectWorkRequestDao(FsaMessagingService instance,
      WorkRequestDao workRequestDao) {
    instance.workRequestDao = workRequestDao;
  }

  public static void injectWorkTypeItemDao(FsaMessagingService instance,
      WorkTypeItemDao workTypeItemDao) {
    instance.workTypeItemDao = workTypeItemDao;
  }

  public static void injectScheduleItemDao(FsaMessagingService instance,
      ScheduleItemDao scheduleItemDao) {
    instance.scheduleItemDao = scheduleItemDao;
  }

  public static void injectSyncWorkManager(FsaMessagingService instance,
      SyncWorkManager syncWorkManager) {
    // Same direct assignment as the DAO setters. The service's lateinit syncWorkManager is
    // readable only after this runs.
    instance.syncWorkManager = syncWorkManager;
  }
}
