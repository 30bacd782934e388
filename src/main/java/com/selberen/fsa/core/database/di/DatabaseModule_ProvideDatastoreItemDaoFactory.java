/*
 * Turns DatabaseModule.provideDatastoreItemDao into a Dagger Factory for DatastoreDao: get() pulls
 * the AppDatabase from its provider and forwards it with the module to the static method, which
 * null-checks the module's result before returning it.
 */
package com.selberen.fsa.core.database.di;

import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.entities.DatastoreDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DatastoreDao from the one AppDatabase. Unscoped: each get() asks the database for its DAO,
 * which Room itself creates only once.
 */
public final class DatabaseModule_ProvideDatastoreItemDaoFactory implements Factory<DatastoreDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideDatastoreItemDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DatastoreDao get() {
    return provideDatastoreItemDao(module, appDatabaseProvider.get());
  }

  /**
   * create only wraps its arguments and does no lookup, so the database is not touched until get()
   * is first called.
   */
  public static DatabaseModule_ProvideDatastoreItemDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideDatastoreItemDaoFactory(module, appDatabaseProvider);
  }

  public static DatastoreDao provideDatastoreItemDao(DatabaseModule instance, AppDatabase appDatabase) {
    // If the module method returns null, a NullPointerException is thrown here, so callers never
    // receive a null DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideDatastoreItemDao(appDatabase));
  }
}
