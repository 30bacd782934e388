/*
 * Creates WorkTypeItemUploadWorker objects by combining a Context and WorkerParameters supplied at
 * call time with a WorkTypeItemDao and a WorkTypeItemRepository drawn from injected providers.
 * Because get needs those two runtime arguments, the class does not implement Dagger's Factory
 * interface. get resolves both providers and passes everything to newInstance, which calls the
 * worker constructor. create is a static alias for the constructor.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.repository.WorkTypeItemRepository;
import com.selberen.fsa.core.database.entities.WorkTypeItemDao;

import javax.inject.Provider;

public final class WorkTypeItemUploadWorker_Factory {
  private final Provider<WorkTypeItemDao> workTypeItemDaoProvider;

  private final Provider<WorkTypeItemRepository> workTypeItemRepositoryProvider;

  public WorkTypeItemUploadWorker_Factory(Provider<WorkTypeItemDao> workTypeItemDaoProvider,
      Provider<WorkTypeItemRepository> workTypeItemRepositoryProvider) {
    this.workTypeItemDaoProvider = workTypeItemDaoProvider;
    this.workTypeItemRepositoryProvider = workTypeItemRepositoryProvider;
  }

  /**
   * Both providers are queried on every call, so each worker receives whatever instances their
   * scoping yields.
   */
  public WorkTypeItemUploadWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, workTypeItemDaoProvider.get(), workTypeItemRepositoryProvider.get());
  }

  public static WorkTypeItemUploadWorker_Factory create(
      Provider<WorkTypeItemDao> workTypeItemDaoProvider,
      Provider<WorkTypeItemRepository> workTypeItemRepositoryProvider) {
    return new WorkTypeItemUploadWorker_Factory(workTypeItemDaoProvider, workTypeItemRepositoryProvider);
  }

  public static WorkTypeItemUploadWorker newInstance(Context context, WorkerParameters params,
      WorkTypeItemDao workTypeItemDao, WorkTypeItemRepository workTypeItemRepository) {
    return new WorkTypeItemUploadWorker(context, params, workTypeItemDao, workTypeItemRepository);
  }
}
