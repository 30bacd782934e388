/*
 * Turns DatabaseModule's ScheduleItemWorkedHourDao method into a Dagger Factory. get() resolves
 * the AppDatabase from its provider, then calls the static method, which asks the module for the
 * DAO and throws if the module returns null.
 */
package com.selberen.fsa.core.database.di;

import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ScheduleItemWorkedHourDao from the one AppDatabase. Unscoped: each get() asks the database for its DAO,
 * which Room itself creates only once.
 */
public final class DatabaseModule_ProvidesScheduleItemWorkedHourDaoFactory implements Factory<ScheduleItemWorkedHourDao> {
  private final DatabaseModule module;

  /**
   * Stored unresolved; the database is requested from it only inside get(), never at construction.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidesScheduleItemWorkedHourDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ScheduleItemWorkedHourDao get() {
    return providesScheduleItemWorkedHourDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesScheduleItemWorkedHourDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidesScheduleItemWorkedHourDaoFactory(module, appDatabaseProvider);
  }

  public static ScheduleItemWorkedHourDao providesScheduleItemWorkedHourDao(DatabaseModule instance, AppDatabase appDatabase) {
    // checkNotNullFromProvides turns a null return from the module into an immediate exception, so
    // no null ScheduleItemWorkedHourDao is handed out.
    return Preconditions.checkNotNullFromProvides(instance.providesScheduleItemWorkedHourDao(appDatabase));
  }
}
