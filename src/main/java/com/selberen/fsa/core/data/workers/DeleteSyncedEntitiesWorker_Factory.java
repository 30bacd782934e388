/*
 * Builds DeleteSyncedEntitiesWorker by joining the Context and WorkerParameters given at run time
 * with five injected dependencies: sync tasks, three DAOs and an encrypted preferences manager
 * reached through an interface. The providers are stored when the factory is made. Each get call
 * resolves all five and passes them, with the run-time values, to newInstance, which calls the
 * worker constructor directly. The static create does the same job as the constructor.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;
import com.selberen.fsa.core.data.workers.sync.SyncTasks;
import com.selberen.fsa.core.database.entities.FsaUserDao;
import com.selberen.fsa.core.database.entities.NoteDao;
import com.selberen.fsa.core.database.entities.PropertyClientDao;

import javax.inject.Provider;

public final class DeleteSyncedEntitiesWorker_Factory {
  /**
   * Held as a provider so resolution waits until a worker is built, and each worker receives
   * whatever instance its binding's scope yields at that moment.
   */
  private final Provider<SyncTasks> syncTasksProvider;

  private final Provider<FsaUserDao> fsaUserDaoProvider;

  private final Provider<NoteDao> noteDaoProvider;

  private final Provider<PropertyClientDao> propertyClientDaoProvider;

  /**
   * Typed as the interface IEncryptedSharedPreferencesManager, whereas GpsLocationWorker_Factory
   * asks for the concrete EncryptedSharedPreferencesManager, and Dagger treats these as two
   * distinct binding keys.
   */
  private final Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  public DeleteSyncedEntitiesWorker_Factory(Provider<SyncTasks> syncTasksProvider,
      Provider<FsaUserDao> fsaUserDaoProvider, Provider<NoteDao> noteDaoProvider,
      Provider<PropertyClientDao> propertyClientDaoProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider) {
    this.syncTasksProvider = syncTasksProvider;
    this.fsaUserDaoProvider = fsaUserDaoProvider;
    this.noteDaoProvider = noteDaoProvider;
    this.propertyClientDaoProvider = propertyClientDaoProvider;
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
  }

  /**
   * Argument order follows the worker constructor. All seven parameter types differ, so swapping
   * two arguments fails to compile instead of silently passing the wrong object.
   */
  public DeleteSyncedEntitiesWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, syncTasksProvider.get(), fsaUserDaoProvider.get(), noteDaoProvider.get(), propertyClientDaoProvider.get(), encryptedSharedPreferencesManagerProvider.get());
  }

  public static DeleteSyncedEntitiesWorker_Factory create(Provider<SyncTasks> syncTasksProvider,
      Provider<FsaUserDao> fsaUserDaoProvider, Provider<NoteDao> noteDaoProvider,
      Provider<PropertyClientDao> propertyClientDaoProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider) {
    return new DeleteSyncedEntitiesWorker_Factory(syncTasksProvider, fsaUserDaoProvider, noteDaoProvider, propertyClientDaoProvider, encryptedSharedPreferencesManagerProvider);
  }

  public static DeleteSyncedEntitiesWorker newInstance(Context appContext, WorkerParameters params,
      SyncTasks syncTasks, FsaUserDao fsaUserDao, NoteDao noteDao,
      PropertyClientDao propertyClientDao,
      IEncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
    return new DeleteSyncedEntitiesWorker(appContext, params, syncTasks, fsaUserDao, noteDao, propertyClientDao, encryptedSharedPreferencesManager);
  }
}
