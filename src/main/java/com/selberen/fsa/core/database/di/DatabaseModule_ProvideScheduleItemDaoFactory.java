/*
 * Adapts DatabaseModule's ScheduleItemDao method to Dagger's Factory interface. get() resolves the
 * AppDatabase from its provider and hands it, with the module, to the static method, which makes
 * the call and rejects a null result.
 */
package com.selberen.fsa.core.database.di;

import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.entities.ScheduleItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ScheduleItemDao from the one AppDatabase. Unscoped: each get() asks the database for its DAO,
 * which Room itself creates only once.
 */
public final class DatabaseModule_ProvideScheduleItemDaoFactory implements Factory<ScheduleItemDao> {
  private final DatabaseModule module;

  /**
   * Stored without being called, so constructing the factory does not touch the database; the
   * first request happens on the first get().
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideScheduleItemDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ScheduleItemDao get() {
    // The provider is asked again on every call, and this factory keeps no result of its own.
    return provideScheduleItemDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideScheduleItemDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideScheduleItemDaoFactory(module, appDatabaseProvider);
  }

  public static ScheduleItemDao provideScheduleItemDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleItemDao(appDatabase));
  }
}
