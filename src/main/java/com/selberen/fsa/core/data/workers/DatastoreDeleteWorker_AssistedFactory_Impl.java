/*
 * Implements the DatastoreDeleteWorker assisted factory, delegating each create call's context and
 * parameters to a DatastoreDeleteWorker_Factory that supplies the other dependencies. The static
 * helpers wrap one instance in an InstanceFactory, so every provider lookup returns that same
 * implementation.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DatastoreDeleteWorker_AssistedFactory_Impl implements DatastoreDeleteWorker_AssistedFactory {
    private final DatastoreDeleteWorker_Factory delegateFactory;

    /**
     * Package-private, so instances come from the static helpers below or from code in this
     * package.
     */
    DatastoreDeleteWorker_AssistedFactory_Impl(DatastoreDeleteWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public DatastoreDeleteWorker create(Context context, WorkerParameters parameters) {
        return delegateFactory.get(context, parameters);
    }

    public static Provider<DatastoreDeleteWorker_AssistedFactory> create(
            DatastoreDeleteWorker_Factory delegateFactory) {
        return InstanceFactory.create(new DatastoreDeleteWorker_AssistedFactory_Impl(delegateFactory));
    }

    /**
     * Identical to create() apart from returning Dagger's internal Provider type.
     */
    public static dagger.internal.Provider<DatastoreDeleteWorker_AssistedFactory> createFactoryProvider(
            DatastoreDeleteWorker_Factory delegateFactory) {
        return InstanceFactory.create(new DatastoreDeleteWorker_AssistedFactory_Impl(delegateFactory));
    }
}
