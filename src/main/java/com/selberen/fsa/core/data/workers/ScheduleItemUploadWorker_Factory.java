/*
 * Builds a ScheduleItemUploadWorker from the Context and WorkerParameters of one run plus a
 * ScheduleItemDao and ScheduleItemRepository taken from injected providers. get resolves both
 * providers on every call and passes the results to the static newInstance, the only place in the
 * file where the worker is constructed.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.repository.ScheduleItemRepository;
import com.selberen.fsa.core.database.entities.ScheduleItemDao;

import javax.inject.Provider;

public final class ScheduleItemUploadWorker_Factory {
  /**
   * Supplies the DAO for schedule items.
   */
  private final Provider<ScheduleItemDao> scheduleItemDaoProvider;

  /**
   * Supplies the schedule item repository, which is passed to the worker next to the DAO.
   */
  private final Provider<ScheduleItemRepository> scheduleItemRepoProvider;

  public ScheduleItemUploadWorker_Factory(Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<ScheduleItemRepository> scheduleItemRepoProvider) {
    this.scheduleItemDaoProvider = scheduleItemDaoProvider;
    this.scheduleItemRepoProvider = scheduleItemRepoProvider;
  }

  public ScheduleItemUploadWorker get(Context context, WorkerParameters parameters) {
    // The arguments must follow the constructor order: context, parameters, DAO, then repository.
    return newInstance(context, parameters, scheduleItemDaoProvider.get(), scheduleItemRepoProvider.get());
  }

  public static ScheduleItemUploadWorker_Factory create(
      Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<ScheduleItemRepository> scheduleItemRepoProvider) {
    // Only stores the providers; resolution is deferred until get.
    return new ScheduleItemUploadWorker_Factory(scheduleItemDaoProvider, scheduleItemRepoProvider);
  }

  /**
   * Static, so a worker can be built directly from resolved dependencies.
   */
  public static ScheduleItemUploadWorker newInstance(Context context, WorkerParameters workerParams,
      ScheduleItemDao scheduleItemDao, ScheduleItemRepository scheduleItemRepository) {
    return new ScheduleItemUploadWorker(context, workerParams, scheduleItemDao, scheduleItemRepository);
  }
}
