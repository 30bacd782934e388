/*
 * Adapts DatabaseModule.provideCustomerDao to Dagger's Factory: get() fetches an AppDatabase from
 * its provider and passes it, with the stored module, to the static provideCustomerDao, which
 * returns the DAO after a null check.
 */
package com.selberen.fsa.core.database.di;

import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.entities.CustomerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CustomerDao from the one AppDatabase. Unscoped: each get() asks the database for its DAO,
 * which Room itself creates only once.
 */
public final class DatabaseModule_ProvideCustomerDaoFactory implements Factory<CustomerDao> {
  private final DatabaseModule module;

  /**
   * Kept as a Provider, not an AppDatabase, so the database is looked up on each get() rather than
   * when the factory is built.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideCustomerDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CustomerDao get() {
    return provideCustomerDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideCustomerDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideCustomerDaoFactory(module, appDatabaseProvider);
  }

  public static CustomerDao provideCustomerDao(DatabaseModule instance, AppDatabase appDatabase) {
    // A null from the module method raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerDao(appDatabase));
  }
}
