/*
 * Wraps DatabaseModule's WorkRequestDao method in a Dagger Factory. Each get() pulls the
 * AppDatabase from its provider, then calls the static method, which asks the module for the DAO
 * and refuses a null one.
 */
package com.selberen.fsa.core.database.di;

import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.entities.WorkRequestDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies WorkRequestDao from the one AppDatabase. Unscoped: each get() asks the database for its DAO,
 * which Room itself creates only once.
 */
public final class DatabaseModule_ProvideWorkRequestDaoFactory implements Factory<WorkRequestDao> {
  private final DatabaseModule module;

  /**
   * Held as a provider and not resolved here, so creating the factory does not build the database.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideWorkRequestDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public WorkRequestDao get() {
    return provideWorkRequestDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideWorkRequestDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideWorkRequestDaoFactory(module, appDatabaseProvider);
  }

  /**
   * Usable without a factory instance when a module and an already built database are at hand; the
   * null check still applies.
   */
  public static WorkRequestDao provideWorkRequestDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorkRequestDao(appDatabase));
  }
}
