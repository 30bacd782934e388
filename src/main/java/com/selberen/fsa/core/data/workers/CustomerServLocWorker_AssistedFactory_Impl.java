/*
 * Implements the CustomerServLocWorker assisted factory by forwarding each create call to a
 * CustomerServLocWorker_Factory, which adds the worker's remaining dependencies. The two static
 * helpers each wrap a single implementation in an InstanceFactory, so the resulting provider
 * always returns that one object.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CustomerServLocWorker_AssistedFactory_Impl implements CustomerServLocWorker_AssistedFactory {
    private final CustomerServLocWorker_Factory delegateFactory;

    CustomerServLocWorker_AssistedFactory_Impl(CustomerServLocWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public CustomerServLocWorker create(Context context, WorkerParameters parameters) {
        return delegateFactory.get(context, parameters);
    }

    public static Provider<CustomerServLocWorker_AssistedFactory> create(
            CustomerServLocWorker_Factory delegateFactory) {
        return InstanceFactory.create(new CustomerServLocWorker_AssistedFactory_Impl(delegateFactory));
    }

    /**
     * Same wrapper as create() above, returned as Dagger's internal Provider type instead of the
     * javax.inject one.
     */
    public static dagger.internal.Provider<CustomerServLocWorker_AssistedFactory> createFactoryProvider(
            CustomerServLocWorker_Factory delegateFactory) {
        return InstanceFactory.create(new CustomerServLocWorker_AssistedFactory_Impl(delegateFactory));
    }
}
