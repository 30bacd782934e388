/*
 * Implements the WorkRequestUploadWorker assisted factory by forwarding each create call to
 * WorkRequestUploadWorker_Factory, which supplies the DAO and repository.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WorkRequestUploadWorker_AssistedFactory_Impl implements WorkRequestUploadWorker_AssistedFactory {
  private final WorkRequestUploadWorker_Factory delegateFactory;

  /**
   * Package-private, so code outside this package obtains instances only through the static
   * methods below.
   */
  WorkRequestUploadWorker_AssistedFactory_Impl(WorkRequestUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WorkRequestUploadWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<WorkRequestUploadWorker_AssistedFactory> create(
      WorkRequestUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new WorkRequestUploadWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, typed as Dagger's internal Provider; every get returns the
   * one wrapped Impl.
   */
  public static dagger.internal.Provider<WorkRequestUploadWorker_AssistedFactory> createFactoryProvider(
      WorkRequestUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new WorkRequestUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
