/*
 * Implements the DatastoreDownloadWorker assisted factory: create() hands the context and
 * parameters to a DatastoreDownloadWorker_Factory, which supplies the remaining dependencies and
 * returns a new worker each time. The static helpers put a single implementation inside an
 * InstanceFactory, so repeated provider lookups share it.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DatastoreDownloadWorker_AssistedFactory_Impl implements DatastoreDownloadWorker_AssistedFactory {
    private final DatastoreDownloadWorker_Factory delegateFactory;

    DatastoreDownloadWorker_AssistedFactory_Impl(DatastoreDownloadWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public DatastoreDownloadWorker create(Context context, WorkerParameters parameters) {
        return delegateFactory.get(context, parameters);
    }

    public static Provider<DatastoreDownloadWorker_AssistedFactory> create(
            DatastoreDownloadWorker_Factory delegateFactory) {
        return InstanceFactory.create(new DatastoreDownloadWorker_AssistedFactory_Impl(delegateFactory));
    }

    /**
     * Builds the same wrapper as create() and returns it as Dagger's internal Provider type.
     */
    public static dagger.internal.Provider<DatastoreDownloadWorker_AssistedFactory> createFactoryProvider(
            DatastoreDownloadWorker_Factory delegateFactory) {
        return InstanceFactory.create(new DatastoreDownloadWorker_AssistedFactory_Impl(delegateFactory));
    }
}
