/*
 * Routes DatabaseModule's InvoiceDao method through Dagger's Factory interface. get() resolves the
 * AppDatabase from its provider and passes it to the static method, which calls the module and
 * checks the result against null.
 */
package com.selberen.fsa.core.database.di;

import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.entities.InvoiceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies InvoiceDao from the one AppDatabase. Unscoped: each get() asks the database for its DAO,
 * which Room itself creates only once.
 */
public final class DatabaseModule_ProvidesInvoiceDaoFactory implements Factory<InvoiceDao> {
  private final DatabaseModule module;

  /**
   * Not invoked when the factory is built; it is consulted only each time get() runs.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidesInvoiceDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public InvoiceDao get() {
    return providesInvoiceDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesInvoiceDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidesInvoiceDaoFactory(module, appDatabaseProvider);
  }

  public static InvoiceDao providesInvoiceDao(DatabaseModule instance, AppDatabase appDatabase) {
    // Throws through checkNotNullFromProvides if the module returns null, so a null InvoiceDao
    // never reaches a caller.
    return Preconditions.checkNotNullFromProvides(instance.providesInvoiceDao(appDatabase));
  }
}
