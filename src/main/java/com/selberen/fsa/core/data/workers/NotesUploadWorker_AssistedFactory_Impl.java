/*
 * Implements NotesUploadWorker_AssistedFactory by forwarding each create call to
 * NotesUploadWorker_Factory. That factory joins the per-run WorkManager arguments with its
 * injected dependencies.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NotesUploadWorker_AssistedFactory_Impl implements NotesUploadWorker_AssistedFactory {
  /**
   * The only state here; all worker construction is delegated to it.
   */
  private final NotesUploadWorker_Factory delegateFactory;

  NotesUploadWorker_AssistedFactory_Impl(NotesUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NotesUploadWorker create(Context context, WorkerParameters parameters) {
    // Each call builds a separate worker, with dependencies resolved from the delegate's providers
    // at this time.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<NotesUploadWorker_AssistedFactory> create(
      NotesUploadWorker_Factory delegateFactory) {
    // The InstanceFactory holds one adapter and returns it from every get.
    return InstanceFactory.create(new NotesUploadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<NotesUploadWorker_AssistedFactory> createFactoryProvider(
      NotesUploadWorker_Factory delegateFactory) {
    // Identical to create except that it returns Dagger's own Provider type.
    return InstanceFactory.create(new NotesUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
