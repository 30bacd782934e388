/*
 * Builds EntitiesWorker the same way DownloadEntitiesWorker_Factory builds its worker: the
 * run-time Context and WorkerParameters plus a SyncTasks taken from the provider on each get call.
 * newInstance skips the provider.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.workers.sync.SyncTasks;

import javax.inject.Provider;

public final class EntitiesWorker_Factory {
  /**
   * Resolved only when a worker is built, so the binding's scope governs sharing.
   */
  private final Provider<SyncTasks> syncTasksProvider;

  public EntitiesWorker_Factory(Provider<SyncTasks> syncTasksProvider) {
    this.syncTasksProvider = syncTasksProvider;
  }

  public EntitiesWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, syncTasksProvider.get());
  }

  public static EntitiesWorker_Factory create(Provider<SyncTasks> syncTasksProvider) {
    return new EntitiesWorker_Factory(syncTasksProvider);
  }

  public static EntitiesWorker newInstance(Context appContext, WorkerParameters params,
      SyncTasks syncTasks) {
    return new EntitiesWorker(appContext, params, syncTasks);
  }
}
