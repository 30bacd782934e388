/*
 * Adapts DatabaseModule's PaymentDao method to a Dagger Factory. get() resolves the AppDatabase
 * provider, then hands the database to the static method, which calls the module and throws on a
 * null result.
 */
package com.selberen.fsa.core.database.di;

import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.entities.PaymentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PaymentDao from the one AppDatabase. Unscoped: each get() asks the database for its DAO,
 * which Room itself creates only once.
 */
public final class DatabaseModule_ProvidesPaymentDaoFactory implements Factory<PaymentDao> {
  private final DatabaseModule module;

  /**
   * The constructor only stores it; the database is first requested when get() is called.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidesPaymentDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PaymentDao get() {
    return providesPaymentDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesPaymentDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidesPaymentDaoFactory(module, appDatabaseProvider);
  }

  public static PaymentDao providesPaymentDao(DatabaseModule instance, AppDatabase appDatabase) {
    // Can be called directly with a module and a built database, skipping the providers, and still
    // applies the null check.
    return Preconditions.checkNotNullFromProvides(instance.providesPaymentDao(appDatabase));
  }
}
