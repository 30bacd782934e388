/*
 * Builds WorkRequestUploadWorker instances. It combines the run-time Context and WorkerParameters
 * with a WorkRequestDao and a WorkRequestRepository taken from providers held since construction.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.repository.WorkRequestRepository;
import com.selberen.fsa.core.database.entities.WorkRequestDao;

import javax.inject.Provider;

public final class WorkRequestUploadWorker_Factory {
  private final Provider<WorkRequestDao> workRequestDaoProvider;

  private final Provider<WorkRequestRepository> workRequestRepoProvider;

  public WorkRequestUploadWorker_Factory(Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<WorkRequestRepository> workRequestRepoProvider) {
    this.workRequestDaoProvider = workRequestDaoProvider;
    this.workRequestRepoProvider = workRequestRepoProvider;
  }

  /**
   * Resolves both providers at each call, the DAO first and then the repository, matching the
   * worker constructor's parameter order.
   */
  public WorkRequestUploadWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, workRequestDaoProvider.get(), workRequestRepoProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public static WorkRequestUploadWorker_Factory create(
      Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<WorkRequestRepository> workRequestRepoProvider) {
    return new WorkRequestUploadWorker_Factory(workRequestDaoProvider, workRequestRepoProvider);
  }

  /**
   * Plain constructor call. get routes through it, so both paths build the worker the same way.
   */
  public static WorkRequestUploadWorker newInstance(Context appContext,
      WorkerParameters workerParams, WorkRequestDao workRequestDao,
      WorkRequestRepository workRequestRepository) {
    return new WorkRequestUploadWorker(appContext, workerParams, workRequestDao, workRequestRepository);
  }
}
