/*
 * Creates CustomerServLocWorker instances by pairing the caller's context and WorkerParameters
 * with a work-request DAO, customer and service-location DAOs, and the two matching network
 * endpoints, all drawn from providers. The assisted-factory implementation calls get() for each
 * new worker, and get() forwards the resolved values to newInstance(), which calls the
 * constructor. Because the factory stores only providers, building it does not yet resolve any of
 * the five dependencies.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.networking.api.CustomerEndpoint;
import com.selberen.fsa.core.data.networking.api.ServLocEndpoint;
import com.selberen.fsa.core.database.entities.CustomerDao;
import com.selberen.fsa.core.database.entities.ServLocDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;

import javax.inject.Provider;

public final class CustomerServLocWorker_Factory {
    /**
     * Each field is a provider, read only inside get(), so dependency lookup is deferred until a
     * worker is actually requested.
     */
    private final Provider<WorkRequestDao> workRequestDaoProvider;

    private final Provider<CustomerDao> customerDaoProvider;

    private final Provider<ServLocDao> servLocDaoProvider;

    private final Provider<ServLocEndpoint> servLocEndpointProvider;

    private final Provider<CustomerEndpoint> customerEndpointProvider;

    public CustomerServLocWorker_Factory(Provider<WorkRequestDao> workRequestDaoProvider,
            Provider<CustomerDao> customerDaoProvider, Provider<ServLocDao> servLocDaoProvider,
            Provider<ServLocEndpoint> servLocEndpointProvider,
            Provider<CustomerEndpoint> customerEndpointProvider) {
        this.workRequestDaoProvider = workRequestDaoProvider;
        this.customerDaoProvider = customerDaoProvider;
        this.servLocDaoProvider = servLocDaoProvider;
        this.servLocEndpointProvider = servLocEndpointProvider;
        this.customerEndpointProvider = customerEndpointProvider;
    }

    public CustomerServLocWorker get(Context appContext, WorkerParameters params) {
        // Calls all five providers once per worker, in the order the constructor expects its
        // parameters, then hands them on together with the assisted context and parameters.
        return newInstance(appContext, params, workRequestDaoProvider.get(), customerDaoProvider.get(), servLocDaoProvider.get(), servLocEndpointProvider.get(), customerEndpointProvider.get());
    }

    public static CustomerServLocWorker_Factory create(Provider<WorkRequestDao> workRequestDaoProvider,
            Provider<CustomerDao> customerDaoProvider,
            Provider<ServLocDao> servLocDaoProvider, Provider<ServLocEndpoint> servLocEndpointProvider,
            Provider<CustomerEndpoint> customerEndpointProvider) {
        return new CustomerServLocWorker_Factory(workRequestDaoProvider, customerDaoProvider, servLocDaoProvider, servLocEndpointProvider, customerEndpointProvider);
    }

    /**
     * Lets callers build the worker directly with concrete dependencies, skipping provider lookup
     * entirely.
     */
    public static CustomerServLocWorker newInstance(Context appContext, WorkerParameters params,
            WorkRequestDao workRequestDao, CustomerDao customerDao, ServLocDao servLocDao,
            ServLocEndpoint servLocEndpoint, CustomerEndpoint customerEndpoint) {
        return new CustomerServLocWorker(appContext, params, workRequestDao, customerDao, servLocDao, servLocEndpoint, customerEndpoint);
    }
}
