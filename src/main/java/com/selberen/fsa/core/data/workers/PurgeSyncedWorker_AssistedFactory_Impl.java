/*
 * Implements PurgeSyncedWorker_AssistedFactory by passing each create call on to
 * PurgeSyncedWorker_Factory. That factory supplies SyncTasks and a NoteDao alongside the
 * WorkManager arguments.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PurgeSyncedWorker_AssistedFactory_Impl implements PurgeSyncedWorker_AssistedFactory {
  /**
   * The only field; every worker is built through it.
   */
  private final PurgeSyncedWorker_Factory delegateFactory;

  PurgeSyncedWorker_AssistedFactory_Impl(PurgeSyncedWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PurgeSyncedWorker create(Context context, WorkerParameters parameters) {
    // Returns a new worker each time, with dependencies resolved from providers during this call.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<PurgeSyncedWorker_AssistedFactory> create(
      PurgeSyncedWorker_Factory delegateFactory) {
    // The InstanceFactory returns the one adapter created here from every get.
    return InstanceFactory.create(new PurgeSyncedWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PurgeSyncedWorker_AssistedFactory> createFactoryProvider(
      PurgeSyncedWorker_Factory delegateFactory) {
    // Matches create but returns Dagger's own Provider type.
    return InstanceFactory.create(new PurgeSyncedWorker_AssistedFactory_Impl(delegateFactory));
  }
}
