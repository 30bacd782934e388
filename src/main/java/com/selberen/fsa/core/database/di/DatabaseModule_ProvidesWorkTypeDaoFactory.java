/*
 * Wraps DatabaseModule's WorkTypeDao method in Dagger's Factory interface. Each get() resolves the
 * AppDatabase provider and delegates to the static method, which obtains the DAO from the module
 * and checks it against null.
 */
package com.selberen.fsa.core.database.di;

import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.entities.WorkTypeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies WorkTypeDao from the one AppDatabase. Unscoped: each get() asks the database for its DAO,
 * which Room itself creates only once.
 */
public final class DatabaseModule_ProvidesWorkTypeDaoFactory implements Factory<WorkTypeDao> {
  private final DatabaseModule module;

  /**
   * The constructor keeps it without calling it, so the database is resolved only when get() runs.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidesWorkTypeDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public WorkTypeDao get() {
    // Calls the provider again each time and keeps nothing, so repeated calls return whatever the
    // module and provider produce on that call.
    return providesWorkTypeDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesWorkTypeDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidesWorkTypeDaoFactory(module, appDatabaseProvider);
  }

  public static WorkTypeDao providesWorkTypeDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providesWorkTypeDao(appDatabase));
  }
}
