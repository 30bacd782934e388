/*
 * Builds NotesViewModel instances for Dagger from five providers. The constructor and create only
 * store the providers. Each get call pulls one value from every provider, in Java's left-to-right
 * argument order, and passes them to newInstance, which calls the NotesViewModel constructor.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.notes;

import android.content.Context;

import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;
import com.selberen.fsa.core.data.workers.SyncWorkManager;
import com.selberen.fsa.core.database.entities.NoteDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotesViewModel_Factory implements Factory<NotesViewModel> {
  /**
   * Providers are kept instead of resolved values, so dependencies are looked up when a view model
   * is requested rather than when this factory is built.
   */
  private final Provider<WorkRequestDao> workRequestDaoProvider;

  private final Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  private final Provider<NoteDao> noteDaoProvider;

  private final Provider<SyncWorkManager> syncWorkManagerProvider;

  private final Provider<Context> contextProvider;

  public NotesViewModel_Factory(Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<NoteDao> noteDaoProvider, Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<Context> contextProvider) {
    this.workRequestDaoProvider = workRequestDaoProvider;
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
    this.noteDaoProvider = noteDaoProvider;
    this.syncWorkManagerProvider = syncWorkManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotesViewModel get() {
    // Every call yields a new NotesViewModel. Arguments follow the constructor order: work request
    // DAO, preferences manager, note DAO, sync manager, context.
    return newInstance(workRequestDaoProvider.get(), encryptedSharedPreferencesManagerProvider.get(), noteDaoProvider.get(), syncWorkManagerProvider.get(), contextProvider.get());
  }

  /**
   * Static alternative to the constructor with the same provider order.
   */
  public static NotesViewModel_Factory create(Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<IEncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider,
      Provider<NoteDao> noteDaoProvider, Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<Context> contextProvider) {
    return new NotesViewModel_Factory(workRequestDaoProvider, encryptedSharedPreferencesManagerProvider, noteDaoProvider, syncWorkManagerProvider, contextProvider);
  }

  /**
   * Skips the providers so callers can pass concrete dependencies directly. The argument order
   * must stay in step with the NotesViewModel constructor.
   */
  public static NotesViewModel newInstance(WorkRequestDao workRequestDao,
      IEncryptedSharedPreferencesManager encryptedSharedPreferencesManager, NoteDao noteDao,
      SyncWorkManager syncWorkManager, Context context) {
    return new NotesViewModel(workRequestDao, encryptedSharedPreferencesManager, noteDao, syncWorkManager, context);
  }
}
