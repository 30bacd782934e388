/*
 * Creates DatastoreDownloadWorker instances from a context and WorkerParameters together with four
 * provided dependencies: DAOs for work requests and datastore records, and the datastore and
 * work-request endpoints. The assisted-factory implementation calls get(), which resolves each
 * provider at that moment and passes the results to newInstance() for construction. create() only
 * wraps the constructor, so a single factory can serve every worker created later.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.networking.api.DatastoreEndpoint;
import com.selberen.fsa.core.data.networking.api.WorkRequestEndpoint;
import com.selberen.fsa.core.database.entities.DatastoreDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;

import javax.inject.Provider;

public final class DatastoreDownloadWorker_Factory {
    /**
     * Holds providers instead of resolved objects, so nothing is looked up until get() runs for a
     * specific worker.
     */
    private final Provider<WorkRequestDao> workRequestDaoProvider;

    private final Provider<DatastoreDao> datastoreDaoProvider;

    private final Provider<DatastoreEndpoint> datastoreEndpointProvider;

    private final Provider<WorkRequestEndpoint> workRequestEndpointProvider;

    public DatastoreDownloadWorker_Factory(Provider<WorkRequestDao> workRequestDaoProvider,
            Provider<DatastoreDao> datastoreDaoProvider,
            Provider<DatastoreEndpoint> datastoreEndpointProvider,
            Provider<WorkRequestEndpoint> workRequestEndpointProvider) {
        this.workRequestDaoProvider = workRequestDaoProvider;
        this.datastoreDaoProvider = datastoreDaoProvider;
        this.datastoreEndpointProvider = datastoreEndpointProvider;
        this.workRequestEndpointProvider = workRequestEndpointProvider;
    }

    public DatastoreDownloadWorker get(Context appContext, WorkerParameters params) {
        // Takes one value from each of the four providers for this worker, in constructor order,
        // and appends them after the assisted context and parameters.
        return newInstance(appContext, params, workRequestDaoProvider.get(), datastoreDaoProvider.get(), datastoreEndpointProvider.get(), workRequestEndpointProvider.get());
    }

    public static DatastoreDownloadWorker_Factory create(
            Provider<WorkRequestDao> workRequestDaoProvider,
            Provider<DatastoreDao> datastoreDaoProvider,
            Provider<DatastoreEndpoint> datastoreEndpointProvider,
            Provider<WorkRequestEndpoint> workRequestEndpointProvider) {
        return new DatastoreDownloadWorker_Factory(workRequestDaoProvider, datastoreDaoProvider, datastoreEndpointProvider, workRequestEndpointProvider);
    }

    /**
     * Public static constructor call that accepts concrete dependencies, so a worker can be built
     * without providers.
     */
    public static DatastoreDownloadWorker newInstance(Context appContext, WorkerParameters params,
            WorkRequestDao workRequestDao, DatastoreDao datastoreDao,
            DatastoreEndpoint datastoreEndpoint, WorkRequestEndpoint workRequestEndpoint) {
        return new DatastoreDownloadWorker(appContext, params, workRequestDao, datastoreDao, datastoreEndpoint, workRequestEndpoint);
    }
}
