/*
 * Builds DownloadEntitiesWorker from the run-time Context and WorkerParameters plus a SyncTasks
 * fetched from its provider on each get call. newInstance is the static path for callers that
 * already hold a SyncTasks.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.workers.sync.SyncTasks;

import javax.inject.Provider;

public final class DownloadEntitiesWorker_Factory {
  /**
   * Resolved per build, not at construction, so the binding's scope decides whether workers share
   * one SyncTasks.
   */
  private final Provider<SyncTasks> syncTasksProvider;

  public DownloadEntitiesWorker_Factory(Provider<SyncTasks> syncTasksProvider) {
    this.syncTasksProvider = syncTasksProvider;
  }

  public DownloadEntitiesWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, syncTasksProvider.get());
  }

  public static DownloadEntitiesWorker_Factory create(Provider<SyncTasks> syncTasksProvider) {
    return new DownloadEntitiesWorker_Factory(syncTasksProvider);
  }

  public static DownloadEntitiesWorker newInstance(Context appContext, WorkerParameters params,
      SyncTasks syncTasks) {
    return new DownloadEntitiesWorker(appContext, params, syncTasks);
  }
}
