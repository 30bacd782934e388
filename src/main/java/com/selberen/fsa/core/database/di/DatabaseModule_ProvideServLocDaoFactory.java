/*
 * Exposes DatabaseModule's ServLocDao method as a Dagger Factory. Each get() obtains the
 * AppDatabase from its provider and routes it through the static provide method, which calls the
 * module and checks the value.
 */
package com.selberen.fsa.core.database.di;

import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.entities.ServLocDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ServLocDao from the one AppDatabase. Unscoped: each get() asks the database for its DAO,
 * which Room itself creates only once.
 */
public final class DatabaseModule_ProvideServLocDaoFactory implements Factory<ServLocDao> {
  private final DatabaseModule module;

  /**
   * Kept unresolved; building this factory opens nothing, and the database is requested only when
   * get() runs.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideServLocDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ServLocDao get() {
    return provideServLocDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideServLocDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideServLocDaoFactory(module, appDatabaseProvider);
  }

  public static ServLocDao provideServLocDao(DatabaseModule instance, AppDatabase appDatabase) {
    // checkNotNullFromProvides throws if the module returns null, so a caller never receives a
    // null DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideServLocDao(appDatabase));
  }
}
