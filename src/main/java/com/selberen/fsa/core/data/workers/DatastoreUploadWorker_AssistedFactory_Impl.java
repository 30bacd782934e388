/*
 * Implements the DatastoreUploadWorker assisted factory by passing each create call's context and
 * parameters to a DatastoreUploadWorker_Factory that fills in the other dependencies. Both static
 * helpers wrap one implementation in an InstanceFactory, so every lookup through the resulting
 * provider returns that instance.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DatastoreUploadWorker_AssistedFactory_Impl implements DatastoreUploadWorker_AssistedFactory {
    private final DatastoreUploadWorker_Factory delegateFactory;

    DatastoreUploadWorker_AssistedFactory_Impl(DatastoreUploadWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public DatastoreUploadWorker create(Context context, WorkerParameters parameters) {
        return delegateFactory.get(context, parameters);
    }

    public static Provider<DatastoreUploadWorker_AssistedFactory> create(
            DatastoreUploadWorker_Factory delegateFactory) {
        return InstanceFactory.create(new DatastoreUploadWorker_AssistedFactory_Impl(delegateFactory));
    }

    /**
     * Differs from create() only in returning Dagger's internal Provider type.
     */
    public static dagger.internal.Provider<DatastoreUploadWorker_AssistedFactory> createFactoryProvider(
            DatastoreUploadWorker_Factory delegateFactory) {
        return InstanceFactory.create(new DatastoreUploadWorker_AssistedFactory_Impl(delegateFactory));
    }
}
