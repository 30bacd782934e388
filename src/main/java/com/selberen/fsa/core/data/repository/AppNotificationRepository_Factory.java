/*
 * Creates AppNotificationRepository from a coroutine dispatcher and an AppNotificationDao by
 * calling its constructor directly. The constructor and create only store the providers. get
 * resolves them, dispatcher first, and builds a repository.
 */
package com.selberen.fsa.core.data.repository;

import com.selberen.fsa.core.database.entities.AppNotificationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppNotificationRepository_Factory implements Factory<AppNotificationRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AppNotificationDao> appNotificationDaoProvider;

  public AppNotificationRepository_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AppNotificationDao> appNotificationDaoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.appNotificationDaoProvider = appNotificationDaoProvider;
  }

  @Override
  public AppNotificationRepository get() {
    // Every call builds a new repository. The dispatcher and DAO are whatever their providers
    // return at that moment.
    return newInstance(ioDispatcherProvider.get(), appNotificationDaoProvider.get());
  }

  public static AppNotificationRepository_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AppNotificationDao> appNotificationDaoProvider) {
    return new AppNotificationRepository_Factory(ioDispatcherProvider, appNotificationDaoProvider);
  }

  /**
   * Constructs the repository straight from instances, with no provider lookup and no null check
   * on the arguments.
   */
  public static AppNotificationRepository newInstance(CoroutineDispatcher ioDispatcher,
      AppNotificationDao appNotificationDao) {
    return new AppNotificationRepository(ioDispatcher, appNotificationDao);
  }
}
