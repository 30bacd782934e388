/*
 * Builds a ScheduleItemWorkedHourUploadWorker from a run's Context and WorkerParameters together
 * with a ScheduleItemWorkedHourDao and ScheduleItemWorkedHourRepository resolved from providers.
 * get resolves both providers on each call and passes them to the static newInstance, the only
 * call site of the worker constructor.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.repository.ScheduleItemWorkedHourRepository;
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao;

import javax.inject.Provider;

public final class ScheduleItemWorkedHourUploadWorker_Factory {
  /**
   * Supplies the DAO for worked-hour records; it is resolved again on each get.
   */
  private final Provider<ScheduleItemWorkedHourDao> scheduleItemWorkedHourDaoProvider;

  /**
   * Supplies the worked-hour repository that the worker receives after the DAO.
   */
  private final Provider<ScheduleItemWorkedHourRepository> scheduleItemWorkedHourRepoProvider;

  public ScheduleItemWorkedHourUploadWorker_Factory(
      Provider<ScheduleItemWorkedHourDao> scheduleItemWorkedHourDaoProvider,
      Provider<ScheduleItemWorkedHourRepository> scheduleItemWorkedHourRepoProvider) {
    this.scheduleItemWorkedHourDaoProvider = scheduleItemWorkedHourDaoProvider;
    this.scheduleItemWorkedHourRepoProvider = scheduleItemWorkedHourRepoProvider;
  }

  public ScheduleItemWorkedHourUploadWorker get(Context context, WorkerParameters parameters) {
    // The argument order (context, parameters, DAO, repository) has to match the worker
    // constructor's signature.
    return newInstance(context, parameters, scheduleItemWorkedHourDaoProvider.get(), scheduleItemWorkedHourRepoProvider.get());
  }

  public static ScheduleItemWorkedHourUploadWorker_Factory create(
      Provider<ScheduleItemWorkedHourDao> scheduleItemWorkedHourDaoProvider,
      Provider<ScheduleItemWorkedHourRepository> scheduleItemWorkedHourRepoProvider) {
    // Captures the providers without resolving them.
    return new ScheduleItemWorkedHourUploadWorker_Factory(scheduleItemWorkedHourDaoProvider, scheduleItemWorkedHourRepoProvider);
  }

  /**
   * Static, so callers that already hold the DAO and repository can build a worker without going
   * through providers.
   */
  public static ScheduleItemWorkedHourUploadWorker newInstance(Context context,
      WorkerParameters params, ScheduleItemWorkedHourDao scheduleItemWorkedHourDao,
      ScheduleItemWorkedHourRepository scheduleItemWorkedHourRepository) {
    return new ScheduleItemWorkedHourUploadWorker(context, params, scheduleItemWorkedHourDao, scheduleItemWorkedHourRepository);
  }
}
