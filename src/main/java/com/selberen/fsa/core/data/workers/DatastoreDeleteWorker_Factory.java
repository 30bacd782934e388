/*
 * Produces DatastoreDeleteWorker objects from a context and WorkerParameters plus three provided
 * dependencies: the work-request DAO, the datastore DAO and the datastore endpoint. get() resolves
 * the providers when a worker is requested, and newInstance() then calls the worker's constructor.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.networking.api.DatastoreEndpoint;
import com.selberen.fsa.core.database.entities.DatastoreDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;

import javax.inject.Provider;

public final class DatastoreDeleteWorker_Factory {
    private final Provider<WorkRequestDao> workRequestDaoProvider;

    private final Provider<DatastoreDao> datastoreDaoProvider;

    private final Provider<DatastoreEndpoint> datastoreEndpointProvider;

    public DatastoreDeleteWorker_Factory(Provider<WorkRequestDao> workRequestDaoProvider,
            Provider<DatastoreDao> datastoreDaoProvider,
            Provider<DatastoreEndpoint> datastoreEndpointProvider) {
        this.workRequestDaoProvider = workRequestDaoProvider;
        this.datastoreDaoProvider = datastoreDaoProvider;
        this.datastoreEndpointProvider = datastoreEndpointProvider;
    }

    public DatastoreDeleteWorker get(Context appContext, WorkerParameters params) {
        // Reads each of the three providers once for this worker, in constructor order, so every
        // worker gets whatever its providers return at that moment.
        return newInstance(appContext, params, workRequestDaoProvider.get(), datastoreDaoProvider.get(), datastoreEndpointProvider.get());
    }

    public static DatastoreDeleteWorker_Factory create(
            Provider<WorkRequestDao> workRequestDaoProvider,
            Provider<DatastoreDao> datastoreDaoProvider,
            Provider<DatastoreEndpoint> datastoreEndpointProvider) {
        return new DatastoreDeleteWorker_Factory(workRequestDaoProvider, datastoreDaoProvider, datastoreEndpointProvider);
    }

    /**
     * Static entry point that builds the worker directly from explicit dependencies, with no
     * providers involved.
     */
    public static DatastoreDeleteWorker newInstance(Context appContext, WorkerParameters params,
            WorkRequestDao workRequestDao, DatastoreDao datastoreDao,
            DatastoreEndpoint datastoreEndpoint) {
        return new DatastoreDeleteWorker(appContext, params, workRequestDao, datastoreDao, datastoreEndpoint);
    }
}
