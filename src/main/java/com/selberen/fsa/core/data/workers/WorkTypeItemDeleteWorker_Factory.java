/*
 * Builds WorkTypeItemDeleteWorker instances from a WorkTypeItemDao provider and a
 * WorkTypeItemEndpoint provider, plus the Context and WorkerParameters given at creation.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.networking.api.WorkTypeItemEndpoint;
import com.selberen.fsa.core.database.entities.WorkTypeItemDao;

import javax.inject.Provider;

public final class WorkTypeItemDeleteWorker_Factory {
  private final Provider<WorkTypeItemDao> workTypeItemDaoProvider;

  private final Provider<WorkTypeItemEndpoint> workTypeItemEndpointProvider;

  public WorkTypeItemDeleteWorker_Factory(Provider<WorkTypeItemDao> workTypeItemDaoProvider,
      Provider<WorkTypeItemEndpoint> workTypeItemEndpointProvider) {
    this.workTypeItemDaoProvider = workTypeItemDaoProvider;
    this.workTypeItemEndpointProvider = workTypeItemEndpointProvider;
  }

  /**
   * Resolves both providers afresh on each call, the DAO first and then the endpoint, in the order
   * the worker constructor expects.
   */
  public WorkTypeItemDeleteWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, workTypeItemDaoProvider.get(), workTypeItemEndpointProvider.get());
  }

  /**
   * Stores the providers without resolving them; resolution waits until get.
   */
  public static WorkTypeItemDeleteWorker_Factory create(
      Provider<WorkTypeItemDao> workTypeItemDaoProvider,
      Provider<WorkTypeItemEndpoint> workTypeItemEndpointProvider) {
    return new WorkTypeItemDeleteWorker_Factory(workTypeItemDaoProvider, workTypeItemEndpointProvider);
  }

  /**
   * Direct constructor call that get uses; callers holding the dependencies can build a worker
   * without providers.
   */
  public static WorkTypeItemDeleteWorker newInstance(Context appContext,
      WorkerParameters workerParams, WorkTypeItemDao workTypeItemDao,
      WorkTypeItemEndpoint workTypeItemEndpoint) {
    return new WorkTypeItemDeleteWorker(appContext, workerParams, workTypeItemDao, workTypeItemEndpoint);
  }
}
