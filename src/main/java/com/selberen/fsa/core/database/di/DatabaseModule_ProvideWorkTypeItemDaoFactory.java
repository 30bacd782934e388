/*
 * Connects DatabaseModule's WorkTypeItemDao method to Dagger's Factory interface. get() resolves
 * the AppDatabase provider, then hands the database to the static method, which calls the module
 * and rejects a null return.
 */
package com.selberen.fsa.core.database.di;

import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.entities.WorkTypeItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies WorkTypeItemDao from the one AppDatabase. Unscoped: each get() asks the database for its DAO,
 * which Room itself creates only once.
 */
public final class DatabaseModule_ProvideWorkTypeItemDaoFactory implements Factory<WorkTypeItemDao> {
  private final DatabaseModule module;

  /**
   * Left unresolved by the constructor; the database is requested from it only inside get().
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideWorkTypeItemDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public WorkTypeItemDao get() {
    // Resolves the provider anew on each call; whether the same database comes back depends on the
    // provider, not on this class.
    return provideWorkTypeItemDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideWorkTypeItemDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideWorkTypeItemDaoFactory(module, appDatabaseProvider);
  }

  public static WorkTypeItemDao provideWorkTypeItemDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorkTypeItemDao(appDatabase));
  }
}
