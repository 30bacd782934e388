/*
 * Makes DatabaseModule's NoteDao method available as a Dagger Factory. Each get() takes the
 * AppDatabase from its provider and calls the static method, which obtains the DAO from the module
 * and refuses null.
 */
package com.selberen.fsa.core.database.di;

import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.entities.NoteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies NoteDao from the one AppDatabase. Unscoped: each get() asks the database for its DAO,
 * which Room itself creates only once.
 */
public final class DatabaseModule_ProvidesNoteDaoFactory implements Factory<NoteDao> {
  private final DatabaseModule module;

  /**
   * Kept as an unresolved provider, so building this factory has no effect on the database.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidesNoteDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public NoteDao get() {
    // Asks the provider on every call; this class caches neither the database nor the DAO.
    return providesNoteDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesNoteDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidesNoteDaoFactory(module, appDatabaseProvider);
  }

  public static NoteDao providesNoteDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providesNoteDao(appDatabase));
  }
}
