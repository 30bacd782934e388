/*
 * Builds UploadEntitiesWorker instances from a SyncTasks provider plus the Context and
 * WorkerParameters given at creation.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.workers.sync.SyncTasks;

import javax.inject.Provider;

public final class UploadEntitiesWorker_Factory {
  private final Provider<SyncTasks> syncTasksProvider;

  public UploadEntitiesWorker_Factory(Provider<SyncTasks> syncTasksProvider) {
    this.syncTasksProvider = syncTasksProvider;
  }

  /**
   * Calls the SyncTasks provider on each invocation rather than caching its result, so each worker
   * gets whatever the provider returns at that moment.
   */
  public UploadEntitiesWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, syncTasksProvider.get());
  }

  public static UploadEntitiesWorker_Factory create(Provider<SyncTasks> syncTasksProvider) {
    return new UploadEntitiesWorker_Factory(syncTasksProvider);
  }

  /**
   * Direct constructor call, usable without any provider.
   */
  public static UploadEntitiesWorker newInstance(Context appContext,
      WorkerParameters workerParams, SyncTasks syncTasks) {
    return new UploadEntitiesWorker(appContext, workerParams, syncTasks);
  }
}
