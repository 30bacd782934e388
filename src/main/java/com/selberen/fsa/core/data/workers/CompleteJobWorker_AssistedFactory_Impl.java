/*
 * Implements the CompleteJobWorker assisted factory by passing each create call's context and
 * parameters to a CompleteJobWorker_Factory, which supplies the remaining dependencies. The static
 * helpers wrap one implementation in an InstanceFactory, so every lookup through that provider
 * returns the same object.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CompleteJobWorker_AssistedFactory_Impl implements CompleteJobWorker_AssistedFactory {
    private final CompleteJobWorker_Factory delegateFactory;

    CompleteJobWorker_AssistedFactory_Impl(CompleteJobWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public CompleteJobWorker create(Context context, WorkerParameters parameters) {
        return delegateFactory.get(context, parameters);
    }

    public static Provider<CompleteJobWorker_AssistedFactory> create(
            CompleteJobWorker_Factory delegateFactory) {
        return InstanceFactory.create(new CompleteJobWorker_AssistedFactory_Impl(delegateFactory));
    }

    /**
     * Builds the same wrapper as create() above and differs only in returning Dagger's own
     * Provider type.
     */
    public static dagger.internal.Provider<CompleteJobWorker_AssistedFactory> createFactoryProvider(
            CompleteJobWorker_Factory delegateFactory) {
        return InstanceFactory.create(new CompleteJobWorker_AssistedFactory_Impl(delegateFactory));
    }
}
