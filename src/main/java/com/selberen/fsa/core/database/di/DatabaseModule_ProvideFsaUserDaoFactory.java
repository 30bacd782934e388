/*
 * Exposes DatabaseModule.provideFsaUserDao through Dagger's Factory interface: each get() obtains
 * an AppDatabase from the injected provider, passes it and the module to the static
 * provideFsaUserDao, and returns the non-null FsaUserDao it yields.
 */
package com.selberen.fsa.core.database.di;

import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.entities.FsaUserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies FsaUserDao from the one AppDatabase. Unscoped: each get() asks the database for its DAO,
 * which Room itself creates only once.
 */
public final class DatabaseModule_ProvideFsaUserDaoFactory implements Factory<FsaUserDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideFsaUserDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public FsaUserDao get() {
    // The provider is asked on every call, so which AppDatabase instance is used depends on that
    // provider's scoping, not on this factory.
    return provideFsaUserDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideFsaUserDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideFsaUserDaoFactory(module, appDatabaseProvider);
  }

  public static FsaUserDao provideFsaUserDao(DatabaseModule instance, AppDatabase appDatabase) {
    // Rejects a null from the module with a NullPointerException rather than returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideFsaUserDao(appDatabase));
  }
}
