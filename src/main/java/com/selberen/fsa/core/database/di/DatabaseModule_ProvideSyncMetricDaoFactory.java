/*
 * Turns DatabaseModule's SyncMetricDao method into a Dagger Factory. get() first resolves the
 * AppDatabase provider, then delegates to the static method, which invokes the module and passes
 * the result through a null check.
 */
package com.selberen.fsa.core.database.di;

import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.entities.SyncMetricDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SyncMetricDao from the one AppDatabase. Unscoped: each get() asks the database for its DAO,
 * which Room itself creates only once.
 */
public final class DatabaseModule_ProvideSyncMetricDaoFactory implements Factory<SyncMetricDao> {
  private final DatabaseModule module;

  /**
   * Not called by the constructor, so the database is resolved lazily on each get() rather than at
   * construction.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideSyncMetricDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SyncMetricDao get() {
    return provideSyncMetricDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideSyncMetricDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    // Only wraps the two arguments; neither the module nor the provider is used until get().
    return new DatabaseModule_ProvideSyncMetricDaoFactory(module, appDatabaseProvider);
  }

  public static SyncMetricDao provideSyncMetricDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncMetricDao(appDatabase));
  }
}
