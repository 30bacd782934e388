/*
 * Builds a PurgeSyncedWorker from a run's Context and WorkerParameters together with SyncTasks and
 * a NoteDao resolved from providers. get resolves the providers on each call and hands them to
 * newInstance, which calls the worker constructor.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.workers.sync.SyncTasks;
import com.selberen.fsa.core.database.entities.NoteDao;

import javax.inject.Provider;

public final class PurgeSyncedWorker_Factory {
  /**
   * Providers are kept unresolved and are queried again on every get.
   */
  private final Provider<SyncTasks> syncTasksProvider;

  private final Provider<NoteDao> noteDaoProvider;

  public PurgeSyncedWorker_Factory(Provider<SyncTasks> syncTasksProvider,
      Provider<NoteDao> noteDaoProvider) {
    this.syncTasksProvider = syncTasksProvider;
    this.noteDaoProvider = noteDaoProvider;
  }

  public PurgeSyncedWorker get(Context context, WorkerParameters parameters) {
    // The order (context, parameters, SyncTasks, DAO) must match the worker constructor.
    return newInstance(context, parameters, syncTasksProvider.get(), noteDaoProvider.get());
  }

  public static PurgeSyncedWorker_Factory create(Provider<SyncTasks> syncTasksProvider,
      Provider<NoteDao> noteDaoProvider) {
    return new PurgeSyncedWorker_Factory(syncTasksProvider, noteDaoProvider);
  }

  /**
   * Usable directly when SyncTasks and the DAO are already resolved.
   */
  public static PurgeSyncedWorker newInstance(Context context, WorkerParameters params,
      SyncTasks syncTasks, NoteDao noteDao) {
    return new PurgeSyncedWorker(context, params, syncTasks, noteDao);
  }
}
