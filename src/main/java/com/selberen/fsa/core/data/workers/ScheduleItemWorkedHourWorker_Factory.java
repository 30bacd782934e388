/*
 * Builds ScheduleItemWorkedHourWorker instances from three injected providers plus the Context and
 * WorkerParameters given at creation time. The providers are stored once, through create or the
 * constructor. get resolves all three providers on every call, so each worker receives whatever
 * instances the providers hand out at that moment. newInstance is the plain constructor call that
 * get uses.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.networking.api.ScheduleItemWorkedHourEndpoint;
import com.selberen.fsa.core.database.entities.ScheduleItemDao;
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao;

import javax.inject.Provider;

public final class ScheduleItemWorkedHourWorker_Factory {
  private final Provider<ScheduleItemDao> scheduleItemDaoProvider;

  private final Provider<ScheduleItemWorkedHourDao> scheduleItemWorkedHourDaoProvider;

  private final Provider<ScheduleItemWorkedHourEndpoint> scheduleItemWorkedHourEndpointProvider;

  public ScheduleItemWorkedHourWorker_Factory(
      Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<ScheduleItemWorkedHourDao> scheduleItemWorkedHourDaoProvider,
      Provider<ScheduleItemWorkedHourEndpoint> scheduleItemWorkedHourEndpointProvider) {
    this.scheduleItemDaoProvider = scheduleItemDaoProvider;
    this.scheduleItemWorkedHourDaoProvider = scheduleItemWorkedHourDaoProvider;
    this.scheduleItemWorkedHourEndpointProvider = scheduleItemWorkedHourEndpointProvider;
  }

  /**
   * Called from the assisted factory's create. The arguments must follow the worker constructor's
   * order: the schedule item DAO, then the worked-hour DAO, then the endpoint.
   */
  public ScheduleItemWorkedHourWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, scheduleItemDaoProvider.get(), scheduleItemWorkedHourDaoProvider.get(), scheduleItemWorkedHourEndpointProvider.get());
  }

  /**
   * Only stores the three providers; none of them is resolved until get runs.
   */
  public static ScheduleItemWorkedHourWorker_Factory create(
      Provider<ScheduleItemDao> scheduleItemDaoProvider,
      Provider<ScheduleItemWorkedHourDao> scheduleItemWorkedHourDaoProvider,
      Provider<ScheduleItemWorkedHourEndpoint> scheduleItemWorkedHourEndpointProvider) {
    return new ScheduleItemWorkedHourWorker_Factory(scheduleItemDaoProvider, scheduleItemWorkedHourDaoProvider, scheduleItemWorkedHourEndpointProvider);
  }

  /**
   * Static, so a caller that already holds all the dependencies can build a worker without any
   * provider.
   */
  public static ScheduleItemWorkedHourWorker newInstance(Context appContext,
      WorkerParameters workerParams, ScheduleItemDao scheduleItemDao,
      ScheduleItemWorkedHourDao scheduleItemWorkedHourDao,
      ScheduleItemWorkedHourEndpoint scheduleItemWorkedHourEndpoint) {
    return new ScheduleItemWorkedHourWorker(appContext, workerParams, scheduleItemDao, scheduleItemWorkedHourDao, scheduleItemWorkedHourEndpoint);
  }
}
