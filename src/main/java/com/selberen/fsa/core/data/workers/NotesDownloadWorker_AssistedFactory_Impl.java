/*
 * Adapts NotesDownloadWorker_Factory to the NotesDownloadWorker_AssistedFactory interface.
 * WorkManager supplies the Context and WorkerParameters for each run, and the delegate adds the
 * injected dependencies.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NotesDownloadWorker_AssistedFactory_Impl implements NotesDownloadWorker_AssistedFactory {
  /**
   * Every create call goes through this factory; the adapter keeps no other state.
   */
  private final NotesDownloadWorker_Factory delegateFactory;

  NotesDownloadWorker_AssistedFactory_Impl(NotesDownloadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NotesDownloadWorker create(Context context, WorkerParameters parameters) {
    // Returns a new worker on each call, because the delegate asks its providers for dependencies
    // at that moment.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<NotesDownloadWorker_AssistedFactory> create(
      NotesDownloadWorker_Factory delegateFactory) {
    // Wraps one new adapter in an InstanceFactory, which returns that same adapter from every get.
    return InstanceFactory.create(new NotesDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<NotesDownloadWorker_AssistedFactory> createFactoryProvider(
      NotesDownloadWorker_Factory delegateFactory) {
    // Does the same as create but returns Dagger's own Provider type.
    return InstanceFactory.create(new NotesDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
