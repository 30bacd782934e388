/*
 * Exposes DatabaseModule's PropertyClientDao method as a Dagger Factory. Each get() obtains the
 * AppDatabase from its provider and passes it through the static method, which calls the module
 * and rejects a null DAO.
 */
package com.selberen.fsa.core.database.di;

import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.entities.PropertyClientDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PropertyClientDao from the one AppDatabase. Unscoped: each get() asks the database for its DAO,
 * which Room itself creates only once.
 */
public final class DatabaseModule_ProvidesPropertyClientDaoFactory implements Factory<PropertyClientDao> {
  private final DatabaseModule module;

  /**
   * Held without being resolved, so constructing the factory does not build or open the database.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidesPropertyClientDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PropertyClientDao get() {
    return providesPropertyClientDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesPropertyClientDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    // Only packages the module and provider into a new factory; no call on either happens here.
    return new DatabaseModule_ProvidesPropertyClientDaoFactory(module, appDatabaseProvider);
  }

  public static PropertyClientDao providesPropertyClientDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providesPropertyClientDao(appDatabase));
  }
}
