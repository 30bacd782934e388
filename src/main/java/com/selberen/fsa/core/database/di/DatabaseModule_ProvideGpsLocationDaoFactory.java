/*
 * Bridges DatabaseModule.provideGpsLocationDao to Dagger as a Factory for GpsLocationDao: get()
 * resolves the AppDatabase from its provider, passes it with the module to the static
 * provideGpsLocationDao, and returns that method's result only when it is non-null.
 */
package com.selberen.fsa.core.database.di;

import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.entities.GpsLocationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GpsLocationDao from the one AppDatabase. Unscoped: each get() asks the database for its DAO,
 * which Room itself creates only once.
 */
public final class DatabaseModule_ProvideGpsLocationDaoFactory implements Factory<GpsLocationDao> {
  private final DatabaseModule module;

  /**
   * A Provider defers fetching the database until get() runs; this factory itself never caches the
   * database or the DAO.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideGpsLocationDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public GpsLocationDao get() {
    return provideGpsLocationDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideGpsLocationDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideGpsLocationDaoFactory(module, appDatabaseProvider);
  }

  /**
   * Static so generated code can call the module method directly; a null result throws a
   * NullPointerException here.
   */
  public static GpsLocationDao provideGpsLocationDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideGpsLocationDao(appDatabase));
  }
}
