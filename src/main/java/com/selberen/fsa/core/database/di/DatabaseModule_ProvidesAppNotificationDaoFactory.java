/*
 * Presents DatabaseModule's AppNotificationDao method as a Dagger Factory. Each get() fetches the
 * AppDatabase from its provider and forwards it to the static method, which asks the module for
 * the DAO and guards against null.
 */
package com.selberen.fsa.core.database.di;

import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.entities.AppNotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AppNotificationDao from the one AppDatabase. Unscoped: each get() asks the database for its DAO,
 * which Room itself creates only once.
 */
public final class DatabaseModule_ProvidesAppNotificationDaoFactory implements Factory<AppNotificationDao> {
  private final DatabaseModule module;

  /**
   * Stored but not called at construction, so no database is opened until the first get().
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidesAppNotificationDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AppNotificationDao get() {
    return providesAppNotificationDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesAppNotificationDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidesAppNotificationDaoFactory(module, appDatabaseProvider);
  }

  public static AppNotificationDao providesAppNotificationDao(DatabaseModule instance, AppDatabase appDatabase) {
    // checkNotNullFromProvides throws when the module yields null, so the failure surfaces here
    // instead of at a later use of the DAO.
    return Preconditions.checkNotNullFromProvides(instance.providesAppNotificationDao(appDatabase));
  }
}
