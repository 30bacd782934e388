/*
 * Builds DatastoreUploadWorker instances by joining the two values WorkManager supplies at run
 * time, a Context and WorkerParameters, with four dependencies: two DAOs and two network
 * endpoints. The constructor, or the static create, stores the providers once. Each get call then
 * asks every provider for an instance and passes all six values to newInstance, which calls the
 * worker constructor.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.networking.api.DatastoreEndpoint;
import com.selberen.fsa.core.data.networking.api.WorkRequestEndpoint;
import com.selberen.fsa.core.database.entities.DatastoreDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;

import javax.inject.Provider;

public final class DatastoreUploadWorker_Factory {
  /**
   * Providers are kept instead of instances, so each worker build asks for its dependency afresh
   * and the binding's own scope decides whether that is a shared object or a new one.
   */
  private final Provider<WorkRequestDao> workRequestDaoProvider;

  private final Provider<DatastoreDao> datastoreDaoProvider;

  private final Provider<DatastoreEndpoint> datastoreEndpointProvider;

  private final Provider<WorkRequestEndpoint> workRequestEndpointProvider;

  public DatastoreUploadWorker_Factory(Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<DatastoreDao> datastoreDaoProvider,
      Provider<DatastoreEndpoint> datastoreEndpointProvider,
      Provider<WorkRequestEndpoint> workRequestEndpointProvider) {
    this.workRequestDaoProvider = workRequestDaoProvider;
    this.datastoreDaoProvider = datastoreDaoProvider;
    this.datastoreEndpointProvider = datastoreEndpointProvider;
    this.workRequestEndpointProvider = workRequestEndpointProvider;
  }

  /**
   * Provider lookups happen here, once per worker, not when the factory is made. Arguments reach
   * newInstance by position, in the worker constructor's order.
   */
  public DatastoreUploadWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, workRequestDaoProvider.get(), datastoreDaoProvider.get(), datastoreEndpointProvider.get(), workRequestEndpointProvider.get());
  }

  public static DatastoreUploadWorker_Factory create(
      Provider<WorkRequestDao> workRequestDaoProvider, Provider<DatastoreDao> datastoreDaoProvider,
      Provider<DatastoreEndpoint> datastoreEndpointProvider,
      Provider<WorkRequestEndpoint> workRequestEndpointProvider) {
    return new DatastoreUploadWorker_Factory(workRequestDaoProvider, datastoreDaoProvider, datastoreEndpointProvider, workRequestEndpointProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold every dependency.
   */
  public static DatastoreUploadWorker newInstance(Context appContext, WorkerParameters params,
      WorkRequestDao workRequestDao, DatastoreDao datastoreDao,
      DatastoreEndpoint datastoreEndpoint, WorkRequestEndpoint workRequestEndpoint) {
    return new DatastoreUploadWorker(appContext, params, workRequestDao, datastoreDao, datastoreEndpoint, workRequestEndpoint);
  }
}
